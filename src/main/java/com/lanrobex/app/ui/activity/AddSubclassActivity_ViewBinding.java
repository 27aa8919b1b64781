/*
 * Attaches the subclass screen's toolbar, name input and confirm button to the activity's fields,
 * and sends confirm taps to onViewClicked. It must run after setContentView, and unbind clears
 * everything once.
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

public class AddSubclassActivity_ViewBinding implements Unbinder {
  private AddSubclassActivity target;

  private View rtvConfirmView;

  @UiThread
  public AddSubclassActivity_ViewBinding(AddSubclassActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubclassActivity_ViewBinding(final AddSubclassActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the layout lacks this id or the view is not an EditText.
    target.etBlanceConversionCashPercent = Utils.findRequiredViewAsType(source, R.id.et_blance_conversion_cash_percent, "field 'etBlanceConversionCashPercent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    // Kept so unbind can detach the click listener after the field is nulled.
    rtvConfirmView = view;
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
    AddSubclassActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etBlanceConversionCashPercent = null;
    target.rtvConfirm = null;

    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
