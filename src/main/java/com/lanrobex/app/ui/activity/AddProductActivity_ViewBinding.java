/*
 * Binds AddProductActivity's annotated fields to views found by id, wires its search icon and
 * confirm button to the activity's onClick, and undoes all of it in unbind. Each required view is
 * looked up and cast to its field's type, and the two clickable views are also kept in fields so
 * unbind can detach their listeners. unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  private View view2131297066;

  private View view2131297686;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // With only the activity given, its window's decor view is searched for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.et_inputkey, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131297066 = view;
    // The debouncing listener ignores clicks that repeat before the previous one is handled, then
    // passes the view to the activity's single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are reset, which is what makes a second unbind call
    // throw.
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.lay = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivSearch = null;
    target.rtvConfirm = null;

    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
  }
}
