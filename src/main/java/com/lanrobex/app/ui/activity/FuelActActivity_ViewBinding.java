/*
 * Attaches the toolbar, list, refresh layout and confirm button of FuelActActivity to its fields,
 * routes confirm clicks to its onClick, and releases it all in unbind. Each view is required, and
 * a missing id or wrong type throws with the field named. The confirm view is kept in a field so
 * unbind can remove its listener. unbind can run only once.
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
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FuelActActivity_ViewBinding implements Unbinder {
    private FuelActActivity target;

    /**
     * This field keeps the confirm button so that unbind can detach its click listener.
     */
    private View view2131297673;

    @UiThread
    public FuelActActivity_ViewBinding(FuelActActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FuelActActivity_ViewBinding(final FuelActActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // A single lookup serves both the field and the click target; castView throws if the view
        // is not a RoundTextView.
        view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
        target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
        view2131297673 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
        // onClick and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FuelActActivity target = this.target;
        // A repeated unbind throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.rtvConfirm = null;

        // Removing the listener stops the button from keeping a reference to the activity through
        // the click callback.
        view2131297673.setOnClickListener(null);
        view2131297673 = null;
    }
}
