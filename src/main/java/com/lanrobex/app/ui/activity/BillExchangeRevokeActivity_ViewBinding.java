/*
 * Binds the revoke screen's six views to the activity's fields by id under the given root, with no
 * click listeners, and clears them again in unbind, which may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.shell.R;

public class BillExchangeRevokeActivity_ViewBinding implements Unbinder {
  private BillExchangeRevokeActivity target;

  @UiThread
  public BillExchangeRevokeActivity_ViewBinding(BillExchangeRevokeActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillExchangeRevokeActivity_ViewBinding(BillExchangeRevokeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another class.
    target.llPayments = Utils.findRequiredViewAsType(source, R.id.ll_payments, "field 'llPayments'", LinearLayout.class);
    target.llPWD = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPWD'", LinearLayout.class);
    target.etPWD = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPWD'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.bgf_cancle = Utils.findRequiredViewAsType(source, R.id.bgf_cancle, "field 'bgf_cancle'", BgFrameLayout.class);
    target.bgf_sure = Utils.findRequiredViewAsType(source, R.id.bgf_sure, "field 'bgf_sure'", BgFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillExchangeRevokeActivity target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPayments = null;
    target.llPWD = null;
    target.etPWD = null;
    target.etRemark = null;
    target.bgf_cancle = null;
    target.bgf_sure = null;
  }
}
