/*
 * Assigns seven views from the given tree into PopActivity's fields and registers no click
 * listeners, so unbind only has to clear fields. The one-argument constructor starts the search at
 * the window's decor view. Each lookup throws if an id is missing or the view has another type.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.shell.R;

/**
 * Binds the popup's title, its row container, the password row and its two buttons into the activity.
 */
public class PopActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private PopActivity target;

  @UiThread
  public PopActivity_ViewBinding(PopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopActivity_ViewBinding(PopActivity target, View source) {
    this.target = target;

    target.tv_acttitle = Utils.findRequiredViewAsType(source, R.id.tv_acttitle, "field 'tv_acttitle'", TextView.class);
    target.ll_dtadd = Utils.findRequiredViewAsType(source, R.id.ll_dtadd, "field 'll_dtadd'", LinearLayout.class);
    target.tv_jinshj = Utils.findRequiredViewAsType(source, R.id.tv_jinshj, "field 'tv_jinshj'", TextView.class);
    // bgf_cancle and bgf_sure must be BgFrameLayout instances in the layout, or the type check
    // throws.
    target.bgf_cancle = Utils.findRequiredViewAsType(source, R.id.bgf_cancle, "field 'bgf_cancle'", BgFrameLayout.class);
    target.bgf_sure = Utils.findRequiredViewAsType(source, R.id.bgf_sure, "field 'bgf_sure'", BgFrameLayout.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopActivity target = this.target;
    // Throws on a second call before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_acttitle = null;
    target.ll_dtadd = null;
    target.tv_jinshj = null;
    target.bgf_cancle = null;
    target.bgf_sure = null;
    target.ll_pwd = null;
    target.et_pwd = null;
  }
}
