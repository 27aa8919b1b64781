/*
 * Attaches the activity's layout views to its bound fields and sends taps on the save button to
 * onViewClicked. The constructor needs the views to exist already, so it must run after
 * setContentView. unbind clears the fields and the listener, and it may be called only once.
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

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class AddSpecificationValueActivity_ViewBinding implements Unbinder {
  private AddSpecificationValueActivity target;

  private View rtvSaveView;

  @UiThread
  public AddSpecificationValueActivity_ViewBinding(AddSpecificationValueActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSpecificationValueActivity_ViewBinding(final AddSpecificationValueActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    // Keeps the button so unbind can remove its listener after the activity's field has been
    // nulled.
    rtvSaveView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so the request is less likely to be
    // sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSpecificationValueActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSpecification = null;
    target.etSpecification = null;
    target.rtvSave = null;

    // Removing the listener drops the click callback's hold on the activity.
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
  }
}
