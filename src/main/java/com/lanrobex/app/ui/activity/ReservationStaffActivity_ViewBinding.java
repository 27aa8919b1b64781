/*
 * Looks up each staff-picker view by id and assigns it to the activity's package-visible fields,
 * and routes confirm clicks to onClick. unbind clears those fields, detaches the listener and may
 * succeed only once per binder.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReservationStaffActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the binding as already released.
   */
  private ReservationStaffActivity target;

  /**
   * Held so unbind can detach the listener after the activity's rtvConfirm field is cleared.
   */
  private View rtvConfirmView;

  @UiThread
  public ReservationStaffActivity_ViewBinding(ReservationStaffActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationStaffActivity_ViewBinding(final ReservationStaffActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so every bound
    // id, including editLay and lay, must exist in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    // Debounced, so rapid repeat taps do not call onClick twice before the first tap is handled.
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
    ReservationStaffActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.lay = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rtvConfirm = null;

    // Clears the listener so the view no longer reaches the activity through it.
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
