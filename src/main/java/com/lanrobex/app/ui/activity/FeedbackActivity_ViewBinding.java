/*
 * Connects the feedback screen's views to FeedbackActivity's fields and sends clicks on the
 * opinion selector row and on the submit button to the activity's onViewClicked. unbind later
 * clears all of this again. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches any root view it is given. A lookup throws, naming the field,
 * if the id is missing or the view has the wrong type. unbind may run only once, because a second
 * call throws.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * This view is kept so that unbind can remove its click listener after the activity's own field
   * has been cleared.
   */
  private View rlSelectOpinionView;

  private View rtvSubmissionView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is searched, so the activity must have called setContentView before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOpinionsTypes = Utils.findRequiredViewAsType(source, R.id.tv_opinions_types, "field 'tvOpinionsTypes'", TextView.class);
    target.useImg = Utils.findRequiredViewAsType(source, R.id.use_img, "field 'useImg'", ImageView.class);
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // plain view is also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_select_opinion, "field 'rlSelectOpinion' and method 'onViewClicked'");
    target.rlSelectOpinion = Utils.castView(view, R.id.rl_select_opinion, "field 'rlSelectOpinion'", RelativeLayout.class);
    rlSelectOpinionView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, which stops a
    // double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same handler, so onViewClicked must use the view it receives to
        // tell the row and the button apart.
        target.onViewClicked(p0);
      }
    });
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.etContacName = Utils.findRequiredViewAsType(source, R.id.et_contac_name, "field 'etContacName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_submission, "field 'rtvSubmission' and method 'onViewClicked'");
    target.rtvSubmission = Utils.castView(view, R.id.rtv_submission, "field 'rtvSubmission'", RoundTextView.class);
    rtvSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowType = Utils.findRequiredViewAsType(source, R.id.tv_show_type, "field 'tvShowType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is read and then set to null before anything else, so a second unbind call fails here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvOpinionsTypes = null;
    target.useImg = null;
    target.rlSelectOpinion = null;
    target.etInputContent = null;
    target.etContacName = null;
    target.etPhone = null;
    target.rtvSubmission = null;
    target.tvShowType = null;

    // Removing the listeners releases the anonymous classes' hold on the activity, so the activity
    // can be garbage-collected.
    rlSelectOpinionView.setOnClickListener(null);
    rlSelectOpinionView = null;
    rtvSubmissionView.setOnClickListener(null);
    rtvSubmissionView = null;
  }
}
