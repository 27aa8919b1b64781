/*
 * Connects each view field of SpecsGroupAddActivity to its view by id and clears those fields
 * again. The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root. Each field is looked up with findRequiredViewAsType, which fails when
 * the id is missing or the view is of another type, naming the field through the description
 * string. unbind drops the target first and then nulls every field, so a second call throws
 * instead of clearing twice.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class SpecsGroupAddActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  private SpecsGroupAddActivity target;

  @UiThread
  public SpecsGroupAddActivity_ViewBinding(SpecsGroupAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecsGroupAddActivity_ViewBinding(SpecsGroupAddActivity target, View source) {
    this.target = target;

    // Each class passed here must match the field's declared type in the activity, since the found
    // view is cast to it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llLimitmin = Utils.findRequiredViewAsType(source, R.id.ll_limitmin, "field 'llLimitmin'", LinearLayout.class);
    target.llLimitmax = Utils.findRequiredViewAsType(source, R.id.ll_limitmax, "field 'llLimitmax'", LinearLayout.class);
    target.llMust = Utils.findRequiredViewAsType(source, R.id.ll_must, "field 'llMust'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.tvMulty = Utils.findRequiredViewAsType(source, R.id.tv_multy, "field 'tvMulty'", TextView.class);
    target.sbMust = Utils.findRequiredViewAsType(source, R.id.sb_must, "field 'sbMust'", SwitchButton.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecsGroupAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.toolbar = null;
    target.llLimitmin = null;
    target.llLimitmax = null;
    target.llMust = null;
    target.etName = null;
    target.etMin = null;
    target.etMax = null;
    target.tvSingle = null;
    target.tvMulty = null;
    target.sbMust = null;
    target.tvConfirm = null;
  }
}
