/*
 * Connects FuelConsumeSettingActivity's view fields to the views in its layout and disconnects
 * them again. The constructor looks up each view by id and assigns it to the matching field.
 * unbind nulls those fields and can run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class FuelConsumeSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which marks the binding as
   * cleared.
   */
  private FuelConsumeSettingActivity target;

  @UiThread
  public FuelConsumeSettingActivity_ViewBinding(FuelConsumeSettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuelConsumeSettingActivity_ViewBinding(FuelConsumeSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type. The activity therefore can't continue with a partly bound layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rb_fastconsume = Utils.findRequiredViewAsType(source, R.id.rb_fastconsume, "field 'rb_fastconsume'", RadioButton.class);
    target.rb_consume = Utils.findRequiredViewAsType(source, R.id.rb_consume, "field 'rb_consume'", RadioButton.class);
    target.ll_quickpay = Utils.findRequiredViewAsType(source, R.id.ll_quickpay, "field 'll_quickpay'", LinearLayout.class);
    target.cb_quickpay = Utils.findRequiredViewAsType(source, R.id.cb_quickpay, "field 'cb_quickpay'", CheckBox.class);
    // v_quickpay is only shown and hidden, so it is bound as a plain View without a type check.
    target.v_quickpay = Utils.findRequiredView(source, R.id.v_quickpay, "field 'v_quickpay'");
    target.rb_money = Utils.findRequiredViewAsType(source, R.id.rb_money, "field 'rb_money'", CheckBox.class);
    target.rb_count = Utils.findRequiredViewAsType(source, R.id.rb_count, "field 'rb_count'", CheckBox.class);
    target.sb_autogun = Utils.findRequiredViewAsType(source, R.id.sb_autogun, "field 'sb_autogun'", SwitchButton.class);
    target.sb_member_details = Utils.findRequiredViewAsType(source, R.id.sb_member_details, "field 'sb_member_details'", SwitchButton.class);
    target.llCarIdentify = Utils.findRequiredViewAsType(source, R.id.ll_car_identify, "field 'llCarIdentify'", LinearLayout.class);
    target.sb_car_identify = Utils.findRequiredViewAsType(source, R.id.sb_car_identify, "field 'sb_car_identify'", SwitchButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuelConsumeSettingActivity target = this.target;
    // A second unbind call is rejected instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.toolbar = null;
    target.rb_fastconsume = null;
    target.rb_consume = null;
    target.ll_quickpay = null;
    target.cb_quickpay = null;
    target.v_quickpay = null;
    target.rb_money = null;
    target.rb_count = null;
    target.sb_autogun = null;
    target.sb_member_details = null;
    target.llCarIdentify = null;
    target.sb_car_identify = null;
    target.tvSave = null;
  }
}
