/*
 * Binds AddPackageActivity's fields to views in its layout and routes clicks on the package image
 * and the level row to the activity. The constructor looks up each required view from a root view
 * and casts it into the matching activity field. For the two clickable views it also keeps a
 * reference, so unbind can detach their listeners later. unbind clears all activity fields and
 * listeners, and it throws if called a second time.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.shell.R;

public class AddPackageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind, and unbind relies on that to reject
   * repeated calls.
   */
  private AddPackageActivity target;

  /**
   * Saved so unbind can remove the listener after target.ctivPackageImg has already been nulled.
   */
  private View ctivPackageImgView;

  private View levelRayView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public AddPackageActivity_ViewBinding(AddPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPackageActivity_ViewBinding(final AddPackageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The message passed here names the field and both handler methods. It appears in the
    // exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ctiv_package_img, "field 'ctivPackageImg', method 'onViewClicked', and method 'onViewClicked'");
    target.ctivPackageImg = Utils.castView(view, R.id.ctiv_package_img, "field 'ctivPackageImg'", AvatarImageView.class);
    ctivPackageImgView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been released, so one tap gives one pair of handler calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both @OnClick methods on the package image run for each click, the no-argument one
        // first. The View overload is where the permission request and picture selection start.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.tvPackageLableName = Utils.findRequiredViewAsType(source, R.id.tv_package_lable_name, "field 'tvPackageLableName'", TextView.class);
    target.etPackageName = Utils.findRequiredViewAsType(source, R.id.et_package_name, "field 'etPackageName'", EditText.class);
    target.tvPackageLableCode = Utils.findRequiredViewAsType(source, R.id.tv_package_lable_code, "field 'tvPackageLableCode'", TextView.class);
    target.etPackageCode = Utils.findRequiredViewAsType(source, R.id.et_package_code, "field 'etPackageCode'", EditText.class);
    target.tvPackgetAddLable = Utils.findRequiredViewAsType(source, R.id.tv_packget_add_lable, "field 'tvPackgetAddLable'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.qj = Utils.findRequiredViewAsType(source, R.id.qj, "field 'qj'", ImageView.class);
    // The level row is routed only to onViewClicked(View), whose switch on the view id opens the
    // commodity management screen.
    view = Utils.findRequiredView(source, R.id.level_ray, "field 'levelRay' and method 'onViewClicked'");
    target.levelRay = Utils.castView(view, R.id.level_ray, "field 'levelRay'", RoundRelativeLayout.class);
    levelRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPackageSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_selling_price, "field 'tvPackageSellingPrice'", TextView.class);
    target.etPackageSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_package_selling_price, "field 'etPackageSellingPrice'", EditText.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPackageActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ctivPackageImg = null;
    target.tvPackageLableName = null;
    target.etPackageName = null;
    target.tvPackageLableCode = null;
    target.etPackageCode = null;
    target.tvPackgetAddLable = null;
    target.tvLevelName = null;
    target.qj = null;
    target.levelRay = null;
    target.tvPackageSellingPrice = null;
    target.etPackageSellingPrice = null;
    target.lay = null;

    // Listeners are cleared through the saved views because the anonymous listeners reference the
    // activity.
    ctivPackageImgView.setOnClickListener(null);
    ctivPackageImgView = null;
    levelRayView.setOnClickListener(null);
    levelRayView = null;
  }
}
