/*
 * Attaches twelve views from FixedAmountActivity's layout to its fields and later detaches them.
 * The one-argument constructor searches from the activity window's decor view, and the
 * two-argument one searches from any given root. Every view is required, so a missing id or a view
 * of the wrong class stops binding with an exception that names the field. unbind may run only
 * once per binding, and it clears each field that the constructor set.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class FixedAmountActivity_ViewBinding implements Unbinder {
    private FixedAmountActivity target;

    @UiThread
    public FixedAmountActivity_ViewBinding(FixedAmountActivity target) {
        // The decor view is the search root here, so the activity must already have set its
        // content view, or else every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FixedAmountActivity_ViewBinding(FixedAmountActivity target, View source) {
        this.target = target;

        // Each lookup throws if no view with this id exists under source or if the view is not of
        // the given class; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", WrapListView.class);
        target.hdRay = Utils.findRequiredViewAsType(source, R.id.hd_ray, "field 'hdRay'", RoundRelativeLayout.class);
        target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
        target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
        target.sbLocalOpner = Utils.findRequiredViewAsType(source, R.id.sb_local_opner, "field 'sbLocalOpner'", SwitchButton.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tvRecordTitle'", TextView.class);
        target.etFixmoney = Utils.findRequiredViewAsType(source, R.id.et_fixmoney, "field 'etFixmoney'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.llPrintset = Utils.findRequiredViewAsType(source, R.id.ll_printset, "field 'llPrintset'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixedAmountActivity target = this.target;
        // A second call to unbind fails here rather than doing nothing, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields marks this binding as spent even if a later
        // step throws.
        this.target = null;

        // Setting every bound field to null means the activity no longer holds references to views
        // from the old layout.
        target.toolbar = null;
        target.tvNodata = null;
        target.lvList = null;
        target.hdRay = null;
        target.tvStaff = null;
        target.etCardNumber = null;
        target.sbLocalOpner = null;
        target.tvCancel = null;
        target.tvRecordTitle = null;
        target.etFixmoney = null;
        target.ivSearch = null;
        target.llPrintset = null;
    }
}
