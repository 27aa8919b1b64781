/*
 * Wires RechargeCountGoodActivity's toolbar, recyclerView and refreshLayout fields to views found
 * by id under a root view, by default the activity window's decor view, and clears them again on
 * unbind.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeCountGoodActivity_ViewBinding implements Unbinder {
  private RechargeCountGoodActivity target;

  @UiThread
  public RechargeCountGoodActivity_ViewBinding(RechargeCountGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCountGoodActivity_ViewBinding(RechargeCountGoodActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCountGoodActivity target = this.target;
    // unbind may run once per binding; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
