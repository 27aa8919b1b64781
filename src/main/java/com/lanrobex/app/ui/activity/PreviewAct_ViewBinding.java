/*
 * Binds one ImageView into PreviewAct and clears it on unbind. Only the two-argument constructor
 * exists, so the caller supplies the root view to search.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.widget.ImageView;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreviewAct_ViewBinding implements Unbinder {
  private PreviewAct target;

  @UiThread
  public PreviewAct_ViewBinding(final PreviewAct target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewAct target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
  }
}
