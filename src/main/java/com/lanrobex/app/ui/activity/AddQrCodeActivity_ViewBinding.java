/*
 * Binds AddQrCodeActivity's views. The constructor looks up eight required views in the source
 * view and assigns them to the activity's fields, and it fails if any id is absent or has the
 * wrong type. unbind nulls those fields and the stored target, so it can run once; a second call
 * throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddQrCodeActivity_ViewBinding implements Unbinder {
  private AddQrCodeActivity target;

  @UiThread
  public AddQrCodeActivity_ViewBinding(final AddQrCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view cannot be cast; the
    // quoted field description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRandom = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tvRandom'", TextView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.llQRcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQRcode'", LinearLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQrCodeActivity target = this.target;
    // Checking and then clearing the stored target makes a repeated unbind fail at once instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvRandom = null;
    target.tvBind = null;
    target.llQRcode = null;
    target.ivQrcode = null;
    target.tvTip = null;
    target.tvCopy = null;
    target.tvAction = null;
  }
}
