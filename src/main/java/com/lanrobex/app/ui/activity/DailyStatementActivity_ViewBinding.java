/*
 * Connects DailyStatementActivity's view fields to the views of its layout and later disconnects
 * them. The constructor resolves every field from one root view with ButterKnife's
 * Utils.findRequiredViewAsType. Each ID must exist under that root and its view must be the
 * declared class, so any missing or mistyped view stops the whole bind. unbind then nulls every
 * field and drops the activity reference. The activity may use its fields only between a
 * successful bind and unbind, and unbind may run only once per binding object.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.PayTypeListView;
import com.selsalor.shell.R;

public class DailyStatementActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is what lets it detect a
     * repeated call.
     */
    private DailyStatementActivity target;

    /**
     * Passing the window's decor view as the root means the activity must have called
     * setContentView first; otherwise none of the IDs below can be found and the first lookup
     * throws.
     */
    @UiThread
    public DailyStatementActivity_ViewBinding(DailyStatementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * This constructor accepts any root view, so every ID bound below must lie inside the tree
     * under source, not merely somewhere in the activity.
     */
    @UiThread
    public DailyStatementActivity_ViewBinding(DailyStatementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an ID is absent or its view is
        // not the given class. The quoted description goes into the message, so a missing toolbar
        // reports "field 'toolbar'". Keep each description equal to its field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Balance values come in pairs such as oilBalanceMoney and balanceMoney, each bound from
        // its own ID. Both members of every pair are required, so the layout must hold both sets
        // even when one is not shown.
        target.oilBalanceMoney = Utils.findRequiredViewAsType(source, R.id.oil_balance_money, "field 'oilBalanceMoney'", TextView.class);
        target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'balanceMoney'", TextView.class);
        target.oilBalanceRefund = Utils.findRequiredViewAsType(source, R.id.oil_balance_refund, "field 'oilBalanceRefund'", TextView.class);
        target.balanceRefund = Utils.findRequiredViewAsType(source, R.id.balance_refund, "field 'balanceRefund'", TextView.class);
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
        // The sales rows repeat this oil-prefixed / unprefixed pattern for preferential, zero,
        // full-order and total amounts. Renaming an ID on one side only fails the bind for that
        // field alone.
        target.oilTvSalesPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_preferential_amount, "field 'oilTvSalesPreferentialAmount'", TextView.class);
        target.tvSalesPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_preferential_amount, "field 'tvSalesPreferentialAmount'", TextView.class);
        target.oilTvSalesZeroAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_zero_amount, "field 'oilTvSalesZeroAmount'", TextView.class);
        target.tvSalesZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_zero_amount, "field 'tvSalesZeroAmount'", TextView.class);
        target.oilTvSalesFullOrderPreferential = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_full_order_preferential, "field 'oilTvSalesFullOrderPreferential'", TextView.class);
        target.tvSalesFullOrderPreferential = Utils.findRequiredViewAsType(source, R.id.tv_sales_full_order_preferential, "field 'tvSalesFullOrderPreferential'", TextView.class);
        target.oilTvSalesTotalAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_total_amount, "field 'oilTvSalesTotalAmount'", TextView.class);
        target.tvSalesTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_total_amount, "field 'tvSalesTotalAmount'", TextView.class);
        // The recharge and account summary fields start here. They are plain TextViews, so any
        // TextView subclass in the layout also passes the type check.
        target.tvRechargeSummary = Utils.findRequiredViewAsType(source, R.id.tv_recharge_summary, "field 'tvRechargeSummary'", TextView.class);
        target.tvRechargeRefund = Utils.findRequiredViewAsType(source, R.id.tv_recharge_refund, "field 'tvRechargeRefund'", TextView.class);
        target.tvAccountSummary = Utils.findRequiredViewAsType(source, R.id.tv_account_summary, "field 'tvAccountSummary'", TextView.class);
        target.tvAccountRefund = Utils.findRequiredViewAsType(source, R.id.tv_account_refund, "field 'tvAccountRefund'", TextView.class);
        target.tvAccountTotalHJ = Utils.findRequiredViewAsType(source, R.id.tv_account_total_hj, "field 'tvAccountTotalHJ'", TextView.class);
        target.tvAccountgiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_accountgive_amount, "field 'tvAccountgiveAmount'", TextView.class);
        target.tvGiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
        target.tvRechargeTotalHj = Utils.findRequiredViewAsType(source, R.id.tv_recharge_total_hj, "field 'tvRechargeTotalHj'", TextView.class);
        // This field and the other ptlv fields are bound as PayTypeListView. The view in the
        // layout must be that class or a subclass, or the bind fails with the field name in the
        // message.
        target.ptlvRechargeCountInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_recharge_count_info, "field 'ptlvRechargeCountInfo'", PayTypeListView.class);
        target.tvCountSummary = Utils.findRequiredViewAsType(source, R.id.tv_count_summary, "field 'tvCountSummary'", TextView.class);
        target.tvCountPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_preferential_amount, "field 'tvCountPreferentialAmount'", TextView.class);
        target.tvCountZeroAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_zero_amount, "field 'tvCountZeroAmount'", TextView.class);
        target.tvCountFullOrderPreferential = Utils.findRequiredViewAsType(source, R.id.tv_count_full_order_preferential, "field 'tvCountFullOrderPreferential'", TextView.class);
        target.tvRechargetimesTotalHj = Utils.findRequiredViewAsType(source, R.id.tv_rechargetimes_total_hj, "field 'tvRechargetimesTotalHj'", TextView.class);
        // Shop name, date and the tv_sales_post row are bound here. They are required like every
        // other field, so the layout cannot drop them even if they are hidden.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvSalesPost = Utils.findRequiredViewAsType(source, R.id.tv_sales_post, "field 'tvSalesPost'", TextView.class);
        // The discount and coupon amounts again pair oil-prefixed and unprefixed views, and each
        // pair is bound from two separate IDs.
        target.oilTvSalesDiscountAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_discount_amount, "field 'oilTvSalesDiscountAmount'", TextView.class);
        target.tvSalesDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_discount_amount, "field 'tvSalesDiscountAmount'", TextView.class);
        target.oilTvSalesCouponAmount = Utils.findRequiredViewAsType(source, R.id.oil_tv_sales_coupon_amount, "field 'oilTvSalesCouponAmount'", TextView.class);
        target.tvSalesCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_coupon_amount, "field 'tvSalesCouponAmount'", TextView.class);
        // The YHtotal fields are bound in three forms: oil-prefixed, plain, and the count variant
        // two lines below.
        target.oilTvYHtotal = Utils.findRequiredViewAsType(source, R.id.oil_tv_yhtotal, "field 'oilTvYHtotal'", TextView.class);
        target.tvYHtotal = Utils.findRequiredViewAsType(source, R.id.tv_yhtotal, "field 'tvYHtotal'", TextView.class);
        target.tvCountYHtotal = Utils.findRequiredViewAsType(source, R.id.tv_count_yhtotal, "field 'tvCountYHtotal'", TextView.class);
        target.tvCountDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_discount_amount, "field 'tvCountDiscountAmount'", TextView.class);
        // The SK, VIP and card sales fields continue with TextView lookups and follow the same
        // required-ID rule.
        target.tvSKSale = Utils.findRequiredViewAsType(source, R.id.tv_sk_sale, "field 'tvSKSale'", TextView.class);
        target.tvVIPSale = Utils.findRequiredViewAsType(source, R.id.tv_vip_sale, "field 'tvVIPSale'", TextView.class);
        target.tvVIPAdd = Utils.findRequiredViewAsType(source, R.id.tv_vip_add, "field 'tvVIPAdd'", TextView.class);
        target.tvCardsalesTotal = Utils.findRequiredViewAsType(source, R.id.tv_cardsales_total, "field 'tvCardsalesTotal'", TextView.class);
        target.tvYQTotal = Utils.findRequiredViewAsType(source, R.id.tv_yq_total, "field 'tvYQTotal'", TextView.class);
        // This ID, tv_cardsales_totalAmount, uses mixed case unlike its neighbours. IDs must match
        // the layout exactly, so it cannot be normalised here without renaming it in the layout
        // too.
        target.tvCardSalesTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_cardsales_totalAmount, "field 'tvCardSalesTotalAmount'", TextView.class);
        // These two are containers, not text views. Changing ll_postage to anything other than a
        // LinearLayout, or rl_oilcontent to anything other than a RelativeLayout, in the XML would
        // make the bind throw.
        target.llPostage = Utils.findRequiredViewAsType(source, R.id.ll_postage, "field 'llPostage'", LinearLayout.class);
        target.rlOilcontent = Utils.findRequiredViewAsType(source, R.id.rl_oilcontent, "field 'rlOilcontent'", RelativeLayout.class);
        // tvPrint is only bound here; this binding attaches no click handler to it.
        target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
        target.tvCountRefund = Utils.findRequiredViewAsType(source, R.id.tv_count_refund, "field 'tvCountRefund'", TextView.class);
        // The sales, recharge, account, VIP-add, card-sales and YQ lists are all bound as
        // PayTypeListView from their own IDs.
        target.ptlvSalesInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_sales_info, "field 'ptlvSalesInfo'", PayTypeListView.class);
        target.oilPtlvSalesInfo = Utils.findRequiredViewAsType(source, R.id.oil_ptlv_sales_info, "field 'oilPtlvSalesInfo'", PayTypeListView.class);
        target.ptlvRechargeInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_recharge_info, "field 'ptlvRechargeInfo'", PayTypeListView.class);
        target.ptlvAccountInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_account_info, "field 'ptlvAccountInfo'", PayTypeListView.class);
        target.ptlvVipaddInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_vipadd_info, "field 'ptlvVipaddInfo'", PayTypeListView.class);
        target.ptlvCardsalesInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_cardsales_info, "field 'ptlvCardsalesInfo'", PayTypeListView.class);
        target.ptlvYQInfo = Utils.findRequiredViewAsType(source, R.id.ptlv_yq_info, "field 'ptlvYQInfo'", PayTypeListView.class);
        // The last four fields use snake_case names. Their descriptions copy those names exactly,
        // so error messages still name the real field.
        target.tv_exchange_total_hj = Utils.findRequiredViewAsType(source, R.id.tv_exchange_total_hj, "field 'tv_exchange_total_hj'", TextView.class);
        target.ptlv_exchange_info = Utils.findRequiredViewAsType(source, R.id.ptlv_exchange_info, "field 'ptlv_exchange_info'", PayTypeListView.class);
        target.tv_exchange_summary = Utils.findRequiredViewAsType(source, R.id.tv_exchange_summary, "field 'tv_exchange_summary'", TextView.class);
        target.tv_exchange_refund = Utils.findRequiredViewAsType(source, R.id.tv_exchange_refund, "field 'tv_exchange_refund'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable for the nulling below after the field itself
        // is cleared.
        DailyStatementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means this binding object holds no reference to the
        // activity once unbind returns, and any later call throws.
        this.target = null;

        // Nulling releases every view so the activity no longer points into a discarded hierarchy;
        // afterwards each of these fields reads as null in the activity.
        target.toolbar = null;
        target.oilBalanceMoney = null;
        target.balanceMoney = null;
        target.oilBalanceRefund = null;
        target.balanceRefund = null;
        target.centerText = null;
        target.oilTvSalesPreferentialAmount = null;
        target.tvSalesPreferentialAmount = null;
        target.oilTvSalesZeroAmount = null;
        target.tvSalesZeroAmount = null;
        target.oilTvSalesFullOrderPreferential = null;
        target.tvSalesFullOrderPreferential = null;
        target.oilTvSalesTotalAmount = null;
        target.tvSalesTotalAmount = null;
        target.tvRechargeSummary = null;
        target.tvRechargeRefund = null;
        target.tvAccountSummary = null;
        target.tvAccountRefund = null;
        target.tvAccountTotalHJ = null;
        target.tvAccountgiveAmount = null;
        target.tvGiveAmount = null;
        target.tvRechargeTotalHj = null;
        // The nulling order mirrors the binding order. Order has no effect on the result, but
        // keeping it makes a missing line easy to spot.
        target.ptlvRechargeCountInfo = null;
        target.tvCountSummary = null;
        target.tvCountPreferentialAmount = null;
        target.tvCountZeroAmount = null;
        target.tvCountFullOrderPreferential = null;
        target.tvRechargetimesTotalHj = null;
        target.tvShopName = null;
        target.tvToday = null;
        target.tvSalesPost = null;
        target.oilTvSalesDiscountAmount = null;
        target.tvSalesDiscountAmount = null;
        target.oilTvSalesCouponAmount = null;
        target.tvSalesCouponAmount = null;
        target.oilTvYHtotal = null;
        target.tvYHtotal = null;
        target.tvCountYHtotal = null;
        target.tvCountDiscountAmount = null;
        target.tvSKSale = null;
        target.tvVIPSale = null;
        target.tvVIPAdd = null;
        target.tvCardsalesTotal = null;
        target.tvYQTotal = null;
        target.tvCardSalesTotalAmount = null;
        // The container fields are released just like the text fields.
        target.llPostage = null;
        target.rlOilcontent = null;
        target.tvPrint = null;
        target.tvCountRefund = null;
        target.ptlvSalesInfo = null;
        target.oilPtlvSalesInfo = null;
        target.ptlvRechargeInfo = null;
        target.ptlvAccountInfo = null;
        target.ptlvVipaddInfo = null;
        target.ptlvCardsalesInfo = null;
        target.ptlvYQInfo = null;
        // Every field bound in the constructor needs a matching null line here. A field added
        // above but not here would keep its view referenced after unbind.
        target.tv_exchange_total_hj = null;
        target.ptlv_exchange_info = null;
        target.tv_exchange_summary = null;
        target.tv_exchange_refund = null;
    }
}
