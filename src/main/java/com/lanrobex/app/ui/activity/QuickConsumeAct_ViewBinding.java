/*
 * Finds the views of a QuickConsumeAct screen by resource id, stores them in the activity's
 * fields, and routes clicks on four of them to the activity's onViewClicked. The constructor does
 * all lookups and wiring in one pass over the given root view. The binding keeps the activity and
 * the four clickable views so that unbind can later null every field and detach every listener.
 * unbind works once; a second call throws because the target has already been cleared.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.SwitchButton;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.shell.R;

public class QuickConsumeAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private QuickConsumeAct target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three fields serve the
   * same purpose for their views.
   */
  private View llActView;

  private View llCouponView;

  private View llStaffView;

  private View vClosepayView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public QuickConsumeAct_ViewBinding(QuickConsumeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup under source is required: a missing id or a view of the wrong type ends binding
   * with an exception whose message uses the quoted field description.
   */
  @UiThread
  public QuickConsumeAct_ViewBinding(final QuickConsumeAct target, View source) {
    this.target = target;

    // Holds the raw View for views that need both a field and a listener, since the same object is
    // cast, stored and given the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    // This id comes from com.hb.dialog.R rather than the app's own R class.
    target.text = Utils.findRequiredViewAsType(source, com.hb.dialog.R.id.text, "field 'text'", RoundTextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.tvInputmoney = Utils.findRequiredViewAsType(source, R.id.tv_inputmoney, "field 'tvInputmoney'", TextView.class);
    // Looked up as a plain View first, then cast, so the uncast view can also be kept in llActView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_act, "field 'llAct' and method 'onViewClicked'");
    target.llAct = Utils.castView(view, R.id.ll_act, "field 'llAct'", LinearLayout.class);
    llActView = view;
    // All four click listeners call the same onViewClicked, which must tell the views apart from
    // the view passed in. The debouncing listener filters rapid repeated taps before they reach
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no type cast, as is vCoupon below.
    target.vAct = Utils.findRequiredView(source, R.id.v_act, "field 'vAct'");
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vCoupon = Utils.findRequiredView(source, R.id.v_coupon, "field 'vCoupon'");
    target.scMiddle = Utils.findRequiredViewAsType(source, R.id.sc_middle, "field 'scMiddle'", ScrollView.class);
    target.tvActname = Utils.findRequiredViewAsType(source, R.id.tv_actname, "field 'tvActname'", TextView.class);
    target.tvCouponname = Utils.findRequiredViewAsType(source, R.id.tv_couponname, "field 'tvCouponname'", TextView.class);
    target.tvStaffname = Utils.findRequiredViewAsType(source, R.id.tv_staffname, "field 'tvStaffname'", TextView.class);
    target.tvYHtotal = Utils.findRequiredViewAsType(source, R.id.tv_yhtotal, "field 'tvYHtotal'", TextView.class);
    target.tvShouldpay = Utils.findRequiredViewAsType(source, R.id.tv_shouldpay, "field 'tvShouldpay'", TextView.class);
    target.wgvKeyboard = Utils.findRequiredViewAsType(source, R.id.wgv_keyboard, "field 'wgvKeyboard'", WrapGridView.class);
    target.wgvPays = Utils.findRequiredViewAsType(source, R.id.wgv_pays, "field 'wgvPays'", WrapGridView.class);
    target.llPayments = Utils.findRequiredViewAsType(source, R.id.ll_payments, "field 'llPayments'", LinearLayout.class);
    target.switchPrint = Utils.findRequiredViewAsType(source, R.id.switch_print, "field 'switchPrint'", SwitchButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.flFlowerstage = Utils.findRequiredViewAsType(source, R.id.fl_flowerstage, "field 'flFlowerstage'", FrameLayout.class);
    // ll_staff has no field in the activity; only the binding references it, and only for the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_staff, "method 'onViewClicked'");
    llStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_closepay, like ll_staff, is bound only for its click and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.v_closepay, "method 'onViewClicked'");
    vClosepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called on the bound instance before it is dropped; it cannot be reversed, so binding
   * again needs a new instance.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuickConsumeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the check above.
    this.target = null;

    // Nulling each view field releases the activity's references to the views.
    target.toolbar = null;
    target.editRounlay = null;
    target.swipeItem = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.tvMemName = null;
    target.text = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.tvCardNumber = null;
    target.tvPoint = null;
    target.tvTimes = null;
    target.edit = null;
    target.del = null;
    target.tvInputmoney = null;
    target.llAct = null;
    target.vAct = null;
    target.llCoupon = null;
    target.vCoupon = null;
    target.scMiddle = null;
    target.tvActname = null;
    target.tvCouponname = null;
    target.tvStaffname = null;
    target.tvYHtotal = null;
    target.tvShouldpay = null;
    target.wgvKeyboard = null;
    target.wgvPays = null;
    target.llPayments = null;
    target.switchPrint = null;
    target.etRemark = null;
    target.flFlowerstage = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures target.
    llActView.setOnClickListener(null);
    llActView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llStaffView.setOnClickListener(null);
    llStaffView = null;
    vClosepayView.setOnClickListener(null);
    vClosepayView = null;
  }
}
