/*
 * Looks up seven views of an ActTimeRangeAddActivity by id, stores them in its fields, and clears
 * those fields again in unbind. The one-argument constructor searches from the window's decor
 * view, so the views are found only if the content view was set first. The two-argument
 * constructor does the lookups, and ButterKnife's findRequiredViewAsType throws if an id is absent
 * or its view has another type.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.shell.R;

public class ActTimeRangeAddActivity_ViewBinding implements Unbinder {
  private ActTimeRangeAddActivity target;

  @UiThread
  public ActTimeRangeAddActivity_ViewBinding(ActTimeRangeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActTimeRangeAddActivity_ViewBinding(ActTimeRangeAddActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTimeType = Utils.findRequiredViewAsType(source, R.id.ll_time_type, "field 'llTimeType'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.wgvTimeItems = Utils.findRequiredViewAsType(source, R.id.wgv_timeitems, "field 'wgvTimeItems'", WrapGridView.class);
    target.tvTimestart = Utils.findRequiredViewAsType(source, R.id.tv_timestart, "field 'tvTimestart'", TextView.class);
    target.tvTimeend = Utils.findRequiredViewAsType(source, R.id.tv_timeend, "field 'tvTimeend'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActTimeRangeAddActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once. The field is cleared before the views so that this check holds on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llTimeType = null;
    target.tvType = null;
    target.wgvTimeItems = null;
    target.tvTimestart = null;
    target.tvTimeend = null;
    target.tvConfirm = null;
  }
}
