// Stand-in for XUpdate: keeps the application context and the debug-log switch.
package com.xuexiang.xupdate.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class XUtil {
    private static Application context;
    private static boolean debug;

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("XUtil.init() was not called");
        }
        return context;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String message) {
        if (debug) {
            Log.d("XUpdate", message);
        }
    }
}
