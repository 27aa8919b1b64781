/*
 * Converts dp to whole pixels through DensityUtils.dip2px, which rounds.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;

public class CompatUtils {

    public static int dp2px(Context context, int dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
