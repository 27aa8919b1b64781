// Stand-in for Tencent Mars xlog: the native file appender is absent, so opening, flushing and closing do nothing.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {
    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir, String nameprefix,
                            int cacheDays, String pubkey) {
    }

    public static void setConsoleLogOpen(boolean isOpen) {
    }

    @Override
    public void appenderFlush(boolean isSync) {
    }

    @Override
    public void appenderClose() {
    }
}
