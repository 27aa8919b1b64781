/*
 * ButterKnife binding for MemberSearchActivity. It looks up the toolbar, the search field and the
 * list in a root view and assigns them to the activity's fields. It also routes clicks on the
 * search icon through a DebouncingOnClickListener to the activity's onClick. unbind reverses all
 * of this and may be called only once.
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

public class MemberSearchActivity_ViewBinding implements Unbinder {
  private MemberSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the search icon.
   */
  private View view2131297066;

  @UiThread
  public MemberSearchActivity_ViewBinding(MemberSearchActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberSearchActivity_ViewBinding(final MemberSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131297066 = view;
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
    MemberSearchActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.recyclerView = null;

    view2131297066.setOnClickListener(null);
    view2131297066 = null;
  }
}
