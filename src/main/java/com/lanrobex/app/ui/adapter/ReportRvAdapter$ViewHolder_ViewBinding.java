/*
 * Finds the report row's icon and label views inside the given row view and assigns them to the
 * ViewHolder's fields, failing if either id is missing. unbind nulls both fields and the stored
 * target. A second call to unbind throws IllegalStateException because the target is already gone.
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

public class ReportRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportRvAdapter.ViewHolder target;

  @UiThread
  public ReportRvAdapter$ViewHolder_ViewBinding(ReportRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
    target.TvIconName = Utils.findRequiredViewAsType(source, R.id.TvIconName, "field 'TvIconName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvIcon = null;
    target.TvIconName = null;
  }
}
