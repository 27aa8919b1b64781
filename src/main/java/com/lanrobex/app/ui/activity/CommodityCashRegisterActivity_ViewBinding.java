/*
 * Connects a CommodityCashRegisterActivity to the views of its layout. The constructor finds each
 * required view by resource id and stores it in the matching activity field. It also attaches a
 * debounced click listener to four of those views, and each listener forwards the click to the
 * activity's onViewClicked. The four clickable views are kept in this object's own fields so that
 * unbind can detach their listeners before it clears every activity field and releases the target.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.shell.R;

/**
 * Holds the bound activity until unbind runs; a null value marks the binding as already cleared.
 */
public class CommodityCashRegisterActivity_ViewBinding implements Unbinder {
  private CommodityCashRegisterActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners that hold a reference to the
   * target.
   */
  private View rayBottmView;
  private View billpleaseBtnView;
  private View pendingOrderView;
  private View activityNameView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * activity's whole content; the activity's content view must already be set when this runs.
   */
  @UiThread
  public CommodityCashRegisterActivity_ViewBinding(CommodityCashRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any root view that holds the ids below. A missing id, or a view of an
   * unexpected type, makes the lookup throw, and the quoted description names the field in the
   * message. Binding therefore stops at the first view it cannot find.
   */
  @UiThread
  public CommodityCashRegisterActivity_ViewBinding(final CommodityCashRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpaegr, "field 'mViewPager'", ViewPager.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.slideItemView = Utils.findRequiredViewAsType(source, R.id.slide_itemView, "field 'slideItemView'", RelativeLayout.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.shopRedcar = Utils.findRequiredViewAsType(source, R.id.shop_redcar, "field 'shopRedcar'", RoundTextView.class);
    target.ray = Utils.findRequiredViewAsType(source, R.id.ray, "field 'ray'", RelativeLayout.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
    target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
    // The view is found untyped first because the plain View is needed twice: once cast into the
    // activity field, and once kept in rayBottmView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ray_bottm, "field 'rayBottm' and method 'onViewClicked'");
    target.rayBottm = Utils.castView(view, R.id.ray_bottm, "field 'rayBottm'", RelativeLayout.class);
    rayBottmView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs onViewClicked once. All four listeners call the same
    // method, which must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.billplease_btn, "field 'billplease_btn' and method 'onViewClicked'");
    target.billplease_btn = Utils.castView(view, R.id.billplease_btn, "field 'billplease_btn'", RoundTextView.class);
    billpleaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pending_order, "field 'pending_order' and method 'onViewClicked'");
    target.pending_order = Utils.castView(view, R.id.pending_order, "field 'pending_order'", RoundTextView.class);
    pendingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
    target.tvCountinggoods = Utils.findRequiredViewAsType(source, R.id.tv_countinggoods, "field 'tvCountinggoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_name, "field 'activityName' and method 'onViewClicked'");
    target.activityName = Utils.castView(view, R.id.activity_name, "field 'activityName'", TextView.class);
    activityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.useImge = Utils.findRequiredViewAsType(source, R.id.use_imge, "field 'useImge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityCashRegisterActivity target = this.target;
    // A second unbind call fails here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is rejected by the check above.
    this.target = null;

    // Nulling each field stops the activity from holding on to views of a layout that is being
    // torn down.
    target.toolbar = null;
    target.slidingTabLayout = null;
    target.mViewPager = null;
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
    target.bottomSheetLayout = null;
    target.shopRedcar = null;
    target.ray = null;
    target.dw = null;
    target.carMoney = null;
    target.rayBottm = null;
    target.billplease_btn = null;
    target.pending_order = null;
    target.tvGetPoint = null;
    target.tvCountinggoods = null;
    target.activityName = null;
    target.useImge = null;

    // The anonymous listeners capture the target, so they are removed before the references to
    // their views are dropped.
    rayBottmView.setOnClickListener(null);
    rayBottmView = null;
    billpleaseBtnView.setOnClickListener(null);
    billpleaseBtnView = null;
    pendingOrderView.setOnClickListener(null);
    pendingOrderView = null;
    activityNameView.setOnClickListener(null);
    activityNameView = null;
  }
}
