/*
 * Shows a toast built from the view_toast layout instead of the default style, centred on screen,
 * with the message placed into txt_toast.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.app.common.app.NakeApplication;
import com.selsalor.shell.R;

public class MToast {
    /**
     * Uses the application context from NakeApplication, so it can be called without an Activity;
     * isLonger picks LENGTH_LONG over LENGTH_SHORT.
     */
    public static void message (boolean isLonger, String message) {

        LayoutInflater inflater =LayoutInflater.from(NakeApplication.getInstance().getApplicationContext());
        View layout = inflater.inflate(R.layout.view_toast,null);

        TextView textView = (TextView) layout.findViewById(R.id.txt_toast);
        textView.setText(message);

        Toast toast = new Toast(NakeApplication.getInstance().getApplicationContext());
        WindowManager windowManager = (WindowManager) NakeApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        int yoffset = 0;
        // With yoffset 0 the toast sits exactly at screen centre.
        toast.setGravity(Gravity.CENTER, 0, yoffset);
        toast.setDuration(isLonger ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }
}
