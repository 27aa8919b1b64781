/*
 * ButterKnife view binding for QuickConsumeNKAct. The constructor assigns required views to the
 * activity's fields. It attaches a debouncing click listener to seventeen views, each forwarding
 * to target.onViewClicked, so that method must tell clicks apart by the view passed in. The
 * private View fields exist only so that unbind can detach those listeners. unbind nulls the
 * activity's fields, removes every listener and drops the stored views; calling it twice throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.shell.R;

public class QuickConsumeNKAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private QuickConsumeNKAct target;

  /**
   * Click-only views are kept here because most of them have no field on the activity. unbind
   * needs them to remove their listeners.
   */
  private View editView;
  private View yiText;
  private View erText;
  private View sanText;
  private View returntozeroText;
  private View siText;
  private View wuText;
  private View liuText;
  private View delRay;
  private View qiText;
  private View baText;
  private View jiuText;
  private View lingText;
  private View dianText;
  private View jiaRay;
  private View rtvSettleAccounts;
  private View del;

  @UiThread
  public QuickConsumeNKAct_ViewBinding(QuickConsumeNKAct target) {
    // Uses the decor view as the root, so it must run after the activity's layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickConsumeNKAct_ViewBinding(final QuickConsumeNKAct target, View source) {
    this.target = target;

    // Scratch variable reused for each click target before it is stored in its own field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.hdRay = Utils.findRequiredViewAsType(source, R.id.hd_ray, "field 'hdRay'", RoundRelativeLayout.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'tvActivityName'", TextView.class);
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    target.tvShowResult = Utils.findRequiredViewAsType(source, R.id.tv_show_result, "field 'tvShowResult'", TextView.class);
    // edit is both an activity field and a click source. It is found once, then cast to TextView,
    // and the description names both uses for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps across debounced views, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // This id comes from com.hb.dialog's R class rather than the app's, and the view there must be
    // a RoundTextView or the cast check throws.
    target.text = Utils.findRequiredViewAsType(source, com.hb.dialog.R.id.text, "field 'text'", RoundTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
    // Views from here on are bound only for clicks; they get no activity field and are reachable
    // only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.yi_text, "method 'onViewClicked'");
    yiText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.er_text, "method 'onViewClicked'");
    erText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.san_text, "method 'onViewClicked'");
    sanText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.returntozero_text, "method 'onViewClicked'");
    returntozeroText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_text, "method 'onViewClicked'");
    siText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wu_text, "method 'onViewClicked'");
    wuText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liu_text, "method 'onViewClicked'");
    liuText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every other click target here, this one shares the single onViewClicked handler; adding
    // a view means adding both a branch there and a matching field and unbind step here.
    view = Utils.findRequiredView(source, R.id.del_ray, "method 'onViewClicked'");
    delRay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qi_text, "method 'onViewClicked'");
    qiText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_text, "method 'onViewClicked'");
    baText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiu_text, "method 'onViewClicked'");
    jiuText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ling_text, "method 'onViewClicked'");
    lingText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dian_text, "method 'onViewClicked'");
    dianText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_ray, "method 'onViewClicked'");
    jiaRay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the other click targets; its only route into the activity is onViewClicked with
    // this view.
    view = Utils.findRequiredView(source, R.id.rtv_settle_accounts, "method 'onViewClicked'");
    rtvSettleAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    del = view;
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
    QuickConsumeNKAct target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding references to views after unbind.
    target.toolbar = null;
    target.tvMemNameShort = null;
    target.hdRay = null;
    target.tvActivityName = null;
    target.tvShowDetail = null;
    target.tvShowResult = null;
    target.edit = null;
    target.editRounlay = null;
    target.ctivMemHeader = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.text = null;
    target.tvCardNumber = null;
    target.tvTimes = null;
    target.tvPoint = null;
    target.swipeItem = null;
    target.tvShouldPay = null;
    target.tvGetPoint = null;

    // Listeners are removed before the references are dropped. A view that outlives the binding
    // can then no longer call onViewClicked on an activity whose view fields are already null.
    editView.setOnClickListener(null);
    editView = null;
    yiText.setOnClickListener(null);
    yiText = null;
    erText.setOnClickListener(null);
    erText = null;
    sanText.setOnClickListener(null);
    sanText = null;
    returntozeroText.setOnClickListener(null);
    returntozeroText = null;
    siText.setOnClickListener(null);
    siText = null;
    wuText.setOnClickListener(null);
    wuText = null;
    liuText.setOnClickListener(null);
    liuText = null;
    delRay.setOnClickListener(null);
    delRay = null;
    qiText.setOnClickListener(null);
    qiText = null;
    baText.setOnClickListener(null);
    baText = null;
    jiuText.setOnClickListener(null);
    jiuText = null;
    lingText.setOnClickListener(null);
    lingText = null;
    dianText.setOnClickListener(null);
    dianText = null;
    jiaRay.setOnClickListener(null);
    jiaRay = null;
    rtvSettleAccounts.setOnClickListener(null);
    rtvSettleAccounts = null;
    del.setOnClickListener(null);
    del = null;
  }
}
