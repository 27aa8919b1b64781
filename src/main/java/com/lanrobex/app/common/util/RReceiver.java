/*
 * Intents that arrive while no callback is set are dropped silently. setCallBack replaces any
 * earlier callback, so only one listener gets each broadcast.
 */
package com.lanrobex.app.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that hands every intent it receives to the registered callback.
 */
public class RReceiver extends BroadcastReceiver {
    private RReceiverCallBack callBack;

    public void setCallBack(RReceiverCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callBack != null) {
            callBack.receiverDone(intent);
        }
    }

    public interface RReceiverCallBack {
        void receiverDone(Intent data);
    }
}
