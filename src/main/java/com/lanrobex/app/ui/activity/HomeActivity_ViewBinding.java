/*
 * Connects HomeActivity's fields and tab clicks to its views. The constructor looks up each
 * required id into the activity's fields. It routes clicks on the four tab containers to
 * onViewClicked and keeps those containers so unbind can detach them. unbind clears fields and
 * listeners; a second call throws IllegalStateException because target is already null.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.common.util.MyViewPager;
import com.selsalor.shell.R;

public class HomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  private HomeActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View llWorkbenchView;
  private View llMemberView;
  private View llReportView;
  private View llCenterView;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must keep these ids and types.
    target.IvWorkbench =
        Utils.findRequiredViewAsType(source, R.id.IvWorkbench, "field 'IvWorkbench'", ImageView.class);
    target.TvWorkbench =
        Utils.findRequiredViewAsType(source, R.id.TvWorkbench, "field 'TvWorkbench'", TextView.class);
    target.IvMember =
        Utils.findRequiredViewAsType(source, R.id.IvMember, "field 'IvMember'", ImageView.class);
    target.TvMember =
        Utils.findRequiredViewAsType(source, R.id.TvMember, "field 'TvMember'", TextView.class);
    target.IvReport =
        Utils.findRequiredViewAsType(source, R.id.IvReport, "field 'IvReport'", ImageView.class);
    target.TvReport =
        Utils.findRequiredViewAsType(source, R.id.TvReport, "field 'TvReport'", TextView.class);
    target.IvCenter =
        Utils.findRequiredViewAsType(source, R.id.IvCenter, "field 'IvCenter'", ImageView.class);
    target.TvCenter =
        Utils.findRequiredViewAsType(source, R.id.TvCenter, "field 'TvCenter'", TextView.class);
    target.viewPager =
        Utils.findRequiredViewAsType(source, R.id.viewpaegr, "field 'viewPager'", MyViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.LlWorkbench, "method 'onViewClicked'");
    llWorkbenchView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlMember, "method 'onViewClicked'");
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlReport, "method 'onViewClicked'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlCenter, "method 'onViewClicked'");
    llCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.IvWorkbench = null;
    target.TvWorkbench = null;
    target.IvMember = null;
    target.TvMember = null;
    target.IvReport = null;
    target.TvReport = null;
    target.IvCenter = null;
    target.TvCenter = null;
    target.viewPager = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    llWorkbenchView.setOnClickListener(null);
    llWorkbenchView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
    llCenterView.setOnClickListener(null);
    llCenterView = null;
  }
}
