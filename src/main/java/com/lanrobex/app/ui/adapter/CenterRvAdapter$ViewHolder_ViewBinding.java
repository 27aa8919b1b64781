/*
 * Attaches a CenterRvAdapter.ViewHolder to its row's layout, icon and name views through
 * ButterKnife's Unbinder contract, and detaches them again on unbind().
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class CenterRvAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CenterRvAdapter.ViewHolder target;

    @UiThread
    public CenterRvAdapter$ViewHolder_ViewBinding(CenterRvAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from the row or the
        // found view is not the requested class.
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
        target.TvName = Utils.findRequiredViewAsType(source, R.id.TvName, "field 'TvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CenterRvAdapter.ViewHolder target = this.target;
        // Calling unbind() twice throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llItem = null;
        target.IvIcon = null;
        target.TvName = null;
    }
}
