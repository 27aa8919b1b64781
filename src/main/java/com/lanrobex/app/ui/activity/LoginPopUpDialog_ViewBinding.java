/*
 * Looks up the dialog's title and two link views, then gives the exit button, the agree button and
 * both links a debounced listener that forwards to onViewClicked(). clickViews keeps those four
 * views so unbind() can detach their listeners after clearing the fields; a second unbind() throws
 * because target is already null.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

/**
 * Finds the views of LoginPopUpDialog and wires exit, agree and the two links to onViewClicked().
 * unbind() undoes both.
 */
public class LoginPopUpDialog_ViewBinding implements Unbinder {
  private LoginPopUpDialog target;

  private View[] clickViews;

  @UiThread
  public LoginPopUpDialog_ViewBinding(LoginPopUpDialog target) {
    // With no source given, the search runs in the dialog window's decor view, so the content
    // views must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPopUpDialog_ViewBinding(final LoginPopUpDialog target, View source) {
    this.target = target;

    target.tvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'tvToptitle'", TextView.class);
    target.TvService = Utils.findRequiredViewAsType(source, R.id.TvService, "field 'TvService' and method 'onViewClicked'", TextView.class);
    target.TvPrivaty = Utils.findRequiredViewAsType(source, R.id.TvPrivaty, "field 'TvPrivaty' and method 'onViewClicked'", TextView.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.bgf_exit, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.bgf_agree, "method 'onViewClicked'"),
        target.TvService, target.TvPrivaty};
    for (View view : clickViews) {
      // Butterknife's debouncing drops a click that arrives before the previous click has been
      // dispatched.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPopUpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToptitle = null;
    target.TvService = null;
    target.TvPrivaty = null;

    // The listeners capture target, so they are removed as well as the fields.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
