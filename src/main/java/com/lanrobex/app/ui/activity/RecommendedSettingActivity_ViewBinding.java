/*
 * Binds the toolbar of RecommendedSettingActivity and nulls it on unbind. There is no constructor
 * taking only the activity, so the caller passes the root view.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.Toolbar;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendedSettingActivity_ViewBinding implements Unbinder {
  private RecommendedSettingActivity target;

  @UiThread
  public RecommendedSettingActivity_ViewBinding(final RecommendedSettingActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks a Toolbar with this id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedSettingActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
