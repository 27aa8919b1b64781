/*
 * Wraps a plain Dialog that shows a loading image spinning without end, and tracks whether it is
 * showing so that repeated show calls do nothing. show sets the isShow flag. dismiss clears it,
 * and so does the dialog's dismiss listener, which also covers closing by an outside touch.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.selsalor.shell.R;

public class ProgressDialog {
    boolean isShow = false;
    Dialog dialog;
    RotateAnimation animation;

    public ProgressDialog(Context context) {
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.progress_layout, null);
        ImageView imgLoading = (ImageView) view.findViewById(R.id.img_loading);

        // Rotates from 0 to 360 degrees about the image's center, once per config_longAnimTime
        // period, repeating forever.
        animation = new RotateAnimation(0, 360,
                 RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime));
        animation.setRepeatCount(Animation.INFINITE);
        imgLoading.setAnimation(animation);
        animation.startNow();

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs on any dismissal, including a touch outside the dialog, so isShow stays in
                // step with the window.
                isShow = false;
            }
        });
    }

    public void show() {
        // Returns early while the dialog is showing, so the animation is not restarted.
        if (isShow) return;
        if (dialog != null) {
            animation.startNow();
            dialog.show();
            isShow = true;
        }
    }

    public void dismiss() {
        // Any exception while dismissing is printed and the flag is still reset, so a later show
        // is not blocked.
        try {
            if (dialog != null && dialog.isShowing()) {
                animation.cancel();
                dialog.dismiss();
                isShow = false;
            }
        } catch (Exception e) {
            isShow = false;
            e.printStackTrace();
        }
    }

    public boolean isShow() {
        return isShow;
    }
}
