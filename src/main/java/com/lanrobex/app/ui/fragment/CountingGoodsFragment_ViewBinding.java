/*
 * Binds the recy list and its pull-to-refresh container into the fragment and clears both on
 * unbind. The views come from source by id; each must exist and must have the declared type, or
 * construction throws IllegalStateException.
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
 * Binds CountingGoodsFragment's list and its refresh layout when the fragment is bound.
 */
public class CountingGoodsFragment_ViewBinding implements Unbinder {
  private CountingGoodsFragment target;

  @UiThread
  public CountingGoodsFragment_ViewBinding(CountingGoodsFragment target, View source) {
    this.target = target;
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountingGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call throws instead of silently clearing twice.
    this.target = null;

    target.recy = null;
    target.refreshLayout = null;
  }
}
