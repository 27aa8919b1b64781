/*
 * Turns the system's screen-on and screen-off broadcasts into a boolean and passes it to
 * LwsService.checkSreenState, logging the state first.
 */
package com.lanrobex.app.push.ws;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsalor.modulebase.utils.LogUtils;

/**
 * Tells the native push layer (LwsService) when the screen turns on or off.
 */
public class ScreenStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which matches neither constant, so the method returns
        // before doing anything.
        String action = intent == null ? null : intent.getAction();
        boolean screenOn;
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            screenOn = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenOn = false;
        } else {
            // Any other action is ignored, so broadcasts this receiver gets by mistake reach
            // neither the log nor LwsService.
            return;
        }
        LogUtils.i(" screen on: " + screenOn);
        // If the native method behind checkSreenState is not bound, the JVM throws
        // UnsatisfiedLinkError, and catching it here logs the failure instead of crashing the
        // broadcast.
        try {
            LwsService.checkSreenState(screenOn);
        } catch (UnsatisfiedLinkError e) {
            LogUtils.e(" push library not loaded ");
        }
    }
}
