/*
 * Connects PayOrderDialog's annotated fields and its click handler to the views in its layout, and
 * disconnects them again through unbind. Both buttons get a debounced listener that forwards to
 * the dialog's onClick, which then switches on the view id. The button views are kept so that
 * unbind can remove their listeners after the fields are cleared.
 */
package com.lanrobex.app.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class PayOrderDialog_ViewBinding implements Unbinder {
  private PayOrderDialog target;

  private View btnCancleView;
  private View btnConfirmView;

  @UiThread
  public PayOrderDialog_ViewBinding(PayOrderDialog target) {
    // Looks the views up in the dialog window's decor view, so the content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderDialog_ViewBinding(final PayOrderDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // Each required lookup fails with an error naming the field if the id is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    btnCancleView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one has finished
    // dispatching, so a double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnCancle = null;
    target.btnConfirm = null;

    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
