/*
 * Assigns VipLevelActivity's three bound view fields from its layout and sets them to null again
 * on unbind.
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

public class VipLevelActivity_ViewBinding implements Unbinder {
  private VipLevelActivity target;

  @UiThread
  public VipLevelActivity_ViewBinding(VipLevelActivity target) {
    // With no source view, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipLevelActivity_ViewBinding(VipLevelActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted field name appears in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
