/*
 * Looks up the views of an AddCouponActivity screen by resource id, stores them in the activity's
 * fields, and puts a click listener on some of them that forwards every click to the activity's
 * onViewClicked method. The constructor does all the work in one pass, and each lookup throws an
 * IllegalStateException at once if a required view is missing or has an unexpected class. The
 * binding keeps its own reference to every view that received a listener, so unbind can null the
 * activity's fields and then detach those listeners. Construct it once, after the activity's
 * content view exists, and call unbind at most once.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

/**
 * Implements Unbinder so the activity can hold this object and release every binding through one
 * unbind call. An instance is single-use: unbind leaves target null, and a second call throws.
 */
public class AddCouponActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, which
   * sets it to null; that null is what marks the binding as already released.
   */
  private AddCouponActivity target;

  /**
   * Each field of this kind holds one view that was given a click listener, one field per listener
   * set in the constructor, 21 in all. They are kept here, apart from the activity's own fields,
   * because unbind clears the activity's fields first and still needs these views to detach the
   * listeners.
   */
  private View view2131296658;

  private View view2131296703;

  private View view2131296934;

  private View view2131297405;

  private View view2131296928;

  private View view2131296882;

  private View view2131297508;

  private View view2131297468;

  private View view2131297876;

  private View view2131296923;

  private View view2131297907;

  private View view2131297559;

  private View view2131296365;

  private View view2131298763;

  private View view2131297115;

  private View view2131297401;

  private View view2131297432;

  private View view2131297390;

  private View view2131296919;

  private View view2131296916;

  private View view2131296935;

  @UiThread
  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, so the instance
    // that is cast and stored is the same one that gets the listener.
    View view;
    // findRequiredView throws an IllegalStateException if the id is absent under source. The
    // description string is used only in that message: a missing coupon_box_lay, for example,
    // reports "field 'coupon_box_lay' and method 'onViewClicked'".
    view = Utils.findRequiredView(source, R.id.coupon_box_lay, "field 'coupon_box_lay' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws if the layout declares an
    // incompatible class. Changing the tag in the layout therefore means changing the field type
    // and this class together.
    target.coupon_box_lay = Utils.castView(view, R.id.coupon_box_lay, "field 'coupon_box_lay'", LinearLayout.class);
    // Stored for unbind, because target.coupon_box_lay will already be null by the time the
    // listener is removed.
    view2131296658 = view;
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, then
    // clears the flag and posts a re-enable to the main thread. Rapid repeat taps, even on
    // different bound views, therefore dispatch once until that post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClicked with the clicked view, so the
        // activity can tell the 21 sources apart only from that argument.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and castView in one call. It is used for views that
    // get a field but no listener, and it throws the same missing-view and wrong-type exceptions.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // None of the SmoothCheckBox fields gets a listener in this class. Only the row and label
    // views bound with findRequiredView plus castView forward clicks.
    target.coupon_box = Utils.findRequiredViewAsType(source, R.id.coupon_box, "field 'coupon_box'", SmoothCheckBox.class);
    target.discountBox = Utils.findRequiredViewAsType(source, R.id.discount_box, "field 'discountBox'", SmoothCheckBox.class);
    target.giftBox = Utils.findRequiredViewAsType(source, R.id.gift_box, "field 'giftBox'", SmoothCheckBox.class);
    // The same local is overwritten here. This is safe only because the previous view was already
    // stored in both target.coupon_box_lay and view2131296658.
    view = Utils.findRequiredView(source, R.id.discount_box_lay, "field 'discount_box_lay' and method 'onViewClicked'");
    target.discount_box_lay = Utils.castView(view, R.id.discount_box_lay, "field 'discount_box_lay'", LinearLayout.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_box_lay, "field 'gift_box_lay' and method 'onViewClicked'");
    target.gift_box_lay = Utils.castView(view, R.id.gift_box_lay, "field 'gift_box_lay'", LinearLayout.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponamount = Utils.findRequiredViewAsType(source, R.id.couponamount, "field 'couponamount'", TextView.class);
    target.nothresholdBox = Utils.findRequiredViewAsType(source, R.id.nothreshold_box, "field 'nothresholdBox'", SmoothCheckBox.class);
    // A plain TextView label is made clickable here, while nothresholdBox just above is only
    // stored. The same pattern repeats for most option rows that follow.
    view = Utils.findRequiredView(source, R.id.nothreshold, "field 'nothreshold' and method 'onViewClicked'");
    target.nothreshold = Utils.castView(view, R.id.nothreshold, "field 'nothreshold'", TextView.class);
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so a widget of any class with this id is accepted.
    target.viewyi = Utils.findRequiredView(source, R.id.viewyi, "field 'viewyi'");
    target.fullOrderBox = Utils.findRequiredViewAsType(source, R.id.full_order_box, "field 'fullOrderBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.full_order, "field 'fullOrder' and method 'onViewClicked'");
    target.fullOrder = Utils.castView(view, R.id.full_order, "field 'fullOrder'", TextView.class);
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.amount_edit, "field 'amountEdit'", EditText.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.discountedPrice = Utils.findRequiredViewAsType(source, R.id.discounted_price, "field 'discountedPrice'", TextView.class);
    target.fixedBox = Utils.findRequiredViewAsType(source, R.id.fixed_box, "field 'fixedBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.fixed, "field 'fixed' and method 'onViewClicked'");
    target.fixed = Utils.castView(view, R.id.fixed, "field 'fixed'", TextView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fixedAmountEdit = Utils.findRequiredViewAsType(source, R.id.fixed_amount_edit, "field 'fixedAmountEdit'", EditText.class);
    target.fixedMoneyText = Utils.findRequiredViewAsType(source, R.id.fixed_money_text, "field 'fixedMoneyText'", TextView.class);
    target.viewer = Utils.findRequiredView(source, R.id.viewer, "field 'viewer'");
    target.randomBox = Utils.findRequiredViewAsType(source, R.id.random_box, "field 'randomBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.random, "field 'random' and method 'onViewClicked'");
    target.random = Utils.castView(view, R.id.random, "field 'random'", TextView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.randomAmountEdit = Utils.findRequiredViewAsType(source, R.id.random_amount_edit, "field 'randomAmountEdit'", EditText.class);
    target.randomMoneyText = Utils.findRequiredViewAsType(source, R.id.random_money_text, "field 'randomMoneyText'", TextView.class);
    target.toText = Utils.findRequiredViewAsType(source, R.id.to_text, "field 'toText'", TextView.class);
    target.startRandomAmountEdit = Utils.findRequiredViewAsType(source, R.id.start_random_amount_edit, "field 'startRandomAmountEdit'", EditText.class);
    target.validityperiod = Utils.findRequiredViewAsType(source, R.id.validityperiod, "field 'validityperiod'", TextView.class);
    target.validityperiodFixedBox = Utils.findRequiredViewAsType(source, R.id.validityperiod_fixed_box, "field 'validityperiodFixedBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.permanent, "field 'permanent' and method 'onViewClicked'");
    target.permanent = Utils.castView(view, R.id.permanent, "field 'permanent'", TextView.class);
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewsan = Utils.findRequiredView(source, R.id.viewsan, "field 'viewsan'");
    target.startEndBox = Utils.findRequiredViewAsType(source, R.id.start_end_box, "field 'startEndBox'", SmoothCheckBox.class);
    // startEdit is an EditText yet also gets a click listener, so a tap on it reaches
    // onViewClicked as well as the EditText's own focus handling. endEdit below gets no listener.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", EditText.class);
    view2131297876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startingTimeToText = Utils.findRequiredViewAsType(source, R.id.starting_time_to_text, "field 'startingTimeToText'", TextView.class);
    target.endEdit = Utils.findRequiredViewAsType(source, R.id.end_edit, "field 'endEdit'", EditText.class);
    target.fromthedayofthecollarBox = Utils.findRequiredViewAsType(source, R.id.fromthedayofthecollar_box, "field 'fromthedayofthecollarBox'", SmoothCheckBox.class);
    // Like permanent above, the label text of this choice is what forwards the click, not
    // fromthedayofthecollarBox.
    view = Utils.findRequiredView(source, R.id.fromthedayofthecollar_text, "field 'fromthedayofthecollarText' and method 'onViewClicked'");
    target.fromthedayofthecollarText = Utils.castView(view, R.id.fromthedayofthecollar_text, "field 'fromthedayofthecollarText'", TextView.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeEdit = Utils.findRequiredViewAsType(source, R.id.time_edit, "field 'timeEdit'", EditText.class);
    target.availableindaysText = Utils.findRequiredViewAsType(source, R.id.availableindays_text, "field 'availableindaysText'", TextView.class);
    target.territoryfromthenextdayBox = Utils.findRequiredViewAsType(source, R.id.territoryfromthenextday_box, "field 'territoryfromthenextdayBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.territoryfromthenextday_text, "field 'territoryfromthenextdayText' and method 'onViewClicked'");
    target.territoryfromthenextdayText = Utils.castView(view, R.id.territoryfromthenextday_text, "field 'territoryfromthenextdayText'", TextView.class);
    view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.territoryfromthenextdayEdit = Utils.findRequiredViewAsType(source, R.id.territoryfromthenextday_edit, "field 'territoryfromthenextdayEdit'", EditText.class);
    target.territoryfromthenextdayAvailableindaysText = Utils.findRequiredViewAsType(source, R.id.territoryfromthenextday_availableindays_text, "field 'territoryfromthenextdayAvailableindaysText'", TextView.class);
    target.restriction = Utils.findRequiredViewAsType(source, R.id.restriction, "field 'restriction'", TextView.class);
    target.restrictionBox = Utils.findRequiredViewAsType(source, R.id.restriction_box, "field 'restrictionBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.restriction_permanent, "field 'restrictionPermanent' and method 'onViewClicked'");
    target.restrictionPermanent = Utils.castView(view, R.id.restriction_permanent, "field 'restrictionPermanent'", TextView.class);
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewlq = Utils.findRequiredView(source, R.id.viewlq, "field 'viewlq'");
    target.redeemBox = Utils.findRequiredViewAsType(source, R.id.redeem_box, "field 'redeemBox'", SmoothCheckBox.class);
    // Redeem_text with a capital R and redeem_text a few lines below are two different ids. They
    // bind to RedeemText, which is clickable, and redeemText, which has no listener. The field
    // names differ only in case, so swapping the ids would move the click target.
    view = Utils.findRequiredView(source, R.id.Redeem_text, "field 'RedeemText' and method 'onViewClicked'");
    target.RedeemText = Utils.castView(view, R.id.Redeem_text, "field 'RedeemText'", TextView.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redeemNumEdit = Utils.findRequiredViewAsType(source, R.id.redeem_num_edit, "field 'redeemNumEdit'", EditText.class);
    target.redeemText = Utils.findRequiredViewAsType(source, R.id.redeem_text, "field 'redeemText'", TextView.class);
    target.perpersonlimit = Utils.findRequiredViewAsType(source, R.id.perpersonlimit, "field 'perpersonlimit'", TextView.class);
    target.perpersonlimitBox = Utils.findRequiredViewAsType(source, R.id.perpersonlimit_box, "field 'perpersonlimitBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.unlimited, "field 'unlimited' and method 'onViewClicked'");
    target.unlimited = Utils.castView(view, R.id.unlimited, "field 'unlimited'", TextView.class);
    view2131298763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewcishu = Utils.findRequiredView(source, R.id.viewcishu, "field 'viewcishu'");
    target.limittimesBox = Utils.findRequiredViewAsType(source, R.id.limittimes_box, "field 'limittimesBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.limittimes, "field 'limittimes' and method 'onViewClicked'");
    target.limittimes = Utils.castView(view, R.id.limittimes, "field 'limittimes'", TextView.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frequencyEdit = Utils.findRequiredViewAsType(source, R.id.frequency_edit, "field 'frequencyEdit'", EditText.class);
    target.limitfrequency = Utils.findRequiredViewAsType(source, R.id.limitfrequency, "field 'limitfrequency'", TextView.class);
    target.norestrictionsBox = Utils.findRequiredViewAsType(source, R.id.norestrictions_box, "field 'norestrictionsBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.norestrictions, "field 'norestrictions' and method 'onViewClicked'");
    target.norestrictions = Utils.castView(view, R.id.norestrictions, "field 'norestrictions'", TextView.class);
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Neither this checkbox nor heavenlyNumberEdit gets a listener. The similar
    // frequencyHeavenlyNumberEdit further down does get one.
    target.heavenlyNumberEditBox = Utils.findRequiredViewAsType(source, R.id.heavenly_number_edit_box, "field 'heavenlyNumberEditBox'", SmoothCheckBox.class);
    target.heavenlyNumberEdit = Utils.findRequiredViewAsType(source, R.id.heavenly_number_edit, "field 'heavenlyNumberEdit'", EditText.class);
    target.heavenlyToText = Utils.findRequiredViewAsType(source, R.id.heavenly_to_text, "field 'heavenlyToText'", TextView.class);
    target.numberOfSheetsEdit = Utils.findRequiredViewAsType(source, R.id.number_of_sheets_edit, "field 'numberOfSheetsEdit'", EditText.class);
    target.zhangText = Utils.findRequiredViewAsType(source, R.id.zhang_text, "field 'zhangText'", TextView.class);
    target.usagecount = Utils.findRequiredViewAsType(source, R.id.usagecount, "field 'usagecount'", TextView.class);
    target.usagecountBox = Utils.findRequiredViewAsType(source, R.id.usagecount_box, "field 'usagecountBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.one_time_use, "field 'oneTimeUse' and method 'onViewClicked'");
    target.oneTimeUse = Utils.castView(view, R.id.one_time_use, "field 'oneTimeUse'", TextView.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.multipleTimesBox = Utils.findRequiredViewAsType(source, R.id.multiple_times_box, "field 'multipleTimesBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.multiple_times, "field 'multipleTimes' and method 'onViewClicked'");
    target.multipleTimes = Utils.castView(view, R.id.multiple_times, "field 'multipleTimes'", TextView.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usageFrequency = Utils.findRequiredViewAsType(source, R.id.usage_frequency, "field 'usageFrequency'", TextView.class);
    target.usageFrequencyBox = Utils.findRequiredViewAsType(source, R.id.usage_frequency_box, "field 'usageFrequencyBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.frequency_norestrictions, "field 'frequencyNorestrictions' and method 'onViewClicked'");
    target.frequencyNorestrictions = Utils.castView(view, R.id.frequency_norestrictions, "field 'frequencyNorestrictions'", TextView.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frequencyHeavenlyNumberEditBox = Utils.findRequiredViewAsType(source, R.id.frequency_heavenly_number_edit_box, "field 'frequencyHeavenlyNumberEditBox'", SmoothCheckBox.class);
    // Another EditText that forwards clicks to onViewClicked, while frequencyNumberOfSheetsEdit
    // below is only stored.
    view = Utils.findRequiredView(source, R.id.frequency_heavenly_number_edit, "field 'frequencyHeavenlyNumberEdit' and method 'onViewClicked'");
    target.frequencyHeavenlyNumberEdit = Utils.castView(view, R.id.frequency_heavenly_number_edit, "field 'frequencyHeavenlyNumberEdit'", EditText.class);
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frequencyHeavenlyToText = Utils.findRequiredViewAsType(source, R.id.frequency_heavenly_to_text, "field 'frequencyHeavenlyToText'", TextView.class);
    target.frequencyNumberOfSheetsEdit = Utils.findRequiredViewAsType(source, R.id.frequency_number_of_sheets_edit, "field 'frequencyNumberOfSheetsEdit'", EditText.class);
    target.frequencyZhangText = Utils.findRequiredViewAsType(source, R.id.frequency_zhang_text, "field 'frequencyZhangText'", TextView.class);
    target.instructionsForUse = Utils.findRequiredViewAsType(source, R.id.instructions_for_use, "field 'instructionsForUse'", TextView.class);
    target.isWx = Utils.findRequiredViewAsType(source, R.id.is_wx, "field 'isWx'", TextView.class);
    // isWxBox is a SwitchButton, and this class attaches no toggle or click listener to it.
    target.isWxBox = Utils.findRequiredViewAsType(source, R.id.is_wx_box, "field 'isWxBox'", SwitchButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.usagecount_ray = Utils.findRequiredViewAsType(source, R.id.usagecount_ray, "field 'usagecount_ray'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_one_ray, "field 'gift_one_ray' and method 'onViewClicked'");
    // castView accepts only a RoundRelativeLayout or a subclass, so a plain RelativeLayout with
    // this id in the layout would throw here.
    target.gift_one_ray = Utils.castView(view, R.id.gift_one_ray, "field 'gift_one_ray'", RoundRelativeLayout.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coupon_one_lay = Utils.findRequiredViewAsType(source, R.id.coupon_one_lay, "field 'coupon_one_lay'", LinearLayout.class);
    // The id here is named view and is bound to mView.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // This is the last lookup. If any earlier required lookup threw, the constructor aborts:
    // fields and listeners already set on target stay in place, and no binding object is returned
    // to call unbind on.
    target.menkan_view = Utils.findRequiredView(source, R.id.menkan_view, "field 'menkan_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and then nulls this.target before clearing anything. A second call
    // then fails at the null check instead of clearing fields again.
    AddCouponActivity target = this.target;
    // Reached on the second and any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the activity, so the activity no longer
    // references its views. Code that reads these fields after unbind sees null.
    target.coupon_box_lay = null;
    target.toolbar = null;
    target.coupon_box = null;
    target.discountBox = null;
    target.giftBox = null;
    target.discount_box_lay = null;
    target.gift_box_lay = null;
    target.couponamount = null;
    target.nothresholdBox = null;
    target.nothreshold = null;
    target.viewyi = null;
    target.fullOrderBox = null;
    target.fullOrder = null;
    target.amountEdit = null;
    target.moneyText = null;
    target.discountedPrice = null;
    target.fixedBox = null;
    target.fixed = null;
    target.fixedAmountEdit = null;
    target.fixedMoneyText = null;
    target.viewer = null;
    target.randomBox = null;
    target.random = null;
    target.randomAmountEdit = null;
    target.randomMoneyText = null;
    target.toText = null;
    target.startRandomAmountEdit = null;
    target.validityperiod = null;
    target.validityperiodFixedBox = null;
    target.permanent = null;
    target.viewsan = null;
    target.startEndBox = null;
    target.startEdit = null;
    target.startingTimeToText = null;
    target.endEdit = null;
    target.fromthedayofthecollarBox = null;
    target.fromthedayofthecollarText = null;
    target.timeEdit = null;
    target.availableindaysText = null;
    target.territoryfromthenextdayBox = null;
    target.territoryfromthenextdayText = null;
    target.territoryfromthenextdayEdit = null;
    target.territoryfromthenextdayAvailableindaysText = null;
    target.restriction = null;
    target.restrictionBox = null;
    target.restrictionPermanent = null;
    target.viewlq = null;
    target.redeemBox = null;
    target.RedeemText = null;
    target.redeemNumEdit = null;
    target.redeemText = null;
    target.perpersonlimit = null;
    target.perpersonlimitBox = null;
    target.unlimited = null;
    target.viewcishu = null;
    target.limittimesBox = null;
    target.limittimes = null;
    target.frequencyEdit = null;
    target.limitfrequency = null;
    target.norestrictionsBox = null;
    target.norestrictions = null;
    target.heavenlyNumberEditBox = null;
    target.heavenlyNumberEdit = null;
    target.heavenlyToText = null;
    target.numberOfSheetsEdit = null;
    target.zhangText = null;
    target.usagecount = null;
    target.usagecountBox = null;
    target.oneTimeUse = null;
    target.multipleTimesBox = null;
    target.multipleTimes = null;
    target.usageFrequency = null;
    target.usageFrequencyBox = null;
    target.frequencyNorestrictions = null;
    target.frequencyHeavenlyNumberEditBox = null;
    target.frequencyHeavenlyNumberEdit = null;
    target.frequencyHeavenlyToText = null;
    target.frequencyNumberOfSheetsEdit = null;
    target.frequencyZhangText = null;
    target.instructionsForUse = null;
    target.isWx = null;
    target.isWxBox = null;
    target.refreshLayout = null;
    target.usagecount_ray = null;
    target.gift_one_ray = null;
    target.coupon_one_lay = null;
    target.mView = null;
    target.menkan_view = null;

    // The listeners captured the constructor's target parameter, not this.target, so nulling
    // this.target alone would leave each view holding the activity through its listener. Setting
    // the listener to null breaks that link, and then the stored view is dropped.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131297876.setOnClickListener(null);
    view2131297876 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131298763.setOnClickListener(null);
    view2131298763 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    // Each of these calls needs its view field to be non-null. That holds because the constructor
    // assigns all 21 before it returns, and a second unbind throws before reaching this point.
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
