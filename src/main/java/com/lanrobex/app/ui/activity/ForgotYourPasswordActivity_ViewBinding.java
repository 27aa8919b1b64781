/*
 * Connects ForgotYourPasswordActivity to its layout. The constructor finds each view by id, casts
 * it into the activity's matching field, and gives the confirm button a debounced listener that
 * calls onViewClicked. unbind clears those fields and the listener, and throws if called a second
 * time.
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

public class ForgotYourPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ForgotYourPasswordActivity target;

  /**
   * Held only so unbind can remove the confirm button's click listener.
   */
  private View view2131296263;

  @UiThread
  public ForgotYourPasswordActivity_ViewBinding(ForgotYourPasswordActivity target) {
    // Binds against the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotYourPasswordActivity_ViewBinding(final ForgotYourPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Lookups throw at bind time if an id is missing or points to a view of the wrong type.
    target.EdNewPassword = Utils.findRequiredViewAsType(source, R.id.EdNewPassword, "field 'EdNewPassword'", EditText.class);
    target.EdConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.EdConfirmNewPassword, "field 'EdConfirmNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.BtnConfirmModification, "field 'BtnConfirmModification' and method 'onViewClicked'");
    target.BtnConfirmModification = Utils.castView(view, R.id.BtnConfirmModification, "field 'BtnConfirmModification'", TextView.class);
    view2131296263 = view;
    // Debouncing drops a click that arrives too soon after the previous one, limiting double
    // submissions of the new password.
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
    ForgotYourPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.EdNewPassword = null;
    target.EdConfirmNewPassword = null;
    target.BtnConfirmModification = null;
    target.TvVersion = null;

    // Listener removal uses the view held here because the activity's matching field was already
    // set to null above.
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
  }
}
