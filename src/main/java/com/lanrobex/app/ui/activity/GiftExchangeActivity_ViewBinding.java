/*
 * Fills the fields of GiftExchangeActivity with views from its layout and clears them again on
 * unbind. The constructor does one required, typed lookup per field, twenty-six in all. It
 * attaches no listeners, so click handling for these views is not part of this binding. unbind
 * nulls the same fields and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftExchangeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it and treats a null here as already cleared.
     */
    private GiftExchangeActivity target;

    @UiThread
    public GiftExchangeActivity_ViewBinding(GiftExchangeActivity target) {
        // Searches the whole window, so it must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftExchangeActivity_ViewBinding(GiftExchangeActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view is not of the
        // given class, e.g. if tv_money were an ImageView. Fields set before the failure stay set.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
        target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
        target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
        target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
        target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
        target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
        target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
        target.slideItemView = Utils.findRequiredViewAsType(source, R.id.slide_itemView, "field 'slideItemView'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // left_recy and right_recy are only found here; no adapter or layout manager is set on
        // them in this binding.
        target.left_recy = Utils.findRequiredViewAsType(source, R.id.left_recy, "field 'left_recy'", RecyclerView.class);
        target.right_recy = Utils.findRequiredViewAsType(source, R.id.right_recy, "field 'right_recy'", RecyclerView.class);
        target.rlShopcar = Utils.findRequiredViewAsType(source, R.id.rl_shopcar, "field 'rlShopcar'", RelativeLayout.class);
        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
        target.bgf_shopcar = Utils.findRequiredViewAsType(source, R.id.bgf_shopcar, "field 'bgf_shopcar'", BgFrameLayout.class);
        target.tv_shopcarcount = Utils.findRequiredViewAsType(source, R.id.tv_shopcarcount, "field 'tv_shopcarcount'", TextView.class);
        target.tv_selected_desc = Utils.findRequiredViewAsType(source, R.id.tv_selected_desc, "field 'tv_selected_desc'", TextView.class);
        // The layout id et_searchgoods and the field etKeySearch differ, and the error text quotes
        // the field name. A missing-view message must therefore be traced through this line to
        // find the id.
        target.etKeySearch = Utils.findRequiredViewAsType(source, R.id.et_searchgoods, "field 'etKeySearch'", EditText.class);
        target.tvChildClassName = Utils.findRequiredViewAsType(source, R.id.tv_childclassname, "field 'tvChildClassName'", TextView.class);
        target.tv_doexchange = Utils.findRequiredViewAsType(source, R.id.tv_doexchange, "field 'tv_doexchange'", TextView.class);
    }

    /**
     * Must be called on the main thread like the constructors; a second call throws because target
     * is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        GiftExchangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With no listeners bound, nulling these fields is the whole cleanup. Each field assigned
        // in the constructor has a matching line here, and a field added above needs one too.
        target.toolbar = null;
        target.swipeItem = null;
        target.edit = null;
        target.editLay = null;
        target.editRounlay = null;
        target.ctivMemHeader = null;
        target.tvMemNameShort = null;
        target.tvMemName = null;
        target.tvMemPhone = null;
        target.slideItemView = null;
        target.tvMoney = null;
        target.tvCardNumber = null;
        target.tvTimes = null;
        target.tvPoint = null;
        target.del = null;
        target.refreshLayout = null;
        target.left_recy = null;
        target.right_recy = null;
        target.rlShopcar = null;
        target.bottomSheetLayout = null;
        target.bgf_shopcar = null;
        target.tv_shopcarcount = null;
        target.tv_selected_desc = null;
        target.etKeySearch = null;
        target.tvChildClassName = null;
        target.tv_doexchange = null;
    }
}
