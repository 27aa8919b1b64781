/*
 * Fills BuffetDeviceActivity's toolbar, recyclerView and refreshLayout fields from a root view, by
 * default the window's decor view, and clears them again in unbind. It binds no click handlers;
 * the activity sets its own listeners after binding.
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

public class BuffetDeviceActivity_ViewBinding implements Unbinder {
   private BuffetDeviceActivity target;

   @UiThread
   public BuffetDeviceActivity_ViewBinding(BuffetDeviceActivity buffetDeviceActivity) {
      this(buffetDeviceActivity, buffetDeviceActivity.getWindow().getDecorView());
   }

   @UiThread
   public BuffetDeviceActivity_ViewBinding(BuffetDeviceActivity buffetDeviceActivity, View view) {
      this.target = buffetDeviceActivity;
      // Each lookup throws, naming the field, if the id is missing or the view has a different
      // type.
      buffetDeviceActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      buffetDeviceActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recy, "field 'recyclerView'", RecyclerView.class);
      buffetDeviceActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      BuffetDeviceActivity buffetDeviceActivity = this.target;
      // Setting target to null first makes a second unbind throw rather than clear the fields
      // twice.
      if (buffetDeviceActivity != null) {
         this.target = null;
         buffetDeviceActivity.toolbar = null;
         buffetDeviceActivity.recyclerView = null;
         buffetDeviceActivity.refreshLayout = null;
         return;
      }
      throw new IllegalStateException("Bindings already cleared.");
   }
}
