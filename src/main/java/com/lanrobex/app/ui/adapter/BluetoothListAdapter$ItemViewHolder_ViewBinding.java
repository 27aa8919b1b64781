/*
 * Fills the five view fields of a BluetoothListAdapter.ItemViewHolder from an inflated Bluetooth
 * list row, and clears them on unbind(), following ButterKnife's Unbinder contract.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class BluetoothListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private BluetoothListAdapter.ItemViewHolder target;

    @UiThread
    public BluetoothListAdapter$ItemViewHolder_ViewBinding(BluetoothListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is missing from the
        // row. The typed lookups also throw when the view is of another class.
        target.llDev = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'llDev'", LinearLayout.class);
        // The icon id comes from the com.hb.dialog resource class rather than the app's own R. It
        // is kept as a plain View, so no type check is made.
        target.icon = Utils.findRequiredView(source, com.hb.dialog.R.id.icon, "field 'icon'");
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothListAdapter.ItemViewHolder target = this.target;
        // A second unbind() throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llDev = null;
        target.icon = null;
        target.name = null;
        target.address = null;
        target.start = null;
    }
}
