/*
 * Connects a StatisticalReport's view fields and click handling to views found under a layout
 * root, and later releases them. The constructor stores three looked-up views in the target's
 * fields. It then finds seven clickable views, keeps each in a private field, and gives each a
 * debouncing listener that passes the clicked view to target.onViewClicked. Because all seven
 * share that one handler, it must tell them apart by view id. unbind is meant to be called exactly
 * once after construction, and drops every reference between the layout, this object and the
 * target.
 */
package com.lanrobex.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.selsalor.shell.R;

public class StatisticalReport_ViewBinding implements Unbinder {
  /**
   * The bound object, non-null from construction until unbind. unbind uses its nullness to detect
   * a second call.
   */
  private StatisticalReport target;

  /**
   * Kept only so unbind can remove this view's listener. The six View fields below serve the same
   * purpose for the other clickable views.
   */
  private View view2131296647;

  private View view2131297476;

  private View view2131297881;

  private View view2131297538;

  private View view2131296549;

  private View view2131296523;

  private View view2131296537;

  /**
   * Must run on the UI thread before the target reads any bound field. Every lookup here is
   * required: if the layout lacks any of the ten ids, ButterKnife throws and names the field or
   * method in the message.
   */
  @UiThread
  public StatisticalReport_ViewBinding(final StatisticalReport target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a view of the wrong class also fails here
    // rather than later in the target.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchant, "field 'barChart'", BarChart.class);
    target.llBarchantMark = Utils.findRequiredViewAsType(source, R.id.ll_barchant_mark, "field 'llBarchantMark'", LinearLayout.class);
    // Views bound only for clicks are not stored in the target. The one local variable is reused
    // for each lookup, and the private field keeps the reference.
    view = Utils.findRequiredView(source, R.id.consumption_lay, "method 'onViewClicked'");
    view2131296647 = view;
    // The debouncing listener drops a tap that arrives before the previous click has been released
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointrecord, "method 'onViewClicked'");
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.statement, "method 'onViewClicked'");
    view2131297881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargerecord, "method 'onViewClicked'");
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgf_vipdata, "method 'onViewClicked'");
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgf_countdata, "method 'onViewClicked'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgf_productdata, "method 'onViewClicked'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. The target reference is cleared first, so the
   * instance counts as unbound even though the steps below still run.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatisticalReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barChart = null;
    target.llBarchantMark = null;

    // Each listener captures the target, so it is removed before the view reference is dropped;
    // otherwise the views would keep the target reachable.
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
