/*
 * Binds TopUpActivity's view fields to views found under a given root, and sends clicks on the six
 * tab views to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root. Each lookup throws, naming the field, if the view is missing or has the wrong type. The
 * six clickable views are held so that unbind can detach their listeners and null the activity's
 * fields; unbind may run once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings that have already been cleared.
   */
  private TopUpActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners.
   */
  private View tvAddPointView;
  private View vAddView;
  private View rlAddPointView;
  private View tvDeductionPointView;
  private View vDeducteView;
  private View rlDeductePointView;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Uses the activity's whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_add_point, "field 'tvAddPoint' and method 'onViewClicked'");
    target.tvAddPoint = Utils.castView(view, R.id.tv_add_point, "field 'tvAddPoint'", TextView.class);
    tvAddPointView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_add, "field 'vAdd' and method 'onViewClicked'");
    target.vAdd = Utils.castView(view, R.id.v_add, "field 'vAdd'", RoundTextView.class);
    vAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_point, "field 'rlAddPoint' and method 'onViewClicked'");
    target.rlAddPoint = Utils.castView(view, R.id.rl_add_point, "field 'rlAddPoint'", RelativeLayout.class);
    rlAddPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deduction_point, "field 'tvDeductionPoint' and method 'onViewClicked'");
    target.tvDeductionPoint = Utils.castView(view, R.id.tv_deduction_point, "field 'tvDeductionPoint'", TextView.class);
    tvDeductionPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_deducte, "field 'vDeducte' and method 'onViewClicked'");
    target.vDeducte = Utils.castView(view, R.id.v_deducte, "field 'vDeducte'", RoundTextView.class);
    vDeducteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deducte_point, "field 'rlDeductePoint' and method 'onViewClicked'");
    target.rlDeductePoint = Utils.castView(view, R.id.rl_deducte_point, "field 'rlDeductePoint'", RelativeLayout.class);
    rlDeductePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity stops holding views from the bound hierarchy.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.toolbar = null;
    target.tvAddPoint = null;
    target.vAdd = null;
    target.rlAddPoint = null;
    target.tvDeductionPoint = null;
    target.vDeducte = null;
    target.rlDeductePoint = null;

    // Removing each listener ends the view's reference to the activity through the click callback.
    tvAddPointView.setOnClickListener(null);
    tvAddPointView = null;
    vAddView.setOnClickListener(null);
    vAddView = null;
    rlAddPointView.setOnClickListener(null);
    rlAddPointView = null;
    tvDeductionPointView.setOnClickListener(null);
    tvDeductionPointView = null;
    vDeducteView.setOnClickListener(null);
    vDeducteView = null;
    rlDeductePointView.setOnClickListener(null);
    rlDeductePointView = null;
  }
}
