/*
 * Copies each view TimesConsumeActivity needs out of a source view into the activity's fields, by
 * resource id, and later nulls them again. Utils.findRequiredViewAsType throws when an id is
 * missing from the source or the view is not of the requested class, naming the field in its
 * message. The binding holds its activity until unbind, which works once: a second call throws
 * IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.shell.R;

/**
 * Binds TimesConsumeActivity's view fields to their layout ids.
 */
public class TimesConsumeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to tell that it already ran.
   */
  private TimesConsumeActivity target;

  @UiThread
  public TimesConsumeActivity_ViewBinding(TimesConsumeActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimesConsumeActivity_ViewBinding(TimesConsumeActivity target, View source) {
    // The target is stored before any lookup, so unbind can reach it even though a failed lookup
    // throws.
    this.target = target;
    // Every field must be present in the layout; a missing id stops the binding with an exception,
    // not a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    // This id comes from com.hb.dialog.R rather than the app's R, but it is still looked up in the
    // same source tree.
    target.text = Utils.findRequiredViewAsType(source, com.hb.dialog.R.id.text, "field 'text'", RoundTextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", ListView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSelectcount = Utils.findRequiredViewAsType(source, R.id.tv_selectcount, "field 'tvSelectcount'", TextView.class);
    // The field name with an underscore is used as it stands; the description string must match it
    // for readable error messages.
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the fields can still be cleared after this.target is nulled.
    TimesConsumeActivity target = this.target;
    // Guards against a second unbind; after the first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity stops holding its
    // views; a field added to the constructor needs a line here too.
    target.toolbar = null;
    target.editRounlay = null;
    target.tvCardNumber = null;
    target.tvMemPhone = null;
    target.tvMemName = null;
    target.ctivMemHeader = null;
    target.text = null;
    target.edit = null;
    target.del = null;
    target.swipeItem = null;
    target.flBack = null;
    target.tvMoney = null;
    target.tvPoint = null;
    target.tvTimes = null;
    target.tvMemNameShort = null;
    target.ivNull = null;
    target.lvProduct = null;
    target.llBottom = null;
    target.tvSelectcount = null;
    target.tv_sure = null;
  }
}
