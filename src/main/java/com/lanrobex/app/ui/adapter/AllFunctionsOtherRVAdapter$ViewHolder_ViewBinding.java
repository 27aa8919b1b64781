/*
 * Connects an AllFunctionsOtherRVAdapter.ViewHolder to its row views through ButterKnife's
 * Unbinder contract. The constructor fills the holder's four view fields from the inflated row,
 * and unbind() clears them again so the holder no longer points at those views.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class AllFunctionsOtherRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllFunctionsOtherRVAdapter.ViewHolder target;

    @UiThread
    public AllFunctionsOtherRVAdapter$ViewHolder_ViewBinding(AllFunctionsOtherRVAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from the
        // row layout or the view is of a different class, so the layout and the holder must stay
        // in step.
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
        target.TvIcon = Utils.findRequiredViewAsType(source, R.id.TvIcon, "field 'TvIcon'", TextView.class);
        target.IvSelected = Utils.findRequiredViewAsType(source, R.id.IvSelected, "field 'IvSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllFunctionsOtherRVAdapter.ViewHolder target = this.target;
        // Binding is single-use: a second unbind() call throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItem = null;
        target.IvIcon = null;
        target.TvIcon = null;
        target.IvSelected = null;
    }
}
