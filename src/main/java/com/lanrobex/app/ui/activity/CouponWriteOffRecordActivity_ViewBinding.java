/*
 * Binds the four view fields of CouponWriteOffRecordActivity to views in its layout and clears
 * them again. The constructor looks up each ID under the given root. If an ID is missing or its
 * view has the wrong type, it fails with an IllegalStateException that names the field. unbind
 * nulls those fields and the held activity, and it may run only once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponWriteOffRecordActivity_ViewBinding implements Unbinder {
  private CouponWriteOffRecordActivity target;

  @UiThread
  public CouponWriteOffRecordActivity_ViewBinding(CouponWriteOffRecordActivity target) {
    // Searching from the window's decor view means the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponWriteOffRecordActivity_ViewBinding(CouponWriteOffRecordActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCouponInput = Utils.findRequiredViewAsType(source, R.id.et_coupon_input, "field 'etCouponInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponWriteOffRecordActivity target = this.target;
    // A second unbind lands here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCouponInput = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
