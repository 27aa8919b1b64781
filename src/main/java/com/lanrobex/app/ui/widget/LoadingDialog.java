package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;

import com.selsalor.shell.R;

/**
 * The loading spinner of BaseActivity and BaseFragment, as a Dialog. It shows ProgressDialog's
 * spinner dialog: show, dismiss, isShowing and setCanceledOnTouchOutside act on that.
 */
public class LoadingDialog extends Dialog {

    private final ProgressDialog progress;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        progress = new ProgressDialog(context);
        // A cancel by touch or back key closes the dialog without ProgressDialog.dismiss, so its
        // shown flag is cleared here or show() would refuse from then on.
        progress.dialog.setOnDismissListener(d -> progress.isShow = false);
    }

    @Override
    public void show() {
        progress.show();
    }

    @Override
    public void dismiss() {
        progress.dismiss();
    }

    public void dissDialog() {
        dismiss();
    }

    @Override
    public boolean isShowing() {
        return progress.dialog.isShowing();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        progress.dialog.setCanceledOnTouchOutside(cancel);
    }
}
