/*
 * Binds the activity's five annotated view fields: the constructor looks up each view by id in the
 * source view and assigns it, and Utils.findRequiredViewAsType reports a descriptive error naming
 * the field if a view is missing or of the wrong type. unbind clears them afterwards.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;

public class ActTimeRangeActivity_ViewBinding implements Unbinder {
  private ActTimeRangeActivity target;

  @UiThread
  public ActTimeRangeActivity_ViewBinding(ActTimeRangeActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActTimeRangeActivity_ViewBinding(ActTimeRangeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scTimeranges = Utils.findRequiredViewAsType(source, R.id.sc_timeranges, "field 'scTimeranges'", ScrollView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.lvTimeranges = Utils.findRequiredViewAsType(source, R.id.lv_timeranges, "field 'lvTimeranges'", WrapListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActTimeRangeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.scTimeranges = null;
    target.tvNull = null;
    target.lvTimeranges = null;
    target.tvConfirm = null;
  }
}
