/*
 * Looks up the six views of the introduction screen by id and stores them in FirstEntryActivity's
 * fields, and unbind sets those fields back to null. No listeners are attached here, because the
 * activity sets its own in iniview.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class FirstEntryActivity_ViewBinding implements Unbinder {
  private FirstEntryActivity target;

  @UiThread
  public FirstEntryActivity_ViewBinding(FirstEntryActivity target) {
    // The window's decor view is searched, so the activity binds only after calling
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstEntryActivity_ViewBinding(FirstEntryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the expected class.
    target.BtnNextStepOne = Utils.findRequiredViewAsType(source, R.id.BtnNextStepOne, "field 'BtnNextStepOne'", Button.class);
    target.RlPageOne = Utils.findRequiredViewAsType(source, R.id.RlPageOne, "field 'RlPageOne'", RelativeLayout.class);
    target.BtnNextStepTwo = Utils.findRequiredViewAsType(source, R.id.BtnNextStepTwo, "field 'BtnNextStepTwo'", Button.class);
    target.RlPageTwo = Utils.findRequiredViewAsType(source, R.id.RlPageTwo, "field 'RlPageTwo'", RelativeLayout.class);
    target.BtnNextStep = Utils.findRequiredViewAsType(source, R.id.BtnNextStep, "field 'BtnNextStep'", Button.class);
    target.RlPageThree = Utils.findRequiredViewAsType(source, R.id.RlPageThree, "field 'RlPageThree'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstEntryActivity target = this.target;
    // Reading target and then setting it to null makes a second unbind call throw instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BtnNextStepOne = null;
    target.RlPageOne = null;
    target.BtnNextStepTwo = null;
    target.RlPageTwo = null;
    target.BtnNextStep = null;
    target.RlPageThree = null;
  }
}
