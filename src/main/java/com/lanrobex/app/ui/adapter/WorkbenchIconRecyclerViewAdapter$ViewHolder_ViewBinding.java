/*
 * Fills the icon image and label fields of a WorkbenchIconRecyclerViewAdapter.ViewHolder by
 * looking up R.id.IvIcon and R.id.TvIcon in the row view, failing if either is missing or has the
 * wrong type, and clears them again in unbind.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class WorkbenchIconRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkbenchIconRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public WorkbenchIconRecyclerViewAdapter$ViewHolder_ViewBinding(
      WorkbenchIconRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
    target.TvIcon = Utils.findRequiredViewAsType(source, R.id.TvIcon, "field 'TvIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchIconRecyclerViewAdapter.ViewHolder target = this.target;
    // unbind can run only once: the target reference is dropped before the fields, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvIcon = null;
    target.TvIcon = null;
  }
}
