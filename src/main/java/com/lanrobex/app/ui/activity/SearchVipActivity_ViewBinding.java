/*
 * Fills SearchVipActivity's six view fields from the given root view and wires the search icon's
 * click to the activity's onClick. The icon is kept in view2131297056 so unbind can detach its
 * listener. The one-argument constructor uses the decor view, so it must run after setContentView.
 * Unbind nulls every field and may be called only once.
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

import com.flyco.roundview.RoundLinearLayout;
import com.selsalor.shell.R;

public class SearchVipActivity_ViewBinding implements Unbinder {
  private SearchVipActivity target;

  private View view2131297056;

  @UiThread
  public SearchVipActivity_ViewBinding(SearchVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVipActivity_ViewBinding(final SearchVipActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.roundlay = Utils.findRequiredViewAsType(source, R.id.roundlay, "field 'roundlay'", RoundLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    // The icon is fetched as a plain View because it serves both as a field and as the click
    // source; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131297056 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one quick double tap does
    // not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVipActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.roundlay = null;
    target.recyclerView = null;
    target.ivSearch = null;

    // The anonymous listener holds the activity, so removing it from the view drops that reference
    // along with the field.
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
  }
}
