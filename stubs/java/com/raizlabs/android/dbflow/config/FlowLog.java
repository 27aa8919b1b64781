// Stand-in for DBFlow 4.x: the library's log, written to android.util.Log at or above the minimum level.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public final class FlowLog {
    private static Level minimumLevel = Level.E;

    public enum Level { V, D, I, W, E, WTF }

    public static void setMinimumLoggingLevel(Level level) {
        minimumLevel = level;
    }

    static void log(Level level, String message, Throwable t) {
        if (level.ordinal() >= minimumLevel.ordinal()) {
            Log.println(Log.VERBOSE + level.ordinal(), "DBFlow",
                    message + (t != null ? "\n" + Log.getStackTraceString(t) : ""));
        }
    }
}
