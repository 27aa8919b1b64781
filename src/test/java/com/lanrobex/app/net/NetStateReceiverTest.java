/*
 * Tests the app's network receiver in two roles. network() fakes a connectivity change by setting
 * the active network info and broadcasting CONNECTIVITY_ACTION, then idles the main looper so
 * receivers and dialogs react; the first test checks that the no-network notice on an open screen
 * appears and then hides again. paidOnTheTerminal() caches a bank card order through
 * LuckPayFactory and broadcasts the payment app's response for it. With that, the second test sees
 * a successful result submitted to the server and removed from the cache, and a failed one dropped
 * without an order.
 */
package com.lanrobex.app.net;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.ui.activity.PrintingSettingsNewActivity;
import com.lanrobex.app.ui.fragment.NetTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetStateReceiverTest extends AppTestBase {

    private static void network(NetworkInfo.State state) {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // The detailed state is picked by name to match the simple one, e.g. DISCONNECTED gives
        // DetailedState.DISCONNECTED, on an available Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()),
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void losingTheNetworkShowsTheNoticeUntilItIsBack() throws Exception {
        login("admin");
        PrintingSettingsNewActivity screen = start(PrintingSettingsNewActivity.class);
        network(NetworkInfo.State.DISCONNECTED);
        // The notice is looked up by the screen's class name, which is its fragment tag.
        NetTipDialog notice = (NetTipDialog) screen.getSupportFragmentManager().findFragmentByTag(PrintingSettingsNewActivity.class.getName());
        assertTrue(notice.isVisible());
        network(NetworkInfo.State.CONNECTED);
        assertFalse(notice.isVisible());
    }

    /** A bank card order the pre-pay cached, as the terminal's payment app reports it with no pay screen waiting. */
    private static String paidOnTheTerminal(String resultCode) {
        JsonObject params = new JsonObject();
        params.addProperty("Order", "{\"OrderType\":1,\"TotalMoney\":80.0,\"DiscountMoney\":80.0,\"Remark\":\"\"}");
        params.addProperty("Payments", "[{\"PaymentCode\":\"004\",\"PayAmount\":80.0,\"PayContent\":\"\"}]");
        // The nanoTime suffix keeps each request id distinct across calls within one test.
        params.addProperty("RequestId", resultCode + System.nanoTime());
        // Creating the pay request caches the order under its terminal trace, which is the id the
        // response broadcast must carry to match it.
        String orderNo = LuckPayFactory.createBankPayReqContent(1, 1, 80, params.toString(), "", null).getTerminal_trace();
        app().sendBroadcast(new Intent(NetStateReceiver.RESPONSE_ACTION)
                .putExtra("response", "{\"orderId\":\"" + orderNo + "\",\"resultCode\":\"" + resultCode + "\",\"resultMsg\":\"\"}"));
        return orderNo;
    }

    @Test
    public void anOrderPaidOnTheTerminalIsSubmittedAndAFailedOneDropped() throws Exception {
        login("admin");
        String paid = paidOnTheTerminal("T00");
        assertNotNull(CacheManager.getInstance().getOrderData(paid));
        // The submission finishes off the main thread, so the test polls until the cached order is
        // gone instead of asserting at once.
        waitUntil(() -> CacheManager.getInstance().getOrderData(paid) == null);
        assertEquals(80.0, server.store.table("orders").get(0).get("TotalMoney").getAsDouble(), 0.001);

        String failed = paidOnTheTerminal("E05");
        // Idling lets the receiver handle the failure response before the cache and the orders
        // table are checked; the table must still hold only the first order.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CacheManager.getInstance().getOrderData(failed));
        assertEquals(1, server.store.table("orders").size());
    }
}
