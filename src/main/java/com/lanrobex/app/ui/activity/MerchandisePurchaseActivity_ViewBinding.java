/*
 * ButterKnife binding for MerchandisePurchaseActivity. It looks up the toolbar, the list, the
 * barcode scanner view, the goods-code field and several buttons under a root view, then assigns
 * them to the activity's fields. Clicks on five views, v_search, rtv_action, rtv_confirm,
 * iv_clear_all and tv_add, are all wrapped in DebouncingOnClickListener and sent to the one
 * onViewClicked(View) method. That method receives the clicked view, so it must tell the cases
 * apart by id. unbind clears the fields and detaches every listener, and it may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class MerchandisePurchaseActivity_ViewBinding implements Unbinder {
  private MerchandisePurchaseActivity target;

  /**
   * One reference per clicked view, held only so unbind can remove its listener; tv_add has a
   * reference here but no field on the activity.
   */
  private View vSearchView;

  private View rtvActionView;

  private View rtvConfirmView;

  private View ivClearAllView;

  private View tvAddView;

  @UiThread
  public MerchandisePurchaseActivity_ViewBinding(MerchandisePurchaseActivity target) {
    // Resolves views from the window's decor view, which needs the activity's content already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchandisePurchaseActivity_ViewBinding(final MerchandisePurchaseActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    // v_search is both stored as a plain View field and given a click listener, so the same lookup
    // serves both roles.
    view = Utils.findRequiredView(source, R.id.v_search, "field 'vSearch' and method 'onViewClicked'");
    target.vSearch = view;
    vSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodscode = Utils.findRequiredViewAsType(source, R.id.et_goodscode, "field 'etGoodscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_action, "field 'rtvAction' and method 'onViewClicked'");
    // castView checks that the found view really is a RoundTextView before it is assigned, rather
    // than assigning it unchecked.
    target.rtvAction = Utils.castView(view, R.id.rtv_action, "field 'rtvAction'", RoundTextView.class);
    rtvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_all, "field 'ivClearAll' and method 'onViewClicked'");
    target.ivClearAll = Utils.castView(view, R.id.iv_clear_all, "field 'ivClearAll'", ImageView.class);
    ivClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_add is looked up only to attach the click handler; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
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
    MerchandisePurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.mZBarView = null;
    target.vSearch = null;
    target.etGoodscode = null;
    target.rtvAction = null;
    target.rtvConfirm = null;
    target.ivClearAll = null;

    vSearchView.setOnClickListener(null);
    vSearchView = null;
    rtvActionView.setOnClickListener(null);
    rtvActionView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
    ivClearAllView.setOnClickListener(null);
    ivClearAllView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
