/*
 * Singleton that init installs as the process-wide default uncaught-exception handler. On a crash
 * it logs the thread name and stack trace and calls the crash callback, catching the callback's
 * own failure. It then passes the exception to the handler that was the default before init.
 */
package com.selsalor.modulebase.component;

import android.content.Context;

import com.selsalor.modulebase.callback.CrashCallback;
import com.selsalor.modulebase.utils.LogUtils;

/**
 * Global handler for uncaught exceptions: logs the crash, lets the app close its pages through
 * the CrashCallback, then hands the exception on to the handler that was installed before.
 */
public class RCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final RCrashHandler INSTANCE = new RCrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private CrashCallback mCrashCallback;

    private RCrashHandler() {
    }

    public static RCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this guard, a second init would store this handler as its own predecessor, and
        // uncaughtException would call itself endlessly.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setCrashCallback(CrashCallback crashCallback) {
        mCrashCallback = crashCallback;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.e("RCrashHandler", "crash in thread " + thread.getName() + ": " + android.util.Log.getStackTraceString(ex));
        if (mCrashCallback != null) {
            // A throw from cleanActivity is caught so that the previous handler still runs.
            try {
                mCrashCallback.cleanActivity();
            } catch (Throwable t) {
                LogUtils.e("RCrashHandler", "cleanActivity failed: " + t);
            }
        }
        // When no handler was installed before init, nothing runs after the callback.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
