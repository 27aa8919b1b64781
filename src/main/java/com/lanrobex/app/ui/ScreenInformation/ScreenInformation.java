/*
 * Caches the display width in pixels in a static field.
 */
package com.lanrobex.app.ui.ScreenInformation;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen width in pixels, filled by getAndroiodScreenProperty.
 */
public class ScreenInformation {
    /**
     * Stays 0 until getAndroiodScreenProperty runs.
     */
    public static double width;

    public static void getAndroiodScreenProperty(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taken in the orientation the display has at the moment of the call.
        width = dm.widthPixels;
    }
}
