/*
 * Binds the lockout screen's toolbar and lock switch from its view tree and clears them again on
 * unbind.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class AccountLockoutActivity_ViewBinding implements Unbinder {
    private AccountLockoutActivity target;

    @UiThread
    public AccountLockoutActivity_ViewBinding(AccountLockoutActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountLockoutActivity_ViewBinding(AccountLockoutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.sbMemLock = Utils.findRequiredViewAsType(source, R.id.sb_mem_lock, "field 'sbMemLock'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountLockoutActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.sbMemLock = null;
    }
}
