/*
 * Binds six views of PackageSettingActivity by id into its fields and clears them again on unbind.
 * No listeners are attached to the views, so unbind only nulls fields. A second unbind throws
 * because target is already null.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PackageSettingActivity_ViewBinding implements Unbinder {
    private PackageSettingActivity target;

    @UiThread
    public PackageSettingActivity_ViewBinding(PackageSettingActivity target) {
        // The decor view root means ids are searched across the whole window, so the content view
        // must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackageSettingActivity_ViewBinding(PackageSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageSettingActivity target = this.target;
        // target is cleared on the first call, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.edit = null;
        target.editLay = null;
        target.lay = null;
        target.refreshLayout = null;
    }
}
