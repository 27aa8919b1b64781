/*
 * Wires the five row views of an oil-list item into the adapter's ViewHolder fields and clears
 * them again on unbind. The constructor looks up each view by id inside the source view and fails
 * if one is missing or has the wrong type. Unbind may run only once, because a second call finds
 * the target already cleared and throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.shell.R;

public class OilManageActivity$OilAdapter$ViewHolder_ViewBinding implements Unbinder{
  private OilManageActivity.OilAdapter.ViewHolder target;

  @UiThread
  public OilManageActivity$OilAdapter$ViewHolder_ViewBinding(
      OilManageActivity.OilAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.bgf_state = Utils.findRequiredViewAsType(source, R.id.bgf_state, "field 'bgf_state'", BgFrameLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilManageActivity.OilAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields means any later unbind call reaches the
    // exception above.
    this.target = null;

    target.tv_name = null;
    target.bgf_state = null;
    target.tv_state = null;
    target.tv_desc = null;
    target.iv_edit = null;
  }
}
