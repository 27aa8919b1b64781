package com.selsalor.modulebase.utils;

import android.content.Context;

/**
 * Holds the application context for the helpers that have no other.
 */
public class UIUtils {

    private static Context globalContext;

    public static void setGlobalContent(Context context) {
        globalContext = context;
    }

    public static Context getContext() {
        return globalContext;
    }
}
