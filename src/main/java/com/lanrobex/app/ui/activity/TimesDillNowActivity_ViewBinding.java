/*
 * Connects each view field of TimesDillNowActivity to its view in a layout and clears those fields
 * again on unbind. One constructor looks views up in the activity's window; the other looks them
 * up in any given root view. The target reference held here marks whether bindings are live:
 * unbind clears it first, so a second unbind fails.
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
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class TimesDillNowActivity_ViewBinding implements Unbinder {
  private TimesDillNowActivity target;

  @UiThread
  public TimesDillNowActivity_ViewBinding(TimesDillNowActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimesDillNowActivity_ViewBinding(TimesDillNowActivity target, View source) {
    // The target is stored before any lookup, so unbind later knows which activity to clear.
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view is not of the
    // given type; the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    // This id comes from com.hb.dialog.R rather than the app's R, so the matching view must carry
    // that library's id.
    target.text = Utils.findRequiredViewAsType(source, com.hb.dialog.R.id.text, "field 'text'", RoundTextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.llDillstaffclick = Utils.findRequiredViewAsType(source, R.id.ll_dillstaffclick, "field 'llDillstaffclick'", LinearLayout.class);
    target.llDillstaffs = Utils.findRequiredViewAsType(source, R.id.ll_dillstaffs, "field 'llDillstaffs'", LinearLayout.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", WrapListView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rlPrintset = Utils.findRequiredViewAsType(source, R.id.rl_printset, "field 'rlPrintset'", RelativeLayout.class);
    target.smallTicket = Utils.findRequiredViewAsType(source, R.id.small_ticket, "field 'smallTicket'", SwitchButton.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
  }

  /**
   * Clearing every field drops the activity's references to its views; the order of the nulls does
   * not matter.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimesDillNowActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.tvMemName = null;
    target.text = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.tvCardNumber = null;
    target.tvPoint = null;
    target.tvTimes = null;
    target.llDillstaffclick = null;
    target.llDillstaffs = null;
    target.lvProduct = null;
    target.etRemark = null;
    target.rlPrintset = null;
    target.smallTicket = null;
    target.tvConsume = null;
  }
}
