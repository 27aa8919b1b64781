/*
 * Looks up the toolbar and the many views of a BankFailDetailsActivity detail screen by resource
 * id and stores each one in a field of that activity. unbind clears those fields again. Binding
 * happens entirely inside the constructor, in listed order. Each lookup is required, so the first
 * missing id or wrong view class throws, and fields listed after it stay unset. No click listeners
 * are attached, so the activity reference is the only state this class keeps. unbind can run once,
 * and it must null every field the constructor set.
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

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;

public class BankFailDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; it becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private BankFailDetailsActivity target;

    @UiThread
    public BankFailDetailsActivity_ViewBinding(BankFailDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise the toolbar lookup fails first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankFailDetailsActivity_ViewBinding(BankFailDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view and checks its class. It throws
        // IllegalStateException naming the quoted field if the id is absent or the view is not of
        // the given type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The header's type comes from an external avatar image library, so the layout must
        // declare that class (or a subclass) for the cast to pass.
        target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
        target.cardNumText = Utils.findRequiredViewAsType(source, R.id.card_num_text, "field 'cardNumText'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
        target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
        // The field name and id differ here, since ordernumText is filled from tv_order_number.
        // The lookup goes by id alone, so the id must match the layout while the field name only
        // has to match the activity.
        target.ordernumText = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'ordernumText'", TextView.class);
        target.tvConsumeType = Utils.findRequiredViewAsType(source, R.id.tv_consume_type, "field 'tvConsumeType'", TextView.class);
        target.tvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'", TextView.class);
        target.tvActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_activity_desc, "field 'tvActivityDesc'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvPayinfo = Utils.findRequiredViewAsType(source, R.id.tv_payinfo, "field 'tvPayinfo'", TextView.class);
        target.tvPaystatus = Utils.findRequiredViewAsType(source, R.id.tv_paystatus, "field 'tvPaystatus'", TextView.class);
        target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
        target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
        target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // These containers are looked up independently of the text views inside or beside them.
        // Each id only has to exist somewhere under the decor view.
        target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
        target.llOilDetail = Utils.findRequiredViewAsType(source, R.id.ll_oil_detail, "field 'llOilDetail'", LinearLayout.class);
        target.tv_gun = Utils.findRequiredViewAsType(source, R.id.tv_gun, "field 'tv_gun'", TextView.class);
        target.tv_oil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
        target.tvPonitPay = Utils.findRequiredViewAsType(source, R.id.tv_ponit_pay, "field 'tvPonitPay'", TextView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.tvRechargetimeAmount = Utils.findRequiredViewAsType(source, R.id.tv_rechargetime_amount, "field 'tvRechargetimeAmount'", TextView.class);
        target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
        target.tvGivenAmount = Utils.findRequiredViewAsType(source, R.id.tv_given_amount, "field 'tvGivenAmount'", TextView.class);
        // The field and id differ again: tvAzaccount is filled from tv_czaccount, so renaming one
        // side does not rename the other.
        target.tvAzaccount = Utils.findRequiredViewAsType(source, R.id.tv_czaccount, "field 'tvAzaccount'", TextView.class);
        target.tvDzAmount = Utils.findRequiredViewAsType(source, R.id.tv_dz_amount, "field 'tvDzAmount'", TextView.class);
        target.tvYqsc = Utils.findRequiredViewAsType(source, R.id.tv_yqsc, "field 'tvYqsc'", TextView.class);
        target.tvYQje = Utils.findRequiredViewAsType(source, R.id.tv_yqje, "field 'tvYQje'", TextView.class);
        target.tv_yq_name = Utils.findRequiredViewAsType(source, R.id.tv_yq_name, "field 'tv_yq_name'", TextView.class);
        target.tvPointpayinfo = Utils.findRequiredViewAsType(source, R.id.tv_pointpayinfo, "field 'tvPointpayinfo'", TextView.class);
        // WrapListView is a project view class, and the cast requires the layout element to be
        // that class or a subclass of it.
        target.wlvYHList = Utils.findRequiredViewAsType(source, R.id.wlv_yh_list, "field 'wlvYHList'", WrapListView.class);
        // wlvGoods is read from rv_goods, and whatever the id suggests, the view found there must
        // be a WrapListView or the cast throws.
        target.wlvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'wlvGoods'", WrapListView.class);
        // Each of the following rows is cast to LinearLayout. If the layout changes any of them to
        // another ViewGroup type, this fails at runtime, not at compile time.
        target.llZdje = Utils.findRequiredViewAsType(source, R.id.ll_zdje, "field 'llZdje'", LinearLayout.class);
        target.llYhhd = Utils.findRequiredViewAsType(source, R.id.ll_yhhd, "field 'llYhhd'", LinearLayout.class);
        target.llYhxx = Utils.findRequiredViewAsType(source, R.id.ll_yhxx, "field 'llYhxx'", LinearLayout.class);
        target.llYfje = Utils.findRequiredViewAsType(source, R.id.ll_yfje, "field 'llYfje'", LinearLayout.class);
        target.llHdjf = Utils.findRequiredViewAsType(source, R.id.ll_hdjf, "field 'llHdjf'", LinearLayout.class);
        target.llCzaccount = Utils.findRequiredViewAsType(source, R.id.ll_czaccount, "field 'llCzaccount'", LinearLayout.class);
        target.llCzje = Utils.findRequiredViewAsType(source, R.id.ll_czje, "field 'llCzje'", LinearLayout.class);
        target.llZsje = Utils.findRequiredViewAsType(source, R.id.ll_zsje, "field 'llZsje'", LinearLayout.class);
        target.llDzje = Utils.findRequiredViewAsType(source, R.id.ll_dzje, "field 'llDzje'", LinearLayout.class);
        target.llYqsc = Utils.findRequiredViewAsType(source, R.id.ll_yqsc, "field 'llYqsc'", LinearLayout.class);
        target.llCcje = Utils.findRequiredViewAsType(source, R.id.ll_ccje, "field 'llCcje'", LinearLayout.class);
        target.llYfjf = Utils.findRequiredViewAsType(source, R.id.ll_yfjf, "field 'llYfjf'", LinearLayout.class);
        target.llYqskje = Utils.findRequiredViewAsType(source, R.id.ll_yqskje, "field 'llYqskje'", LinearLayout.class);
        target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
        target.llPointpayment = Utils.findRequiredViewAsType(source, R.id.ll_pointpayment, "field 'llPointpayment'", LinearLayout.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        target.llSoncarMark = Utils.findRequiredViewAsType(source, R.id.ll_soncar_mark, "field 'llSoncarMark'", LinearLayout.class);
        target.llGivenlist = Utils.findRequiredViewAsType(source, R.id.ll_givenlist, "field 'llGivenlist'", LinearLayout.class);
        // This list and its container llGivenlist are both required, so both ids must exist in the
        // layout even when the screen hides one of them.
        target.wlv_givenlist = Utils.findRequiredViewAsType(source, R.id.wlv_givenlist, "field 'wlv_givenlist'", WrapListView.class);
        // Last lookup of the constructor; BgFrameLayout is a project class and follows the same
        // cast rule.
        target.bgfOrder = Utils.findRequiredViewAsType(source, R.id.bgf_order, "field 'bgfOrder'", BgFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankFailDetailsActivity target = this.target;
        // A second call throws here instead of silently doing nothing, so each binding may be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call trips the guard above; the fields below
        // are reached through the local copy.
        this.target = null;

        // Every field assigned in the constructor is nulled here in the same order, releasing the
        // activity's hold on its views. A field added to the constructor but not here would keep
        // its view referenced after unbind.
        target.toolbar = null;
        target.ctivMemHeader = null;
        target.nameText = null;
        target.llCar = null;
        target.cardNumText = null;
        target.phoneText = null;
        target.carNumber = null;
        target.ordernumText = null;
        target.tvConsumeType = null;
        target.tvConsumeAmount = null;
        target.tvActivityDesc = null;
        target.tvPayMoney = null;
        target.tvPayinfo = null;
        target.tvPaystatus = null;
        target.tvGetPoint = null;
        target.tvCreatetime = null;
        target.tvOperatorName = null;
        target.tvShopName = null;
        target.tvRemark = null;
        target.llGoodsDetail = null;
        target.llOilDetail = null;
        target.tv_gun = null;
        target.tv_oil = null;
        target.tv_count = null;
        target.tv_totalprice = null;
        target.tvPonitPay = null;
        target.tvTypeName = null;
        target.tvRechargetimeAmount = null;
        target.tvRechargeAmount = null;
        target.tvGivenAmount = null;
        target.tvAzaccount = null;
        target.tvDzAmount = null;
        target.tvYqsc = null;
        target.tvYQje = null;
        target.tv_yq_name = null;
        target.tvPointpayinfo = null;
        target.wlvYHList = null;
        target.wlvGoods = null;
        target.llZdje = null;
        target.llYhhd = null;
        target.llYhxx = null;
        target.llYfje = null;
        target.llHdjf = null;
        target.llCzaccount = null;
        target.llCzje = null;
        target.llZsje = null;
        target.llDzje = null;
        target.llYqsc = null;
        target.llCcje = null;
        target.llYfjf = null;
        target.llYqskje = null;
        target.llPayment = null;
        target.llPointpayment = null;
        target.llRemark = null;
        target.llSoncarMark = null;
        target.llGivenlist = null;
        target.wlv_givenlist = null;
        target.bgfOrder = null;
    }
}
