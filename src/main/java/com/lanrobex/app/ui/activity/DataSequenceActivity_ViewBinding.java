/*
 * Binds the data screen's views to the activity's fields by resource id, and clears them again in
 * unbind. The fields are a toolbar, numbered text and view groups, a ListView and two title rows.
 * Each id is required, so a layout missing one makes construction throw with the field named. No
 * click listeners are wired, and only the constructor with an explicit source view is provided.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DataSequenceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private DataSequenceActivity target;

  /**
   * The caller supplies the root view to search, so ids outside that subtree are not found.
   */
  @UiThread
  public DataSequenceActivity_ViewBinding(final DataSequenceActivity target, View source) {
    this.target = target;

    // The support-library Toolbar class is required here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_data_* and tv_datamark_* come in numbered pairs, one to three; each field name equals its
    // id.
    target.tv_data_one = Utils.findRequiredViewAsType(source, R.id.tv_data_one, "field 'tv_data_one'", TextView.class);
    target.tv_datamark_one = Utils.findRequiredViewAsType(source, R.id.tv_datamark_one, "field 'tv_datamark_one'", TextView.class);
    target.tv_data_two = Utils.findRequiredViewAsType(source, R.id.tv_data_two, "field 'tv_data_two'", TextView.class);
    target.tv_datamark_two = Utils.findRequiredViewAsType(source, R.id.tv_datamark_two, "field 'tv_datamark_two'", TextView.class);
    target.tv_data_three = Utils.findRequiredViewAsType(source, R.id.tv_data_three, "field 'tv_data_three'", TextView.class);
    target.tv_datamark_three = Utils.findRequiredViewAsType(source, R.id.tv_datamark_three, "field 'tv_datamark_three'", TextView.class);
    // Each tv_type_* is followed by its matching v_type_* view.
    target.tv_type_one = Utils.findRequiredViewAsType(source, R.id.tv_type_one, "field 'tv_type_one'", TextView.class);
    // The v_type_* fields are bound as plain View, so any view class in the layout passes the
    // class check.
    target.v_type_one = Utils.findRequiredViewAsType(source, R.id.v_type_one, "field 'v_type_one'", View.class);
    target.tv_type_two = Utils.findRequiredViewAsType(source, R.id.tv_type_two, "field 'tv_type_two'", TextView.class);
    target.v_type_two = Utils.findRequiredViewAsType(source, R.id.v_type_two, "field 'v_type_two'", View.class);
    // Only the third type also has a LinearLayout container bound.
    target.ll_type_three = Utils.findRequiredViewAsType(source, R.id.ll_type_three, "field 'll_type_three'", LinearLayout.class);
    target.tv_type_three = Utils.findRequiredViewAsType(source, R.id.tv_type_three, "field 'tv_type_three'", TextView.class);
    target.v_type_three = Utils.findRequiredViewAsType(source, R.id.v_type_three, "field 'v_type_three'", View.class);
    // Four numbered title text views, one more than the data and type groups.
    target.tv_title_one = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tv_title_one'", TextView.class);
    target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
    target.tv_title_three = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tv_title_three'", TextView.class);
    target.tv_title_four = Utils.findRequiredViewAsType(source, R.id.tv_title_four, "field 'tv_title_four'", TextView.class);
    // lvList must be a ListView or a subclass of it.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // Two separate title rows, both bound as LinearLayout.
    target.ll_commontitle = Utils.findRequiredViewAsType(source, R.id.ll_commontitle, "field 'll_commontitle'", LinearLayout.class);
    target.ll_counttitle = Utils.findRequiredViewAsType(source, R.id.ll_counttitle, "field 'll_counttitle'", LinearLayout.class);
  }

  /**
   * Sets each bound field back to null. A field added to the constructor must also be cleared
   * here.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataSequenceActivity target = this.target;
    // A second call throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the constructor's order.
    target.toolbar = null;
    target.tv_data_one = null;
    target.tv_datamark_one = null;
    target.tv_data_two = null;
    target.tv_datamark_two = null;
    target.tv_data_three = null;
    target.tv_datamark_three = null;
    target.tv_type_one = null;
    target.v_type_one = null;
    target.tv_type_two = null;
    target.v_type_two = null;
    target.ll_type_three = null;
    target.tv_type_three = null;
    target.v_type_three = null;
    target.tv_title_one = null;
    target.tv_title_two = null;
    target.tv_title_three = null;
    target.tv_title_four = null;
    target.lvList = null;
    target.ll_commontitle = null;
    target.ll_counttitle = null;
  }
}
