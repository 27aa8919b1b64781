/*
 * Connects ForgetPasswordActivity to its layout. The constructor looks up each view by id in the
 * given root, casts it and stores it in the activity's matching field. It also attaches debounced
 * click listeners to the get-code and next-step views that forward to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and may be called only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * Kept so unbind can detach the get-code click listener.
   */
  private View view2131296410;

  /**
   * Kept so unbind can detach the next-step click listener.
   */
  private View view2131296272;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.EtEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.EtEnterpriseCode, "field 'EtEnterpriseCode'", EditText.class);
    target.EtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.EtPhoneNumber, "field 'EtPhoneNumber'", EditText.class);
    target.EtSMSVerificationCode = Utils.findRequiredViewAsType(source, R.id.EtSMSVerificationCode, "field 'EtSMSVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.TvGetCaptcha, "field 'TvGetCaptcha' and method 'onViewClicked'");
    target.TvGetCaptcha = Utils.castView(view, R.id.TvGetCaptcha, "field 'TvGetCaptcha'", TextView.class);
    view2131296410 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which limits
    // duplicate send or check requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.BtnNextStep, "field 'BtnNextStep' and method 'onViewClicked'");
    target.BtnNextStep = Utils.castView(view, R.id.BtnNextStep, "field 'BtnNextStep'", TextView.class);
    view2131296272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TvVersion = Utils.findRequiredViewAsType(source, R.id.TvVersion, "field 'TvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.EtEnterpriseCode = null;
    target.EtPhoneNumber = null;
    target.EtSMSVerificationCode = null;
    target.TvGetCaptcha = null;
    target.BtnNextStep = null;
    target.TvVersion = null;

    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296272.setOnClickListener(null);
    view2131296272 = null;
  }
}
