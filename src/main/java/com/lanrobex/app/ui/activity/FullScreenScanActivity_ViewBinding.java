/*
 * Finds the activity's toolbar and ZBarView by id inside the given source view and stores them on
 * the activity; unbind() nulls both fields and this binding's target, so a second unbind() throws
 * instead of silently doing nothing.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.Toolbar;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FullScreenScanActivity_ViewBinding implements Unbinder {
  private FullScreenScanActivity target;

  @UiThread
  public FullScreenScanActivity_ViewBinding(final FullScreenScanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mZBarView = null;
  }
}
