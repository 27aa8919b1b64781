/*
 * Finds the goods list screen's views by resource id and stores them in the activity's fields. The
 * class-management button calls the activity's onViewClicked through a debouncing listener. unbind
 * may run only once; it clears the fields and removes that listener.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.shell.R;

/**
 * ButterKnife binding of the goods list screen: its view fields and the class-management click.
 */
public class CommodityManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings are already cleared, so a second unbind
   * throws.
   */
  private CommodityManageActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewClassifyManage;

  @UiThread
  public CommodityManageActivity_ViewBinding(CommodityManageActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityManageActivity_ViewBinding(final CommodityManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotalInventory = Utils.findRequiredViewAsType(source, R.id.tv_total_inventory, "field 'tvTotalInventory'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    // Looked up as a plain View first, because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rtv_classify_manage, "field 'rtvClassifyManage' and method 'onViewClicked'");
    target.rtvClassifyManage = Utils.castView(view, R.id.rtv_classify_manage, "field 'rtvClassifyManage'", RoundTextView.class);
    viewClassifyManage = view;
    // The debouncing listener makes rapid repeat taps reach onViewClicked only once.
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
    CommodityManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTotalInventory = null;
    target.tvTotalCost = null;
    target.rtvClassifyManage = null;

    // Removes the listener so the view no longer reaches the target through the anonymous class.
    viewClassifyManage.setOnClickListener(null);
    viewClassifyManage = null;
  }
}
