/*
 * Looks up each view that RecordMemberActivity needs by its layout id and stores it in the
 * matching activity field, then sets those fields back to null on unbind. Construct it only after
 * the activity's content view is set, because every lookup is required and fails when its id is
 * missing from the source view. The binding keeps the activity in target between the two calls,
 * and unbind may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class RecordMemberActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it; unbind treats null here as
   * proof of an earlier call.
   */
  private RecordMemberActivity target;

  @UiThread
  public RecordMemberActivity_ViewBinding(RecordMemberActivity target) {
    // Uses the window's decor view as the lookup root, so the search covers the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordMemberActivity_ViewBinding(RecordMemberActivity target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. The quoted
    // field name goes into the exception thrown when the id is missing or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_data_one = Utils.findRequiredViewAsType(source, R.id.tv_data_one, "field 'tv_data_one'", TextView.class);
    target.tv_data_two = Utils.findRequiredViewAsType(source, R.id.tv_data_two, "field 'tv_data_two'", TextView.class);
    target.tv_data_three = Utils.findRequiredViewAsType(source, R.id.tv_data_three, "field 'tv_data_three'", TextView.class);
    target.tv_datamark_one = Utils.findRequiredViewAsType(source, R.id.tv_datamark_one, "field 'tv_datamark_one'", TextView.class);
    target.tv_datamark_two = Utils.findRequiredViewAsType(source, R.id.tv_datamark_two, "field 'tv_datamark_two'", TextView.class);
    target.tv_datamark_three = Utils.findRequiredViewAsType(source, R.id.tv_datamark_three, "field 'tv_datamark_three'", TextView.class);
    target.tv_type_one = Utils.findRequiredViewAsType(source, R.id.tv_type_one, "field 'tv_type_one'", TextView.class);
    // The v_type fields are taken as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.v_type_one = Utils.findRequiredView(source, R.id.v_type_one, "field 'v_type_one'");
    target.tv_type_two = Utils.findRequiredViewAsType(source, R.id.tv_type_two, "field 'tv_type_two'", TextView.class);
    target.v_type_two = Utils.findRequiredView(source, R.id.v_type_two, "field 'v_type_two'");
    target.tv_type_three = Utils.findRequiredViewAsType(source, R.id.tv_type_three, "field 'tv_type_three'", TextView.class);
    target.v_type_three = Utils.findRequiredView(source, R.id.v_type_three, "field 'v_type_three'");
    target.tv_title_one = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tv_title_one'", TextView.class);
    target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
    target.tv_title_three = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tv_title_three'", TextView.class);
    target.tv_title_four = Utils.findRequiredViewAsType(source, R.id.tv_title_four, "field 'tv_title_four'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.ll_counttitle = Utils.findRequiredViewAsType(source, R.id.ll_counttitle, "field 'll_counttitle'", LinearLayout.class);
    target.ll_commontitle = Utils.findRequiredViewAsType(source, R.id.ll_commontitle, "field 'll_commontitle'", LinearLayout.class);
    target.ll_type_three = Utils.findRequiredViewAsType(source, R.id.ll_type_three, "field 'll_type_three'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordMemberActivity target = this.target;
    // Reading the field into a local and checking it first makes a second unbind throw, instead of
    // silently nulling an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released with the activity. After this, each
    // of these fields in the activity reads as null.
    target.toolbar = null;
    target.tv_data_one = null;
    target.tv_data_two = null;
    target.tv_data_three = null;
    target.tv_datamark_one = null;
    target.tv_datamark_two = null;
    target.tv_datamark_three = null;
    target.tv_type_one = null;
    target.v_type_one = null;
    target.tv_type_two = null;
    target.v_type_two = null;
    target.tv_type_three = null;
    target.v_type_three = null;
    target.tv_title_one = null;
    target.tv_title_two = null;
    target.tv_title_three = null;
    target.tv_title_four = null;
    target.lvList = null;
    target.ll_counttitle = null;
    target.ll_commontitle = null;
    target.ll_type_three = null;
  }
}
