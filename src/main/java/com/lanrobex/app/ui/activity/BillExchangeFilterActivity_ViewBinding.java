/*
 * Binds the exchange bill filter screen to its layout. The constructor looks up each required view
 * under the given root, stores it on the activity's fields, and attaches a debounced click
 * listener that forwards to the activity's single onViewClicked handler, which has to tell the
 * views apart by id. Views that take clicks are also kept in this object's own fields so unbind
 * can detach their listeners later. The constructor needs the layout already inflated, and unbind
 * may run only once; afterwards the activity's view fields are null.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

/**
 * Holds the activity and the clickable views between binding and unbinding; the activity field
 * also records whether unbind has already run.
 */
public class BillExchangeFilterActivity_ViewBinding implements Unbinder {
  private BillExchangeFilterActivity target;

  /**
   * Each of these eleven fields keeps one view that was given a click listener, under the names
   * used here, so unbind can remove that listener.
   */
  private View view2131297876;

  private View view2131296727;

  private View view2131297632;

  private View view2131297640;

  private View view2131297245;

  private View view2131297188;

  private View view2131297187;

  private View view2131297244;

  private View view2131297274;

  private View view2131297613;

  private View view2131297686;

  /**
   * Searches the window's decor view, so the whole activity layout must already be inflated there,
   * or the first required lookup fails.
   */
  @UiThread
  public BillExchangeFilterActivity_ViewBinding(BillExchangeFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillExchangeFilterActivity_ViewBinding(final BillExchangeFilterActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description in its message when the id is
    // missing or, for the typed forms, the view has another class, so a layout change shows up at
    // bind time rather than as a null field later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_time_type = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tv_time_type'", TextView.class);
    // startEdit and endEdit are both stored on the activity and clickable, so one lookup serves
    // both the cast for the field and the listener.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
    view2131297876 = view;
    // The debouncing listener drops a click that arrives before the main thread has come back
    // around after the previous debounced click, so a fast double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_edit, "field 'endEdit' and method 'onViewClicked'");
    target.endEdit = Utils.castView(view, R.id.end_edit, "field 'endEdit'", TextView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text, layout, edit and switch views are bound for reading or display only and get no
    // listener, so unbind only nulls them.
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_exchange_type = Utils.findRequiredViewAsType(source, R.id.tv_exchange_type, "field 'tv_exchange_type'", TextView.class);
    target.tv_exchange_method = Utils.findRequiredViewAsType(source, R.id.tv_exchange_method, "field 'tv_exchange_method'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_send_method = Utils.findRequiredViewAsType(source, R.id.tv_send_method, "field 'tv_send_method'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.operator, "field 'tvUser'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'tvShop'", TextView.class);
    target.ll_vipinfo = Utils.findRequiredViewAsType(source, R.id.ll_vipinfo, "field 'll_vipinfo'", LinearLayout.class);
    target.ll_order_number = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'll_order_number'", LinearLayout.class);
    target.etCardcode = Utils.findRequiredViewAsType(source, R.id.et_cardcode, "field 'etCardcode'", EditText.class);
    target.etBillcode = Utils.findRequiredViewAsType(source, R.id.et_billcode, "field 'etBillcode'", EditText.class);
    target.sbRevokeState = Utils.findRequiredViewAsType(source, R.id.sb_revoke_state, "field 'sbRevokeState'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the rows are click-only: they are not stored on the activity, so the
    // description names only the method and the view lives solely in this object's field.
    view = Utils.findRequiredView(source, R.id.rl_time_type, "method 'onViewClicked'");
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_type, "method 'onViewClicked'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_type, "method 'onViewClicked'");
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_method, "method 'onViewClicked'");
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_status, "method 'onViewClicked'");
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_method, "method 'onViewClicked'");
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operator, "method 'onViewClicked'");
    view2131297613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm row goes through the same onViewClicked handler as the picker rows, so the
    // handler must branch on the view id to tell it apart.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    view2131297686 = view;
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
    BillExchangeFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_time_type = null;
    target.startEdit = null;
    target.endEdit = null;
    target.tv_order_type = null;
    target.tv_exchange_type = null;
    target.tv_exchange_method = null;
    target.tv_order_status = null;
    target.tv_send_method = null;
    target.tvUser = null;
    target.tvShop = null;
    target.ll_vipinfo = null;
    target.ll_order_number = null;
    target.etCardcode = null;
    target.etBillcode = null;
    target.sbRevokeState = null;
    target.rlShop = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the view no
    // longer keeps the activity reachable; the field is nulled afterwards.
    view2131297876.setOnClickListener(null);
    view2131297876 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
  }
}
