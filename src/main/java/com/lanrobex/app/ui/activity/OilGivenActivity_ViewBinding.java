/*
 * Binds OilGivenActivity's views to its fields and forwards clicks on six views to onViewClicked,
 * each through a debouncing listener. This file has only the two-argument constructor, so the
 * caller supplies the root view to search. Two clickable views, tv_childClassName and
 * ll_carproduct, are also stored in fields, while the other four only get listeners. unbind clears
 * every field and listener once, and a second call throws IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.lanrobex.app.ui.view.WrapListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OilGivenActivity_ViewBinding implements Unbinder {
  private OilGivenActivity target;

  /**
   * Each view-prefixed field keeps one clicked view so unbind can remove its listener; there is
   * one per click target.
   */
  private View viewiv_searchgoods;

  private View viewtv_childClassName;

  private View viewll_carproduct;

  private View viewiv_car;

  private View viewll_clear;

  private View viewtv_confirm;

  @UiThread
  public OilGivenActivity_ViewBinding(final OilGivenActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each click target in turn.
    View view;
    // Views bound without a click handler must exist with the stated type, or the lookup throws
    // with the field named in its message.
    target.lv_car = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lv_car'", WrapListView.class);
    target.tv_totalnum = Utils.findRequiredViewAsType(source, R.id.tv_totalnum, "field 'tv_totalnum'", TextView.class);
    target.lvTypes = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvTypes'", ListView.class);
    target.lv_products = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'lv_products'", ListView.class);
    target.et_searchgoods = Utils.findRequiredViewAsType(source, R.id.et_searchgoods, "field 'et_searchgoods'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_codesearch = Utils.findRequiredViewAsType(source, R.id.ll_codesearch, "field 'll_codesearch'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views that only have a click handler are looked up without a cast, since no field receives
    // them.
    view = Utils.findRequiredView(source, R.id.iv_searchgoods, "method 'onViewClicked'");
    viewiv_searchgoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_childClassName is both a field and a click source, so it is cast after the lookup and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_childClassName, "field 'tv_childClassName' and method 'onViewClicked'");
    target.tv_childClassName = Utils.castView(view, R.id.tv_childClassName, "field 'tv_childClassName'", TextView.class);
    viewtv_childClassName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_carproduct follows the same pattern, bound as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_carproduct, "field 'll_carproduct' and method 'onViewClicked'");
    target.ll_carproduct = Utils.castView(view, R.id.ll_carproduct, "field 'll_carproduct'", LinearLayout.class);
    viewll_carproduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    viewiv_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
    viewll_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewtv_confirm = view;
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
    // Reading and clearing target first makes a repeated unbind fail at once instead of touching
    // already nulled fields.
    OilGivenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_car = null;
    target.ll_carproduct = null;
    target.tv_totalnum = null;
    target.tv_childClassName = null;
    target.lvTypes = null;
    target.lv_products = null;
    target.et_searchgoods = null;
    target.refreshLayout = null;
    target.ll_codesearch = null;
    target.toolbar = null;

    // Each listener captures the target, so detaching them stops the kept views from holding on to
    // the released activity.
    viewiv_searchgoods.setOnClickListener(null);
    viewiv_searchgoods = null;
    viewtv_childClassName.setOnClickListener(null);
    viewtv_childClassName = null;
    viewll_carproduct.setOnClickListener(null);
    viewll_carproduct = null;
    viewiv_car.setOnClickListener(null);
    viewiv_car = null;
    viewll_clear.setOnClickListener(null);
    viewll_clear = null;
    viewtv_confirm.setOnClickListener(null);
    viewtv_confirm = null;
  }
}
