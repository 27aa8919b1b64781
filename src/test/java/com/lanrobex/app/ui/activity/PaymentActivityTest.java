/*
 * Drives the payment screen with quick-sale extras against the server store. One test combines a
 * coupon, a staff pick, balance and a scanned barcode. Another lets the barcode payment fail, and
 * a third has the discount dialog refuse a lone point. pay() builds the screen. barcodePaid()
 * scans a code, sets the new online payment's Status in the store and runs the clock while the
 * screen polls, so a test must reach the collect step before calling it.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment screen as the cashiers open it: a quick sale (ConsumeType 0) of 100, as QuickConsumeNKAct hands it over. */
public class PaymentActivityTest extends AppTestBase {

    /**
     * Total, discounted amount and points all get the same amount, and ActivityAmount gets 0. A
     * member, if given, is turned from its store record into a MemCardBean through Gson.
     */
    private Activity pay(JsonObject member, double amount) {
        Intent intent = new Intent().putExtra("ConsumeType", 0).putExtra("TotalMoney", amount).putExtra("DiscountMoney", amount)
                .putExtra("GetPoint", amount).putExtra("ActivityAmount", 0.0);
        if (member != null) {
            intent.putExtra("MemberInfo", new Gson().fromJson(member, MemCardBean.class));
        }
        return start(PaymentActivity.class, intent);
    }

    /**
     * The customer's barcode is scanned and the pay network reports the payment as (Status) 1 paid or 3 failed;
     * then the clock runs while the screen polls it, until the condition holds.
     */
    private void barcodePaid(Activity pay, int status, Callable<Boolean> until) throws Exception {
        // Scans a fixed customer code, and the screen must then create an entry in the store's
        // onlinePays table.
        Cashier.scan(pay, "281234567890");
        List<JsonObject> pays = server.store.table("onlinePays");
        waitUntil(() -> !pays.isEmpty());
        // The Status set on the stored entry is what the screen's next poll reads back.
        pays.get(0).addProperty("Status", status);
        waitUntil(() -> {
            // Each check first moves the main looper on by 500 ms so the screen's delayed polls
            // get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return until.call();
        });
    }

    @Test
    public void aMemberPaysWithACouponAndStaffPartlyFromBalanceAndTheRestByBarcode() throws Exception {
        // Both flags are set on the company's arguments before login, so the session signed in
        // below carries them.
        server.store.find("sysArguments", "CompCode", "10001").addProperty("IsUnionPay", 1);
        server.store.find("sysArguments", "CompCode", "10001").addProperty("IsEnableSecurityPwd", 1);
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The member has 50 in balance, all of which the balance part of the payment spends,
        // leaving 0. Their password is 8888.
        JsonObject member = Cashier.member(server, "A001", 50, 0);
        member.addProperty("IsExistPwd", 1);
        member.addProperty("PassWord", "8888");
        // A fixed coupon of 10 (Quota) in State 1. After it is used, State must become 2.
        JsonObject coupon = server.store.insert("memberCoupons", new JsonParser().parse("{\"MemID\":\"" + member.get("Id").getAsString()
                + "\",\"ConponCode\":\"Q001\",\"Title\":\"代金券10元\",\"Category\":1,\"Quota\":10,\"UseType\":1,\"State\":1,"
                + "\"ValidStartTime\":10101000000}").getAsJsonObject());
        Activity pay = pay(member, 100);
        View root = pay.getWindow().getDecorView();

        pay.findViewById(R.id.TvPreferentialAmount).performClick();
        Activity coupons = next(pay);
        waitUntil(() -> Cashier.find(coupons.getWindow().getDecorView(), "代金券10元") != null);
        Cashier.tapInRow(coupons.getWindow().getDecorView(), "代金券10元", R.id.optional);
        coupons.findViewById(R.id.tv_sure).performClick();
        waitUntil(coupons::isFinishing);
        Cashier.finished(pay, coupons);
        // Picking the coupon shows its 10 as the discount once the coupon screen's result is
        // handed back.
        assertEquals("¥10.00", ((TextView) pay.findViewById(R.id.TvPreferentialAmount)).getText().toString());

        pay.findViewById(R.id.TvStaff).performClick();
        Activity staff = next(pay);
        waitUntil(() -> Cashier.find(staff.getWindow().getDecorView(), "张师傅") != null);
        Cashier.tapInRow(staff.getWindow().getDecorView(), "张师傅", R.id.v_select);
        staff.findViewById(R.id.rtv_confirm).performClick();
        Cashier.finished(pay, staff);

        pay.findViewById(R.id.BtnUnion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(root, "余额");
        tap(root, "扫码");
        assertEquals("50.00", ((EditText) pay.findViewById(R.id.EtFirstPay)).getText().toString());
        // Amounts worked through: 100 less the 10 coupon leaves 90. The balance takes all of the
        // member's 50, leaving 40 for the barcode.
        assertEquals("40.00", ((EditText) pay.findViewById(R.id.EtSecondPay)).getText().toString());
        pay.findViewById(R.id.BtnPayCollection).performClick();
        // Collecting opens a dialog for the member's password, answered with 8888.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_handcode)).setText("8888");
        tap(dialog, "确定");
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        barcodePaid(pay, 1, () -> shadowOf(pay).peekNextStartedActivity() != null);

        JsonObject order = server.store.table("orders").get(0);
        assertEquals(0, member.get("Money").getAsDouble(), 0.001);
        assertEquals(2, coupon.get("State").getAsInt());
        assertEquals(10, order.get("CouponAmount").getAsDouble(), 0.001);
        // The staff member picked (张师傅) is stored with StaffId 1 on the order.
        assertEquals("1", order.getAsJsonArray("Staffs").get(0).getAsJsonObject().get("StaffId").getAsString());
        // The second payment is the barcode part of 40, and its PayContent must be the online
        // payment's OutTradeNo.
        JsonObject online = order.getAsJsonArray("Payments").get(1).getAsJsonObject();
        assertEquals(40, online.get("PayAmount").getAsDouble(), 0.001);
        assertEquals(server.store.table("onlinePays").get(0).get("OutTradeNo"), online.get("PayContent"));
    }

    @Test
    public void aFailedBarcodePaymentRecordsNoSale() throws Exception {
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity pay = pay(null, 30);
        tap(pay.getWindow().getDecorView(), "扫码");
        pay.findViewById(R.id.BtnPayCollection).performClick();
        // Status 3 marks the barcode payment failed. The screen must toast 支付查询失败, record no order
        // and start no further screen.
        barcodePaid(pay, 3, () -> "支付查询失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.table("orders").isEmpty());
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    @Test
    public void aLonePointTypedAsTheDiscountIsRefusedWithTheFieldsHint() throws Exception {
        login("admin");
        Activity pay = pay(null, 100);
        tap(pay.findViewById(R.id.IvEdit));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_discountratio)).setText(".");
        tap(edit.findViewById(R.id.ok));
        assertEquals("请输入0~1之间的折扣率", ShadowToast.getTextOfLatestToast());
        // Switches the dialog to the amount field, which refuses the point by asking for an
        // amount. The dialog stays open in both cases.
        tap(edit.findViewById(R.id.tv_discountvalue));
        ((EditText) edit.findViewById(R.id.et_discountvalue)).setText(".");
        tap(edit.findViewById(R.id.ok));
        assertEquals("请输入优惠金额", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
    }
}
