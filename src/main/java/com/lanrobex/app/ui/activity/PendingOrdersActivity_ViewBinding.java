/*
 * Copies thirteen required views from the given view tree into PendingOrdersActivity's fields, and
 * attaches a debouncing click listener to three of them, each forwarding to target.onViewClicked.
 * unbind undoes both and can run only once. The one-argument constructor searches the activity's
 * whole window, so every id looked up must be present in the layout the activity has set.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.shell.R;

/**
 * Binds PendingOrdersActivity's views and routes search, delete and settle to onViewClicked.
 */
public class PendingOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound. unbind sets it to null and uses that to refuse a second
   * call.
   */
  private PendingOrdersActivity target;

  /**
   * Kept so unbind can detach the click listeners, which hold a reference to the activity.
   */
  private View[] clickViews;

  @UiThread
  public PendingOrdersActivity_ViewBinding(PendingOrdersActivity target) {
    // Uses the decor view as the root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingOrdersActivity_ViewBinding(final PendingOrdersActivity target, View source) {
    this.target = target;
    // Throws IllegalStateException quoting the field description if the id is absent or the view
    // is not a Toolbar. The same holds for each lookup below.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.left_recy = Utils.findRequiredViewAsType(source, R.id.left_recy, "field 'left_recy'", RecyclerView.class);
    target.right_recy = Utils.findRequiredViewAsType(source, R.id.right_recy, "field 'right_recy'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.layBom = Utils.findRequiredViewAsType(source, R.id.lay_bom, "field 'layBom'", LinearLayout.class);
    target.rtvContinueShopping = Utils.findRequiredViewAsType(source, R.id.rtv_continue_shopping, "field 'rtvContinueShopping'", RoundTextView.class);
    target.rtvSettleAccounts = Utils.findRequiredViewAsType(source, R.id.rtv_settle_accounts, "field 'rtvSettleAccounts'", RoundTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Built after the fields are assigned, because it reads them back from the target.
    clickViews = new View[]{target.ivSearch, target.rtvContinueShopping, target.rtvSettleAccounts};
    for (View view : clickViews) {
      // Butter Knife's debouncing listener drops a click that arrives before the previous one has
      // been re-enabled, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so that onViewClicked can tell the three apart by id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrdersActivity target = this.target;
    // A second unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.ivSearch = null;
    target.editRounlay = null;
    target.editLay = null;
    target.left_recy = null;
    target.right_recy = null;
    target.tvRemark = null;
    target.tvTotalPrice = null;
    target.layBom = null;
    target.rtvContinueShopping = null;
    target.rtvSettleAccounts = null;
    target.refreshLayout = null;

    // Uses the array saved by the constructor and then drops it.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
