/*
 * Binds the toolbar and the recycler view of the activity's layout into its fields, finding them
 * under the window's decor view unless another root is passed; unbind nulls both fields.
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

public class TimeProductDiscountAct_ViewBinding implements Unbinder {
  private TimeProductDiscountAct target;

  @UiThread
  public TimeProductDiscountAct_ViewBinding(TimeProductDiscountAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeProductDiscountAct_ViewBinding(TimeProductDiscountAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeProductDiscountAct target = this.target;
    // target is cleared on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
