/*
 * Binds the success-exchange screen's views into its activity fields and clears them later.
 * Construction looks up each view by id in the given root and assigns it to the activity. unbind
 * nulls those fields once, and a second call throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class SuccessExchangeActivity_ViewBinding implements Unbinder {
  private SuccessExchangeActivity target;

  @UiThread
  public SuccessExchangeActivity_ViewBinding(SuccessExchangeActivity target) {
    // With no root given, the window's decor view is searched, so the activity must have called
    // setContentView first or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessExchangeActivity_ViewBinding(SuccessExchangeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rtvSave = Utils.findRequiredViewAsType(source, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayPoint = Utils.findRequiredViewAsType(source, R.id.tv_pay_point, "field 'tvPayPoint'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessExchangeActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rtvSave = null;
    target.tvOrderNo = null;
    target.tvPayPoint = null;
    target.tvPayTime = null;
  }
}
