/*
 * Connects AddBuffetDeviceActivity's annotated fields to views found under a source view, and
 * routes clicks on the five clickable views to its onViewClicked. The constructor does every
 * lookup and sets every listener in one pass. unbind reverses that by clearing the activity's view
 * fields and detaching each listener. Each clickable view is kept in its own field only so that
 * unbind can reach it later.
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

public class AddBuffetDeviceActivity_ViewBinding implements Unbinder {
  private AddBuffetDeviceActivity target;

  private View view2131298157;

  private View view2131298148;

  private View view2131297982;

  private View view2131297019;

  private View view2131297015;

  @UiThread
  public AddBuffetDeviceActivity_ViewBinding(AddBuffetDeviceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBuffetDeviceActivity_ViewBinding(final AddBuffetDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    // Looked up once and used both as the field's value and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_device_type_value, "field 'tvDeviceTypeValue' and method 'onViewClicked'");
    target.tvDeviceTypeValue = Utils.castView(view, R.id.tv_device_type_value, "field 'tvDeviceTypeValue'", TextView.class);
    view2131298157 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, which guards against a double tap posting the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_brand_value, "field 'tvDeviceBrandValue' and method 'onViewClicked'");
    target.tvDeviceBrandValue = Utils.castView(view, R.id.tv_device_brand_value, "field 'tvDeviceBrandValue'", TextView.class);
    view2131298148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDeviceNumber = Utils.findRequiredViewAsType(source, R.id.et_device_number, "field 'etDeviceNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    view2131297982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon views have no field in the activity; they are bound only for clicks and share the
    // handler with the text views beside them.
    view = Utils.findRequiredView(source, R.id.iv_device_type, "method 'onViewClicked'");
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_brand, "method 'onViewClicked'");
    view2131297015 = view;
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
    AddBuffetDeviceActivity target = this.target;
    // A second unbind fails at once instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released after unbinding; any later use of them in
    // the activity would hit null.
    target.toolbar = null;
    target.etDeviceName = null;
    target.tvDeviceTypeValue = null;
    target.tvDeviceBrandValue = null;
    target.etDeviceNumber = null;
    target.tvAction = null;

    // Removing each listener drops its reference to the target activity.
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131298148.setOnClickListener(null);
    view2131298148 = null;
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
  }
}
