/*
 * Binds the fuel charge screen's layout views to FuelChargeConsumeActivity fields and sends clicks
 * on twelve of them to the activity's single onViewClicked(View) handler. The binding constructor
 * looks each view up by id under a root view, casts it and stores it on the target. For each
 * clickable view it also keeps a reference here, so that its listener can be removed later.
 * unbind() reverses both steps: it nulls each field it set and detaches each listener it
 * installed, and it may run only once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.SwitchButton;
import com.selsalor.shell.R;

public class FuelChargeConsumeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind(), which is how a second unbind() call is
   * detected.
   */
  private FuelChargeConsumeActivity target;

  /**
   * Views that received a click listener from this binding, kept so unbind() can detach them; del,
   * iv_lookmore, ll_member_info and iv_single_close have no field on the activity, so these
   * references are the only handle on them.
   */
  private View editViewRef;
  private View flInputViewRef;
  private View flInputCountViewRef;
  private View tvGiftViewRef;
  private View tvChangegunViewRef;
  private View tvDiscountYhViewRef;
  private View llActViewRef;
  private View llCouponViewRef;
  private View delViewRef;
  private View ivLookmoreViewRef;
  private View llMemberInfoViewRef;
  private View ivSingleCloseViewRef;

  /**
   * Uses the window's decor view as the lookup root, so every id below must already be in the
   * activity's content; the layout has to be set before this runs.
   */
  @UiThread
  public FuelChargeConsumeActivity_ViewBinding(FuelChargeConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuelChargeConsumeActivity_ViewBinding(final FuelChargeConsumeActivity target, View source) {
    this.target = target;

    // Reused temporary for each clickable view: it is found once, cast into the field, saved in
    // its ViewRef and then given the listener.
    View view;
    // toolbar and edit_rounlay are only looked up and cast; findRequiredViewAsType does both in
    // one call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editViewRef = view;
    // All twelve listeners forward to the same target.onViewClicked(v). DebouncingOnClickListener
    // ignores further clicks until the main thread has handled the pending one, so a fast double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v is what lets the one shared handler know which of the twelve views fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_input, "field 'flInput' and method 'onViewClicked'");
    // fl_input in the layout must be a BgFrameLayout or a subclass of it, otherwise castView
    // throws during binding; fl_input_count and the two bgf_ views below carry the same
    // requirement.
    target.flInput = Utils.castView(view, R.id.fl_input, "field 'flInput'", BgFrameLayout.class);
    flInputViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_input_count, "field 'flInputCount' and method 'onViewClicked'");
    target.flInputCount = Utils.castView(view, R.id.fl_input_count, "field 'flInputCount'", BgFrameLayout.class);
    flInputCountViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views: these are bound without listeners.
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    target.tvInputResult = Utils.findRequiredViewAsType(source, R.id.tv_input_result, "field 'tvInputResult'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnitCount = Utils.findRequiredViewAsType(source, R.id.tv_unit_count, "field 'tvUnitCount'", TextView.class);
    target.flRecord = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'flRecord'", FrameLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    // switch_print must be the app's SwitchButton in the layout; only the view is bound here and
    // no toggle listener is attached.
    target.switchPrint = Utils.findRequiredViewAsType(source, R.id.switch_print, "field 'switchPrint'", SwitchButton.class);
    target.tvYHamount = Utils.findRequiredViewAsType(source, R.id.tv_yhamount, "field 'tvYHamount'", TextView.class);
    target.tvShouldpay = Utils.findRequiredViewAsType(source, R.id.tv_shouldpay, "field 'tvShouldpay'", TextView.class);
    target.tvSingleSet = Utils.findRequiredViewAsType(source, R.id.tv_single_set, "field 'tvSingleSet'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    // tv_gift, tv_changegun, tv_discount_yh, ll_act and ll_coupon follow the same find, cast,
    // remember and listen steps as edit.
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.tv_gift, "field 'tvGift'", TextView.class);
    tvGiftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // These activity fields use snake_case names; renaming one means changing both the assignment
    // and the description string used in the error message.
    target.iv_gunmark = Utils.findRequiredViewAsType(source, R.id.iv_gunmark, "field 'iv_gunmark'", ImageView.class);
    target.tv_gunname = Utils.findRequiredViewAsType(source, R.id.tv_gunname, "field 'tv_gunname'", TextView.class);
    target.tv_oilprice = Utils.findRequiredViewAsType(source, R.id.tv_oilprice, "field 'tv_oilprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_changegun, "field 'tv_changegun' and method 'onViewClicked'");
    target.tv_changegun = Utils.castView(view, R.id.tv_changegun, "field 'tv_changegun'", TextView.class);
    tvChangegunViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_gunchange_mark = Utils.findRequiredViewAsType(source, R.id.iv_gunchange_mark, "field 'iv_gunchange_mark'", ImageView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvDiscountName = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'tvDiscountName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_discount_yh, "field 'tvDiscountYH' and method 'onViewClicked'");
    target.tvDiscountYH = Utils.castView(view, R.id.tv_discount_yh, "field 'tvDiscountYH'", TextView.class);
    tvDiscountYhViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_act, "field 'llAct' and method 'onViewClicked'");
    target.llAct = Utils.castView(view, R.id.ll_act, "field 'llAct'", LinearLayout.class);
    llActViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'tvActName'", TextView.class);
    target.tvActYH = Utils.findRequiredViewAsType(source, R.id.tv_act_yh, "field 'tvActYH'", TextView.class);
    target.ivActArrow = Utils.findRequiredViewAsType(source, R.id.iv_act_arrow, "field 'ivActArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.tvCouponYH = Utils.findRequiredViewAsType(source, R.id.tv_coupon_yh, "field 'tvCouponYH'", TextView.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    target.tvSingleName = Utils.findRequiredViewAsType(source, R.id.tv_single_name, "field 'tvSingleName'", TextView.class);
    target.tvSingleYH = Utils.findRequiredViewAsType(source, R.id.tv_single_yh, "field 'tvSingleYH'", TextView.class);
    target.flQuickKey = Utils.findRequiredViewAsType(source, R.id.fl_quick_key, "field 'flQuickKey'", FrameLayout.class);
    target.llCommonKey = Utils.findRequiredViewAsType(source, R.id.ll_common_key, "field 'llCommonKey'", LinearLayout.class);
    // Pay-wait overlay views: flPaywait, its cancel and confirm texts and the two BgFrameLayout
    // panels are bound for display only, and none of them gets a listener from this binding.
    target.flPaywait = Utils.findRequiredViewAsType(source, R.id.fl_paywait, "field 'flPaywait'", FrameLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvDialogcancle = Utils.findRequiredViewAsType(source, R.id.tv_dialogcancle, "field 'tvDialogcancle'", TextView.class);
    target.tvDialogsure = Utils.findRequiredViewAsType(source, R.id.tv_dialogsure, "field 'tvDialogsure'", TextView.class);
    target.bgfWait = Utils.findRequiredViewAsType(source, R.id.bgf_wait, "field 'bgfWait'", BgFrameLayout.class);
    target.bgfCancleConfirm = Utils.findRequiredViewAsType(source, R.id.bgf_cancle_confirm, "field 'bgfCancleConfirm'", BgFrameLayout.class);
    // del and the next three views only get a click listener; the activity has no field for them,
    // so the description names just the method.
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    delViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lookmore, "method 'onViewClicked'");
    ivLookmoreViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_info, "method 'onViewClicked'");
    llMemberInfoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_close, "method 'onViewClicked'");
    ivSingleCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call at most once per binding: target is cleared first, so a repeated call throws instead of
   * touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the views are released.
    FuelChargeConsumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any code that reads these
    // fields after unbind sees null.
    target.toolbar = null;
    target.editRounlay = null;
    target.edit = null;
    target.flInput = null;
    target.flInputCount = null;
    target.tvInput = null;
    target.tvInputCount = null;
    target.tvInputResult = null;
    target.tvUnit = null;
    target.tvUnitCount = null;
    target.flRecord = null;
    target.tvRecord = null;
    target.switchPrint = null;
    target.tvYHamount = null;
    target.tvShouldpay = null;
    target.tvSingleSet = null;
    target.tvStaff = null;
    target.tvGift = null;
    target.tvRemark = null;
    target.iv_gunmark = null;
    target.tv_gunname = null;
    target.tv_oilprice = null;
    target.tv_changegun = null;
    target.iv_gunchange_mark = null;
    target.llDiscount = null;
    target.tvDiscountName = null;
    target.tvDiscountYH = null;
    target.llAct = null;
    target.tvActName = null;
    target.tvActYH = null;
    target.ivActArrow = null;
    target.llCoupon = null;
    target.tvCouponCount = null;
    target.tvCouponYH = null;
    target.llSingle = null;
    target.tvSingleName = null;
    target.tvSingleYH = null;
    target.flQuickKey = null;
    target.llCommonKey = null;
    target.flPaywait = null;
    target.tvCancle = null;
    target.tvDialogcancle = null;
    target.tvDialogsure = null;
    target.bgfWait = null;
    target.bgfCancleConfirm = null;

    // Removing the listeners breaks the view-to-listener-to-activity chain, since each anonymous
    // listener captures target.
    editViewRef.setOnClickListener(null);
    editViewRef = null;
    flInputViewRef.setOnClickListener(null);
    flInputViewRef = null;
    flInputCountViewRef.setOnClickListener(null);
    flInputCountViewRef = null;
    tvGiftViewRef.setOnClickListener(null);
    tvGiftViewRef = null;
    tvChangegunViewRef.setOnClickListener(null);
    tvChangegunViewRef = null;
    tvDiscountYhViewRef.setOnClickListener(null);
    tvDiscountYhViewRef = null;
    llActViewRef.setOnClickListener(null);
    llActViewRef = null;
    llCouponViewRef.setOnClickListener(null);
    llCouponViewRef = null;
    delViewRef.setOnClickListener(null);
    delViewRef = null;
    ivLookmoreViewRef.setOnClickListener(null);
    ivLookmoreViewRef = null;
    llMemberInfoViewRef.setOnClickListener(null);
    llMemberInfoViewRef = null;
    ivSingleCloseViewRef.setOnClickListener(null);
    ivSingleCloseViewRef = null;
  }
}
