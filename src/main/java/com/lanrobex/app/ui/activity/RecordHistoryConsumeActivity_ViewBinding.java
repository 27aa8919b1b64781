/*
 * ButterKnife binding for RecordHistoryConsumeActivity: a constructor fills the activity's
 * toolbar, list and refresh layout fields from its view tree, and unbind clears them again.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordHistoryConsumeActivity_ViewBinding implements Unbinder {
    private RecordHistoryConsumeActivity target;

    @UiThread
    public RecordHistoryConsumeActivity_ViewBinding(RecordHistoryConsumeActivity target) {
        // Without an explicit root the decor view is searched, so this must run after
        // setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordHistoryConsumeActivity_ViewBinding(RecordHistoryConsumeActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordHistoryConsumeActivity target = this.target;
        // Unbinding works once; a second call throws because target was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
