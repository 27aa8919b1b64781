/*
 * Connects AnonymousCouponActivity's seven bound view fields to their layout views and clears them
 * again. The one-argument constructor searches under the activity window's decor view. The
 * two-argument one resolves each id with Utils.findRequiredViewAsType, which fails if the view is
 * missing or has the wrong class; the field description is used in that error. unbind sets every
 * field to null and drops the target, so a second call throws IllegalStateException.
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

public class AnonymousCouponActivity_ViewBinding implements Unbinder {
  private AnonymousCouponActivity target;

  @UiThread
  public AnonymousCouponActivity_ViewBinding(AnonymousCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnonymousCouponActivity_ViewBinding(AnonymousCouponActivity target, View source) {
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
    AnonymousCouponActivity target = this.target;
    // A null target means the bindings were already released. The target is cleared before the
    // fields are nulled, so only the first call succeeds.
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
