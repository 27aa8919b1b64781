/*
 * Shows a centered, full-width pay-order prompt with a message and two buttons, then reports the
 * chosen button to an OnClickSelectListener. Callers set the texts with setText and set the
 * listener before the dialog is first shown, because onCreate is where the texts are copied into
 * the views. Only the buttons close the dialog, since outside touches and the back key are both
 * ignored.
 */
package com.lanrobex.app.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.intf.OnClickSelectListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;

/**
 * 提示Dialog
 */
public class PayOrderDialog extends AlertDialog {

    private Context mContext;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.btn_cancle) Button btnCancle;
    @BindView(R.id.btn_confirm) Button btnConfirm;

    /**
     * Empty by default; onCreate applies each text only when it is non-empty, so a null or empty
     * value leaves the layout's own text in place.
     */
    private String showContent = "";
    private String showCancle = "";
    private String showConfirm = "";

    private OnClickSelectListener clickSelectListener = null;

    public PayOrderDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Only stores the strings; calling it after the dialog has been created does not update the
     * views.
     */
    public void setText(String showContentText, String showCancleText, String showConfirmText) {
        this.showContent = showContentText;
        this.showCancle = showCancleText;
        this.showConfirm = showConfirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_order_tip);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the window width and its
        // height fits the content.
        wl.width = -1;
        wl.height = -2;
        window.setAttributes(wl);
        if (!TextUtils.isEmpty(showContent)) {
            tvContent.setText(showContent);
        }

        if (!TextUtils.isEmpty(showCancle)) {
            btnCancle.setText(showCancle);
        }

        if (!TextUtils.isEmpty(showConfirm)) {
            btnConfirm.setText(showConfirm);
        }

    }

    @Override
    public void onBackPressed() {
        // Overridden without calling super, so the back key only logs and never dismisses the
        // dialog.
        LogUtils.d("onBackPressed click!");
    }

    @OnClick({R.id.btn_cancle, R.id.btn_confirm}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Dismisses first, then notifies; with no listener set, either button simply
                // closes the dialog.
                dismiss();
                if (clickSelectListener != null) {
                    clickSelectListener.clickCancle();
                }
                break;

            case R.id.btn_confirm:
                dismiss();
                if (clickSelectListener != null) {
                    clickSelectListener.clickSure();
                }
                break;


        }
    }

    public void setClickSelectListener(OnClickSelectListener clickSelectListener) {
        this.clickSelectListener = clickSelectListener;
    }
}
