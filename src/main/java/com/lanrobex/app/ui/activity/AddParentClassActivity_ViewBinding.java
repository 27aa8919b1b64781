/*
 * Binds AddParentClassActivity's toolbar, name field and confirm button from a root view. Confirm
 * clicks go to the activity's no-argument onViewClicked, which validates and saves the class name.
 * unbind nulls these fields, detaches the listener and throws if the binding was already cleared.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class AddParentClassActivity_ViewBinding implements Unbinder {
  private AddParentClassActivity target;

  /**
   * Kept so unbind can detach the listener after target.rtvConfirm has been nulled.
   */
  private View rtvConfirmView;

  @UiThread
  public AddParentClassActivity_ViewBinding(AddParentClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddParentClassActivity_ViewBinding(final AddParentClassActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etBlanceConversionCashPercent = Utils.findRequiredViewAsType(source, R.id.et_blance_conversion_cash_percent, "field 'etBlanceConversionCashPercent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    // Repeat clicks that arrive before the previous click has been released are dropped, so one
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddParentClassActivity target = this.target;
    // Rejects a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etBlanceConversionCashPercent = null;
    target.rtvConfirm = null;

    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
