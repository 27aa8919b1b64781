/*
 * Looks up every view the recharge screen uses from a root view, stores each in a field of
 * MemberRechargeActivity, and wires three clickable views to the activity's single onViewClicked
 * handler. The constructor does all the binding at once. unbind later reverses it by nulling the
 * activity's view fields and detaching the listeners. The binding keeps the target and the three
 * clickable views so unbind can reach them, and unbind may be called only once per binding.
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

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.shell.R;

public class MemberRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MemberRechargeActivity target;

  /**
   * These clickable views are kept only so unbind can detach their listeners; promotionsView has
   * no matching field on the activity.
   */
  private View editView;
  private View confirmView;
  private View promotionsView;

  @UiThread
  public MemberRechargeActivity_ViewBinding(MemberRechargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberRechargeActivity_ViewBinding(final MemberRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // This id comes from the com.hb.dialog library's resource class rather than the app's own R.
    target.text = Utils.findRequiredViewAsType(source, com.hb.dialog.R.id.text, "field 'text'", RoundTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    // A view that is both a field and a click target is found untyped first, so the same reference
    // can be cast into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot fire onViewClicked twice; the clicked view is passed on so the shared
    // handler receives which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bgf_confirm, "field 'bgfConfirm' and method 'onViewClicked'");
    target.bgfConfirm = Utils.castView(view, R.id.bgf_confirm, "field 'bgfConfirm'", BgFrameLayout.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etGivemoney = Utils.findRequiredViewAsType(source, R.id.et_givemoney, "field 'etGivemoney'", EditText.class);
    target.tvGivepoint = Utils.findRequiredViewAsType(source, R.id.tv_givepoint, "field 'tvGivepoint'", TextView.class);
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.tvMultyAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvMultyAccount'", TextView.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.llMutyaccount = Utils.findRequiredViewAsType(source, R.id.ll_mutyaccount, "field 'llMutyaccount'", LinearLayout.class);
    target.rlSingleaccount = Utils.findRequiredViewAsType(source, R.id.rl_singleaccount, "field 'rlSingleaccount'", RelativeLayout.class);
    // Only the click handler is bound here; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.promotions_ray, "method 'onViewClicked'");
    promotionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing it means a second unbind call hits the null
    // check and throws instead of repeating the work.
    MemberRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object
    // stays reachable.
    target.toolbar = null;
    target.gender = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.text = null;
    target.tvCardNumber = null;
    target.tvTimes = null;
    target.tvPoint = null;
    target.del = null;
    target.edit = null;
    target.editLay = null;
    target.etInputMoney = null;
    target.bgfConfirm = null;
    target.etGivemoney = null;
    target.tvGivepoint = null;
    target.tvTotalmoney = null;
    target.rlAccount = null;
    target.tvMultyAccount = null;
    target.editRounlay = null;
    target.swipeItem = null;
    target.llMutyaccount = null;
    target.rlSingleaccount = null;

    // The anonymous listeners capture the activity, so removing them breaks each view's reference
    // back to it; these fields are not null-checked, so this relies on the constructor having
    // completed.
    editView.setOnClickListener(null);
    editView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    promotionsView.setOnClickListener(null);
    promotionsView = null;
  }
}
