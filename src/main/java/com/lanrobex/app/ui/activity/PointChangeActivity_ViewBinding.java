/*
 * Connects PointChangeActivity's fields to the views of its layout and routes clicks to its
 * onViewClicked. The constructor looks up each view by id through Utils, which fails if a required
 * view is missing or has the wrong type. For each of the five clickable views it installs a
 * DebouncingOnClickListener and keeps the view in a field. unbind reverses this: it clears the
 * activity's fields, then detaches those five listeners, and it may run only once per binding.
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
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.shell.R;

public class PointChangeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks this binding as already released.
   */
  private PointChangeActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View view2131297582;

  private View view2131297596;

  private View view2131297686;

  private View view2131296717;

  private View view2131296683;

  @UiThread
  public PointChangeActivity_ViewBinding(PointChangeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointChangeActivity_ViewBinding(final PointChangeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAddPoint = Utils.findRequiredViewAsType(source, R.id.tv_add_point, "field 'tvAddPoint'", TextView.class);
    // The lookup and the cast are separate steps so the raw view can also take the click listener;
    // the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_add_point, "field 'rlAddPoint' and method 'onViewClicked'");
    target.rlAddPoint = Utils.castView(view, R.id.rl_add_point, "field 'rlAddPoint'", RelativeLayout.class);
    view2131297582 = view;
    // Passes the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeductionPoint = Utils.findRequiredViewAsType(source, R.id.tv_deduction_point, "field 'tvDeductionPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_deducte_point, "field 'rlDeductePoint' and method 'onViewClicked'");
    target.rlDeductePoint = Utils.castView(view, R.id.rl_deducte_point, "field 'rlDeductePoint'", RelativeLayout.class);
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChgNum = Utils.findRequiredViewAsType(source, R.id.et_chg_num, "field 'etChgNum'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vAdd and vDeducte stay plain View, since changeStytle only sets their background colors.
    target.vAdd = Utils.findRequiredView(source, R.id.v_add, "field 'vAdd'");
    target.vDeducte = Utils.findRequiredView(source, R.id.v_deducte, "field 'vDeducte'");
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // This view is looked up with an id from another module's R class, matching the field's
    // annotation.
    target.text = Utils.findRequiredViewAsType(source, com.hb.dialog.R.id.text, "field 'text'", RoundTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.slideItemView = Utils.findRequiredViewAsType(source, R.id.slide_itemView, "field 'slideItemView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointChangeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds references to its views.
    target.toolbar = null;
    target.tvAddPoint = null;
    target.rlAddPoint = null;
    target.tvDeductionPoint = null;
    target.rlDeductePoint = null;
    target.etChgNum = null;
    target.etRemark = null;
    target.rtvConfirm = null;
    target.vAdd = null;
    target.vDeducte = null;
    target.edit = null;
    target.editLay = null;
    target.editRounlay = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.text = null;
    target.tvCardNumber = null;
    target.tvTimes = null;
    target.tvPoint = null;
    target.slideItemView = null;
    target.del = null;
    target.swipeItem = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null at this point.
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
