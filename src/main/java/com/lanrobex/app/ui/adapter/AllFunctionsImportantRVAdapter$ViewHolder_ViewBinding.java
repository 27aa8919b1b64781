/*
 * Binds the four views of an AllFunctionsImportantRVAdapter row holder by id and clears them on
 * unbind. The constructor looks up each view in source with ButterKnife's
 * Utils.findRequiredViewAsType, which fails and reports the quoted field name if an id is missing
 * or has the wrong type. unbind sets the fields to null.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class AllFunctionsImportantRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllFunctionsImportantRVAdapter.ViewHolder target;

  @UiThread
  public AllFunctionsImportantRVAdapter$ViewHolder_ViewBinding(
      AllFunctionsImportantRVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
    target.TvIcon = Utils.findRequiredViewAsType(source, R.id.TvIcon, "field 'TvIcon'", TextView.class);
    target.IvSelected = Utils.findRequiredViewAsType(source, R.id.IvSelected, "field 'IvSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFunctionsImportantRVAdapter.ViewHolder target = this.target;
    // The target is cleared right after this check, so a second call to unbind reaches the check
    // with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.IvIcon = null;
    target.TvIcon = null;
    target.IvSelected = null;
  }
}
