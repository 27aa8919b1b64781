/*
 * Connects MemberPasswordActivity's seven input and layout fields and its confirm button to views
 * found under a root view. The confirm view is both stored on the activity and given a debouncing
 * listener that calls the no-argument onViewClicked. unbind clears the fields, detaches that
 * listener, and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class MemberPasswordActivity_ViewBinding implements Unbinder {
    private MemberPasswordActivity target;

    private View view7f0902c0;

    @UiThread
    public MemberPasswordActivity_ViewBinding(MemberPasswordActivity target) {
        // Searches the decor view, so setContentView must already have run, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberPasswordActivity_ViewBinding(final MemberPasswordActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvLableCanDiscount = Utils.findRequiredViewAsType(source, R.id.tv_lable_can_discount, "field 'tvLableCanDiscount'", TextView.class);
        target.sbCanDiscount = Utils.findRequiredViewAsType(source, R.id.sb_can_discount, "field 'sbCanDiscount'", SwitchButton.class);
        target.etOrgPwd = Utils.findRequiredViewAsType(source, R.id.et_org_pwd, "field 'etOrgPwd'", EditText.class);
        target.rlOrgPasswd = Utils.findRequiredViewAsType(source, R.id.rl_org_passwd, "field 'rlOrgPasswd'", RelativeLayout.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        // The confirm view is looked up only once and used for two purposes; the quoted text names
        // both uses in any lookup error.
        View confirmView = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
        // castView throws if the view with this id is not a RoundTextView.
        target.rtvConfirm = Utils.castView(confirmView, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
        // Kept here only so unbind can detach the listener later.
        view7f0902c0 = confirmView;
        view7f0902c0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberPasswordActivity target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvLableCanDiscount = null;
        target.sbCanDiscount = null;
        target.etOrgPwd = null;
        target.rlOrgPasswd = null;
        target.etNewPwd = null;
        target.etConfirmPwd = null;
        target.rtvConfirm = null;

        // The listener holds the activity, so it is removed before the reference is dropped;
        // otherwise the view would keep the activity reachable.
        view7f0902c0.setOnClickListener(null);
        view7f0902c0 = null;
    }
}
