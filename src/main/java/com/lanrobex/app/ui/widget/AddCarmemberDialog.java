package com.lanrobex.app.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.selsalor.shell.R;

/**
 * Offered when a scanned plate belongs to no member: the message names the plate, and confirm
 * (the setListener listener) goes on to register it.
 */
public class AddCarmemberDialog extends CommonDialog {

    public AddCarmemberDialog(Context context, String message) {
        super(context, message);
        ((TextView) findViewById(R.id.tv_confirm)).setText("注册会员");
    }
}
