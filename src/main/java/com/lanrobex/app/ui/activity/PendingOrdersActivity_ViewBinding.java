package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.shell.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PendingOrdersActivity_ViewBinding implements Unbinder {
  private PendingOrdersActivity target;

  private View viewiv_search;

  private View viewrtv_continue_shopping;

  private View viewrtv_settle_accounts;

  @UiThread
  public PendingOrdersActivity_ViewBinding(final PendingOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.left_recy = Utils.findRequiredViewAsType(source, R.id.left_recy, "field 'left_recy'", RecyclerView.class);
    target.right_recy = Utils.findRequiredViewAsType(source, R.id.right_recy, "field 'right_recy'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.layBom = Utils.findRequiredViewAsType(source, R.id.lay_bom, "field 'layBom'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewiv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_continue_shopping, "field 'rtvContinueShopping' and method 'onViewClicked'");
    target.rtvContinueShopping = Utils.castView(view, R.id.rtv_continue_shopping, "field 'rtvContinueShopping'", RoundTextView.class);
    viewrtv_continue_shopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_settle_accounts, "field 'rtvSettleAccounts' and method 'onViewClicked'");
    target.rtvSettleAccounts = Utils.castView(view, R.id.rtv_settle_accounts, "field 'rtvSettleAccounts'", RoundTextView.class);
    viewrtv_settle_accounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrdersActivity target = this.target;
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

    viewiv_search.setOnClickListener(null);
    viewiv_search = null;
    viewrtv_continue_shopping.setOnClickListener(null);
    viewrtv_continue_shopping = null;
    viewrtv_settle_accounts.setOnClickListener(null);
    viewrtv_settle_accounts = null;
  }
}
