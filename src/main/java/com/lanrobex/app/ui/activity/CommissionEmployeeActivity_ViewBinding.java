/*
 * Connects CommissionEmployeeActivity's toolbar, search box, two layouts, list and confirm button
 * to views found under the window's decor view or a given root, and routes confirm clicks to the
 * activity's onClick. Every lookup is required, so a layout missing any of these ids fails at
 * binding time instead of later. unbind may run only once: it nulls the fields, detaches the click
 * listener and throws on a second call.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class CommissionEmployeeActivity_ViewBinding implements Unbinder {
  private CommissionEmployeeActivity target;

  /**
   * Holds the confirm view so unbind can remove the listener set on it.
   */
  private View view2131297686;

  @UiThread
  public CommissionEmployeeActivity_ViewBinding(CommissionEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionEmployeeActivity_ViewBinding(final CommissionEmployeeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    view2131297686 = view;
    // The debouncing listener ignores clicks arriving in rapid succession, so a double tap calls
    // onClick once.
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
    CommissionEmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.lay = null;
    target.recyclerView = null;
    target.rtvConfirm = null;

    // Clearing the listener drops the anonymous callback's reference to the activity.
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
  }
}
