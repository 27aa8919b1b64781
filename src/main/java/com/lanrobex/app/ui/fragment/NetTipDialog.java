/*
 * Shows a centred, full-width dialog from the fragment_pay_tip layout with a cancel and a confirm
 * button, each of which only logs and closes it. The dialog cannot be cancelled by back, by a tap
 * outside or by setCancelable. initDialog configures the window inside onCreateView, which depends
 * on the dialog that onCreateDialog has already built. The show overloads add the fragment through
 * commitAllowingStateLoss.
 */
package com.lanrobex.app.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;

public class NetTipDialog extends DialogFragment implements View.OnClickListener{
    /**
     * getDialog() must be non-null here, which holds when this runs from onCreateView of a shown
     * dialog fragment. Width is MATCH_PARENT and height WRAP_CONTENT.
     */
    private void initDialog() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT ;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT ;
        window.setAttributes(params);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so back cannot close the dialog;
                // all other keys pass through unhandled.
                return  keyCode==KeyEvent.KEYCODE_BACK ;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDialog();
        View inflate = inflater.inflate(R.layout.fragment_pay_tip, container);
        Button btn_cancle = inflate.findViewById(R.id.btn_cancle);
        Button btn_confirm = inflate.findViewById(R.id.btn_confirm);
        btn_cancle.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        return inflate;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        LogUtils.i(" onCreateDialog  ...  ");
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_cancle){
            LogUtils.d(" 取消了");
        }
        if(id == R.id.btn_confirm){
            LogUtils.d(" 确认了 ");
        }
        // Either button closes the dialog after its log line, and any other clicked view closes it
        // too.
        dismiss();
    }

    @Override
    public void show(FragmentManager manager,String str){
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this,str);
        transaction.commitAllowingStateLoss();
    }
    public void show(FragmentManager manager){
        if(!isAdded()){
            show(manager,"BaseDialogFragment");
        }
    }
    /**
     * The int argument is not used. This behaves like the one-argument overload, with the same
     * isAdded check and tag.
     */
    public void show(FragmentManager manager,int str){
        if(!isAdded()){
            show(manager,"BaseDialogFragment");
        }
    }
}
