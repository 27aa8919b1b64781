/*
 * Binds the toolbar, system-group button, value list and confirm button of SpecsGroupActivity by
 * id, and nulls those fields on unbind. The single-argument constructor looks the views up under
 * the activity window's decor view, and each lookup fails if the id is missing or the view has
 * another type.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;

public class SpecsGroupActivity_ViewBinding implements Unbinder {
  private SpecsGroupActivity target;

  @UiThread
  public SpecsGroupActivity_ViewBinding(SpecsGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecsGroupActivity_ViewBinding(SpecsGroupActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSystemgroup = Utils.findRequiredViewAsType(source, R.id.tv_systemgroup, "field 'tvSystemgroup'", TextView.class);
    target.wlvSpecs = Utils.findRequiredViewAsType(source, R.id.wlv_specs, "field 'wlvSpecs'", WrapListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecsGroupActivity target = this.target;
    // Once target is cleared the binding cannot be reused, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSystemgroup = null;
    target.wlvSpecs = null;
    target.tvConfirm = null;
  }
}
