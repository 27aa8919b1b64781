/*
 * Looks up the views of a QuickDeductionActivity inside a root view and assigns them to the
 * activity's fields. A missing id or a view of the wrong type fails with an error that names the
 * field. Five of the views get debouncing click listeners, and all of them forward to the
 * activity's single onViewClicked method, which must tell them apart by the view it receives.
 * unbind reverses the work: it clears the activity's fields, detaches the listeners and rejects a
 * second call.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class QuickDeductionActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private QuickDeductionActivity target;

  /**
   * Each click-view field keeps a view that got a listener, so unbind can remove it later. The
   * search icon is kept here even though the activity has no field for it.
   */
  private View tvCancelClickView;

  private View tvGoodsnameClickView;

  private View tvStaffsnameClickView;

  private View sbPrintticketClickView;

  private View ivSearchClickView;

  @UiThread
  public QuickDeductionActivity_ViewBinding(QuickDeductionActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the activity's
    // whole window. setContentView must already have run for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickDeductionActivity_ViewBinding(final QuickDeductionActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.rlCardNumber = Utils.findRequiredViewAsType(source, R.id.rl_card_number, "field 'rlCardNumber'", RoundRelativeLayout.class);
    // One lookup serves both the field and the listener. The description names both, so a missing
    // id reports which field and which handler depend on it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, so a fast double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsname, "field 'tvGoodsname' and method 'onViewClicked'");
    target.tvGoodsname = Utils.castView(view, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
    tvGoodsnameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staffsname, "field 'tvStaffsname' and method 'onViewClicked'");
    target.tvStaffsname = Utils.castView(view, R.id.tv_staffsname, "field 'tvStaffsname'", TextView.class);
    tvStaffsnameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrinttitle = Utils.findRequiredViewAsType(source, R.id.tv_printtitle, "field 'tvPrinttitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_printticket, "field 'sb_printticket' and method 'onViewClicked'");
    target.sb_printticket = Utils.castView(view, R.id.sb_printticket, "field 'sb_printticket'", SwitchButton.class);
    sbPrintticketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecordtitle = Utils.findRequiredViewAsType(source, R.id.tv_recordtitle, "field 'tvRecordtitle'", TextView.class);
    // Only a listener is attached here; the activity gets no field for this icon.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchClickView = view;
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
    QuickDeductionActivity target = this.target;
    // Guards against a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.etCardNumber = null;
    target.rlCardNumber = null;
    target.tvCancel = null;
    target.tvGoodsname = null;
    target.tvStaffsname = null;
    target.tvPrinttitle = null;
    target.sb_printticket = null;
    target.tvRecordtitle = null;

    // Removing the listeners matters because the anonymous listeners capture the activity. Views
    // that outlive the activity would otherwise keep it reachable.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvGoodsnameClickView.setOnClickListener(null);
    tvGoodsnameClickView = null;
    tvStaffsnameClickView.setOnClickListener(null);
    tvStaffsnameClickView = null;
    sbPrintticketClickView.setOnClickListener(null);
    sbPrintticketClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
  }
}
