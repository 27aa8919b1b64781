package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsalor.shell.R;

/**
 * Confirm dialog showing a message with cancel and confirm buttons. Cancel closes it; confirm
 * calls the listener given to setListener, which closes it when it is done.
 */
public class CommonDialog extends Dialog {

    private View.OnClickListener listener;

    public CommonDialog(Context context, String message) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
        });
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
