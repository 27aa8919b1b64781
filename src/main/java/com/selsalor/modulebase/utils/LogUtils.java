/*
 * Every overload ends in android.util.Log; String.valueOf turns a null message into "null", and
 * tag() swaps a null or blank tag for the default.
 */
package com.selsalor.modulebase.utils;

import android.util.Log;

/**
 * App log on android.util.Log. v/d/i/w follow the debug switch; e and f (the lines kept for
 * field diagnosis) are always written.
 */
public class LogUtils {

    private static final String TAG = "nake";
    /**
     * Process-wide and on by default, so debug lines appear until setDebugState(false).
     */
    private static boolean debug = true;

    public static void setDebugState(boolean state) {
        debug = state;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (debug) Log.v(tag(tag), String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag(tag), String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(tag(tag), String.valueOf(msg));
    }

    /**
     * Unlike the other levels, w takes no tag and always uses the default one.
     */
    public static void w(String msg) {
        if (debug) Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        // Passing the throwable as well makes Log print its stack trace.
        Log.e(TAG, String.valueOf(tr), tr);
    }

    public static void f(String msg) {
        f(TAG, msg);
    }

    /**
     * Writes at info level, but unlike i it ignores the debug switch.
     */
    public static void f(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    private static String tag(String tag) {
        // A tag of only spaces counts as missing.
        return tag == null || tag.trim().isEmpty() ? TAG : tag;
    }
}
