/*
 * Forwards a click to onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME milliseconds have
 * passed since the last forwarded click.
 */
package com.lanrobex.app.common.util;

import android.view.View;

import java.util.Calendar;

/**
 * 限制重复点击，两次有效点击的间隔需超过 MIN_CLICK_DELAY_TIME
 */

public abstract class OnReprintClickListener implements View.OnClickListener {

    /**
     * 快速点击的时间间隔
     */
    public static final int MIN_CLICK_DELAY_TIME = 5000;
    private long lastClickTime = 0L;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime moves only on accepted clicks: after one at 0 s, a click at 3 s is dropped
        // and one at 5.1 s passes.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
