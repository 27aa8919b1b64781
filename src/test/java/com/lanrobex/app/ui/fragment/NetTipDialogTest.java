/*
 * Checks that the home screen shows a network tip dialog while the device has no active network,
 * and hides it once a connected Wi-Fi network is reported.
 */
package com.lanrobex.app.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetTipDialogTest extends AppTestBase {

    /**
     * Sets the active network on Robolectric's shadow connectivity manager, where null means none.
     * It then sends the connectivity broadcast and runs the main looper until idle, so the app's
     * receivers have acted before the caller checks the dialog.
     */
    private static void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shownWhileTheNetworkIsGone() throws Exception {
        login("admin");
        start(HomeActivity.class);
        network(null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(texts(tip.getWindow().getDecorView()).contains("网络连接已断开"));
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The dialog caught while offline must be hidden once Wi-Fi is connected.
        assertFalse(tip.isShowing());
    }
}
