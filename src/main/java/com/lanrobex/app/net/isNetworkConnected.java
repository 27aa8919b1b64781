/*
 * Reports whether the device's active network is connected, using Android's ConnectivityManager.
 */
package com.lanrobex.app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class isNetworkConnected {
    /**
     * Whether the device has a connected network.
     */
    public static boolean isNetworkConnectted(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and in that case the method answers false instead of
        // throwing.
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that case into false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
