/*
 * Connects CountingCardActivity's toolbar and recyclerView fields to the views with the matching
 * ids, and clears them on unbind. The one-argument constructor searches the activity's decor view,
 * so it only works after the layout has been set. Utils.findRequiredViewAsType throws, naming the
 * field, if a view is missing or has another type.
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

public class CountingCardActivity_ViewBinding implements Unbinder {
  private CountingCardActivity target;

  @UiThread
  public CountingCardActivity_ViewBinding(CountingCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountingCardActivity_ViewBinding(CountingCardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountingCardActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
