/*
 * Binds the activity's flash icon, flash label, flash layout and toolbar from a root view, and
 * fails if any id is missing or has another type. unbind sets those four fields back to null.
 */
package com.lanrobex.app.scan.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class PlateRecognizerActivity_ViewBinding implements Unbinder {
  private PlateRecognizerActivity target;

  @UiThread
  public PlateRecognizerActivity_ViewBinding(PlateRecognizerActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlateRecognizerActivity_ViewBinding(PlateRecognizerActivity target, View source) {
    this.target = target;

    target.flashLightIv = Utils.findRequiredViewAsType(source, R.id.flashLightIv, "field 'flashLightIv'", AppCompatImageView.class);
    target.flashLightTv = Utils.findRequiredViewAsType(source, R.id.flashLightTv, "field 'flashLightTv'", TextView.class);
    target.flashLightLayout = Utils.findRequiredViewAsType(source, R.id.flashLightLayout, "field 'flashLightLayout'", LinearLayoutCompat.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateRecognizerActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashLightIv = null;
    target.flashLightTv = null;
    target.flashLightLayout = null;
    target.toolbar = null;
  }
}
