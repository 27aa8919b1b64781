/*
 * Connects SuccessfulRegisterActivity's annotated fields to views found under a source view, and
 * the continue button's clicks to onViewClicked. The one-argument constructor searches the
 * activity window's decor view. unbind clears every field and the click listener, and a second
 * call throws.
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

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class SuccessfulRegisterActivity_ViewBinding implements Unbinder {
  private SuccessfulRegisterActivity target;

  /**
   * Keeps the continue button so that unbind can remove its listener.
   */
  private View view2131297675;

  @UiThread
  public SuccessfulRegisterActivity_ViewBinding(SuccessfulRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessfulRegisterActivity_ViewBinding(final SuccessfulRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing or the view is of
    // another type; the quoted text names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    // A single lookup serves both the rtvContinue field and the click binding.
    view = Utils.findRequiredView(source, R.id.rtv_continue, "field 'rtvContinue' and method 'onViewClicked'");
    target.rtvContinue = Utils.castView(view, R.id.rtv_continue, "field 'rtvContinue'", RoundTextView.class);
    view2131297675 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlPayments = Utils.findRequiredViewAsType(source, R.id.rl_payments, "field 'rlPayments'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessfulRegisterActivity target = this.target;
    // target is nulled right away, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvOrderNo = null;
    target.tvPayMoney = null;
    target.tvPayTime = null;
    target.tvPayMethod = null;
    target.rtvContinue = null;
    target.rlPayments = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
  }
}
