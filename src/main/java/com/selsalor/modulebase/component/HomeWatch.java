/*
 * Registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS on the given context and maps the
 * broadcast's reason extra to the listener's onHomePressed or onHomeLongPressed. The registered
 * flag makes register and unregister safe to repeat, so they can pair with lifecycle callbacks.
 * The listener can be set or replaced at any time, and broadcasts are ignored while it is null.
 */
package com.selsalor.modulebase.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selsalor.modulebase.intf.OnHomePressedListener;

/**
 * Watches the Home key: the system closes its dialogs with reason "homekey" on a press and
 * "recentapps" on a long press.
 */
public class HomeWatch {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private boolean registered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) || mListener == null) {
                return;
            }
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Any other reason, or a missing one, calls nothing.
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                mListener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeLongPressed();
            }
        }
    };

    public HomeWatch(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    /**
     * Each register should be matched by unregister on the same context.
     */
    public void register() {
        if (!registered) {
            mContext.registerReceiver(mReceiver, mFilter);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            // unregisterReceiver throws for a receiver that is not registered; the flag avoids
            // that on a repeated call.
            mContext.unregisterReceiver(mReceiver);
            registered = false;
        }
    }
}
