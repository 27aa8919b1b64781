/*
 * Connects PrintingSettingsNewActivity's annotated fields and click handler to its layout in the
 * form ButterKnife uses. The constructor looks up each required view by id and casts it to the
 * field's type. For clickable rows and buttons, it also stores the view and attaches a listener
 * that forwards to onViewClicked. unbind reverses this: it clears the activity's fields, detaches
 * the stored listeners and marks the binding as used.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class PrintingSettingsNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PrintingSettingsNewActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View rlCloudPrintView;

  private View llBluetoothPrintView;

  private View rlCopiesView;

  private View rlPrintIntervalView;

  private View rlPrintSizeView;

  private View rlPaperFeedLinesView;

  private View rlSpeechView;

  private View rtvPrintTestView;

  private View rtvSaveSettingView;

  @UiThread
  public PrintingSettingsNewActivity_ViewBinding(PrintingSettingsNewActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintingSettingsNewActivity_ViewBinding(final PrintingSettingsNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // quoted field name is only there to describe the failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sbLocalOpner = Utils.findRequiredViewAsType(source, R.id.sb_local_opner, "field 'sbLocalOpner'", SwitchButton.class);
    target.tvLocalPrint = Utils.findRequiredViewAsType(source, R.id.tv_local_print, "field 'tvLocalPrint'", TextView.class);
    target.rlPrintSelect = Utils.findRequiredViewAsType(source, R.id.rl_print_select, "field 'rlPrintSelect'", RelativeLayout.class);
    target.tvCloudPrint = Utils.findRequiredViewAsType(source, R.id.tv_cloud_print, "field 'tvCloudPrint'", TextView.class);
    // Clickable views use a two-step lookup: find, then cast, so that the untyped view can also be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_cloud_print, "field 'rlCloudPrint' and method 'onViewClicked'");
    target.rlCloudPrint = Utils.castView(view, R.id.rl_cloud_print, "field 'rlCloudPrint'", RelativeLayout.class);
    rlCloudPrintView = view;
    // ButterKnife's debouncing listener forwards the click to onViewClicked, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bluetooth_print, "field 'llBluetooth_print' and method 'onViewClicked'");
    target.llBluetooth_print = Utils.castView(view, R.id.ll_bluetooth_print, "field 'llBluetooth_print'", RelativeLayout.class);
    llBluetoothPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Label-only views just get assigned; no listener is attached and no reference is kept.
    target.tvBluetooth_print = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_print, "field 'tvBluetooth_print'", TextView.class);
    target.tvCopies = Utils.findRequiredViewAsType(source, R.id.tv_copies, "field 'tvCopies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_copies, "field 'rlCopies' and method 'onViewClicked'");
    target.rlCopies = Utils.castView(view, R.id.rl_copies, "field 'rlCopies'", RelativeLayout.class);
    rlCopiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPrintInterval = Utils.findRequiredViewAsType(source, R.id.tv_print_interval, "field 'tvPrintInterval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_print_interval, "field 'rlPrintInterval' and method 'onViewClicked'");
    target.rlPrintInterval = Utils.castView(view, R.id.rl_print_interval, "field 'rlPrintInterval'", RelativeLayout.class);
    rlPrintIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPrintSize = Utils.findRequiredViewAsType(source, R.id.tv_print_size, "field 'tvPrintSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_print_size, "field 'rlPrintSize' and method 'onViewClicked'");
    target.rlPrintSize = Utils.castView(view, R.id.rl_print_size, "field 'rlPrintSize'", RelativeLayout.class);
    rlPrintSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPaperFeedLines = Utils.findRequiredViewAsType(source, R.id.tv_paper_feed_lines, "field 'tvPaperFeedLines'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_paper_feed_lines, "field 'rlPaperFeedLines' and method 'onViewClicked'");
    target.rlPaperFeedLines = Utils.castView(view, R.id.rl_paper_feed_lines, "field 'rlPaperFeedLines'", RelativeLayout.class);
    rlPaperFeedLinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cutter switch and the speech label are read and written by the activity and need no
    // click handling here.
    target.sbQiedao = Utils.findRequiredViewAsType(source, R.id.sb_qiedao, "field 'sbQiedao'", SwitchButton.class);
    target.tvSpeech = Utils.findRequiredViewAsType(source, R.id.tv_speech, "field 'tvSpeech'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_speech, "field 'rlSpeech' and method 'onViewClicked'");
    target.rlSpeech = Utils.castView(view, R.id.rl_speech, "field 'rlSpeech'", RelativeLayout.class);
    rlSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The test and save buttons follow the same pattern as the rows, and both end up in the same
    // onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.rtv_print_test, "field 'rtvPrintTest' and method 'onViewClicked'");
    target.rtvPrintTest = Utils.castView(view, R.id.rtv_print_test, "field 'rtvPrintTest'", RoundTextView.class);
    rtvPrintTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_save_setting, "field 'rtvSaveSetting' and method 'onViewClicked'");
    target.rtvSaveSetting = Utils.castView(view, R.id.rtv_save_setting, "field 'rtvSaveSetting'", RoundTextView.class);
    rtvSaveSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintingSettingsNewActivity target = this.target;
    // The check relies on the target being nulled: a second unbind, or one made after clearing,
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means later code in the activity sees null in place of views that
    // belong to a finished layout.
    target.toolbar = null;
    target.sbLocalOpner = null;
    target.tvLocalPrint = null;
    target.rlPrintSelect = null;
    target.tvCloudPrint = null;
    target.rlCloudPrint = null;
    target.llBluetooth_print = null;
    target.tvBluetooth_print = null;
    target.tvCopies = null;
    target.rlCopies = null;
    target.tvPrintInterval = null;
    target.rlPrintInterval = null;
    target.tvPrintSize = null;
    target.rlPrintSize = null;
    target.tvPaperFeedLines = null;
    target.rlPaperFeedLines = null;
    target.sbQiedao = null;
    target.tvSpeech = null;
    target.rlSpeech = null;
    target.rtvPrintTest = null;
    target.rtvSaveSetting = null;

    // Each listener is an anonymous class that refers to the activity, so removing them stops the
    // views from keeping it reachable.
    rlCloudPrintView.setOnClickListener(null);
    rlCloudPrintView = null;
    llBluetoothPrintView.setOnClickListener(null);
    llBluetoothPrintView = null;
    rlCopiesView.setOnClickListener(null);
    rlCopiesView = null;
    rlPrintIntervalView.setOnClickListener(null);
    rlPrintIntervalView = null;
    rlPrintSizeView.setOnClickListener(null);
    rlPrintSizeView = null;
    rlPaperFeedLinesView.setOnClickListener(null);
    rlPaperFeedLinesView = null;
    rlSpeechView.setOnClickListener(null);
    rlSpeechView = null;
    rtvPrintTestView.setOnClickListener(null);
    rtvPrintTestView = null;
    rtvSaveSettingView.setOnClickListener(null);
    rtvSaveSettingView = null;
  }
}
