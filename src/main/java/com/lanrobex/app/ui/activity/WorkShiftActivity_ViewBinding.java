/*
 * Binds the activity's annotated view fields: the constructor looks up each required view by id in
 * a source view, taking the window's decor view when none is given, and assigns it to the matching
 * field, and unbind nulls those fields again; a second unbind throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;

public class WorkShiftActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that is how a repeated unbind is detected.
     */
    private WorkShiftActivity target;

    @UiThread
    public WorkShiftActivity_ViewBinding(WorkShiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkShiftActivity_ViewBinding(WorkShiftActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the error text, so a layout without one of these ids, or
        // with a view of another type, fails here during binding.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.tvNulldata = Utils.findRequiredViewAsType(source, R.id.tv_nulldata, "field 'tvNulldata'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.wlvToplist = Utils.findRequiredViewAsType(source, R.id.wlv_toplist, "field 'wlvToplist'", WrapListView.class);
        target.wlvList = Utils.findRequiredViewAsType(source, R.id.wlv_list, "field 'wlvList'", WrapListView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.cbPrint = Utils.findRequiredViewAsType(source, R.id.cb_print, "field 'cbPrint'", CheckBox.class);
        target.tvShift = Utils.findRequiredViewAsType(source, R.id.tv_shift, "field 'tvShift'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkShiftActivity target = this.target;
        // Unbinding twice throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMain = null;
        target.tvNulldata = null;
        target.toolbar = null;
        target.wlvToplist = null;
        target.wlvList = null;
        target.etRemark = null;
        target.cbPrint = null;
        target.tvShift = null;
    }
}
