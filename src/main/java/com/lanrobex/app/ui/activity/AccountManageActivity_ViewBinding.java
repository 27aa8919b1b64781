/*
 * Binds the account management screen's ten views by id into the activity's fields and nulls them
 * all on unbind. The one-argument constructor searches the window's decor view, the two-argument
 * one searches any given view, and each lookup fails if an id is missing or has the wrong view
 * type.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.shell.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private AccountManageActivity target;

    @UiThread
    public AccountManageActivity_ViewBinding(AccountManageActivity target) {
        // Needs setContentView to have run, since the views are found under the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
        this.target = target;

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.etCompname = Utils.findRequiredViewAsType(source, R.id.et_compname, "field 'etCompname'", EditText.class);
        target.etLinkname = Utils.findRequiredViewAsType(source, R.id.et_linkname, "field 'etLinkname'", EditText.class);
        target.etLinkphone = Utils.findRequiredViewAsType(source, R.id.et_linkphone, "field 'etLinkphone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordconfirm = Utils.findRequiredViewAsType(source, R.id.et_passwordconfirm, "field 'etPasswordconfirm'", EditText.class);
        target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", EditText.class);
        target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
        // bgf_next is typed as the app's BgFrameLayout, so the layout must use that class for this
        // id.
        target.bgf_next = Utils.findRequiredViewAsType(source, R.id.bgf_next, "field 'bgf_next'", BgFrameLayout.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountManageActivity target = this.target;
        // Unbinding twice throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to these views even if the activity
        // object lives on.
        target.tvDesc = null;
        target.etCompname = null;
        target.etLinkname = null;
        target.etLinkphone = null;
        target.etPassword = null;
        target.etPasswordconfirm = null;
        target.etSmscode = null;
        target.tvGetcode = null;
        target.bgf_next = null;
        target.tvSure = null;
    }
}
