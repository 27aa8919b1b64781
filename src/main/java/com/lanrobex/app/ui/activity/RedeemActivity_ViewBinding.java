/*
 * Binds RedeemActivity's views from a root supplied by the caller. Twenty-two fields are filled,
 * and three of them (del, edit and exchange_btn) also get debouncing listeners that call
 * target.onViewClicked. Each of those three is also kept in this binding so unbind can detach its
 * listener after nulling the activity's fields. unbind can run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedeemActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private RedeemActivity target;

  /**
   * Holds the del view for listener removal. It is the same object as target.del, but unbind nulls
   * target.del first, so this copy is needed.
   */
  private View viewdel;

  private View viewedit;

  private View viewexchange_btn;

  @UiThread
  public RedeemActivity_ViewBinding(final RedeemActivity target, View source) {
    this.target = target;

    View view;
    // recyclerView is looked up by R.id.recy; the field and id names differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.cay = Utils.findRequiredViewAsType(source, R.id.cay, "field 'cay'", ConstraintLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The id slide_itemView must resolve to a RelativeLayout, and swipe_item below to the app's
    // SwipeLinearLayout, or the type check throws.
    target.slideItemView = Utils.findRequiredViewAsType(source, R.id.slide_itemView, "field 'slideItemView'", RelativeLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    // findRequiredView checks that the view is present and castView checks that it is a TextView.
    // The description names the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
    viewdel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edit is a TextView in this layout. Clicking it goes to the same handler as del, which must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    viewedit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // exchange_btn is cast to RoundTextView rather than to TextView.
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'exchange_btn' and method 'onViewClicked'");
    target.exchange_btn = Utils.castView(view, R.id.exchange_btn, "field 'exchange_btn'", RoundTextView.class);
    viewexchange_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before clearing, so a second call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.del = null;
    target.edit = null;
    target.exchange_btn = null;
    target.cay = null;
    target.number = null;
    target.count = null;
    target.refreshLayout = null;
    target.slideItemView = null;
    target.text = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvCardNumber = null;
    target.tvPoint = null;
    target.tvMoney = null;
    target.tvTimes = null;
    target.toolbar = null;
    target.swipeItem = null;
    target.editLay = null;
    target.editRounlay = null;

    // Detaches each listener, then drops the reference.
    viewdel.setOnClickListener(null);
    viewdel = null;
    viewedit.setOnClickListener(null);
    viewedit = null;
    viewexchange_btn.setOnClickListener(null);
    viewexchange_btn = null;
  }
}
