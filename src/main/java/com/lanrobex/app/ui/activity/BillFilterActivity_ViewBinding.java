/*
 * Binds the general bill filter screen's views to the activity's fields and routes clicks on seven
 * views to the activity's single onViewClicked handler through debounced listeners. It follows the
 * same pattern as the exchange filter binding but adds account, remark, gender and change type
 * views, and has no order type, exchange or send method rows. Clickable views are also kept here
 * so unbind can detach their listeners before it nulls every bound field; unbind may run only
 * once.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class BillFilterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that as its guard against a second call.
   */
  private BillFilterActivity target;

  /**
   * The seven view fields hold each view that was given a click listener, under the names used
   * here, so their listeners can be removed later.
   */
  private View view2131297876;

  private View view2131296727;

  private View view2131297632;

  private View view2131297599;

  private View view2131297613;

  private View view2131297592;

  private View view2131297686;

  @UiThread
  public BillFilterActivity_ViewBinding(BillFilterActivity target) {
    // The layout must already be in the window, since the decor view is searched for every
    // required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillFilterActivity_ViewBinding(final BillFilterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw with the quoted field
    // description, so the layout and the activity's fields must change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTimetype = Utils.findRequiredViewAsType(source, R.id.tv_timetype, "field 'tvTimetype'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    // The date fields are both stored on the activity and clickable, so one lookup serves the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
    view2131297876 = view;
    // Debounced clicks share one pending flag, so a second tap before the main thread has handled
    // the first is dropped rather than calling onViewClicked twice.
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
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.operator, "field 'tvUser'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'tvShop'", TextView.class);
    // The account row, its round container and its text are bound only for display and get no
    // listener here.
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.rrlAccount = Utils.findRequiredViewAsType(source, R.id.rrl_account, "field 'rrlAccount'", RoundRelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.ll_vipinfo = Utils.findRequiredViewAsType(source, R.id.ll_vipinfo, "field 'll_vipinfo'", LinearLayout.class);
    target.ll_order_number = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'll_order_number'", LinearLayout.class);
    target.ll_bottmon = Utils.findRequiredViewAsType(source, R.id.ll_bottmon, "field 'll_bottmon'", LinearLayout.class);
    target.etCardcode = Utils.findRequiredViewAsType(source, R.id.et_cardcode, "field 'etCardcode'", EditText.class);
    target.etBillcode = Utils.findRequiredViewAsType(source, R.id.et_billcode, "field 'etBillcode'", EditText.class);
    target.sbRevokeState = Utils.findRequiredViewAsType(source, R.id.sb_revoke_state, "field 'sbRevokeState'", SwitchButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlRemark, llChangetype and pointChangetype are display-only, while the separate change type
    // row below is made clickable.
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.llChangetype = Utils.findRequiredViewAsType(source, R.id.ll_changetype, "field 'llChangetype'", LinearLayout.class);
    target.pointChangetype = Utils.findRequiredViewAsType(source, R.id.changetype, "field 'pointChangetype'", TextView.class);
    // The gender, operator, change type and confirm rows are click-only: they are not stored on
    // the activity, only here.
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    view2131297599 = view;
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
    view = Utils.findRequiredView(source, R.id.rl_changetype, "method 'onViewClicked'");
    view2131297592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm row reaches the same handler as the picker rows, so onViewClicked must branch on
    // the view id.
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
    BillFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTimetype = null;
    target.gender = null;
    target.startEdit = null;
    target.endEdit = null;
    target.tvUser = null;
    target.tvShop = null;
    target.llAccount = null;
    target.rrlAccount = null;
    target.tvAccount = null;
    target.ll_vipinfo = null;
    target.ll_order_number = null;
    target.ll_bottmon = null;
    target.etCardcode = null;
    target.etBillcode = null;
    target.sbRevokeState = null;
    target.etRemark = null;
    target.rlShop = null;
    target.rlRemark = null;
    target.llChangetype = null;
    target.pointChangetype = null;

    // Detaching each listener drops the anonymous listener that holds the activity, so the view no
    // longer keeps the activity reachable.
    view2131297876.setOnClickListener(null);
    view2131297876 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
  }
}
