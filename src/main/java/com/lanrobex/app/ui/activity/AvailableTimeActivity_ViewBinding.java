/*
 * Binds an activity's Toolbar and ListView from its layout into the activity's fields, and later
 * clears them. The constructor looks both views up by resource id and assigns them directly.
 * unbind nulls them and drops the target, and it can succeed only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class AvailableTimeActivity_ViewBinding implements Unbinder {
  private AvailableTimeActivity target;

  @UiThread
  public AvailableTimeActivity_ViewBinding(AvailableTimeActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the toolbar
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableTimeActivity_ViewBinding(AvailableTimeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvTimeList = Utils.findRequiredViewAsType(source, R.id.lv_time_list, "field 'lvTimeList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvTimeList = null;
  }
}
