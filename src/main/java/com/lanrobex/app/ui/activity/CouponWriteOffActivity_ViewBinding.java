/*
 * Connects CouponWriteOffActivity's three view fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup uses
 * ButterKnife's required-view helper, which fails when a view with that id is missing or has
 * another type.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class CouponWriteOffActivity_ViewBinding implements Unbinder {
  private CouponWriteOffActivity target;

  @UiThread
  public CouponWriteOffActivity_ViewBinding(CouponWriteOffActivity target) {
    // Delegates with the decor view as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponWriteOffActivity_ViewBinding(CouponWriteOffActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.etCouponInput = Utils.findRequiredViewAsType(source, R.id.et_coupon_input, "field 'etCouponInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponWriteOffActivity target = this.target;
    // The stored target is nulled on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_tip1 = null;
    target.etCouponInput = null;
  }
}
