/*
 * Resolves the four views of a WorkbenchRecyclerViewAdapter.ViewHolder by id from a row view: the
 * clickable ConstraintLayout, two text views and the cover image. It fails if any of them is
 * missing or has the wrong type, and releases them again in unbind.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class WorkbenchRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkbenchRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public WorkbenchRecyclerViewAdapter$ViewHolder_ViewBinding(
      WorkbenchRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
    target.Tv1 = Utils.findRequiredViewAsType(source, R.id.Tv1, "field 'Tv1'", TextView.class);
    target.Tv2 = Utils.findRequiredViewAsType(source, R.id.Tv2, "field 'Tv2'", TextView.class);
    target.Iv = Utils.findRequiredViewAsType(source, R.id.Iv, "field 'Iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchRecyclerViewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran. Clearing this.target before the fields makes any
    // repeat call throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItem = null;
    target.Tv1 = null;
    target.Tv2 = null;
    target.Iv = null;
  }
}
