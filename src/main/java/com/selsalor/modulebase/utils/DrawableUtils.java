package com.selsalor.modulebase.utils;

import android.graphics.Bitmap;

public class DrawableUtils {

    /**
     * Scales the image to width x height points (e.g. a QR code to 300x300 for the receipt).
     */
    public static Bitmap getPointBitmap(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
