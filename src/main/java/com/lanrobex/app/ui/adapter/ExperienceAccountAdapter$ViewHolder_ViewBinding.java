/*
 * Binds the views of an ExperienceAccountAdapter holder in the ButterKnife pattern. The
 * constructor looks up four views in the inflated item and stores them on the holder, and unbind
 * clears them again.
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

public class ExperienceAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExperienceAccountAdapter.ViewHolder target;

  @UiThread
  public ExperienceAccountAdapter$ViewHolder_ViewBinding(ExperienceAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong type, and
    // names the field in the message.
    target.clVersion = Utils.findRequiredViewAsType(source, R.id.cl_version, "field 'clVersion'", ConstraintLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvVersionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceAccountAdapter.ViewHolder target = this.target;
    // A second unbind call fails, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clVersion = null;
    target.ivIcon = null;
    target.tvVersionname = null;
    target.tvEmpty = null;
  }
}
