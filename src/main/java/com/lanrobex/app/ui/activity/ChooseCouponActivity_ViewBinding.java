/*
 * Fills the four @BindView fields of ChooseCouponActivity by looking up each id in a source view,
 * which defaults to the window's decor view, and clears them again in unbind. Each lookup is given
 * a field description for its error message. unbind nulls the stored target first, so calling it
 * twice throws IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
  private ChooseCouponActivity target;

  @UiThread
  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target) {
    // The decor view holds the content only after setContentView, which onCreate calls before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_sure = null;
  }
}
