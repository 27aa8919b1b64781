/*
 * Binds the recharge history screen's toolbar, RecyclerView and SmartRefreshLayout fields on the
 * activity from a view tree, and clears them again on unbind. The constructor does the lookups;
 * unbind may run only once afterwards.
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

public class RecordHistoryRechargeActivity_ViewBinding implements Unbinder {

  private RecordHistoryRechargeActivity target;

  @UiThread
  public RecordHistoryRechargeActivity_ViewBinding(RecordHistoryRechargeActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // inflated activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordHistoryRechargeActivity_ViewBinding(RecordHistoryRechargeActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'",
        RecyclerView.class);
    target.refreshLayout = Utils
        .findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
            SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordHistoryRechargeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
