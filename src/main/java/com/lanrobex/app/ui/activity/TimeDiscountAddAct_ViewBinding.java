/*
 * Connects the activity's layout to its fields and its click handler: the two-argument constructor
 * finds each required view by id under a root view, stores typed views in the activity's fields,
 * and attaches debounced listeners. These listeners forward clicks on seven views to the
 * activity's single onViewClicked method. The one-argument constructor uses the window's decor
 * view as that root, so it must run after the content view is set. unbind reverses all of this and
 * may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class TimeDiscountAddAct_ViewBinding implements Unbinder {
  private TimeDiscountAddAct target;

  /**
   * Each of these keeps a clickable view only so unbind can detach its listener; the last two have
   * no matching field in the activity.
   */
  private View llWeektimeView;
  private View tvFixtimestartView;
  private View tvFixtimeendView;
  private View tvHourstartView;
  private View tvHourendView;
  private View llTimetypeView;
  private View bgfSaveView;

  @UiThread
  public TimeDiscountAddAct_ViewBinding(TimeDiscountAddAct target) {
    // The decor view contains the content layout, so lookups fail unless setContentView has
    // already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeDiscountAddAct_ViewBinding(final TimeDiscountAddAct target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw, with the quoted field
    // description in the message, rather than leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTimetype = Utils.findRequiredViewAsType(source, R.id.tv_timetype, "field 'tvTimetype'", TextView.class);
    target.tvWeektime = Utils.findRequiredViewAsType(source, R.id.tv_weektime, "field 'tvWeektime'", TextView.class);
    target.llFixtime = Utils.findRequiredViewAsType(source, R.id.ll_fixtime, "field 'llFixtime'", LinearLayout.class);
    View view;
    // The view is found once, then cast for the field and kept for listener removal, so the field
    // and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.ll_weektime, "field 'llWeektime' and method 'onViewClicked'");
    target.llWeektime = Utils.castView(view, R.id.ll_weektime, "field 'llWeektime'", LinearLayout.class);
    llWeektimeView = view;
    // ButterKnife's debouncing listener ignores further clicks on any such listener until the main
    // thread runs its posted reset, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views share this handler, which must tell them apart by the passed view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fixtimestart, "field 'tvFixtimestart' and method 'onViewClicked'");
    target.tvFixtimestart = Utils.castView(view, R.id.tv_fixtimestart, "field 'tvFixtimestart'", TextView.class);
    tvFixtimestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fixtimeend, "field 'tvFixtimeend' and method 'onViewClicked'");
    target.tvFixtimeend = Utils.castView(view, R.id.tv_fixtimeend, "field 'tvFixtimeend'", TextView.class);
    tvFixtimeendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hourstart, "field 'tvHourstart' and method 'onViewClicked'");
    target.tvHourstart = Utils.castView(view, R.id.tv_hourstart, "field 'tvHourstart'", TextView.class);
    tvHourstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hourend, "field 'tvHourend' and method 'onViewClicked'");
    target.tvHourend = Utils.castView(view, R.id.tv_hourend, "field 'tvHourend'", TextView.class);
    tvHourendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // This view and the save view are wired only for clicks, so the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_timetype, "method 'onViewClicked'");
    llTimetypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgf_save, "method 'onViewClicked'");
    bgfSaveView = view;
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
    TimeDiscountAddAct target = this.target;
    // target is cleared on the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTimetype = null;
    target.tvWeektime = null;
    target.llFixtime = null;
    target.llWeektime = null;
    target.tvFixtimestart = null;
    target.tvFixtimeend = null;
    target.tvHourstart = null;
    target.tvHourend = null;
    target.etPrice = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    llWeektimeView.setOnClickListener(null);
    llWeektimeView = null;
    tvFixtimestartView.setOnClickListener(null);
    tvFixtimestartView = null;
    tvFixtimeendView.setOnClickListener(null);
    tvFixtimeendView = null;
    tvHourstartView.setOnClickListener(null);
    tvHourstartView = null;
    tvHourendView.setOnClickListener(null);
    tvHourendView = null;
    llTimetypeView.setOnClickListener(null);
    llTimetypeView = null;
    bgfSaveView.setOnClickListener(null);
    bgfSaveView = null;
  }
}
