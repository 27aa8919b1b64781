/*
 * Connects a WorkbenchFragment's view fields and click handling to views under a layout root, and
 * releases them in unbind. The constructor fills 22 target fields and attaches a debouncing
 * listener to 15 views, all of which forward to target.onViewClicked. Twelve views are both stored
 * in a field and made clickable. Each of these is looked up once, cast for the field, and reused
 * for the listener. Three further views are click-only and live only in private fields. unbind is
 * meant to be called once. It nulls every target field, then removes each listener so the views no
 * longer lead back to the target.
 */
package com.lanrobex.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. A null value means the bindings were already
   * cleared.
   */
  private WorkbenchFragment target;

  /**
   * Each of these 15 fields holds a clicked view purely so unbind can detach its listener. The
   * numeric suffixes are used as they stand and carry no other meaning here.
   */
  private View view2131296317;

  private View view2131296330;

  private View view2131296356;

  private View view2131296355;

  private View view2131296354;

  private View view2131296351;

  private View view2131296350;

  private View view2131296448;

  private View view2131296343;

  private View view2131296357;

  private View view2131296342;

  private View view2131296632;

  private View view2131297271;

  private View view2131296360;

  private View view2131297276;

  /**
   * Runs on the UI thread before the fragment reads any bound field. The layout must contain all
   * 25 ids looked up below, or ButterKnife throws at the first missing one, with a message naming
   * the field or method. Because failures stop the constructor midway, some target fields may
   * already be set when it throws.
   */
  @UiThread
  public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
    this.target = target;

    View view;
    target.TvShopName = Utils.findRequiredViewAsType(source, R.id.TvShopName, "field 'TvShopName'", TextView.class);
    // A view that serves as both a field and a click source is found with findRequiredView so that
    // a single lookup serves both. The description string names both uses, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.IvCustomerService, "field 'IvCustomerService' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with this field's name if the
    // layout holds another class.
    target.IvCustomerService = Utils.castView(view, R.id.IvCustomerService, "field 'IvCustomerService'", ImageView.class);
    view2131296317 = view;
    // Every listener in this constructor calls the same onViewClicked, so that method must branch
    // on v's id to decide what each tap does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.IvScan, "field 'IvScan' and method 'onViewClicked'");
    target.IvScan = Utils.castView(view, R.id.IvScan, "field 'IvScan'", ImageView.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlShowFastCashier, "field 'LlShowFastCashier' and method 'onViewClicked'");
    target.LlShowFastCashier = Utils.castView(view, R.id.LlShowFastCashier, "field 'LlShowFastCashier'", LinearLayout.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlShowCommodityCashier, "field 'LlShowCommodityCashier' and method 'onViewClicked'");
    target.LlShowCommodityCashier = Utils.castView(view, R.id.LlShowCommodityCashier, "field 'LlShowCommodityCashier'", LinearLayout.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlShowClickRefueling, "field 'LlShowClickRefueling' and method 'onViewClicked'");
    target.LlShowClickRefueling = Utils.castView(view, R.id.LlShowClickRefueling, "field 'LlShowClickRefueling'", LinearLayout.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // RvIcon and rv_market_utils are bound as fields only. They get no listener and so have no
    // private view field to clean up.
    target.RvIcon = Utils.findRequiredViewAsType(source, R.id.RvIcon, "field 'RvIcon'", RecyclerView.class);
    target.rv_market_utils = Utils.findRequiredViewAsType(source, R.id.rv_market_utils, "field 'rv_market_utils'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.LlMoreMarketingActivities, "field 'LlMoreMarketingActivities' and method 'onViewClicked'");
    target.LlMoreMarketingActivities = Utils.castView(view, R.id.LlMoreMarketingActivities, "field 'LlMoreMarketingActivities'", LinearLayout.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlMoreCase, "field 'LlMoreCase' and method 'onViewClicked'");
    target.LlMoreCase = Utils.castView(view, R.id.LlMoreCase, "field 'LlMoreCase'", LinearLayout.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only binding with no listener.
    target.Ll = Utils.findRequiredViewAsType(source, R.id.Ll, "field 'Ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.VSearch, "field 'VSearch' and method 'onViewClicked'");
    // Stored without castView because the field's declared type accepts a plain View, so no class
    // check is made.
    target.VSearch = view;
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlCustomerCare, "field 'LlCustomerCare' and method 'onViewClicked'");
    target.LlCustomerCare = Utils.castView(view, R.id.LlCustomerCare, "field 'LlCustomerCare'", LinearLayout.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlStoredValueMarketing, "field 'LlStoredValueMarketing' and method 'onViewClicked'");
    target.LlStoredValueMarketing = Utils.castView(view, R.id.LlStoredValueMarketing, "field 'LlStoredValueMarketing'", LinearLayout.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlConsumptionRebate, "field 'LlConsumptionRebate' and method 'onViewClicked'");
    target.LlConsumptionRebate = Utils.castView(view, R.id.LlConsumptionRebate, "field 'LlConsumptionRebate'", LinearLayout.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id and the field name differ in spelling, so renaming either needs this line and the
    // description string updated together.
    view = Utils.findRequiredView(source, R.id.cl_paysetting, "field 'clPaysetting' and method 'onViewClicked'");
    target.clPaysetting = Utils.castView(view, R.id.cl_paysetting, "field 'clPaysetting'", ConstraintLayout.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six views are fields only. They are read or changed by the fragment but never clicked
    // through this binding.
    target.tvFastCashier = Utils.findRequiredViewAsType(source, R.id.tv_FastCashier, "field 'tvFastCashier'", TextView.class);
    target.ivFastCashier = Utils.findRequiredViewAsType(source, R.id.iv_FastCashier, "field 'ivFastCashier'", ImageView.class);
    target.tvCommodityCashier = Utils.findRequiredViewAsType(source, R.id.tv_CommodityCashier, "field 'tvCommodityCashier'", TextView.class);
    target.ivCommodityCashier = Utils.findRequiredViewAsType(source, R.id.iv_CommodityCashier, "field 'ivCommodityCashier'", ImageView.class);
    target.tvClickRefueling = Utils.findRequiredViewAsType(source, R.id.tv_ClickRefueling, "field 'tvClickRefueling'", TextView.class);
    target.ivClickRefueling = Utils.findRequiredViewAsType(source, R.id.iv_ClickRefueling, "field 'ivClickRefueling'", ImageView.class);
    // The last three bindings are click-only. The target has no field for them, so they appear in
    // unbind only in the listener cleanup.
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_small_pragram, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets the target reference be cleared before the fields, so a second call
    // fails fast with IllegalStateException.
    WorkbenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the 22 fields set in the constructor. Adding a binding there without clearing
    // it here would leave the fragment holding a view after unbind.
    target.TvShopName = null;
    target.IvCustomerService = null;
    target.IvScan = null;
    target.LlShowFastCashier = null;
    target.LlShowCommodityCashier = null;
    target.LlShowClickRefueling = null;
    target.RvIcon = null;
    target.rv_market_utils = null;
    target.LlMoreMarketingActivities = null;
    target.LlMoreCase = null;
    target.Ll = null;
    target.VSearch = null;
    target.LlCustomerCare = null;
    target.LlStoredValueMarketing = null;
    target.LlConsumptionRebate = null;
    target.clPaysetting = null;
    target.tvFastCashier = null;
    target.ivFastCashier = null;
    target.tvCommodityCashier = null;
    target.ivCommodityCashier = null;
    target.tvClickRefueling = null;
    target.ivClickRefueling = null;

    // Removing each of the 15 listeners before dropping the view matters because the anonymous
    // listeners capture the target. Without this, a view kept alive elsewhere would still reach
    // the fragment.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
  }
}
