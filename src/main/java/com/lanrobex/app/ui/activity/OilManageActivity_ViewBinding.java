/*
 * Binds the oil-management screen's views to fields of an OilManageActivity and routes clicks to
 * it. The constructor looks up each view id under a root view and assigns the typed results to the
 * activity's fields. It puts a debouncing listener on five views, and all five forward to the
 * activity's single onClick, which must tell them apart by view id. Those five views are also kept
 * in private fields so unbind can detach their listeners; unbind clears everything once, and a
 * second call throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;

public class OilManageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it and then uses that null to detect a repeated unbind.
     */
    private OilManageActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the first four are also the
     * activity's tvAll, tvPetrol, tvDiesel and tvGas fields, the fifth is the view found by
     * R.id.tv_tcclose.
     */
    private View view5773;
    private View view5775;
    private View view5776;
    private View view5778;
    private View view5796;

    @UiThread
    public OilManageActivity_ViewBinding(OilManageActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window; this must run after the content view is set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OilManageActivity_ViewBinding(final OilManageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is of another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.tvOilstaionName = Utils.findRequiredViewAsType(source, R.id.tv_oilstaion_name, "field 'tvOilstaionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        view5773 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled; doClick passes on the tapped view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_petrol, "field 'tvPetrol' and method 'onClick'");
        target.tvPetrol = Utils.castView(view, R.id.tv_petrol, "field 'tvPetrol'", TextView.class);
        view5775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_diesel, "field 'tvDiesel' and method 'onClick'");
        target.tvDiesel = Utils.castView(view, R.id.tv_diesel, "field 'tvDiesel'", TextView.class);
        view5776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gas, "field 'tvGas' and method 'onClick'");
        target.tvGas = Utils.castView(view, R.id.tv_gas, "field 'tvGas'", TextView.class);
        view5778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
        target.ivStationMark = Utils.findRequiredViewAsType(source, R.id.iv_station_mark, "field 'ivStationMark'", ImageView.class);
        target.llShopsTC = Utils.findRequiredViewAsType(source, R.id.ll_shops, "field 'llShopsTC'", LinearLayout.class);
        target.scShops = Utils.findRequiredViewAsType(source, R.id.sc_shops, "field 'scShops'", NestedScrollView.class);
        target.wlvShops = Utils.findRequiredViewAsType(source, R.id.wlv_shops, "field 'wlvShops'", WrapListView.class);
        // This view gets a click handler but no activity field, so view5796 is the only reference
        // to it.
        view = Utils.findRequiredView(source, R.id.tv_tcclose, "method 'onClick'");
        view5796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OilManageActivity target = this.target;
        // target is cleared on the first call, so a repeat throws here instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.toolbar = null;
        target.rcvList = null;
        target.tvOilstaionName = null;
        target.tvAll = null;
        target.tvPetrol = null;
        target.tvDiesel = null;
        target.tvGas = null;
        target.llShop = null;
        target.ivStationMark = null;
        target.llShopsTC = null;
        target.scShops = null;
        target.wlvShops = null;

        // Listeners are removed before the references are dropped, otherwise the views would keep
        // calling into the activity.
        view5773.setOnClickListener(null);
        view5773 = null;
        view5775.setOnClickListener(null);
        view5775 = null;
        view5776.setOnClickListener(null);
        view5776 = null;
        view5778.setOnClickListener(null);
        view5778 = null;
        view5796.setOnClickListener(null);
        view5796 = null;
    }
}
