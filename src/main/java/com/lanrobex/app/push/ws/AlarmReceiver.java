/*
 * Marks, per receiver instance, whether a non-null broadcast has already arrived.
 */
package com.lanrobex.app.push.ws;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsalor.modulebase.utils.LogUtils;

public class AlarmReceiver extends BroadcastReceiver {

    private boolean isArrived = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {

            // The flag only moves false to true, so every later delivery is logged as an error.
            if (!isArrived) {
                isArrived = true;
            } else {
                LogUtils.e("  isArrived is true ");
            }

        }
    }

}
