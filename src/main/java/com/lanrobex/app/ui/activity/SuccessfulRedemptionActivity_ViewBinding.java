/*
 * Fills five view fields of SuccessfulRedemptionActivity from the given root view. The toolbar and
 * rtvSave also become click sources, and both route to onViewClicked with the clicked view, whose
 * id selects the branch. Both clickable views are kept in fields so unbind can remove their
 * listeners. The one-argument constructor uses the decor view, so it must run after
 * setContentView.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class SuccessfulRedemptionActivity_ViewBinding implements Unbinder {
  private SuccessfulRedemptionActivity target;

  private View view2131297919;

  private View view2131297683;

  @UiThread
  public SuccessfulRedemptionActivity_ViewBinding(SuccessfulRedemptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessfulRedemptionActivity_ViewBinding(final SuccessfulRedemptionActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar is fetched as a plain View because it is both a field and a click source;
    // castView then checks that it is a Toolbar.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view2131297919 = view;
    // The clicked view is passed through, so onViewClicked can tell the toolbar from the save
    // button by id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the save button; its clicks reach the rtv_save branch, which sets RESULT_OK
    // and finishes.
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    view2131297683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayPoint = Utils.findRequiredViewAsType(source, R.id.tv_pay_point, "field 'tvPayPoint'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessfulRedemptionActivity target = this.target;
    // A second unbind finds target already null and throws, so releasing the binding twice is
    // reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rtvSave = null;
    target.tvOrderNo = null;
    target.tvPayPoint = null;
    target.tvPayTime = null;

    // Both anonymous listeners hold the activity, so they are removed from their views before the
    // stored references are dropped.
    view2131297919.setOnClickListener(null);
    view2131297919 = null;
    view2131297683.setOnClickListener(null);
    view2131297683 = null;
  }
}
