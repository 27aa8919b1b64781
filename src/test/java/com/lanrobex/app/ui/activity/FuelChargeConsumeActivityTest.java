/*
 * Exercises the fuel sale screen through four sales. The first is a member paying from balance on
 * the plain keypad, with the pump's per-litre rule, receipt printing and the order's litres
 * checked. The second stacks an activity, a coupon and a gift and splits payment between balance
 * and cash. The third is a bank card payment that is cancelled at the terminal and then retried.
 * The fourth checks that a coupon of one scanned member is dropped when another member is scanned.
 * Every sale starts with firstGun, because the screen opens its pump gun dialog by itself.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import terminal.CardReader;

import static com.lanrobex.app.ui.activity.SecondLine.back;
import static com.lanrobex.app.ui.activity.SecondLine.dialogWith;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.settings;
import static com.lanrobex.app.ui.activity.SecondLine.loaded;
import static com.lanrobex.app.ui.activity.SecondLine.open;
import static com.lanrobex.app.ui.activity.SecondLine.retap;
import static com.lanrobex.app.ui.activity.SecondLine.started;
import static com.lanrobex.app.ui.activity.SecondLine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FuelChargeConsumeActivityTest extends AppTestBase {

    @Test
    public void aMembersFuelIsPricedByThePumpsRulePaidFromTheBalanceAndPrinted() throws Exception {
        server.store.insert("members", json("{Id:'m1',CompCode:'10001',CardID:'8001',CardName:'王师傅',Mobile:'13900000001',Money:500,Point:0,State:0,PassDate:0}"));
        login("admin");
        Paper paper = connectPrinter();
        ActivityShareData.getmInstance().saveParams(new LocalPrintParams()); // as the printing settings save them
        FuelChargeConsumeActivity fuel = start(FuelChargeConsumeActivity.class);

        // Its settings: the plain keypad with a pay button.
        tap(fuel.findViewById(R.id.right_img_zero));
        FuelConsumeSettingActivity settings = open(fuel, FuelConsumeSettingActivity.class);
        ((RadioButton) settings.findViewById(R.id.rb_consume)).setChecked(true);
        tap(settings.findViewById(R.id.tv_save));
        // back() returns to the fuel screen after settings has been saved, so the new keypad
        // choice takes effect.
        back(fuel, settings);

        // The pump gun dialog opens by itself, again with the guns the saved settings reloaded.
        waitUntil(() -> dialogWith(R.id.wgv_oilguns) != null
                && ((AdapterView<?>) dialogWith(R.id.wgv_oilguns).findViewById(R.id.wgv_oilguns)).getAdapter().getCount() == 2);
        firstGun();
        assertEquals("1、92#汽油", text(fuel, R.id.tv_gunname));

        tap(fuel.findViewById(R.id.edit));
        // Members are found through a separate search screen that finishes on a hit and hands the
        // member back.
        SearchVipActivity search = open(fuel, SearchVipActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText("8001");
        tap(search.findViewById(R.id.iv_search));
        waitUntil(search::isFinishing);
        back(fuel, search);
        waitUntil(() -> text(fuel, R.id.tv_mem_name).equals("王师傅") && loaded());
        tap(fuel.findViewById(R.id.tv_staff)); // the fuel staff (type 4) to pick from
        // The staff picker is started for a result, and its intent must ask for StaffType 4; -1
        // would mean the extra is missing.
        assertEquals(4, shadowOf(fuel).getNextStartedActivityForResult().intent.getIntExtra("StaffType", -1));

        // Taps 2, 0, 0 to enter 200 yuan.
        for (int key : new int[]{R.id.tv_2, R.id.tv_0, R.id.tv_0}) {
            tap(fuel.findViewById(key));
        }
        // 200 yuan is 26.66 litres at 7.50 (cut, not rounded); the rule takes 0.30 off each whole litre, and the
        // company's money precision (2) cuts the rest to whole yuan.
        assertEquals("数量：26.66升", text(fuel, R.id.tv_input_result));
        assertEquals("每升优惠0.30元", text(fuel, R.id.tv_discount_name));
        // 0.30 × 26 whole litres = 7.80 off, and 200 − 7.80 = 192.20, which the precision cuts to
        // 192.00.
        assertEquals("192.00", text(fuel, R.id.tv_shouldpay));

        tap(fuel.findViewById(R.id.tv_confirm_pay));
        Dialog pay = dialogWith(R.id.tv_payamount);
        // The pay dialog charges the same amount the screen computed.
        assertEquals("192.00", ((TextView) pay.findViewById(R.id.tv_payamount)).getText().toString());
        tap(pay.findViewById(R.id.tv_submit));
        waitUntil(() -> started(fuel, SuccessfulRegisterActivity.class));
        SuccessfulRegisterActivity success = open(fuel, SuccessfulRegisterActivity.class);
        assertEquals("192.00", text(success, R.id.tv_pay_money));
        assertEquals("余额", text(success, R.id.tv_pay_method));

        JsonObject order = server.store.find("orders", "MemID", "m1");
        assertEquals(26.66, order.get("TotalNum").getAsDouble(), 0.001);
        // 500 − 192 = 308 left on the balance.
        assertEquals(308, server.store.find("members", "Id", "m1").get("Money").getAsDouble(), 0.001);
        // The receipt is found on the paper by the order's bill code and must name the oil.
        assertTrue(printed(paper, order.get("BillCode").getAsString()).contains("油品：92#汽油"));
    }

    @Test
    public void aFuelSaleTakesTheActivityACouponAGiftAndIsSplitBetweenBalanceAndCash() throws Exception {
        server.store.insert("members", json("{Id:'m1',CompCode:'10001',CardID:'8001',CardName:'王师傅',Money:100,Point:0,State:0,PassDate:0}"));
        // The activity takes 5 off at 150 or more and names oil o1 in OilIDs.
        server.store.insert("activities", json("{Id:'a5',CompCode:'10001',ActType:'5',IsEnable:1,ActName:'加油满150减5',OilIDs:'o1',"
                + "LimitUsedAmount:150,IsReduceAmount:1,ReduceAmount:5,ValidType:2,ApplyTimeSlot:{TimeSlot:[]}}"));
        // The union flags let this 2-yuan oil coupon stack with both the activity and the
        // per-litre discount.
        server.store.insert("memberCoupons", json("{Id:'c9',MemID:'m1',ConponCode:'Y1',Title:'2元加油券',Category:6,Quota:2,UseType:1,LimitGoodsWay:1,"
                + "IsOilConpon:1,IsUnionUseActivity:1,IsUnionUseOilDiscount:1,State:1}"));
        // A gift product with stock 10; giving one away must leave 9.
        server.store.insert("goods", json("{Id:'z1',CompCode:'10001',GoodsName:'纸巾',GoodsType:1,IsGift:1,StockNum:10}"));
        // This older fuel order is what the recent-consumption line shows: 10 litres of 92#汽油 for
        // DiscountMoney 75.
        server.store.insert("orders", json("{Id:'old',CompCode:'10001',BillCode:'XF0',OrderType:10,MemID:'m1',DaughterID:'',TotalNum:10,DiscountMoney:75,"
                + "RevokeState:0,CreateTime:20260101080000,Details:[{GoodsName:'92#汽油',MeasureUnit:'升'}]}"));
        // IsUnionPay 1 is what lets the pay dialog split the payment between two methods.
        settings(server, "{IsUnionPay:1}");
        JsonObject bean = new Gson().toJsonTree(login("admin")).getAsJsonObject();
        bean.addProperty("SoftModuleJson", "goods.giveaway.manage"); // the paid gifts module
        // The login is saved again so the screen sees the added module.
        saveLogin(new Gson().fromJson(bean, LoginBean.class));
        MMKVCacheUtil.putBooleanMulti("OIL_COMMON_CONSUME", false); // the quick keypad
        FuelChargeConsumeActivity fuel = start(FuelChargeConsumeActivity.class);
        firstGun();
        tap(fuel.findViewById(R.id.edit));
        SearchVipActivity search = open(fuel, SearchVipActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText("8001");
        tap(search.findViewById(R.id.iv_search));
        waitUntil(search::isFinishing);
        back(fuel, search);
        waitUntil(() -> text(fuel, R.id.tv_mem_name).equals("王师傅") && loaded());

        // The member's last fuel (asked for in the background), and the history behind it.
        waitUntil(() -> text(fuel, R.id.tv_record).equals("近期消费：92#汽油10升，75元"));
        tap(fuel.findViewById(R.id.fl_record));
        Activity history = next(fuel);
        waitUntil(SecondLine::loaded);
        // The history lists the older order by its bill code XF0.
        assertTrue(texts(history.getWindow().getDecorView()).contains("XF0"));

        GridView keys = fuel.findViewById(R.id.wgv_keyboard);
        for (int key : new int[]{1, 10, 10}) { // 2 0 0
            tap(keys.getAdapter().getView(key, null, keys).findViewById(R.id.ll_item));
        }
        assertEquals("加油满150减5", text(fuel, R.id.tv_act_name));
        waitUntil(() -> fuel.findViewById(R.id.ll_coupon).getVisibility() == View.VISIBLE); // the member's coupons are in
        tap(fuel.findViewById(R.id.ll_coupon));
        FuelCouponActivity coupons = open(fuel, FuelCouponActivity.class);
        ListView couponList = coupons.findViewById(R.id.lv_list);
        View coupon = couponList.getAdapter().getView(0, null, couponList);
        // The coupon may already be preselected, and tapping it then would unselect it.
        if (!((CompoundButton) coupon.findViewById(R.id.rb_select)).isChecked()) {
            tap(coupon.findViewById(R.id.rl_item));
        }
        tap(coupons.findViewById(R.id.tv_confirm));
        back(fuel, coupons);
        // 192 after the pump's rule, 5 off by the activity, 2 by the coupon.
        assertEquals("185.00", text(fuel, R.id.tv_shouldpay));

        tap(fuel.findViewById(R.id.tv_gift));
        OilGivenActivity gifts = (OilGivenActivity) next(fuel);
        waitUntil(SecondLine::loaded);
        ListView products = gifts.findViewById(R.id.lv_products);
        // One unit of the first gift product is added.
        tap(products.getAdapter().getView(0, null, products).findViewById(R.id.iv_add));
        tap(gifts.findViewById(R.id.tv_confirm));

        tap(fuel.findViewById(R.id.ll_paytop_four));
        Dialog pay = dialogWith(R.id.wgv_payment);
        ((CompoundButton) pay.findViewById(R.id.union_switch)).setChecked(true);
        assertEquals("余额", text(pay, R.id.tv_payone));
        AdapterView<?> ways = pay.findViewById(R.id.wgv_payment);
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            View way = ways.getAdapter().getView(i, null, ways);
            if (((TextView) way.findViewById(R.id.tv_name)).getText().toString().equals("现金")) {
                tap(way.findViewById(R.id.bgf_item));
            }
        }
        ((EditText) pay.findViewById(R.id.et_paytwo)).setText("85");
        tap(pay.findViewById(R.id.tv_submit));
        waitUntil(() -> started(fuel, SuccessfulRegisterActivity.class));

        JsonObject order = server.store.find("orders", "BillCode", text(open(fuel, SuccessfulRegisterActivity.class), R.id.tv_order_no));
        assertEquals(2, order.getAsJsonArray("Payments").size());
        assertEquals(0, server.store.find("members", "Id", "m1").get("Money").getAsDouble(), 0.001);
        // State "2" marks the coupon as used.
        assertEquals("2", server.store.find("memberCoupons", "Id", "c9").get("State").getAsString());
        assertEquals(9, server.store.find("goods", "Id", "z1").get("StockNum").getAsDouble(), 0.001);
        // The order records the applied activity by its Id.
        assertEquals("a5", order.getAsJsonArray("ActInfo").get(0).getAsJsonObject().get("ActId").getAsString());
    }

    @Test
    public void aFuelSalePaidByCardReachesTheTerminalAndIsSavedWithItsTradeNumber() throws Exception {
        BankCardPayTest.cardTerminal("06");
        MMKVCacheUtil.putBooleanMulti("OIL_COMMON_CONSUME", false); // the quick keypad
        FuelChargeConsumeActivity fuel = start(FuelChargeConsumeActivity.class);
        firstGun();
        GridView keys = fuel.findViewById(R.id.wgv_keyboard);
        // Taps 1, 5, 0 to enter 150 yuan.
        for (int key : new int[]{0, 4, 10}) { // 1 5 0
            tap(keys.getAdapter().getView(key, null, keys).findViewById(R.id.ll_item));
        }
        // 150 / 7.50 = 20 litres, 0.30 × 20 = 6.00 off, and 150 − 6 = 144.00.
        assertEquals("144.00", text(fuel, R.id.tv_shouldpay));

        // Cancelled at the terminal, the same sale can be paid again.
        tap(fuel.findViewById(R.id.ll_paytop_one));
        // The card reader reports a waiting payment only after the screen has sent the sale to it.
        waitUntil(() -> CardReader.get().isPaymentWaiting());
        CardReader.get().cancel();
        waitUntil(() -> "交易取消".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the screen takes one pay tap in two seconds
        MMKV.defaultMMKV().encode("SigninTime", 0L); // the terminal's daily sign-in is due again before this payment
        tap(fuel.findViewById(R.id.ll_paytop_one));
        waitUntil(() -> CardReader.get().isPaymentWaiting());
        // Index 1 is the retry's bank order; the cancelled attempt came first.
        JsonObject bank = server.store.table("bankOrders").get(1);
        assertEquals(144.0, bank.get("PayMoney").getAsDouble(), 0.001);
        // Swiping a card at the waiting terminal completes the bank payment.
        CardReader.get().swipe("6222020200112233445");
        waitUntil(() -> started(fuel, SuccessfulRegisterActivity.class));
        SuccessfulRegisterActivity success = open(fuel, SuccessfulRegisterActivity.class);
        assertEquals("银行卡", text(success, R.id.tv_pay_method));
        assertEquals("144.00", text(success, R.id.tv_pay_money));

        JsonObject pay = server.store.table("orders").get(0).getAsJsonArray("Payments").get(0).getAsJsonObject();
        // The card payment is saved as PaymentCode "004", with the terminal's OutTradeNo as its
        // PayContent.
        assertEquals("004", pay.get("PaymentCode").getAsString());
        assertEquals(bank.get("OutTradeNo"), pay.get("PayContent"));
        // The bank order must be marked handled once the sale is saved.
        assertTrue(bank.get("Handled").getAsBoolean());
    }

    @Test
    public void aCouponOfOneMemberIsNotCarriedIntoTheNextMembersSale() throws Exception {
        server.store.insert("members", json("{Id:'m1',CompCode:'10001',CardID:'8001',CardName:'王师傅',Money:500,Point:0,State:0,PassDate:0}"));
        server.store.insert("members", json("{Id:'m2',CompCode:'10001',CardID:'8002',CardName:'李师傅',Money:500,Point:0,State:0,PassDate:0}"));
        server.store.insert("memberCoupons", json("{Id:'c9',MemID:'m1',ConponCode:'Y1',Title:'2元加油券',Category:6,Quota:2,UseType:1,LimitGoodsWay:1,"
                + "IsOilConpon:1,IsUnionUseActivity:1,IsUnionUseOilDiscount:1,State:1}"));
        login("admin");
        // Camera permission is granted so that the scan button can open the scanner.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MMKVCacheUtil.putBooleanMulti("OIL_COMMON_CONSUME", false); // the quick keypad
        FuelChargeConsumeActivity fuel = start(FuelChargeConsumeActivity.class);
        firstGun();
        tap(fuel.findViewById(R.id.right_lay_two));
        // Cashier.scan feeds the code to the scanner that the tap opened.
        Cashier.scan(fuel, "8001");
        waitUntil(() -> text(fuel, R.id.tv_mem_name).equals("王师傅") && loaded());
        GridView keys = fuel.findViewById(R.id.wgv_keyboard);
        for (int key : new int[]{1, 10, 10}) { // 2 0 0
            tap(keys.getAdapter().getView(key, null, keys).findViewById(R.id.ll_item));
        }
        // 192 after the pump's rule, 2 off by the member's coupon.
        waitUntil(() -> text(fuel, R.id.tv_shouldpay).equals("190.00")); // once the member's coupons are in

        // Another driver's member code is scanned instead: he has no coupon.
        retap(fuel.findViewById(R.id.right_lay_two));
        Cashier.scan(fuel, "8002");
        // Without m1's coupon the price falls back to 192.00 after the pump's rule alone.
        waitUntil(() -> text(fuel, R.id.tv_mem_name).equals("李师傅") && text(fuel, R.id.tv_shouldpay).equals("192.00"));
    }

    /** Picks the first gun in the pump gun dialog the fuel screen opens by itself. */
    private static void firstGun() throws Exception {
        // The gun dialog is opened by the screen itself after start, so it is awaited before use.
        waitUntil(() -> dialogWith(R.id.wgv_oilguns) != null);
        AdapterView<?> guns = dialogWith(R.id.wgv_oilguns).findViewById(R.id.wgv_oilguns);
        // The row's view is taken from the adapter, and its bgf_item is tapped to pick the gun.
        tap(guns.getAdapter().getView(0, null, guns).findViewById(R.id.bgf_item));
    }
}
