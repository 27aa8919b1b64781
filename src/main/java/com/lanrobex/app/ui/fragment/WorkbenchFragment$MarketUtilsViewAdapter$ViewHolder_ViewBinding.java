/*
 * Connects a marketing-tool cell holder to its views: the constructor finds the icon and label
 * inside the cell view and stores them on the holder, throwing if either is missing or of another
 * type, and unbind clears them. A second unbind throws because target is already null.
 */
package com.lanrobex.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class WorkbenchFragment$MarketUtilsViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkbenchFragment.MarketUtilsViewAdapter.ViewHolder target;

  @UiThread
  public WorkbenchFragment$MarketUtilsViewAdapter$ViewHolder_ViewBinding(WorkbenchFragment.MarketUtilsViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
    target.TvIcon = Utils.findRequiredViewAsType(source, R.id.TvIcon, "field 'TvIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchFragment.MarketUtilsViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvIcon = null;
    target.TvIcon = null;
  }
}
