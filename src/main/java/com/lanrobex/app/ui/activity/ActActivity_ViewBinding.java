/*
 * Assigns ActActivity's view fields from views found by id under a source view, which is the
 * activity's decor view by default. Taps on the confirm button reach its onClick through a
 * debouncing listener. unbind reverses this once: it nulls the fields and the listener, and a
 * second call throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActActivity_ViewBinding implements Unbinder {
  private ActActivity target;

  private View rtvConfirmView;

  @UiThread
  public ActActivity_ViewBinding(ActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActActivity_ViewBinding(final ActActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // The confirm view is kept in rtvConfirmView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rtvConfirm = null;

    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
