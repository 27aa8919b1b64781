package com.selsalor.modulebase.net.netlog;

import android.util.Log;

/**
 * Debug log switched on from the hidden toggle on the personal page; its lines go to the log
 * file that Logan keeps.
 */
public class NetLog {

    private static final String TAG = "NetLog";
    private static volatile boolean debug = false;

    public static void setDebug(boolean state) {
        debug = state;
    }

    public static boolean getDebugState() {
        return debug;
    }

    public static void v(String msg) {
        if (!debug) {
            return;
        }
        Log.v(TAG, String.valueOf(msg));
        Logan.write(msg);
    }
}
