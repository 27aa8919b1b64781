/*
 * Wires a BillManageActivity's toolbar and six text-view tabs into the activity's fields, and
 * sends clicks on every tab to the activity's one onViewClicked(View) handler. The constructor
 * looks up each required view by id, casts it to TextView, keeps its own reference to it and
 * installs a DebouncingOnClickListener. unbind() undoes this by clearing the activity's fields,
 * detaching each listener and dropping the kept views. unbind() may run only once, because a
 * second call finds the target already cleared and throws.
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

import com.selsalor.shell.R;

public class BillManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set by the constructor and nulled by unbind(), so
   * null means the bindings were already cleared.
   */
  private BillManageActivity target;

  /**
   * Each clickable tab is held here as well, so unbind() can still reach the view to detach its
   * listener after the activity's own field has been nulled.
   */
  private View view2131298407;

  private View view2131298063;

  private View view2131298048;

  private View view2131298667;

  private View view2131298083;

  private View view2131298726;

  @UiThread
  public BillManageActivity_ViewBinding(BillManageActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout;
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillManageActivity_ViewBinding(final BillManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes ButterKnife throw an exception whose message
    // includes the quoted description. A missing view never ends up as null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_oilconsume, "field 'tvOilConsume' and method 'onViewClicked'");
    target.tvOilConsume = Utils.castView(view, R.id.tv_oilconsume, "field 'tvOilConsume'", TextView.class);
    view2131298407 = view;
    // The debouncing listener ignores further clicks until the main thread runs its queue again,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six tabs call this same handler; the clicked view passed in is what tells them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consume, "field 'tvConsume' and method 'onViewClicked'");
    target.tvConsume = Utils.castView(view, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    view2131298063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    view2131298048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_times, "field 'tvTimes' and method 'onViewClicked'");
    target.tvTimes = Utils.castView(view, R.id.tv_times, "field 'tvTimes'", TextView.class);
    view2131298667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_convert, "field 'tvConvert' and method 'onViewClicked'");
    target.tvConvert = Utils.castView(view, R.id.tv_convert, "field 'tvConvert'", TextView.class);
    view2131298083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vipcard, "field 'tvVipcard' and method 'onViewClicked'");
    target.tvVipcard = Utils.castView(view, R.id.tv_vipcard, "field 'tvVipcard'", TextView.class);
    view2131298726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a
    // repeated unbind() hits the check and throws instead of clearing twice.
    BillManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvOilConsume = null;
    target.tvConsume = null;
    target.tvCharge = null;
    target.tvTimes = null;
    target.tvConvert = null;
    target.tvVipcard = null;

    // Removing the listeners stops the still-attached views from calling into an activity that is
    // being torn down.
    view2131298407.setOnClickListener(null);
    view2131298407 = null;
    view2131298063.setOnClickListener(null);
    view2131298063 = null;
    view2131298048.setOnClickListener(null);
    view2131298048 = null;
    view2131298667.setOnClickListener(null);
    view2131298667 = null;
    view2131298083.setOnClickListener(null);
    view2131298083 = null;
    view2131298726.setOnClickListener(null);
    view2131298726 = null;
  }
}
