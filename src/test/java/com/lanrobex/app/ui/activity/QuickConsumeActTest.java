/*
 * Tests the quick-consume screen through member lookup, activities, coupons and payment, then
 * checks the fake server's store. In the first test a member pays from their balance. The amount
 * is reduced by their level discount, an automatically matched activity and a chosen coupon, and
 * the payment is confirmed with the member password. In the second, a walk-in customer drops the
 * matched activity, enters anonymous coupon codes until one meets its threshold, and pays in cash.
 * Each result is polled with waitUntil because lists and prices arrive in the background.
 */
package com.lanrobex.app.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.SecondLine.back;
import static com.lanrobex.app.ui.activity.SecondLine.dialogWith;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.settings;
import static com.lanrobex.app.ui.activity.SecondLine.loaded;
import static com.lanrobex.app.ui.activity.SecondLine.open;
import static com.lanrobex.app.ui.activity.SecondLine.started;
import static com.lanrobex.app.ui.activity.SecondLine.text;
import static org.junit.Assert.assertEquals;

public class QuickConsumeActTest extends AppTestBase {

    @Test
    public void aMemberPaysFromTheBalanceWithTheLevelDiscountAnActivityACouponAndThePassword() throws Exception {
        // Balance 500, level discount 0.9, member password "666"; the card number 8001 is what the
        // search finds.
        server.store.insert("members", json("{Id:'m1',CompCode:'10001',CardID:'8001',CardName:'王师傅',Money:500,Point:0,"
                + "DiscountPercent:0.9,PointPercent:1,PassWord:'666',State:0,PassDate:0}"));
        server.store.insert("activities", json("{Id:'a1',CompCode:'10001',ActType:'1',IsEnable:1,ActName:'满100减10',"
                + "LimitUsedAmount:100,IsReduceAmount:1,ReduceAmount:10,ValidType:2,ApplyTimeSlot:{TimeSlot:[]}}"));
        server.store.insert("memberCoupons", json("{Id:'c1',MemID:'m1',ConponCode:'Q1',Title:'5元代金券',Category:1,Quota:5,UseType:1,State:1}"));
        // Turning on the security password makes payment from the balance ask for the member
        // password.
        settings(server, "{IsEnableSecurityPwd:1}");
        login("admin");
        QuickConsumeAct quick = start(QuickConsumeAct.class);

        tap(quick.findViewById(R.id.edit));
        SearchVipActivity search = open(quick, SearchVipActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText("8001");
        tap(search.findViewById(R.id.iv_search));
        waitUntil(search::isFinishing);
        back(quick, search);
        waitUntil(() -> text(quick, R.id.tv_mem_name).equals("王师傅") && loaded());

        GridView keys = quick.findViewById(R.id.wgv_keyboard);
        for (int key : new int[]{1, 10, 10}) { // 2 0 0
            // The key views come from the grid's adapter and are tapped directly, by their adapter
            // positions.
            tap(keys.getAdapter().getView(key, null, keys).findViewById(R.id.ll_item));
        }
        // 200 at the level's 90% is 180, the activity (its list comes in the background) takes 10 off.
        waitUntil(() -> text(quick, R.id.tv_actname).equals("满100减10") && text(quick, R.id.tv_shouldpay).equals("170.00"));

        tap(quick.findViewById(R.id.ll_coupon));
        ChooseCouponActivity coupons = open(quick, ChooseCouponActivity.class);
        waitUntil(SecondLine::loaded);
        // Picks the member's only coupon, worth 5: 170 − 5 = 165.
        tap(item(coupons.findViewById(R.id.recy), 0).findViewById(R.id.optional));
        tap(coupons.findViewById(R.id.tv_sure));
        waitUntil(coupons::isFinishing);
        back(quick, coupons);
        waitUntil(() -> text(quick, R.id.tv_shouldpay).equals("165.00"));

        // The balance payment sits in the second pay slot.
        assertEquals("余额", text(quick, R.id.tv_paytop_two));
        tap(quick.findViewById(R.id.ll_paytop_two));
        Dialog password = dialogWith(R.id.et_password);
        ((EditText) password.findViewById(R.id.et_password)).setText("111");
        tap(password.findViewById(R.id.ok));
        // "111" does not match, so the dialog stays open for another try.
        waitUntil(() -> "会员密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) password.findViewById(R.id.et_password)).setText("666");
        tap(password.findViewById(R.id.ok));
        waitUntil(() -> started(quick, SuccessfulRegisterActivity.class));
        // The success screen shows the same 165.00 that was due.
        assertEquals("165.00", text(open(quick, SuccessfulRegisterActivity.class), R.id.tv_pay_money));

        JsonObject member = server.store.find("members", "Id", "m1");
        // 500 − 165 = 335 left on the balance.
        assertEquals(335, member.get("Money").getAsDouble(), 0.001);
        // The coupon was seeded with State 1 and is stored as "2" once used.
        assertEquals("2", server.store.find("memberCoupons", "Id", "c1").get("State").getAsString());
        JsonObject order = server.store.find("orders", "MemID", "m1");
        assertEquals("a1", order.getAsJsonArray("ActInfo").get(0).getAsJsonObject().get("ActId").getAsString());
        // The member started with 0 points, so their points must equal exactly what this order
        // earned.
        assertEquals(order.get("TotalPoint").getAsDouble(), member.get("Point").getAsDouble(), 0.001);
    }

    @Test
    public void aWalkInDropsTheMatchedActivityAndPaysCashWithAnAnonymousCouponWhoseThresholdIsMet() throws Exception {
        server.store.insert("activities", json("{Id:'a1',CompCode:'10001',ActType:'1',IsEnable:1,ActName:'满100减10',"
                + "LimitUsedAmount:100,IsReduceAmount:1,ReduceAmount:10,ValidType:2,ApplyTimeSlot:{TimeSlot:[]}}"));
        // n1 takes 10 off from 50 spent and n2 takes 50 off only from 500, so with 120 due only n1
        // can apply.
        server.store.insert("memberCoupons", json("{Id:'n1',ConponCode:'A100',Title:'10元代金券',Category:1,Quota:10,UseType:2,WithUseAmount:50,IsAnonymous:1,State:1}"));
        server.store.insert("memberCoupons", json("{Id:'n2',ConponCode:'A500',Title:'50元代金券',Category:1,Quota:50,UseType:2,WithUseAmount:500,IsAnonymous:1,State:1}"));
        JsonObject bean = new Gson().toJsonTree(login("admin")).getAsJsonObject();
        bean.addProperty("SoftModuleJson", "marketing.center.conpon.anoanymous"); // the paid anonymous coupons module
        saveLogin(new Gson().fromJson(bean, LoginBean.class));
        QuickConsumeAct quick = start(QuickConsumeAct.class);
        GridView keys = quick.findViewById(R.id.wgv_keyboard);
        for (int key : new int[]{0, 1, 10}) { // 1 2 0
            tap(keys.getAdapter().getView(key, null, keys).findViewById(R.id.ll_item));
        }
        // 120 keyed, the activity takes 10 off automatically, which gives 110; no member means no
        // level discount.
        waitUntil(() -> text(quick, R.id.tv_shouldpay).equals("110.00"));

        tap(quick.findViewById(R.id.ll_act));
        ChooseOfferActivity offers = open(quick, ChooseOfferActivity.class);
        waitUntil(SecondLine::loaded);
        tap(item(offers.findViewById(R.id.recy), 1).findViewById(R.id.item)); // the one activity, under its heading
        tap(offers.findViewById(R.id.rtv_confirm));
        back(quick, offers);
        // Deselecting the one activity puts the amount due back to the full 120.
        waitUntil(() -> text(quick, R.id.tv_shouldpay).equals("120.00"));

        tap(quick.findViewById(R.id.ll_coupon));
        AnonymousCouponActivity coupons = open(quick, AnonymousCouponActivity.class);
        EditText code = coupons.findViewById(R.id.et_coupon_input);
        code.setText("A500");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A500 needs a spend of 500, and 120 is below it.
        waitUntil(() -> "未达到优惠券使用门槛".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("A100");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(SecondLine::loaded);
        tap(coupons.findViewById(R.id.tv_confirm));
        waitUntil(coupons::isFinishing);
        back(quick, coupons);
        // A100 takes 10 off the 120, so 110 is due again.
        waitUntil(() -> text(quick, R.id.tv_shouldpay).equals("110.00"));

        // Cash is found by its label, because the test does not fix which slot it is in.
        for (int slot : new int[]{R.id.ll_paytop_one, R.id.ll_paytop_two, R.id.ll_paytop_three}) {
            if (texts(quick.findViewById(slot)).contains("现金")) {
                tap(quick.findViewById(slot));
            }
        }
        waitUntil(() -> started(quick, SuccessfulRegisterActivity.class));
        JsonObject order = server.store.find("orders", "BillCode", text(open(quick, SuccessfulRegisterActivity.class), R.id.tv_order_no));
        // The order records no activity, and its single payment is the 110 cash.
        assertEquals(0, order.getAsJsonArray("ActInfo").size());
        assertEquals(110, order.getAsJsonArray("Payments").get(0).getAsJsonObject().get("PayAmount").getAsDouble(), 0.001);
        // The anonymous coupon is marked used, state "2", just like a member's.
        assertEquals("2", server.store.find("memberCoupons", "Id", "n1").get("State").getAsString());
    }
}
