/*
 * ButterKnife view binding for RecordRechargeActivity. It assigns the six views found under a root
 * view to the activity's fields and sets them back to null on unbind.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordRechargeActivity_ViewBinding implements Unbinder {
  private RecordRechargeActivity target;

  @UiThread
  public RecordRechargeActivity_ViewBinding(RecordRechargeActivity target) {
    // Uses the window's decor view as the root, so it needs setContentView to have run first, as
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordRechargeActivity_ViewBinding(RecordRechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type. The quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_all, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordRechargeActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so a binding can only be
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivSearch = null;
    target.ivClear = null;
  }
}
