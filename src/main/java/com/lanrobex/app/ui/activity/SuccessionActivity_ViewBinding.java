/*
 * Binds the many views of this screen into its activity fields and sends taps on three of them to
 * one onViewClicked(View) method, which tells them apart by the view passed in. Most views are
 * resolved with a type-checked lookup. The three clickable ones are fetched once, cast for the
 * field and kept in private fields so their listeners can be removed later. Lookups run in
 * constructor order, so the first missing or mistyped id stops binding with an exception and
 * leaves the later fields unset. unbind nulls every field and detaches the three listeners, and
 * works only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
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
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuccessionActivity_ViewBinding implements Unbinder {
  private SuccessionActivity target;

  /**
   * These three hold the clickable views apart from the activity fields, so unbind can still reach
   * them after it has cleared the activity's fields.
   */
  private View rayBottmView;
  private View billPleaseView;
  private View activityNameView;

  @UiThread
  public SuccessionActivity_ViewBinding(SuccessionActivity target) {
    // The decor view covers the whole window, so ids in both the content layout and an included
    // toolbar are found; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessionActivity_ViewBinding(final SuccessionActivity target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.slideItemView = Utils.findRequiredViewAsType(source, R.id.slide_itemView, "field 'slideItemView'", RelativeLayout.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.left_recy = Utils.findRequiredViewAsType(source, R.id.left_recy, "field 'left_recy'", RecyclerView.class);
    target.menuLay = Utils.findRequiredViewAsType(source, R.id.menu_lay, "field 'menuLay'", LinearLayout.class);
    target.tvChildClassName = Utils.findRequiredViewAsType(source, R.id.tv_childClassName, "field 'tvChildClassName'", TextView.class);
    target.right_recy = Utils.findRequiredViewAsType(source, R.id.right_recy, "field 'right_recy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // blackView is taken as a plain View, so no type check applies to it.
    target.blackView = Utils.findRequiredView(source, R.id.black_view, "field 'blackView'");
    target.red_car = Utils.findRequiredViewAsType(source, R.id.shop_redcar, "field 'red_car'", RoundTextView.class);
    target.ray = Utils.findRequiredViewAsType(source, R.id.ray, "field 'ray'", RelativeLayout.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
    target.car_money = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'car_money'", TextView.class);
    // This id comes from com.hb.dialog.R rather than the app's own R, so a view with that library
    // id must exist somewhere in this screen's hierarchy.
    target.text = Utils.findRequiredViewAsType(source, com.hb.dialog.R.id.text, "field 'text'", TextView.class);
    View view;
    // findRequiredView and castView are split so the same View object both fills the field and
    // gets the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ray_bottm, "field 'rayBottm' and method 'onViewClicked'");
    target.rayBottm = Utils.castView(view, R.id.ray_bottm, "field 'rayBottm'", RelativeLayout.class);
    rayBottmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onViewClicked can branch on which of the three was
        // hit.
        target.onViewClicked(p0);
      }
    });
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    view = Utils.findRequiredView(source, R.id.bill_please, "field 'bill_please' and method 'onViewClicked'");
    target.bill_please = Utils.castView(view, R.id.bill_please, "field 'bill_please'", RoundTextView.class);
    billPleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    // Same pattern as rayBottm: fetch, cast into activityName, keep for unbind, then attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_name, "field 'activityName' and method 'onViewClicked'");
    target.activityName = Utils.castView(view, R.id.activity_name, "field 'activityName'", TextView.class);
    activityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchgoods = Utils.findRequiredViewAsType(source, R.id.et_searchgoods, "field 'etSearchgoods'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessionActivity target = this.target;
    // A second unbind throws here before touching any field, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.editLay = null;
    target.editRounlay = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.tvCardNumber = null;
    target.tvTimes = null;
    target.tvPoint = null;
    target.slideItemView = null;
    target.del = null;
    target.swipeItem = null;
    target.tvGetPoint = null;
    target.toolbar = null;
    target.left_recy = null;
    target.menuLay = null;
    target.tvChildClassName = null;
    target.right_recy = null;
    target.refreshLayout = null;
    target.blackView = null;
    target.red_car = null;
    target.ray = null;
    target.dw = null;
    target.car_money = null;
    target.text = null;
    target.rayBottm = null;
    target.bottomSheetLayout = null;
    target.bill_please = null;
    target.ivShopCar = null;
    target.activityName = null;
    target.etSearchgoods = null;

    // Listeners are cleared on the kept views, because the target fields were nulled above. Each
    // anonymous listener holds the activity, so leaving it set would keep the activity reachable
    // from these views.
    rayBottmView.setOnClickListener(null);
    rayBottmView = null;
    billPleaseView.setOnClickListener(null);
    billPleaseView = null;
    activityNameView.setOnClickListener(null);
    activityNameView = null;
  }
}
