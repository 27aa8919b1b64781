/*
 * Binds 31 views of an activity's layout into the activity's fields: the constructor finds each by
 * resource id under a root view and assigns it, and unbind nulls the same 31 fields. Lookups run
 * in order, and the first missing or wrongly typed view throws IllegalStateException, leaving the
 * later fields unset. unbind drops the stored activity before clearing its fields, so only the
 * first call succeeds and later calls throw.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;

public class BillExchangeDetailsAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null here means the bindings are
   * already gone.
   */
  private BillExchangeDetailsAct target;

  @UiThread
  public BillExchangeDetailsAct_ViewBinding(BillExchangeDetailsAct target) {
    // Defaults the search root to the window's decor view. Call this only after the content view
    // is set, or the toolbar lookup throws first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts an explicit root so the lookups can run against any view that contains these ids.
   */
  @UiThread
  public BillExchangeDetailsAct_ViewBinding(BillExchangeDetailsAct target, View source) {
    this.target = target;

    // The quoted text is used only in the error when a lookup fails. The view is chosen by the
    // R.id value alone, so field and id names could differ without effect.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.cardNumText = Utils.findRequiredViewAsType(source, R.id.card_num_text, "field 'cardNumText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_exchange_time = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tv_exchange_time'", TextView.class);
    target.tv_exchange_type = Utils.findRequiredViewAsType(source, R.id.tv_exchange_type, "field 'tv_exchange_type'", TextView.class);
    target.tv_billcode = Utils.findRequiredViewAsType(source, R.id.tv_billcode, "field 'tv_billcode'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_amount_type = Utils.findRequiredViewAsType(source, R.id.tv_amount_type, "field 'tv_amount_type'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_controller = Utils.findRequiredViewAsType(source, R.id.tv_controller, "field 'tv_controller'", TextView.class);
    // ll_receive_info, ll_send_type, ll_status and ll_cd_info are looked up as LinearLayout. The
    // layout must use that class or a subclass for each.
    target.ll_receive_info = Utils.findRequiredViewAsType(source, R.id.ll_receive_info, "field 'll_receive_info'", LinearLayout.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_send_type = Utils.findRequiredViewAsType(source, R.id.ll_send_type, "field 'll_send_type'", LinearLayout.class);
    target.tv_send_type = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tv_send_type'", TextView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.ll_cd_info = Utils.findRequiredViewAsType(source, R.id.ll_cd_info, "field 'll_cd_info'", LinearLayout.class);
    target.tv_cdren = Utils.findRequiredViewAsType(source, R.id.tv_cdren, "field 'tv_cdren'", TextView.class);
    target.tv_cdtime = Utils.findRequiredViewAsType(source, R.id.tv_cdtime, "field 'tv_cdtime'", TextView.class);
    target.tv_cdremark = Utils.findRequiredViewAsType(source, R.id.tv_cdremark, "field 'tv_cdremark'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    // wlv_list is a WrapListView, a class from this app's ui.view package, and the cast fails on
    // any other type.
    target.wlv_list = Utils.findRequiredViewAsType(source, R.id.wlv_list, "field 'wlv_list'", WrapListView.class);
    // The last five fields are all bound as TextView, so replacing any of them with an element
    // that is not a TextView breaks the cast.
    target.tv_print = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tv_print'", TextView.class);
    target.tv_revoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    target.tv_write_off = Utils.findRequiredViewAsType(source, R.id.tv_write_off, "field 'tv_write_off'", TextView.class);
    target.tv_send_good = Utils.findRequiredViewAsType(source, R.id.tv_send_good, "field 'tv_send_good'", TextView.class);
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillExchangeDetailsAct target = this.target;
    // Rejects a repeat call, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here in the same order. Keep the two lists in
    // step when adding or removing a view.
    target.toolbar = null;
    target.ctivMemHeader = null;
    target.nameText = null;
    target.cardNumText = null;
    target.phoneText = null;
    target.tv_level = null;
    target.tv_exchange_time = null;
    target.tv_exchange_type = null;
    target.tv_billcode = null;
    target.tv_order_type = null;
    target.tv_amount_type = null;
    target.tv_shop_name = null;
    target.tv_controller = null;
    target.ll_receive_info = null;
    target.tv_receiver = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.ll_send_type = null;
    target.tv_send_type = null;
    target.ll_status = null;
    target.ll_cd_info = null;
    target.tv_cdren = null;
    target.tv_cdtime = null;
    target.tv_cdremark = null;
    target.tv_order_status = null;
    target.wlv_list = null;
    target.tv_print = null;
    target.tv_revoke = null;
    target.tv_write_off = null;
    target.tv_send_good = null;
    target.tv_logistics = null;
  }
}
