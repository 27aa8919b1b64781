/*
 * Connects the twelve view fields of CountingCardDetailsAct to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view, so
 * binding must come after setContentView, which is the order onCreate follows. Each lookup goes
 * through Utils.findRequiredViewAsType, which throws, naming the field, if the id is missing or
 * the view has another type. The field names passed as strings appear only in that error message.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class CountingCardDetailsAct_ViewBinding implements Unbinder {
  private CountingCardDetailsAct target;

  @UiThread
  public CountingCardDetailsAct_ViewBinding(CountingCardDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountingCardDetailsAct_ViewBinding(CountingCardDetailsAct target, View source) {
    // target is kept so that unbind can null the same fields that were set here.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_sycount = Utils.findRequiredViewAsType(source, R.id.tv_sycount, "field 'tv_sycount'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_time_new = Utils.findRequiredViewAsType(source, R.id.tv_time_new, "field 'tv_time_new'", TextView.class);
    target.ll_unit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'll_unit'", LinearLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_yq = Utils.findRequiredViewAsType(source, R.id.ll_yq, "field 'll_yq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountingCardDetailsAct target = this.target;
    // Throws on a second call, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so any later code in the activity that touches these
    // views must not run.
    target.toolbar = null;
    target.tv_code = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_sycount = null;
    target.tv_time = null;
    target.et_input = null;
    target.tv_unit = null;
    target.tv_time_new = null;
    target.ll_unit = null;
    target.tv_submit = null;
    target.ll_yq = null;
  }
}
