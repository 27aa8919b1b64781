/*
 * Connects CouponAnonymousActivity's view fields to the views in its layout, and disconnects them
 * again. The one-argument constructor searches the window's decor view. Both constructors look up
 * each id in the source view, and findRequiredViewAsType casts the result to the field's type and
 * fails when the view is missing. unbind nulls every field and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class CouponAnonymousActivity_ViewBinding implements Unbinder {
  private CouponAnonymousActivity target;

  @UiThread
  public CouponAnonymousActivity_ViewBinding(CouponAnonymousActivity target) {
    // Uses the whole window as the search root, so the ids must exist in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponAnonymousActivity_ViewBinding(CouponAnonymousActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCouponInput = Utils.findRequiredViewAsType(source, R.id.et_coupon_input, "field 'etCouponInput'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.tvVipcoupon = Utils.findRequiredViewAsType(source, R.id.tv_vipcoupon, "field 'tvVipcoupon'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.llCouponnull = Utils.findRequiredViewAsType(source, R.id.ll_couponnull, "field 'llCouponnull'", LinearLayout.class);
    target.lvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lvCoupon'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAnonymousActivity target = this.target;
    // Clearing target before the fields lets a second unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCouponInput = null;
    target.ivScan = null;
    target.tvVipcoupon = null;
    target.tvConfirm = null;
    target.llCouponnull = null;
    target.lvCoupon = null;
  }
}
