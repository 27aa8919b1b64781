/*
 * Connects the three views of a PaymentOneRvAdapter row holder by resource id when the holder is
 * created, and clears them again when unbind is called. unbind can succeed only once per binding.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class PaymentOneRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentOneRvAdapter.ViewHolder target;

  @UiThread
  public PaymentOneRvAdapter$ViewHolder_ViewBinding(PaymentOneRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // both payment layouts must contain Iv, Tv and Ll.
    target.Iv = Utils.findRequiredViewAsType(source, R.id.Iv, "field 'Iv'", ImageView.class);
    target.Tv = Utils.findRequiredViewAsType(source, R.id.Tv, "field 'Tv'", TextView.class);
    target.LlBalance = Utils.findRequiredViewAsType(source, R.id.Ll, "field 'LlBalance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOneRvAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Iv = null;
    target.Tv = null;
    target.LlBalance = null;
  }
}
