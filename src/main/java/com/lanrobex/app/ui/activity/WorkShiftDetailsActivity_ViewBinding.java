/*
 * Binds the seven view fields of WorkShiftDetailsActivity by id and clears them again on unbind.
 * The one-argument constructor looks the views up under the activity window's decor view. Each
 * lookup is a required one in ButterKnife, so a missing id or a view of the wrong type fails at
 * bind time. unbind clears the stored target first, so a second call throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;

public class WorkShiftDetailsActivity_ViewBinding implements Unbinder {
    private WorkShiftDetailsActivity target;

    @UiThread
    public WorkShiftDetailsActivity_ViewBinding(WorkShiftDetailsActivity target) {
        // Uses the decor view as the root, so it works once setContentView has run, as in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkShiftDetailsActivity_ViewBinding(WorkShiftDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.wlvToplist = Utils.findRequiredViewAsType(source, R.id.wlv_toplist, "field 'wlvToplist'", WrapListView.class);
        target.wlvList = Utils.findRequiredViewAsType(source, R.id.wlv_list, "field 'wlvList'", WrapListView.class);
        target.tvRePrint = Utils.findRequiredViewAsType(source, R.id.tv_reprint, "field 'tvRePrint'", TextView.class);
        target.scData = Utils.findRequiredViewAsType(source, R.id.sc_data, "field 'scData'", ScrollView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // vRemarkDivider is declared as a plain View, so no type cast is requested.
        target.vRemarkDivider = Utils.findRequiredView(source, R.id.v_remark_divider, "field 'vRemarkDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkShiftDetailsActivity target = this.target;
        // A null target means unbind already ran; this guard makes a second call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.wlvToplist = null;
        target.wlvList = null;
        target.tvRePrint = null;
        target.scData = null;
        target.tvRemark = null;
        target.vRemarkDivider = null;
    }
}
