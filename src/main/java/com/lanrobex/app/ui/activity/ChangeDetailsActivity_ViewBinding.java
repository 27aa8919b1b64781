/*
 * Binds the single toolbar field of ChangeDetailsActivity from the source view, and clears it in
 * unbind, which can succeed only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.Toolbar;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeDetailsActivity_ViewBinding implements Unbinder {
  private ChangeDetailsActivity target;

  @UiThread
  public ChangeDetailsActivity_ViewBinding(final ChangeDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDetailsActivity target = this.target;
    // The stored target is cleared first, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
