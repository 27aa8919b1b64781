package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Themed dialog; callers set its content through getWindow().setContentView(...).
 */
public class MDialog extends Dialog {

    public MDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
