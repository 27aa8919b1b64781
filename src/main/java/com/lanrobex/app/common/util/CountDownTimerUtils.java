package com.lanrobex.app.common.util;

import android.widget.TextView;

/**
 * The same SMS-code countdown as NCountDownTimerUtils, under the name ForgetPasswordActivity uses.
 */
public class CountDownTimerUtils extends NCountDownTimerUtils {
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(textView, millisInFuture, countDownInterval);
    }
}
