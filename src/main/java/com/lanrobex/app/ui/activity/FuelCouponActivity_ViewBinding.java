/*
 * Connects FuelCouponActivity's toolbar, coupon list and confirm button to its layout views, and
 * clears them again in unbind. The single-argument constructor searches the activity's whole
 * window.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class FuelCouponActivity_ViewBinding implements Unbinder {
  private FuelCouponActivity target;

  @UiThread
  public FuelCouponActivity_ViewBinding(FuelCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuelCouponActivity_ViewBinding(FuelCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuelCouponActivity target = this.target;
    // unbind works once. The target is nulled first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvList = null;
    target.tvConfirm = null;
  }
}
