/*
 * Binds the Bluetooth printer screen's toolbar, list, confirm button and Bluetooth switch from a
 * root view into the activity's fields, and sends confirm clicks to the activity's onViewClicked.
 * The one-argument constructor uses the window's decor view as that root. unbind clears the same
 * fields and detaches the click listener, and can be called only once.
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
import com.suke.widget.SwitchButton;

public class BluetoothPrinterActivity_ViewBinding implements Unbinder {
   private BluetoothPrinterActivity target;
   private View rtvConfirmView;

   @UiThread
   public BluetoothPrinterActivity_ViewBinding(BluetoothPrinterActivity bluetoothPrinterActivity) {
      this(bluetoothPrinterActivity, bluetoothPrinterActivity.getWindow().getDecorView());
   }

   @UiThread
   public BluetoothPrinterActivity_ViewBinding(final BluetoothPrinterActivity bluetoothPrinterActivity, View view) {
      this.target = bluetoothPrinterActivity;
      // findRequiredViewAsType throws, naming the field in the quoted text, if the layout lacks
      // the id or the view has a different type.
      bluetoothPrinterActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      bluetoothPrinterActivity.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
      View view2 = Utils.findRequiredView(view, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
      bluetoothPrinterActivity.rtvConfirm = Utils.castView(view2, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
      // The view is kept so unbind can remove the click listener, which holds a reference to the
      // activity.
      this.rtvConfirmView = view2;
      // The debouncing listener calls doClick rather than onClick and drops repeat clicks that
      // arrive in quick succession, so a double tap runs onViewClicked only once.
      view2.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            bluetoothPrinterActivity.onViewClicked();
         }
      });
      bluetoothPrinterActivity.sbBluetooth = Utils.findRequiredViewAsType(view, R.id.sb_bluetooth, "field 'sbBluetooth'", SwitchButton.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      BluetoothPrinterActivity bluetoothPrinterActivity = this.target;
      // A second unbind finds target null and throws.
      if (bluetoothPrinterActivity != null) {
         this.target = null;
         bluetoothPrinterActivity.toolbar = null;
         bluetoothPrinterActivity.recyclerview = null;
         bluetoothPrinterActivity.rtvConfirm = null;
         bluetoothPrinterActivity.sbBluetooth = null;
         this.rtvConfirmView.setOnClickListener(null);
         this.rtvConfirmView = null;
         return;
      }
      throw new IllegalStateException("Bindings already cleared.");
   }
}
