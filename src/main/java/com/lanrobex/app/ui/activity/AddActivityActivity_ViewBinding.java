/*
 * Connects the views of an activity-editing form to the fields of an AddActivityActivity and
 * routes taps on eighteen of those views to that activity's single onViewClicked method. The
 * constructor finds each view by id under a root view, casts it to the field's declared widget
 * type and stores it on the target. For each clickable view it also attaches a
 * DebouncingOnClickListener and keeps the view in a field of its own. unbind reverses this: it
 * nulls every target field and detaches every stored listener, and a second call throws
 * IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

/**
 * Holds the bound activity plus one reference per clickable view; target is non-null from
 * construction until the first unbind call.
 */
public class AddActivityActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null and then refuses to run again.
   */
  private AddActivityActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The first six are also
   * stored on the target as fields.
   */
  private View tvGiveAmountView;
  private View tvGiveMultyamountView;
  private View rlTimesView;
  private View tvTimerangeStartView;
  private View tvTimerangeEndView;
  private View rlTimerangeView;
  /**
   * From this field on, the views are bound for clicks only and have no matching field on the
   * target.
   */
  private View rrlActivityTimeView;
  private View tvDeductionAmountView;
  private View tvDeductionDoubleView;
  private View tvMsDoubleView;
  private View tvGivePointView;
  private View tvMsjfDoubleView;
  private View tvGiveCouponView;
  private View tvGiveTimesView;
  private View rlCouponView;
  private View rrlLevelView;
  private View rrlShopView;
  private View tvConfirmView;

  /**
   * Convenience form for activities that searches the whole window. It should run after
   * setContentView; otherwise the layout ids are not yet under the decor view and the required
   * lookups fail.
   */
  @UiThread
  public AddActivityActivity_ViewBinding(AddActivityActivity target) {
    // Delegates with the window's decor view as root, so ids are resolved anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivityActivity_ViewBinding(final AddActivityActivity target, View source) {
    this.target = target;

    // Reused temporary holding whichever clickable view is being wired at that moment.
    View view;
    // Looks up by id and casts in one step. The quoted text names the field in the error raised
    // when the id is missing or the view has a different class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etActName = Utils.findRequiredViewAsType(source, R.id.et_preferential_activities, "field 'etActName'", EditText.class);
    target.rrlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rrlAccount'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvConsumeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_consumeamount_title, "field 'tvConsumeAmountTitle'", TextView.class);
    target.etConsumeAmount = Utils.findRequiredViewAsType(source, R.id.et_consume_amount, "field 'etConsumeAmount'", EditText.class);
    target.rlDeductionAmount = Utils.findRequiredViewAsType(source, R.id.rl_deduction_amount, "field 'rlDeductionAmount'", RelativeLayout.class);
    target.scbDeductionAmount = Utils.findRequiredViewAsType(source, R.id.scb_deduction_amount, "field 'scbDeductionAmount'", SmoothCheckBox.class);
    target.decreaseEdit = Utils.findRequiredViewAsType(source, R.id.decrease_edit, "field 'decreaseEdit'", EditText.class);
    target.scbMjDouble = Utils.findRequiredViewAsType(source, R.id.scb_mj_double, "field 'scbMjDouble'", SmoothCheckBox.class);
    // The description names both the field and the handler because this one view fills the target
    // field and also receives clicks.
    view = Utils.findRequiredView(source, R.id.tv_give_amount, "field 'tvGiveAmount' and method 'onViewClicked'");
    // Checks the class before assigning, so a layout change that swaps this TextView for another
    // widget fails here rather than later in the activity.
    target.tvGiveAmount = Utils.castView(view, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
    // Kept so unbind can detach the listener set just below.
    tvGiveAmountView = view;
    // Every listener in this constructor forwards to the same target method, so onViewClicked must
    // tell views apart by the id of v. The debouncing base class collapses rapid repeated taps
    // into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it. Until unbind runs, each
        // listener therefore keeps a reference from the view back to the activity.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_multyamount, "field 'tvGiveMultyamount' and method 'onViewClicked'");
    target.tvGiveMultyamount = Utils.castView(view, R.id.tv_give_multyamount, "field 'tvGiveMultyamount'", TextView.class);
    tvGiveMultyamountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scbGiveAmount = Utils.findRequiredViewAsType(source, R.id.scb_give_amount, "field 'scbGiveAmount'", SmoothCheckBox.class);
    target.etGiveAmount = Utils.findRequiredViewAsType(source, R.id.et_give_amount, "field 'etGiveAmount'", EditText.class);
    target.scbMSDouble = Utils.findRequiredViewAsType(source, R.id.scb_ms_double, "field 'scbMSDouble'", SmoothCheckBox.class);
    target.tvGivemark = Utils.findRequiredViewAsType(source, R.id.tv_givemark, "field 'tvGivemark'", TextView.class);
    target.scbGivePoint = Utils.findRequiredViewAsType(source, R.id.scb_give_point, "field 'scbGivePoint'", SmoothCheckBox.class);
    target.scbJFDouble = Utils.findRequiredViewAsType(source, R.id.scb_jf_double, "field 'scbJFDouble'", SmoothCheckBox.class);
    target.etGivePoint = Utils.findRequiredViewAsType(source, R.id.et_give_point, "field 'etGivePoint'", EditText.class);
    target.scbDeliveryCoupon = Utils.findRequiredViewAsType(source, R.id.scb_delivery_coupon, "field 'scbDeliveryCoupon'", SmoothCheckBox.class);
    target.tvDeliveryCoupon = Utils.findRequiredViewAsType(source, R.id.tv_delivery_coupon, "field 'tvDeliveryCoupon'", TextView.class);
    // The whole RelativeLayout row is clickable, so a tap anywhere in it reaches the handler, not
    // just a tap on its text.
    view = Utils.findRequiredView(source, R.id.rl_times, "field 'rlTimes' and method 'onViewClicked'");
    target.rlTimes = Utils.castView(view, R.id.rl_times, "field 'rlTimes'", RelativeLayout.class);
    rlTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups like this one bind a field without any click handling.
    target.scbDeliveryTimes = Utils.findRequiredViewAsType(source, R.id.scb_delivery_times, "field 'scbDeliveryTimes'", SmoothCheckBox.class);
    target.tvDeliveryTimes = Utils.findRequiredViewAsType(source, R.id.tv_delivery_times, "field 'tvDeliveryTimes'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.llTimeSE = Utils.findRequiredViewAsType(source, R.id.ll_time_se, "field 'llTimeSE'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_timerange_start, "field 'tvTimerangeStart' and method 'onViewClicked'");
    target.tvTimerangeStart = Utils.castView(view, R.id.tv_timerange_start, "field 'tvTimerangeStart'", TextView.class);
    tvTimerangeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timerange_end, "field 'tvTimerangeEnd' and method 'onViewClicked'");
    target.tvTimerangeEnd = Utils.castView(view, R.id.tv_timerange_end, "field 'tvTimerangeEnd'", TextView.class);
    tvTimerangeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timerange, "field 'rlTimerange' and method 'onViewClicked'");
    target.rlTimerange = Utils.castView(view, R.id.rl_timerange, "field 'rlTimerange'", RelativeLayout.class);
    rlTimerangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimerange = Utils.findRequiredViewAsType(source, R.id.tv_timerange, "field 'tvTimerange'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.etLimit = Utils.findRequiredViewAsType(source, R.id.et_limit, "field 'etLimit'", EditText.class);
    // This field is a SwitchButton, unlike the SmoothCheckBox fields, so the layout must use
    // exactly that class for the cast to pass.
    target.scbIfEnableActivity = Utils.findRequiredViewAsType(source, R.id.scb_if_enable_activity, "field 'scbIfEnableActivity'", SwitchButton.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The activity-time row has no field on the target. The description therefore names only the
    // method, and the view is reachable only through rrlActivityTimeView.
    view = Utils.findRequiredView(source, R.id.rrl_activity_time, "method 'onViewClicked'");
    rrlActivityTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the ones after it follow the same pattern: find the view, keep it for unbind
    // and forward taps to the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_deduction_amount, "method 'onViewClicked'");
    tvDeductionAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deduction_double, "method 'onViewClicked'");
    tvDeductionDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ms_double, "method 'onViewClicked'");
    tvMsDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_point, "method 'onViewClicked'");
    tvGivePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msjf_double, "method 'onViewClicked'");
    tvMsjfDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_coupon, "method 'onViewClicked'");
    tvGiveCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_times, "method 'onViewClicked'");
    tvGiveTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onViewClicked'");
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two rows reach the shared handler too; their displayed values live in the separately
    // bound tvLevel and tvShop fields.
    view = Utils.findRequiredView(source, R.id.rrl_level, "method 'onViewClicked'");
    rrlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rrl_shop, "method 'onViewClicked'");
    rrlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm control goes through the same debounced handler, so quick double taps on it
    // become a single call.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears down the binding exactly once. Subclasses that override it must call through, as
   * CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local and clears the field before any other work, so a repeated call sees null
    // and fails fast instead of nulling fields twice.
    AddActivityActivity target = this.target;
    // Second and later calls end here with IllegalStateException. This also means unbind cannot be
    // used as a harmless "make sure it's cleared" call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it stops referencing the view tree. The activity
    // should not touch these fields after unbinding.
    target.toolbar = null;
    target.etActName = null;
    target.rrlAccount = null;
    target.tvAccount = null;
    target.tvConsumeAmountTitle = null;
    target.etConsumeAmount = null;
    target.rlDeductionAmount = null;
    target.scbDeductionAmount = null;
    target.decreaseEdit = null;
    target.scbMjDouble = null;
    target.tvGiveAmount = null;
    target.tvGiveMultyamount = null;
    target.scbGiveAmount = null;
    target.etGiveAmount = null;
    target.scbMSDouble = null;
    target.tvGivemark = null;
    target.scbGivePoint = null;
    target.scbJFDouble = null;
    target.etGivePoint = null;
    target.scbDeliveryCoupon = null;
    target.tvDeliveryCoupon = null;
    target.rlTimes = null;
    target.scbDeliveryTimes = null;
    target.tvDeliveryTimes = null;
    target.tvActivityTime = null;
    target.llTimeSE = null;
    target.tvTimerangeStart = null;
    target.tvTimerangeEnd = null;
    target.rlTimerange = null;
    target.tvTimerange = null;
    target.tvLevel = null;
    target.tvShop = null;
    target.etLimit = null;
    target.scbIfEnableActivity = null;
    target.llRemark = null;
    target.etRemark = null;

    // Removing each listener drops the captured target reference held by the view, then the stored
    // reference is cleared. This list must stay in step with the views given listeners in the
    // constructor.
    tvGiveAmountView.setOnClickListener(null);
    tvGiveAmountView = null;
    tvGiveMultyamountView.setOnClickListener(null);
    tvGiveMultyamountView = null;
    rlTimesView.setOnClickListener(null);
    rlTimesView = null;
    tvTimerangeStartView.setOnClickListener(null);
    tvTimerangeStartView = null;
    tvTimerangeEndView.setOnClickListener(null);
    tvTimerangeEndView = null;
    rlTimerangeView.setOnClickListener(null);
    rlTimerangeView = null;
    rrlActivityTimeView.setOnClickListener(null);
    rrlActivityTimeView = null;
    tvDeductionAmountView.setOnClickListener(null);
    tvDeductionAmountView = null;
    tvDeductionDoubleView.setOnClickListener(null);
    tvDeductionDoubleView = null;
    tvMsDoubleView.setOnClickListener(null);
    tvMsDoubleView = null;
    tvGivePointView.setOnClickListener(null);
    tvGivePointView = null;
    tvMsjfDoubleView.setOnClickListener(null);
    tvMsjfDoubleView = null;
    tvGiveCouponView.setOnClickListener(null);
    tvGiveCouponView = null;
    tvGiveTimesView.setOnClickListener(null);
    tvGiveTimesView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    rrlLevelView.setOnClickListener(null);
    rrlLevelView = null;
    rrlShopView.setOnClickListener(null);
    rrlShopView = null;
    // The confirm view is the last of the eighteen clickable views released; after this the
    // binding holds no views and no activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
