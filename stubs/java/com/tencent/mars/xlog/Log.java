// Stand-in for Tencent Mars xlog (no native log appender): messages go to android.util.Log, the appender calls go to the LogImp.
package com.tencent.mars.xlog;

import android.os.Build;

public class Log {
    private static LogImp logImp;

    public interface LogImp {
        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void appenderFlush(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }

    public static String getSysInfo() {
        return "[Brand]: " + Build.BRAND + " [Model]: " + Build.MODEL + " [Release]: " + Build.VERSION.RELEASE
                + " [API]: " + Build.VERSION.SDK_INT;
    }
}
