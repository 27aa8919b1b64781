/*
 * Binds AllFunctionsActivity's toolbar and its three RecyclerViews (RvImportant, RvHomePage,
 * RvOther) into the activity's fields, using the window decor view by default or a supplied root.
 * No click listeners are attached, so unbind only nulls these four fields, and it clears target
 * first so that a second call throws IllegalStateException.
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

public class AllFunctionsActivity_ViewBinding implements Unbinder {
  private AllFunctionsActivity target;

  @UiThread
  public AllFunctionsActivity_ViewBinding(AllFunctionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllFunctionsActivity_ViewBinding(AllFunctionsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or has the wrong class, so the layout
    // must contain all four views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.RvImportant = Utils.findRequiredViewAsType(source, R.id.RvImportant, "field 'RvImportant'", RecyclerView.class);
    target.RvHomePage = Utils.findRequiredViewAsType(source, R.id.RvHomePage, "field 'RvHomePage'", RecyclerView.class);
    target.RvOther = Utils.findRequiredViewAsType(source, R.id.RvOther, "field 'RvOther'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFunctionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.RvImportant = null;
    target.RvHomePage = null;
    target.RvOther = null;
  }
}
