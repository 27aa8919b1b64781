/*
 * Every show variant goes through showToast. It first moves to the main thread, then uses the
 * context given to setContent, or UIUtils' context when none was given. The static current toast
 * is the one the next call cancels.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread. The shown toast replaces the previous one; a duration in milliseconds
 * cancels the toast when it runs out.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();
    /**
     * Static, though it is set through the instance, so one context serves all calls.
     */
    private static Context context;
    private static Toast current;

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void setContent(Context ctx) {
        context = ctx;
    }

    public static void show(String msg) {
        showToast(msg, Toast.LENGTH_SHORT, 0);
    }

    public static void show(String msg, int durationMs) {
        // Durations over 2000 ms get the long toast so the timer can end it. 1200 ms shows the
        // short toast and cancels it at 1.2 s.
        showToast(msg, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, durationMs);
    }

    public static void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG, 0);
    }

    public static void show1200(String msg) {
        show(msg, 1200);
    }

    private static void showToast(final String msg, final int length, final int durationMs) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Reposts the same arguments to the main looper and returns, so the rest runs only on
            // the main thread.
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg, length, durationMs));
            return;
        }
        Context ctx = context != null ? context : UIUtils.getContext();
        // With no context set in either place, the message is logged and not shown.
        if (ctx == null) {
            LogUtils.e("ToastUtil", "no context for toast: " + msg);
            return;
        }
        if (current != null) {
            current.cancel();
        }
        final Toast toast = Toast.makeText(ctx, msg, length);
        current = toast;
        toast.show();
        // A duration of zero leaves the toast its own length. The delayed cancel targets this
        // toast, not whatever current holds by then.
        if (durationMs > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, durationMs);
        }
    }
}
