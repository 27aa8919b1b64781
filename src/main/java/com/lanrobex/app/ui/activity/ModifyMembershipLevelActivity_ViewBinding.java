/*
 * Wires ModifyMembershipLevelActivity's views into its fields and sends confirm-button clicks to
 * onViewClicked through a debouncing listener. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. Each required lookup throws if the
 * id is missing or the view has the wrong type. unbind works once: it nulls the target's fields
 * and detaches the listener, and a second call throws IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.shell.R;

/**
 * Binds the level-change screen's views and routes the confirm button to onViewClicked(View).
 */
public class ModifyMembershipLevelActivity_ViewBinding implements Unbinder {
    private ModifyMembershipLevelActivity target;

    /**
     * Kept so unbind can remove the listener from the same view after the target's fields are
     * cleared.
     */
    private View viewConfirm;

    @UiThread
    public ModifyMembershipLevelActivity_ViewBinding(ModifyMembershipLevelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyMembershipLevelActivity_ViewBinding(final ModifyMembershipLevelActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
        // The confirm view is looked up once and serves both as the rtvConfirm field and as the
        // click source.
        View confirmView = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
        target.rtvConfirm = Utils.castView(confirmView, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
        viewConfirm = confirmView;
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyMembershipLevelActivity target = this.target;
        // Reading and clearing target first makes a repeated unbind fail at once instead of
        // writing to an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.rtvConfirm = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
