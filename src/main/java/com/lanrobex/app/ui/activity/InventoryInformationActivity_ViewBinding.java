/*
 * Connects InventoryInformationActivity's annotated fields and click handler to views in its
 * layout, and undoes that later. The constructor looks up each required view under a root view,
 * assigns toolbar, tvError, tvNormal and recyclerView, and routes clicks on tv_error, tv_normal
 * and rtv_confirm to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners and may run only once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class InventoryInformationActivity_ViewBinding implements Unbinder {
  private InventoryInformationActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View tvErrorView;
  private View tvNormalView;
  private View confirmView;

  @UiThread
  public InventoryInformationActivity_ViewBinding(InventoryInformationActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryInformationActivity_ViewBinding(final InventoryInformationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // A missing id fails here with the given description naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    // Debouncing drops rapid repeat taps, so a double tap on a tab or confirm reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onViewClicked'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    tvNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    // The confirm button has no field in the activity; only its click listener is set.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    InventoryInformationActivity target = this.target;
    // A second call throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvError = null;
    target.tvNormal = null;
    target.recyclerView = null;

    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
