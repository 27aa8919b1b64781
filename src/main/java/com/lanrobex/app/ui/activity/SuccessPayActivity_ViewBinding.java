/*
 * Binds the payment-success screen's views into its activity fields and routes taps on the
 * continue button to onViewClicked. The constructor resolves each required id in the root view and
 * keeps the button in rtvContinueView so unbind can detach its listener. unbind clears the fields
 * and the listener once and throws if called again.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class SuccessPayActivity_ViewBinding implements Unbinder {
  private SuccessPayActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity has no field for this
   * button.
   */
  private View rtvContinueView;

  @UiThread
  public SuccessPayActivity_ViewBinding(SuccessPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessPayActivity_ViewBinding(final SuccessPayActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.rlPayments = Utils.findRequiredViewAsType(source, R.id.rl_payments, "field 'rlPayments'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rtv_continue, "method 'onViewClicked'");
    rtvContinueView = view;
    // The debouncing listener ignores a second tap delivered before its posted re-enable runs, so
    // a double tap does not run doFinish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvOrderNo = null;
    target.tvPayMoney = null;
    target.tvPayTime = null;
    target.tvPayMethod = null;
    target.rlPayments = null;

    // Removing the listener drops the button's reference, through the anonymous class, to the
    // activity.
    rtvContinueView.setOnClickListener(null);
    rtvContinueView = null;
  }
}
