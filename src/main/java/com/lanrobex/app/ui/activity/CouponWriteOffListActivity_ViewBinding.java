/*
 * Connects CouponWriteOffListActivity's toolbar, list and refresh layout fields to views by id,
 * and clears them on unbind. The one-argument constructor searches the activity's decor view. Each
 * required lookup fails when its view is missing or has another type. After one unbind the target
 * reference is gone and a second unbind throws IllegalStateException.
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

public class CouponWriteOffListActivity_ViewBinding implements Unbinder {
  private CouponWriteOffListActivity target;

  @UiThread
  public CouponWriteOffListActivity_ViewBinding(CouponWriteOffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponWriteOffListActivity_ViewBinding(CouponWriteOffListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The recyclerView field maps to the view with id recy. Renaming either one means updating
    // this lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponWriteOffListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
