/*
 * Binds six views of the consumption record screen onto the activity's fields: the toolbar, the
 * search box, the list, its refresh layout and the search and clear icons. The one-argument
 * constructor uses the window's decor view as the root. Each lookup is required and type-checked,
 * so a missing or wrongly typed view fails at bind time. unbind nulls every field once; a second
 * call throws IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordConsumeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RecordConsumeActivity target;

  @UiThread
  public RecordConsumeActivity_ViewBinding(RecordConsumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordConsumeActivity_ViewBinding(RecordConsumeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_all, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field before clearing makes a repeated unbind fail fast instead of writing to a
    // released activity.
    RecordConsumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivSearch = null;
    target.ivClear = null;
  }
}
