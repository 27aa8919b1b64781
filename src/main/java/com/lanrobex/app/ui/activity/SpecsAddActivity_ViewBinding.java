/*
 * Binds the five views of SpecsAddActivity by id into its fields and clears them again on unbind.
 * The one-argument constructor searches under the activity window's decor view, and each lookup
 * requires the view to exist with the expected type.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class SpecsAddActivity_ViewBinding implements Unbinder {
  private SpecsAddActivity target;

  @UiThread
  public SpecsAddActivity_ViewBinding(SpecsAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecsAddActivity_ViewBinding(SpecsAddActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.sbMR = Utils.findRequiredViewAsType(source, R.id.sb_mr, "field 'sbMR'", SwitchButton.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecsAddActivity target = this.target;
    // Clearing this.target before the fields makes unbind one-shot: a second call finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etPrice = null;
    target.sbMR = null;
    target.tvConfirm = null;
  }
}
