// Stand-in for XUpdate: a short toast on the main thread.
package com.xuexiang.xupdate.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    public static void toast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(XUtil.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
