/*
 * Connects a fragment to the pull-to-refresh layout and the recycler view in its inflated layout,
 * and later disconnects it. The constructor must run on the UI thread after the layout exists, and
 * unbind undoes the binding exactly once.
 */
package com.lanrobex.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.shell.R;

/**
 * Binds the bill list's refresh layout and its recycler view into the fragment.
 */
public class BillConsumeFragment_ViewBinding implements Unbinder {
  private BillConsumeFragment target;

  @UiThread
  public BillConsumeFragment_ViewBinding(BillConsumeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent from source
    // or the view found there has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillConsumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
