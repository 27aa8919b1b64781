/*
 * Binds the views of a recharge details screen onto fields of its activity and sends taps on the
 * confirm view to the activity's onClick. The one-argument constructor uses the window's decor
 * view as the root and delegates to the two-argument constructor. That constructor fills each
 * field with a required, type-checked lookup, so a missing or wrongly typed view fails at bind
 * time rather than later. unbind is meant to run once after binding: it nulls every bound field
 * and detaches the click listener, and a second call throws IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class RechargeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so its fields can be cleared; null means the bindings were already released.
   */
  private RechargeDetailsActivity target;

  /**
   * Kept apart from the activity field so unbind can still reach the view to remove its click
   * listener after the field is nulled.
   */
  private View rtvConfirmView;

  @UiThread
  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailsActivity_ViewBinding(final RechargeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.cardNumText = Utils.findRequiredViewAsType(source, R.id.card_num_text, "field 'cardNumText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.ordernumText = Utils.findRequiredViewAsType(source, R.id.ordernum_text, "field 'ordernumText'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvActivityinfo = Utils.findRequiredViewAsType(source, R.id.tv_activityinfo, "field 'tvActivityinfo'", TextView.class);
    target.tvPayinfo = Utils.findRequiredViewAsType(source, R.id.tv_payinfo, "field 'tvPayinfo'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Looked up as a plain View first because the same view is both a field and the click source;
    // castView then checks that it is a RoundTextView.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailsActivity target = this.target;
    // Copying the target to a local and nulling the field before clearing makes a repeated unbind
    // throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ctivMemHeader = null;
    target.nameText = null;
    target.cardNumText = null;
    target.phoneText = null;
    target.ordernumText = null;
    target.tvRechargeMoney = null;
    target.tvActivityinfo = null;
    target.tvPayinfo = null;
    target.tvRealMoney = null;
    target.tvCreatetime = null;
    target.tvOperatorName = null;
    target.tvShopName = null;
    target.tvRemark = null;
    target.rtvConfirm = null;

    // The listener holds the activity through the anonymous class, so it is removed before the
    // view reference is dropped.
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
