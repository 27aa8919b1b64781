/*
 * Connects TimesGoodAct's view fields and its two clickable views under a given root view, and
 * undoes all of it on unbind. Both the search icon and the confirm button call the activity's
 * onClick, which tells them apart by view id. The clicked views are kept in fields so unbind can
 * remove their listeners.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimesGoodAct_ViewBinding implements Unbinder {
  private TimesGoodAct target;

  /**
   * Holds the search icon so its listener can be removed on unbind.
   */
  private View view7f09032a;

  /**
   * Holds the confirm button so its listener can be removed on unbind.
   */
  private View view7f090596;

  @UiThread
  public TimesGoodAct_ViewBinding(TimesGoodAct target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimesGoodAct_ViewBinding(final TimesGoodAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etInputkey = Utils.findRequiredViewAsType(source, R.id.et_inputkey, "field 'etInputkey'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // Throws if the view is missing; the quoted method name appears in the error.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f09032a = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onClick'");
    view7f090596 = view;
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
    TimesGoodAct target = this.target;
    // A null target means bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etInputkey = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f090596.setOnClickListener(null);
    view7f090596 = null;
  }
}
