/*
 * Connects MemberScreeningActivity's annotated view fields and its click handler to views under a
 * root view. The constructor assigns nine fields and installs debouncing listeners on nine views,
 * and every listener forwards to target.onViewClicked. Each clicked view is kept so that unbind
 * can detach its listener. unbind nulls the target's fields, removes every listener, and can run
 * only once.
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

public class MemberScreeningActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null state is how a second unbind call is detected.
   */
  private MemberScreeningActivity target;

  /**
   * Held only so unbind can remove their listeners; the four date views are both target fields and
   * click sources.
   */
  private View tvCreateStarttimeView;
  private View tvCreateEndtimeView;
  private View tvPassStarttimeView;
  private View tvPassEndtimeView;
  private View rlLevelView;
  private View rlShopView;
  private View rlStateView;
  private View rlMonthView;
  private View rtvQueryView;

  @UiThread
  public MemberScreeningActivity_ViewBinding(MemberScreeningActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberScreeningActivity_ViewBinding(final MemberScreeningActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // A single lookup serves both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_create_starttime, "field 'tvCreateStarttime' and method 'onViewClicked'");
    target.tvCreateStarttime = Utils.castView(view, R.id.tv_create_starttime, "field 'tvCreateStarttime'", TextView.class);
    tvCreateStarttimeView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_endtime, "field 'tvCreateEndtime' and method 'onViewClicked'");
    target.tvCreateEndtime = Utils.castView(view, R.id.tv_create_endtime, "field 'tvCreateEndtime'", TextView.class);
    tvCreateEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass_starttime, "field 'tvPassStarttime' and method 'onViewClicked'");
    target.tvPassStarttime = Utils.castView(view, R.id.tv_pass_starttime, "field 'tvPassStarttime'", TextView.class);
    tvPassStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass_endtime, "field 'tvPassEndtime' and method 'onViewClicked'");
    target.tvPassEndtime = Utils.castView(view, R.id.tv_pass_endtime, "field 'tvPassEndtime'", TextView.class);
    tvPassEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row containers have no field on the target; only a click listener is bound to them.
    view = Utils.findRequiredView(source, R.id.rl_level, "method 'onViewClicked'");
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_state, "method 'onViewClicked'");
    rlStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_month, "method 'onViewClicked'");
    rlMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_query, "method 'onViewClicked'");
    rtvQueryView = view;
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
    MemberScreeningActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after it is unbound.
    target.toolbar = null;
    target.tvLevel = null;
    target.tvShop = null;
    target.tvState = null;
    target.tvMonth = null;
    target.tvCreateStarttime = null;
    target.tvCreateEndtime = null;
    target.tvPassStarttime = null;
    target.tvPassEndtime = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which reference
    // the target, alive.
    tvCreateStarttimeView.setOnClickListener(null);
    tvCreateStarttimeView = null;
    tvCreateEndtimeView.setOnClickListener(null);
    tvCreateEndtimeView = null;
    tvPassStarttimeView.setOnClickListener(null);
    tvPassStarttimeView = null;
    tvPassEndtimeView.setOnClickListener(null);
    tvPassEndtimeView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlStateView.setOnClickListener(null);
    rlStateView = null;
    rlMonthView.setOnClickListener(null);
    rlMonthView = null;
    rtvQueryView.setOnClickListener(null);
    rtvQueryView = null;
  }
}
