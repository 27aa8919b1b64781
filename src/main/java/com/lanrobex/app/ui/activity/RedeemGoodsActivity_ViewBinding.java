/*
 * Looks up the five views a RedeemGoodsActivity needs in the given root view, stores them in the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, so it must run after the activity has set its content view.
 * Each lookup fails at once if the id is missing from the layout or the view has another type, so
 * a layout change surfaces at bind time rather than later.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrobex.app.common.util.MyViewPager;
import com.selsalor.shell.R;

public class RedeemGoodsActivity_ViewBinding implements Unbinder {
  private RedeemGoodsActivity target;

  @UiThread
  public RedeemGoodsActivity_ViewBinding(RedeemGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemGoodsActivity_ViewBinding(RedeemGoodsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemGoodsActivity target = this.target;
    // A second unbind finds target already null and throws, so releasing the same binding twice is
    // reported instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.lay = null;
    target.slidingTabLayout = null;
    target.mViewPager = null;
  }
}
