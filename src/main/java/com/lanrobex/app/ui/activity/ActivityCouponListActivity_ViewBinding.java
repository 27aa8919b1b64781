/*
 * Fills the four view fields of ActivityCouponListActivity from its layout by id and nulls them
 * again in unbind. The one-argument constructor uses the window's decor view as the search root.
 * Every lookup throws if its view is missing or has another type, so the activity's layout must
 * hold all four ids.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCouponListActivity_ViewBinding implements Unbinder {
  private ActivityCouponListActivity target;

  @UiThread
  public ActivityCouponListActivity_ViewBinding(ActivityCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCouponListActivity_ViewBinding(ActivityCouponListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rtvConfirm = Utils.findRequiredViewAsType(source, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCouponListActivity target = this.target;
    // Throws on a repeat call because target is nulled on the first one, so each binding can be
    // released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rtvConfirm = null;
  }
}
