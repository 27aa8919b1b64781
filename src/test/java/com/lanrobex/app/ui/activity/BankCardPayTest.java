/*
 * Runs card payments on the quick consume screen against a simulated card reader and pay server.
 * The static helpers rewrite the logged-in LoginBean to carry a pay channel and one card payment
 * method with code 004. They then select the terminal profile, key in 80 and choose the payment
 * button; BankFailActivityTest reuses them. The tests check that a bank order is created before
 * any card is read, completed after a swipe and linked to the saved sale. They also check that a
 * cancelled payment stays unpaid and that a channel that doesn't match the terminal creates no
 * bank order.
 */
package com.lanrobex.app.ui.activity;

import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.device.Terminal;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import terminal.CardReader;
import terminal.PayService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BankCardPayTest extends AppTestBase {

    /** A Landi terminal whose shop has bank channel `channel` and the bank card payment method; 80 keyed in, card chosen. */
    static QuickConsumeAct payByCard(String channel) throws Exception {
        cardTerminal(channel);
        QuickConsumeAct screen = start(QuickConsumeAct.class);
        GridView keys = screen.findViewById(R.id.wgv_keyboard);
        keys.getAdapter().getView(7, null, keys).findViewById(R.id.ll_item).performClick();   // 8
        keys.getAdapter().getView(10, null, keys).findViewById(R.id.ll_item).performClick();  // 0
        // The payment starts from this tap, so callers wait on the reader or read a toast next.
        screen.findViewById(R.id.ll_paytop_one).performClick();
        return screen;
    }

    /** Logged in on a Landi terminal whose shop has bank channel `channel` and the bank card payment method. */
    static void cardTerminal(String channel) throws Exception {
        Gson gson = new Gson();
        // The login bean is turned into a JSON tree so fields can be added, then deserialised back
        // and saved as the current login.
        JsonObject bean = gson.toJsonTree(login("admin")).getAsJsonObject();
        bean.addProperty("PayChannelType", channel);
        JsonObject card = new JsonObject();
        card.addProperty("Code", "004");
        card.addProperty("Name", "银行卡");
        JsonArray payments = new JsonArray();
        payments.add(card);
        // PaymentConfig is replaced by a one-element array, so card is the shop's only payment
        // method.
        bean.getAsJsonObject("SysArguments").add("PaymentConfig", payments);
        saveLogin(gson.fromJson(bean, LoginBean.class));
        // Channel 06 suits this terminal profile; the second test shows that 02 is refused on it.
        Terminal.landi();
    }

    @Test
    public void cardPaymentOnTheTerminalIsPrePaidAndRecordedOnThePayServer() throws Exception {
        payByCard("06");
        waitUntil(() -> CardReader.get().isPaymentWaiting());
        // order is the live store object the server updates, so waiting on its fields later sees
        // the server's changes. The bank order exists at State 0 before any card is read.
        JsonObject order = server.store.table("bankOrders").get(0);
        assertEquals(80.0, order.get("PayMoney").getAsDouble(), 0.001);
        assertEquals(0, order.get("State").getAsInt());

        CardReader.get().swipe("6222020200112233445");
        // The swipe completes the order as State 1 and fills in the merchant number and voucher.
        waitUntil(() -> order.get("State").getAsInt() == 1);
        assertEquals(PayService.MERCHANT_NO, order.get("MerchantNo").getAsString());
        assertEquals("000001", order.get("VoucherNo").getAsString());
        waitUntil(() -> order.get("Handled").getAsBoolean());   // the sale saved with the card's trade number leaves the unpaid bank orders
        JsonObject pay = server.store.table("orders").get(0).getAsJsonArray("Payments").get(0).getAsJsonObject();
        assertEquals("004", pay.get("PaymentCode").getAsString());
        // The sale's card payment carries the bank order's OutTradeNo as PayContent, which ties
        // the two records together.
        assertEquals(order.get("OutTradeNo"), pay.get("PayContent"));
    }

    @Test
    public void cancelledOrMisconfiguredCardPaymentsAreRefused() throws Exception {
        payByCard("06");
        waitUntil(() -> CardReader.get().isPaymentWaiting());
        CardReader.get().cancel();
        waitUntil(() -> "交易取消".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling at the reader leaves the bank order at State 0.
        assertEquals(0, server.store.table("bankOrders").get(0).get("State").getAsInt());

        // The table is emptied so the last assertion can show that the refused channel creates no
        // bank order at all.
        server.store.table("bankOrders").clear();
        payByCard("02");   // a StarPos channel on a Landi terminal
        // The toast is read without waiting, because the channel check reports before any request.
        assertEquals("设备支付通道设置不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("bankOrders").isEmpty());
    }
}
