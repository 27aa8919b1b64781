/*
 * Connects ParameterSettingsActivity's annotated fields and click handlers to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the window's decor view
 * as the root. The two-argument one looks up each required view, casts it to the field's type, and
 * attaches debouncing click listeners to the save button and the two precision rows, keeping those
 * three views so unbind can detach them. unbind clears every field and listener and may run only
 * once, since a second call throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

public class ParameterSettingsActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind and used as the marker that bindings are already cleared.
	 */
	private ParameterSettingsActivity target;

	/**
	 * The three views that received click listeners, kept so unbind can remove those listeners.
	 */
	private View view2131297696;
	private View view2131296553;
	private View view2131296649;

	@UiThread
	public ParameterSettingsActivity_ViewBinding(ParameterSettingsActivity target) {
		// With the decor view as root, ids are looked up across the whole activity window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ParameterSettingsActivity_ViewBinding(final ParameterSettingsActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
		// message names the field for the error text.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvSettlementDecimalDigits = Utils.findRequiredViewAsType(source, R.id.tv_settlement_decimal_digits, "field 'tvSettlementDecimalDigits'", TextView.class);
		target.genderqj = Utils.findRequiredViewAsType(source, R.id.genderqj, "field 'genderqj'", ImageView.class);
		target.tvConsumePointDecimalDigits = Utils.findRequiredViewAsType(source, R.id.tv_consume_point_decimal_digits, "field 'tvConsumePointDecimalDigits'", TextView.class);
		target.xsqj = Utils.findRequiredViewAsType(source, R.id.xsqj, "field 'xsqj'", ImageView.class);
		target.etPointConversionCashPercent = Utils.findRequiredViewAsType(source, R.id.et_point_conversion_cash_percent, "field 'etPointConversionCashPercent'", EditText.class);
		target.etBlanceConversionCashPercent = Utils.findRequiredViewAsType(source, R.id.et_blance_conversion_cash_percent, "field 'etBlanceConversionCashPercent'", EditText.class);
		target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
		target.sbManualModifyGoodPrice = Utils.findRequiredViewAsType(source, R.id.sb_manual_modify_good_price, "field 'sbManualModifyGoodPrice'", SwitchButton.class);
		target.sbManualModifyOrderTotal = Utils.findRequiredViewAsType(source, R.id.sb_manual_modify_order_total, "field 'sbManualModifyOrderTotal'", SwitchButton.class);
		target.sbUserPointBlancePwd = Utils.findRequiredViewAsType(source, R.id.sb_user_point_blance_pwd, "field 'sbUserPointBlancePwd'", SwitchButton.class);
		target.sbMemberDataShare = Utils.findRequiredViewAsType(source, R.id.sb_member_data_share, "field 'sbMemberDataShare'", SwitchButton.class);
		target.sbGoodInfoShare = Utils.findRequiredViewAsType(source, R.id.sb_good_info_share, "field 'sbGoodInfoShare'", SwitchButton.class);
		// The view is found once, stored in the field and given the listener. The save button
		// calls the no-argument onViewClicked, while the two rows pass the clicked view so the
		// activity can switch on its id.
		view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
		target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
		view2131297696 = view;
		// DebouncingOnClickListener ignores a click that arrives right after another one, so a
		// double tap does not save twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.billingamountdecimal_ray, "field 'billingamountdecimalRay' and method 'onViewClicked'");
		target.billingamountdecimalRay = Utils.castView(view, R.id.billingamountdecimal_ray, "field 'billingamountdecimalRay'", RoundRelativeLayout.class);
		view2131296553 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.consumptioncreditdecimal_ray, "field 'consumptioncreditdecimalRay' and method 'onViewClicked'");
		target.consumptioncreditdecimalRay = Utils.castView(view, R.id.consumptioncreditdecimal_ray, "field 'consumptioncreditdecimalRay'", RoundRelativeLayout.class);
		view2131296649 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ParameterSettingsActivity target = this.target;
		// A second unbind fails here instead of clearing already-nulled views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tvSettlementDecimalDigits = null;
		target.genderqj = null;
		target.tvConsumePointDecimalDigits = null;
		target.xsqj = null;
		target.etPointConversionCashPercent = null;
		target.etBlanceConversionCashPercent = null;
		target.lay = null;
		target.sbManualModifyGoodPrice = null;
		target.sbManualModifyOrderTotal = null;
		target.sbUserPointBlancePwd = null;
		target.sbMemberDataShare = null;
		target.sbGoodInfoShare = null;
		target.rtvSave = null;
		target.billingamountdecimalRay = null;
		target.consumptioncreditdecimalRay = null;
		target.refreshLayout = null;

		// Removing the listeners drops the views' references to the target activity.
		view2131297696.setOnClickListener(null);
		view2131297696 = null;
		view2131296553.setOnClickListener(null);
		view2131296553 = null;
		view2131296649.setOnClickListener(null);
		view2131296649 = null;
	}
}
