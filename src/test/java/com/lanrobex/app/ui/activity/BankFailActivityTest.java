/*
 * Covers the list and details screens for bank orders whose sale was never completed, and the
 * check on each order that either supplements the sale or marks the order failed. unpaidOrders
 * seeds two unpaid orders straight into the server store and opens the list, and check taps an
 * order's verify button and confirms. The first test uses the terminal pay service: one order is
 * really charged by a swipe after its sale screen closed, Tb1 is charged at the terminal only, and
 * b2 has no trade and ends at State 2. The second test routes the check through an external
 * terminal app, answering its result intent first with success and then with cancellation.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.Terminal;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import terminal.CardReader;

import static com.lanrobex.app.ui.activity.ConsumptionDetailsActivityTest.NOW;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankFailActivityTest extends AppTestBase {

    /** Unpaid fuel bank orders b1 and b2 of this terminal (order codes Tb1, Tb2), the list screen showing them. */
    private RecyclerView unpaidOrders() throws Exception {
        for (String id : new String[]{"b1", "b2"}) {
            // Each order uses T plus its id as pay flow number, out trade number and terminal
            // trace, so b1 is Tb1 and b2 is Tb2. State 0 and Handled false mark both as unpaid,
            // and both are created at NOW.
            server.store.insert("bankOrders", json("{Id:'" + id + "',CompCode:'10001',ShopID:'1',OrderType:10,PayMoney:1.5,PayFlowNo:'T" + id + "',"
                    + "OutTradeNo:'T" + id + "',TerminalTrace:'T" + id + "',CreateTime:'" + NOW + "',State:0,Handled:false,ErrorMsg:'',SN:''}"));
        }
        RecyclerView list = start(BankFailActivity.class).findViewById(R.id.recycler_view);
        waitUntil(SecondLine::loaded);
        item(list, 0);
        return list;
    }

    /** Taps an order's check and confirms it. */
    private static void check(View order) {
        tap(order.findViewById(R.id.bgf_order));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checking the title makes sure it is the verify-and-supplement question that gets
        // confirmed.
        assertEquals("是否确认验证支付状态并补单?", ask.getTitleView().getText().toString());
        tap(ask.getActionButton(DialogAction.POSITIVE));
    }

    private JsonObject order(String id) {
        return server.store.find("bankOrders", "Id", id);
    }

    @Test
    public void theTerminalsPayServiceAnswersWhetherItTookTheOrdersCard() throws Exception {
        // This order comes from the real card flow, so its amount is 80.
        QuickConsumeAct sale = BankCardPayTest.payByCard("06");   // 80 by card
        waitUntil(() -> CardReader.get().isPaymentWaiting());
        close(sale);   // gone before the terminal answers: the card is charged, the sale not saved
        CardReader.get().swipe("6222020200112233445");
        JsonObject paid = server.store.table("bankOrders").get(0);
        waitUntil(() -> paid.get("State").getAsInt() == 1);
        // the terminal took a card for Tb1, whose result never reached the pay server
        LuckPayFactory.getInstance().doPay(1, 1.5, null, "Tb1", null, 0, null, null);
        CardReader.get().swipe("6222020200112233445");
        RecyclerView list = unpaidOrders();

        check(item(list, "Tb1"));
        // The terminal holds Tb1's trade, so b1 is supplemented: it is Handled, has State 1, and
        // its SupplementTime begins with the date part of NOW, its first 8 characters.
        waitUntil(() -> order("b1").get("Handled").getAsBoolean());
        assertEquals(1, order("b1").get("State").getAsInt());
        assertTrue(order("b1").get("SupplementTime").getAsString().startsWith(NOW.substring(0, 8)));

        // The details screen is opened by bank order Id. For the really charged order it shows the
        // sale recorded when the payment began, with operator and discount lines.
        Activity sold = start(BankFailDetailsActivity.class, new Intent().putExtra("Id", paid.get("Id").getAsString()));
        waitUntil(SecondLine::loaded);
        assertEquals("无", ((ListView) sold.findViewById(R.id.wlv_yh_list)).getAdapter().getItem(0));   // the sale had no discount
        assertEquals("管理员", ((TextView) sold.findViewById(R.id.tv_operator_name)).getText().toString());
        check(sold.getWindow().getDecorView());
        // Both conditions are awaited together: the order is handled and the details screen closes
        // after success.
        waitUntil(() -> paid.get("Handled").getAsBoolean() && sold.isFinishing());
        JsonObject order = server.store.table("orders").get(0);   // the sale, as the cashier would have saved it
        assertEquals(80, order.get("TotalMoney").getAsDouble(), 0.001);
        assertEquals(paid.get("OutTradeNo"), order.getAsJsonArray("Payments").get(0).getAsJsonObject().get("PayContent"));

        Activity details = start(BankFailDetailsActivity.class, new Intent().putExtra("Id", "b2"));
        waitUntil(SecondLine::loaded);
        check(details.getWindow().getDecorView());
        // No trade exists for Tb2, so the check fails b2 with State 2 and the terminal's error
        // message.
        waitUntil(() -> order("b2").get("State").getAsInt() == 2 && details.isFinishing());
        assertEquals("原交易不存在", order("b2").get("ErrorMsg").getAsString());
    }

    @Test
    public void theFuiouTerminalAppIsAskedAndItsAnswerSupplementsOrFailsTheOrder() throws Exception {
        Gson gson = new Gson();
        JsonObject bean = gson.toJsonTree(login("admin")).getAsJsonObject();
        // Channel 10 with Terminal.sunmi() selects the route where the check is delegated to an
        // external app through startActivityForResult.
        bean.addProperty("PayChannelType", "10");
        saveLogin(gson.fromJson(bean, LoginBean.class));
        Terminal.sunmi();
        RecyclerView list = unpaidOrders();

        Activity details = start(BankFailDetailsActivity.class, new Intent().putExtra("Id", "b1"));
        waitUntil(SecondLine::loaded);
        check(details.getWindow().getDecorView());
        // The request names the app's component and carries the checked order's trace as oldTrace.
        Intent asked = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("com.fuiou.pay.fzgpos/.support.PosSupportActivity", asked.getComponent().flattenToShortString());
        assertEquals("Tb1", asked.getStringExtra("oldTrace"));
        // The app answers with a month-day and a time but no year. SupplementTime is NOW's first 4
        // characters followed by these, so it is the year followed by 1201101010.
        shadowOf(details).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("date", "1201").putExtra("time", "101010"));
        waitUntil(() -> order("b1").get("Handled").getAsBoolean() && details.isFinishing());
        assertEquals(NOW.substring(0, 4) + "1201101010", order("b1").get("SupplementTime").getAsString());

        // The list's context is the list activity, from which the second request is started and to
        // which it is answered.
        Activity fails = (Activity) list.getContext();
        // Once b1 is supplemented, the reloaded list holds only b2.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        check(item(list, 0));
        asked = shadowOf(fails).getNextStartedActivityForResult().intent;
        assertEquals("Tb2", asked.getStringExtra("oldTrace"));
        // A cancelled result with a reason fails b2. The reason is shown as a toast and also
        // stored as ErrorMsg.
        shadowOf(fails).receiveResult(asked, Activity.RESULT_CANCELED, new Intent().putExtra("reason", "交易不存在"));
        waitUntil(() -> order("b2").get("State").getAsInt() == 2 && SecondLine.loaded());
        assertEquals("交易不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("交易不存在", order("b2").get("ErrorMsg").getAsString());
    }
}
