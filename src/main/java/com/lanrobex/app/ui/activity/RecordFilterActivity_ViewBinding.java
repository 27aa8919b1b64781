/*
 * Binds RecordFilterActivity's views from a root supplied by the caller. Twenty-one fields are
 * assigned, and seven views get debouncing listeners that all call target.onViewClicked. Three of
 * those seven (start_edit, end_edit and rl_shop) are also stored on the activity; the other four
 * are reachable only through this binding's own view fields. unbind nulls the activity's fields,
 * then detaches and forgets the seven listeners, and it can run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecordFilterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against unbinding twice.
   */
  private RecordFilterActivity target;

  /**
   * There is one such field per clickable view, kept so unbind can remove the listener. For
   * click-only views such as rtv_confirm, it is the only reference.
   */
  private View viewstart_edit;

  private View viewend_edit;

  private View viewrtv_confirm;

  private View viewrl_gender;

  private View viewrl_operator;

  private View viewrl_shop;

  private View viewrl_changetype;

  @UiThread
  public RecordFilterActivity_ViewBinding(final RecordFilterActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_vipinfo = Utils.findRequiredViewAsType(source, R.id.ll_vipinfo, "field 'll_vipinfo'", LinearLayout.class);
    target.ll_order_number = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'll_order_number'", LinearLayout.class);
    target.ll_bottmon = Utils.findRequiredViewAsType(source, R.id.ll_bottmon, "field 'll_bottmon'", LinearLayout.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.etCardcode = Utils.findRequiredViewAsType(source, R.id.et_cardcode, "field 'etCardcode'", EditText.class);
    target.etBillcode = Utils.findRequiredViewAsType(source, R.id.et_billcode, "field 'etBillcode'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTimetype = Utils.findRequiredViewAsType(source, R.id.tv_timetype, "field 'tvTimetype'", TextView.class);
    // Field names need not match ids: tvUser comes from R.id.operator, tvShop from R.id.shop, and
    // pointChangetype from R.id.changetype.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.operator, "field 'tvUser'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'tvShop'", TextView.class);
    target.llChangetype = Utils.findRequiredViewAsType(source, R.id.ll_changetype, "field 'llChangetype'", LinearLayout.class);
    target.pointChangetype = Utils.findRequiredViewAsType(source, R.id.changetype, "field 'pointChangetype'", TextView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.rrlAccount = Utils.findRequiredViewAsType(source, R.id.rrl_account, "field 'rrlAccount'", RoundRelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The layout must declare a SwitchButton under this id, otherwise the type check throws.
    target.sbRevokeState = Utils.findRequiredViewAsType(source, R.id.sb_revoke_state, "field 'sbRevokeState'", SwitchButton.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    // Works in two steps: findRequiredView fails if the id is absent, then castView fails if the
    // view is not a TextView. The description names both the field and the click method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
    viewstart_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Follows the same pattern as start_edit. Both date fields go to one handler, which must tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.end_edit, "field 'endEdit' and method 'onViewClicked'");
    target.endEdit = Utils.castView(view, R.id.end_edit, "field 'endEdit'", TextView.class);
    viewend_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only: nothing is stored on the activity, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    viewrtv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    viewrl_gender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operator, "method 'onViewClicked'");
    viewrl_operator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_shop is both kept as rlShop and made clickable, like the two date fields.
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    viewrl_shop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click-only view; with it, all seven listeners point to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_changetype, "method 'onViewClicked'");
    viewrl_changetype = view;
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
    RecordFilterActivity target = this.target;
    // A second call throws here, so the view fields below are never dereferenced after being
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_vipinfo = null;
    target.ll_order_number = null;
    target.ll_bottmon = null;
    target.startEdit = null;
    target.endEdit = null;
    target.gender = null;
    target.etCardcode = null;
    target.etBillcode = null;
    target.etRemark = null;
    target.tvTimetype = null;
    target.tvUser = null;
    target.tvShop = null;
    target.rlShop = null;
    target.llChangetype = null;
    target.pointChangetype = null;
    target.llAccount = null;
    target.rrlAccount = null;
    target.tvAccount = null;
    target.sbRevokeState = null;
    target.rlRemark = null;

    // Each listener is removed before its field is dropped, because that field is this binding's
    // only handle on the view.
    viewstart_edit.setOnClickListener(null);
    viewstart_edit = null;
    viewend_edit.setOnClickListener(null);
    viewend_edit = null;
    viewrtv_confirm.setOnClickListener(null);
    viewrtv_confirm = null;
    viewrl_gender.setOnClickListener(null);
    viewrl_gender = null;
    viewrl_operator.setOnClickListener(null);
    viewrl_operator = null;
    viewrl_shop.setOnClickListener(null);
    viewrl_shop = null;
    viewrl_changetype.setOnClickListener(null);
    viewrl_changetype = null;
  }
}
