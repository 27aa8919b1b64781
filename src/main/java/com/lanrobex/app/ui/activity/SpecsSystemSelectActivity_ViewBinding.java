/*
 * Connects the toolbar, spec list and confirm button of SpecsSystemSelectActivity to their views
 * by id, and clears them on unbind. A missing view or a view of the wrong type fails at lookup,
 * and a second unbind throws because the target is nulled first.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class SpecsSystemSelectActivity_ViewBinding implements Unbinder {
  private SpecsSystemSelectActivity target;

  @UiThread
  public SpecsSystemSelectActivity_ViewBinding(SpecsSystemSelectActivity target) {
    // Uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecsSystemSelectActivity_ViewBinding(SpecsSystemSelectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvSpecs = Utils.findRequiredViewAsType(source, R.id.lv_specs, "field 'lvSpecs'", ListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecsSystemSelectActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvSpecs = null;
    target.tvConfirm = null;
  }
}
