/*
 * Runs a member top-up end to end. A member with balance 100, a coupon and a recharge activity are
 * placed on the server. The recharge screen is opened from home, the member is found by scan, 200
 * is entered and paid in cash, and the test checks the balance, points, coupons, count card and
 * printed receipt. The order is then revoked from its bill details, and every gift must be taken
 * back.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemberRechargeActivityTest extends AppTestBase {

    @Test
    public void aTopUpWithItsActivityGiftIsPaidInCashAndCredited() throws Exception {
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Paper printer = connectPrinter();
        // The member starts with balance 100 and 0 points, the values that revoking must restore.
        JsonObject member = Cashier.member(server, "A001", 100, 0);
        // JsonParser parses leniently, so the unquoted keys and single-quoted strings in these
        // fixtures are accepted.
        server.store.insert("coupons", new JsonParser().parse("{Id:'cp1',Title:'5元代金券',Category:1,Quota:5,UseType:1,ValidType:3,ValidDays:30}").getAsJsonObject());
        // The activity gives money 10, points 5, two cp1 coupons and 3 counts of goods XC; the
        // asserts below expect each of these once for the 200 top-up.
        server.store.insert("activities", new JsonParser().parse("{\"ActType\":\"2\",\"ActName\":\"充100送10\",\"AccountType\":0,"
                + "\"LimitUsedAmount\":100,\"IsGiveMoney\":1,\"GiveMoney\":10,\"IsGivePoint\":1,\"GivePoint\":5,\"IsEnable\":\"1\",\"ValidType\":\"5\",\"ApplyTimeSlot\":{\"TimeSlot\":[]},"
                + "IsGiveConpon:1,GiveConpon:[{Id:'cp1',Name:'5元代金券',Qty:2}],IsGiveRechargeCount:1,RechargeCount:{RechargeCount:[{Id:'21',GoodsCode:'XC',GoodsName:'洗车',Number:3}]}}").getAsJsonObject());
        HomeActivity home = start(HomeActivity.class);
        // The home screen's icon handler is called directly instead of tapping the icon.
        AllFunctionsActivity.iconClicked(home, null, null, 102);
        Activity recharge = next(home);
        recharge.findViewById(R.id.right_lay_two).performClick();
        Cashier.scan(recharge, "A001");
        // The scan is looked up on the server, so the test waits for the member's name to appear
        // anywhere in the window.
        waitUntil(() -> texts(recharge.getWindow().getDecorView()).contains("王小明"));
        ((EditText) recharge.findViewById(R.id.et_input_money)).setText("200");
        // The matching activity's name shows only after an amount is entered, so it is polled.
        waitUntil(() -> "充100送10".contentEquals(((TextView) recharge.findViewById(R.id.gender)).getText()));
        // The total is 200 entered plus the gift money of 10, which gives 210.00.
        assertEquals("210.00", ((TextView) recharge.findViewById(R.id.tv_totalmoney)).getText().toString());

        recharge.findViewById(R.id.bgf_confirm).performClick();
        Activity pay = next(recharge);
        View root = pay.getWindow().getDecorView();
        tap(root, "现金");
        pay.findViewById(R.id.BtnPayCollection).performClick();
        // The pay screen starting another activity marks the payment as finished, and only then is
        // the store read.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);

        // The new balance is 100 start + 200 paid + 10 gift = 310.
        assertEquals(310, member.get("Money").getAsDouble(), 0.001);
        assertEquals(5, member.get("Point").getAsDouble(), 0.001);
        // The two coupons counted are this member's coupons that have State 1.
        assertEquals(2, server.store.table("memberCoupons").stream().filter(c -> c.get("MemID").equals(member.get("Id")) && c.get("State").getAsInt() == 1).count());
        assertEquals(3, server.store.find("memberCountCards", "MemID", member.get("Id").getAsString()).get("Number").getAsDouble(), 0.001);
        JsonObject order = server.store.table("orders").get(0);
        assertEquals(11, order.get("OrderType").getAsInt());
        // The receipt is printed asynchronously, so the test waits until it contains the order's
        // bill code.
        waitUntil(() -> printer.text().contains(order.get("BillCode").getAsString()));

        // its details name the gift, and revoking it takes back the money, points, coupons and washes
        BillDetailsActivity details = start(BillDetailsActivity.class, new Intent().putExtra("OrderID", order.get("Id").getAsString())
                .putExtra("orderType", 100).putExtra("Bill_Manage", true).putExtra("canRevokeorder", true));
        waitUntil(() -> "充100送10".contentEquals(((TextView) details.findViewById(R.id.tv_activity_desc)).getText()));
        BillRows.click(details.findViewById(R.id.bgf_revokeorder));
        BillRows.click(BillRows.dialogView(R.id.ok));
        waitUntil(details::isFinishing);
        // Revoking must restore the starting balance and points, delete the coupons and zero the
        // count card, undoing every part of the gift.
        assertEquals(100, member.get("Money").getAsDouble(), 0.001);
        assertEquals(0, member.get("Point").getAsDouble(), 0.001);
        assertEquals(0, server.store.table("memberCoupons").size());
        assertEquals(0, server.store.find("memberCountCards", "MemID", member.get("Id").getAsString()).get("Number").getAsDouble(), 0.001);
    }
}
