/*
 * Connects CouponManagementActivity's toolbar, RecyclerView and SmartRefreshLayout fields to their
 * layout views, and clears them on unbind. Each id is looked up in the source view, which is the
 * window's decor view when only the activity is given. The view is cast to the field's type, and a
 * missing view makes the lookup fail. unbind may run once; a second call throws
 * IllegalStateException.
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

public class CouponManagementActivity_ViewBinding implements Unbinder {
  private CouponManagementActivity target;

  @UiThread
  public CouponManagementActivity_ViewBinding(CouponManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponManagementActivity_ViewBinding(CouponManagementActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
