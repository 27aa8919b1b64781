/*
 * Looks up each registration-success view by id and assigns it to the activity's package-visible
 * fields, and routes start-button clicks to onViewClicked. unbind clears those fields, detaches
 * the listener and may succeed only once per binder.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class RegistSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes it the marker that unbinding already happened.
   */
  private RegistSuccessActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the activity's BtnStartUse
   * field is cleared.
   */
  private View btnStartUseView;

  @UiThread
  public RegistSuccessActivity_ViewBinding(RegistSuccessActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistSuccessActivity_ViewBinding(final RegistSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested type, so the layout and these fields must stay in step.
    target.TvShopName = Utils.findRequiredViewAsType(source, R.id.TvShopName, "field 'TvShopName'", TextView.class);
    target.TvCode = Utils.findRequiredViewAsType(source, R.id.TvCode, "field 'TvCode'", TextView.class);
    target.TvUseName = Utils.findRequiredViewAsType(source, R.id.TvUseName, "field 'TvUseName'", TextView.class);
    target.TvPassword = Utils.findRequiredViewAsType(source, R.id.TvPassword, "field 'TvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.BtnStartUse, "field 'BtnStartUse' and method 'onViewClicked'");
    target.BtnStartUse = Utils.castView(view, R.id.BtnStartUse, "field 'BtnStartUse'", Button.class);
    btnStartUseView = view;
    // Debounced, so rapid repeat taps do not run onViewClicked twice before the first tap is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.TvVersion = Utils.findRequiredViewAsType(source, R.id.TvVersion, "field 'TvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistSuccessActivity target = this.target;
    // A second unbind call fails here instead of touching an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvShopName = null;
    target.TvCode = null;
    target.TvUseName = null;
    target.TvPassword = null;
    target.BtnStartUse = null;
    target.TvVersion = null;

    // Removing the listener drops the button's path back to the activity through the anonymous
    // class.
    btnStartUseView.setOnClickListener(null);
    btnStartUseView = null;
  }
}
