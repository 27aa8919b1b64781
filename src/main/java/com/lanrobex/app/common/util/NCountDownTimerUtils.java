package com.lanrobex.app.common.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS-code countdown on a button-like TextView: disabled while counting, "N秒后重发" each tick.
 * onFinish may also be called directly to stop early and reset the view.
 */
public class NCountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;

    public NCountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        cancel();
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
