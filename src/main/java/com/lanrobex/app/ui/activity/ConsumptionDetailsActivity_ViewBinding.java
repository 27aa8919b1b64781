/*
 * Binds every view of the consumption details screen to the activity's fields by resource id, and
 * clears them all again in unbind. No click listeners are set. Each lookup is required: if the
 * source lacks an id, or the view there is not of the requested class, construction throws and
 * names the field. The layout and this list must therefore change together. Only the constructor
 * with an explicit source view is provided, so the caller chooses the root to search.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsumptionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fields. It is null after unbind, which is how a second
   * unbind is detected.
   */
  private ConsumptionDetailsActivity target;

  /**
   * Lookups run in the listed order, so the first missing id is the one reported in the exception.
   */
  @UiThread
  public ConsumptionDetailsActivity_ViewBinding(final ConsumptionDetailsActivity target, View source) {
    this.target = target;

    // The toolbar must be the support-library Toolbar; a platform Toolbar in the layout would fail
    // the class check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field names and ids differ in several places, for example wlvVenues reads wlv_cd. The id,
    // not the field name, decides which view is taken.
    target.wlvVenues = Utils.findRequiredViewAsType(source, R.id.wlv_cd, "field 'wlvVenues'", WrapListView.class);
    // Although its id is rv_goods, this view must be a WrapListView for the cast to pass.
    target.wlvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'wlvGoods'", WrapListView.class);
    target.wlvYHList = Utils.findRequiredViewAsType(source, R.id.wlv_yh_list, "field 'wlvYHList'", WrapListView.class);
    // Plain TextView lookups; any TextView subclass in the layout also passes the class check.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.cardNumText = Utils.findRequiredViewAsType(source, R.id.card_num_text, "field 'cardNumText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    // Containers are bound as LinearLayout. Changing one to another ViewGroup type in the layout
    // needs the class changed here too.
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    // ordernumText reads the id tv_order_number, not one named after the field.
    target.ordernumText = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'ordernumText'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_activity_desc, "field 'tvActivityDesc'", TextView.class);
    target.tvConsumeType = Utils.findRequiredViewAsType(source, R.id.tv_consume_type, "field 'tvConsumeType'", TextView.class);
    target.tvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
    target.tvPayinfo = Utils.findRequiredViewAsType(source, R.id.tv_payinfo, "field 'tvPayinfo'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tv_yq_name = Utils.findRequiredViewAsType(source, R.id.tv_yq_name, "field 'tv_yq_name'", TextView.class);
    // The avatar must be the library's AvatarImageView or a subclass of it.
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.llDzje = Utils.findRequiredViewAsType(source, R.id.ll_dzje, "field 'llDzje'", LinearLayout.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    target.llYfje = Utils.findRequiredViewAsType(source, R.id.ll_yfje, "field 'llYfje'", LinearLayout.class);
    target.llCcje = Utils.findRequiredViewAsType(source, R.id.ll_ccje, "field 'llCcje'", LinearLayout.class);
    target.llXflx = Utils.findRequiredViewAsType(source, R.id.ll_xflx, "field 'llXflx'", LinearLayout.class);
    target.llZdje = Utils.findRequiredViewAsType(source, R.id.ll_zdje, "field 'llZdje'", LinearLayout.class);
    // bgfPrint, like bgfRevokeorder and bgfTranse further down, must be the app's own
    // BgFrameLayout.
    target.bgfPrint = Utils.findRequiredViewAsType(source, R.id.bgf_print, "field 'bgfPrint'", BgFrameLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    target.llOilDetail = Utils.findRequiredViewAsType(source, R.id.ll_oil_detail, "field 'llOilDetail'", LinearLayout.class);
    // llCDDeatils reads ll_cd. The field keeps this spelling because the activity declares it
    // under exactly that name.
    target.llCDDeatils = Utils.findRequiredViewAsType(source, R.id.ll_cd, "field 'llCDDeatils'", LinearLayout.class);
    // These underscore-named fields match their ids one to one.
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_gun = Utils.findRequiredViewAsType(source, R.id.tv_gun, "field 'tv_gun'", TextView.class);
    target.tv_oil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.llCzje = Utils.findRequiredViewAsType(source, R.id.ll_czje, "field 'llCzje'", LinearLayout.class);
    target.llHdjf = Utils.findRequiredViewAsType(source, R.id.ll_hdjf, "field 'llHdjf'", LinearLayout.class);
    target.llZsje = Utils.findRequiredViewAsType(source, R.id.ll_zsje, "field 'llZsje'", LinearLayout.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvGivenAmount = Utils.findRequiredViewAsType(source, R.id.tv_given_amount, "field 'tvGivenAmount'", TextView.class);
    target.tvDzAmount = Utils.findRequiredViewAsType(source, R.id.tv_dz_amount, "field 'tvDzAmount'", TextView.class);
    target.llYhhd = Utils.findRequiredViewAsType(source, R.id.ll_yhhd, "field 'llYhhd'", LinearLayout.class);
    target.llYhxx = Utils.findRequiredViewAsType(source, R.id.ll_yhxx, "field 'llYhxx'", LinearLayout.class);
    target.llPointpayment = Utils.findRequiredViewAsType(source, R.id.ll_pointpayment, "field 'llPointpayment'", LinearLayout.class);
    target.tvPonitPay = Utils.findRequiredViewAsType(source, R.id.tv_ponit_pay, "field 'tvPonitPay'", TextView.class);
    target.tvPointpayinfo = Utils.findRequiredViewAsType(source, R.id.tv_pointpayinfo, "field 'tvPointpayinfo'", TextView.class);
    target.llYfjf = Utils.findRequiredViewAsType(source, R.id.ll_yfjf, "field 'llYfjf'", LinearLayout.class);
    // llControl holds the row that contains the two BgFrameLayout views bound next.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.bgfRevokeorder = Utils.findRequiredViewAsType(source, R.id.bgf_revokeorder, "field 'bgfRevokeorder'", BgFrameLayout.class);
    target.bgfTranse = Utils.findRequiredViewAsType(source, R.id.bgf_transe, "field 'bgfTranse'", BgFrameLayout.class);
    target.llYqsc = Utils.findRequiredViewAsType(source, R.id.ll_yqsc, "field 'llYqsc'", LinearLayout.class);
    target.tvYqsc = Utils.findRequiredViewAsType(source, R.id.tv_yqsc, "field 'tvYqsc'", TextView.class);
    // tvCdr, tvCdtime and tvCdremark below are looked up from the whole source, not inside
    // llCdpart.
    target.llCdpart = Utils.findRequiredViewAsType(source, R.id.ll_cdpart, "field 'llCdpart'", LinearLayout.class);
    target.tvCdr = Utils.findRequiredViewAsType(source, R.id.tv_cdr, "field 'tvCdr'", TextView.class);
    target.tvCdtime = Utils.findRequiredViewAsType(source, R.id.tv_cdtime, "field 'tvCdtime'", TextView.class);
    target.tvCdremark = Utils.findRequiredViewAsType(source, R.id.tv_cdremark, "field 'tvCdremark'", TextView.class);
    target.llYqskje = Utils.findRequiredViewAsType(source, R.id.ll_yqskje, "field 'llYqskje'", LinearLayout.class);
    target.tvYQje = Utils.findRequiredViewAsType(source, R.id.tv_yqje, "field 'tvYQje'", TextView.class);
    target.llCzaccount = Utils.findRequiredViewAsType(source, R.id.ll_czaccount, "field 'llCzaccount'", LinearLayout.class);
    target.tvRechargetimeAmount = Utils.findRequiredViewAsType(source, R.id.tv_rechargetime_amount, "field 'tvRechargetimeAmount'", TextView.class);
    // tvAzaccount reads the id tv_czaccount; the field name and the id differ.
    target.tvAzaccount = Utils.findRequiredViewAsType(source, R.id.tv_czaccount, "field 'tvAzaccount'", TextView.class);
    target.llSoncarMark = Utils.findRequiredViewAsType(source, R.id.ll_soncar_mark, "field 'llSoncarMark'", LinearLayout.class);
    target.llGivenlist = Utils.findRequiredViewAsType(source, R.id.ll_givenlist, "field 'llGivenlist'", LinearLayout.class);
    // If construction reaches past this line, every field above is non-null.
    target.wlv_givenlist = Utils.findRequiredViewAsType(source, R.id.wlv_givenlist, "field 'wlv_givenlist'", WrapListView.class);
  }

  /**
   * Sets each field bound in the constructor back to null, so the activity keeps no views once the
   * binding is released. A field added to the constructor must also be cleared here.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConsumptionDetailsActivity target = this.target;
    // A second call throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder also drops its own reference to the activity.
    this.target = null;

    // Fields are cleared in the constructor's order, which makes a missing counterpart easy to
    // spot.
    target.toolbar = null;
    target.wlvVenues = null;
    target.wlvGoods = null;
    target.wlvYHList = null;
    target.nameText = null;
    target.cardNumText = null;
    target.phoneText = null;
    target.carNumber = null;
    target.llCar = null;
    target.ordernumText = null;
    target.tvCreatetime = null;
    target.tvShopName = null;
    target.tvOperatorName = null;
    target.tvRemark = null;
    target.tvActivityDesc = null;
    target.tvConsumeType = null;
    target.tvConsumeAmount = null;
    target.tvPayMoney = null;
    target.tvGetPoint = null;
    target.tvPayinfo = null;
    target.tvTypeName = null;
    target.tv_yq_name = null;
    target.ctivMemHeader = null;
    target.llDzje = null;
    target.llPayment = null;
    target.llYfje = null;
    target.llCcje = null;
    target.llXflx = null;
    target.llZdje = null;
    target.bgfPrint = null;
    target.llRemark = null;
    target.llGoodsDetail = null;
    target.llOilDetail = null;
    target.llCDDeatils = null;
    target.tv_count = null;
    target.tv_gun = null;
    target.tv_oil = null;
    target.tv_totalprice = null;
    target.llCzje = null;
    target.llHdjf = null;
    target.llZsje = null;
    target.tvRechargeAmount = null;
    target.tvGivenAmount = null;
    target.tvDzAmount = null;
    target.llYhhd = null;
    target.llYhxx = null;
    target.llPointpayment = null;
    target.tvPonitPay = null;
    target.tvPointpayinfo = null;
    target.llYfjf = null;
    target.llControl = null;
    target.bgfRevokeorder = null;
    target.bgfTranse = null;
    target.llYqsc = null;
    target.tvYqsc = null;
    target.llCdpart = null;
    target.tvCdr = null;
    target.tvCdtime = null;
    target.tvCdremark = null;
    target.llYqskje = null;
    target.tvYQje = null;
    target.llCzaccount = null;
    target.tvRechargetimeAmount = null;
    target.tvAzaccount = null;
    target.llSoncarMark = null;
    target.llGivenlist = null;
    target.wlv_givenlist = null;
  }
}
