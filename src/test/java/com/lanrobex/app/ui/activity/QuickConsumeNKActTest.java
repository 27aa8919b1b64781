/*
 * Tests the number-key quick consume opened from function-grid icon 1. It keys 120, scans member
 * A001 and waits for the member and the 满100减10 activity to appear. It then settles on the payment
 * screen with the balance, waits for the success screen, and checks the member's balance and
 * points, the order's activity amount and the printed slip.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuickConsumeNKActTest extends AppTestBase {

    @Test
    public void memberPaysAKeyedAmountFromBalanceAndTheReceiptPrints() throws Exception {
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Paper printer = connectPrinter();
        JsonObject member = Cashier.member(server, "A001", 500, 100);
        // The activity takes 10 off spends of 100 or more; it carries no shop or company id.
        server.store.insert("activities", new JsonParser().parse("{\"ActType\":\"1\",\"ActName\":\"满100减10\",\"LimitUsedAmount\":100,"
                + "\"IsReduceAmount\":1,\"ReduceAmount\":10,\"IsEnable\":\"1\",\"ValidType\":\"5\",\"GiveConpon\":[],\"ApplyTimeSlot\":{\"TimeSlot\":[]}}").getAsJsonObject());
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 1);
        Activity quick = next(home);
        // Keys 1, 2, 0 give 120; the looper is idled after each click so every key is handled
        // before the next.
        for (int key : new int[]{R.id.yi_text, R.id.er_text, R.id.ling_text}) {
            quick.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        quick.findViewById(R.id.right_lay_two).performClick();
        Cashier.scan(quick, "A001");
        waitUntil(() -> "王小明".contentEquals(((TextView) quick.findViewById(R.id.tv_mem_name)).getText()));
        waitUntil(() -> "满100减10".contentEquals(((TextView) quick.findViewById(R.id.activity_name)).getText()));
        // The quick screen shows the keyed 120; the 10 off only appears as 110 on the payment
        // screen.
        assertEquals("120", ((TextView) quick.findViewById(R.id.tv_should_pay)).getText().toString());

        quick.findViewById(R.id.rtv_settle_accounts).performClick();
        Activity pay = next(quick);
        assertEquals("110.00", ((TextView) pay.findViewById(R.id.TvAmountDue)).getText().toString());
        tap(pay.getWindow().getDecorView(), "余额");
        pay.findViewById(R.id.BtnPayCollection).performClick();
        // Polled because the payment is answered in the background before the success screen
        // starts.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);

        Activity success = next(pay);
        JsonObject order = server.store.table("orders").get(0);
        assertTrue(texts(success.getWindow().getDecorView()).contains(order.get("BillCode").getAsString()));
        // 500 − 110 = 390 left on the balance.
        assertEquals(390, member.get("Money").getAsDouble(), 0.001);
        // The member started with 100 points; 100 + 110 = 210 means one point for each unit paid.
        assertEquals(210, member.get("Point").getAsDouble(), 0.001);
        assertEquals(10, order.get("ActivityAmount").getAsDouble(), 0.001);
        // The slip must show a balance-payment line and this order's bill code.
        waitUntil(() -> printer.text().contains("余额支付：") && printer.text().contains(order.get("BillCode").getAsString()));
    }
}
