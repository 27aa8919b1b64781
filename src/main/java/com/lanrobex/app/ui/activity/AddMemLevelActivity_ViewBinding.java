/*
 * Connects an AddMemLevelActivity to its layout. The constructor looks up each view the activity
 * uses by resource id, casts it to the expected widget type and stores it in the activity's
 * fields. It also wires three of those views to the activity's onViewClicked(View). unbind
 * reverses this: it nulls each activity field and detaches the three click listeners. The
 * constructor needs the activity's content view to be set already, and unbind may be called only
 * once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class AddMemLevelActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled by unbind, which uses the null
   * value to detect a second unbind call.
   */
  private AddMemLevelActivity target;

  /**
   * Kept only so unbind can remove the click listener from the init-times row, because the
   * activity field pointing at the same view is nulled first.
   */
  private View rrlInitTimesItemView;

  /**
   * Same role as rrlInitTimesItemView, for the count item view.
   */
  private View tvCountItemView;

  /**
   * Same role, for the save button view.
   */
  private View rtvSaveView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's inflated content, or the required-view lookup throws.
   */
  @UiThread
  public AddMemLevelActivity_ViewBinding(AddMemLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemLevelActivity_ViewBinding(final AddMemLevelActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each clickable view. The view is looked up untyped first so that
    // one reference can be cast into the activity field, saved for unbinding and given a listener.
    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type. A layout change that drops or retypes a view therefore fails at
    // bind time rather than as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rrl_init_times_item, "field 'rrl_init_times_item' and method 'onViewClicked'");
    target.rrl_init_times_item = Utils.castView(view, R.id.rrl_init_times_item, "field 'rrl_init_times_item'", RoundRelativeLayout.class);
    rrlInitTimesItemView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the activity's single onViewClicked(View) can tell the three
        // clickable views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count_item, "field 'tvCountItem' and method 'onViewClicked'");
    target.tvCountItem = Utils.castView(view, R.id.tv_count_item, "field 'tvCountItem'", TextView.class);
    tvCountItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button feeds the same onViewClicked(View) as the two rows above, and the view id is
    // the only thing that distinguishes them.
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    rtvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only, with no listeners, so unbind has nothing to
    // detach for them.
    target.tvLableLevelName = Utils.findRequiredViewAsType(source, R.id.tv_lable_level_name, "field 'tvLableLevelName'", TextView.class);
    target.etLevelNameInput = Utils.findRequiredViewAsType(source, R.id.et_level_name_input, "field 'etLevelNameInput'", EditText.class);
    target.tvLableCardAmount = Utils.findRequiredViewAsType(source, R.id.tv_lable_card_amount, "field 'tvLableCardAmount'", TextView.class);
    target.etLevelCardAmount = Utils.findRequiredViewAsType(source, R.id.et_level_card_amount, "field 'etLevelCardAmount'", EditText.class);
    target.tvLableInitBlance = Utils.findRequiredViewAsType(source, R.id.tv_lable_init_blance, "field 'tvLableInitBlance'", TextView.class);
    target.etLevelInitBlance = Utils.findRequiredViewAsType(source, R.id.et_level_init_blance, "field 'etLevelInitBlance'", EditText.class);
    target.tvLablePointPercent = Utils.findRequiredViewAsType(source, R.id.tv_lable_point_percent, "field 'tvLablePointPercent'", TextView.class);
    target.tvLableConsume = Utils.findRequiredViewAsType(source, R.id.tv_lable_consume, "field 'tvLableConsume'", TextView.class);
    target.etConsumeMoney = Utils.findRequiredViewAsType(source, R.id.et_consume_money, "field 'etConsumeMoney'", EditText.class);
    target.tvLableLeft = Utils.findRequiredViewAsType(source, R.id.tv_lable_left, "field 'tvLableLeft'", TextView.class);
    target.tvLableGet = Utils.findRequiredViewAsType(source, R.id.tv_lable_get, "field 'tvLableGet'", TextView.class);
    target.etGetPoint = Utils.findRequiredViewAsType(source, R.id.et_get_point, "field 'etGetPoint'", EditText.class);
    target.tvLableRight = Utils.findRequiredViewAsType(source, R.id.tv_lable_right, "field 'tvLableRight'", TextView.class);
    target.tvLableDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tv_lable_discount_percent, "field 'tvLableDiscountPercent'", TextView.class);
    target.etLevelDiscountPercent = Utils.findRequiredViewAsType(source, R.id.et_level_discount_percent, "field 'etLevelDiscountPercent'", EditText.class);
    target.ivTimesItemRight = Utils.findRequiredViewAsType(source, R.id.iv_times_item_right, "field 'ivTimesItemRight'", ImageView.class);
    target.tvLableCardDelineTime = Utils.findRequiredViewAsType(source, R.id.tv_lable_card_deline_time, "field 'tvLableCardDelineTime'", TextView.class);
    target.etLevelExpirateTime = Utils.findRequiredViewAsType(source, R.id.et_level_expirate_time, "field 'etLevelExpirateTime'", EditText.class);
    target.tvLableDay = Utils.findRequiredViewAsType(source, R.id.tv_lable_day, "field 'tvLableDay'", TextView.class);
    target.tvLableLevelFixAmount = Utils.findRequiredViewAsType(source, R.id.tv_lable_level_fix_amount, "field 'tvLableLevelFixAmount'", TextView.class);
    target.etLevelFixAmount = Utils.findRequiredViewAsType(source, R.id.et_level_fix_amount, "field 'etLevelFixAmount'", EditText.class);
    target.sbLevelIsDefalut = Utils.findRequiredViewAsType(source, R.id.sb_level_is_defalut, "field 'sbLevelIsDefalut'", SwitchButton.class);
    target.sbLevelOnlineDefalut = Utils.findRequiredViewAsType(source, R.id.sb_level_online_defalut, "field 'sbLevelOnlineDefalut'", SwitchButton.class);
    target.tvLableRemark = Utils.findRequiredViewAsType(source, R.id.tv_lable_remark, "field 'tvLableRemark'", TextView.class);
    target.etLevelRemark = Utils.findRequiredViewAsType(source, R.id.et_level_remark, "field 'etLevelRemark'", EditText.class);
    target.tvLevelPointPercent = Utils.findRequiredViewAsType(source, R.id.tv_level_point_percent, "field 'tvLevelPointPercent'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.ll_fix = Utils.findRequiredViewAsType(source, R.id.ll_fix, "field 'll_fix'", LinearLayout.class);
  }

  /**
   * Must be called at most once, because a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddMemLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the null check while this call carries on with
    // the local copy.
    this.target = null;

    // Nulling every field drops the activity's references to the view hierarchy. Activity code
    // that runs after unbind will see null in these fields.
    target.toolbar = null;
    target.rrl_init_times_item = null;
    target.tvCountItem = null;
    target.rtvSave = null;
    target.tvLableLevelName = null;
    target.etLevelNameInput = null;
    target.tvLableCardAmount = null;
    target.etLevelCardAmount = null;
    target.tvLableInitBlance = null;
    target.etLevelInitBlance = null;
    target.tvLablePointPercent = null;
    target.tvLableConsume = null;
    target.etConsumeMoney = null;
    target.tvLableLeft = null;
    target.tvLableGet = null;
    target.etGetPoint = null;
    target.tvLableRight = null;
    target.tvLableDiscountPercent = null;
    target.etLevelDiscountPercent = null;
    target.ivTimesItemRight = null;
    target.tvLableCardDelineTime = null;
    target.etLevelExpirateTime = null;
    target.tvLableDay = null;
    target.tvLableLevelFixAmount = null;
    target.etLevelFixAmount = null;
    target.sbLevelIsDefalut = null;
    target.sbLevelOnlineDefalut = null;
    target.tvLableRemark = null;
    target.etLevelRemark = null;
    target.tvLevelPointPercent = null;
    target.ll_remark = null;
    target.ll_fix = null;

    // Listeners are removed through the saved view references because the activity fields were
    // nulled above. The anonymous listeners hold the activity, so detaching them stops the views
    // from keeping it reachable.
    rrlInitTimesItemView.setOnClickListener(null);
    rrlInitTimesItemView = null;
    tvCountItemView.setOnClickListener(null);
    tvCountItemView = null;
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
  }
}
