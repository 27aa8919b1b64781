/*
 * Connects RegistActivity's bound fields to views found by id under a source view, and routes
 * clicks on eight of them to onViewClicked. Each clickable view gets a DebouncingOnClickListener
 * and is also kept in its own field, so unbind can later clear that listener. tv_agree gets a
 * listener but no activity field. unbind reverses the work: it nulls the activity fields, removes
 * the listeners, and can run only once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.shell.R;

public class RegistActivity_ViewBinding implements Unbinder {
	private RegistActivity target;

	/**
	 * One field per view that has a click listener; unbind uses these to detach the listeners.
	 */
	private View view2131296318;
	private View view2131296327;
	private View view2131296314;
	private View view2131296276;
	private View view2131296434;
	private View view2131296440;
	private View view2131298826;
	private View view2131298003;

	@UiThread
	public RegistActivity_ViewBinding(RegistActivity target) {
		// Binds against the activity's decor view, so the content layout must already be set when
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RegistActivity_ViewBinding(final RegistActivity target, View source) {
		this.target = target;

		View view;
		// The required lookups throw if an id is missing from the layout, so a layout without one
		// of these views fails at bind time rather than later.
		target.EdShopName = Utils.findRequiredViewAsType(source, R.id.EdShopName, "field 'EdShopName'", EditText.class);
		target.EdPhoneNumber = Utils.findRequiredViewAsType(source, R.id.EdPhoneNumber, "field 'EdPhoneNumber'", EditText.class);
		target.TvIndustry = Utils.findRequiredViewAsType(source, R.id.TvIndustry, "field 'TvIndustry'", TextView.class);
		view = Utils.findRequiredView(source, R.id.IvDropDown, "field 'IvDropDown' and method 'onViewClicked'");
		target.IvDropDown = Utils.castView(view, R.id.IvDropDown, "field 'IvDropDown'", ImageView.class);
		view2131296318 = view;
		// Every listener forwards to the same onViewClicked, which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.IvPullUp, "field 'IvPullUp' and method 'onViewClicked'");
		target.IvPullUp = Utils.castView(view, R.id.IvPullUp, "field 'IvPullUp'", ImageView.class);
		view2131296327 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.IvAgree, "field 'IvAgree' and method 'onViewClicked'");
		target.IvAgree = Utils.castView(view, R.id.IvAgree, "field 'IvAgree'", ImageView.class);
		view2131296314 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.BtnRegister, "field 'BtnRegister' and method 'onViewClicked'");
		target.BtnRegister = Utils.castView(view, R.id.BtnRegister, "field 'BtnRegister'", TextView.class);
		view2131296276 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.TvReturnSignIn, "field 'TvReturnSignIn' and method 'onViewClicked'");
		target.TvReturnSignIn = Utils.castView(view, R.id.TvReturnSignIn, "field 'TvReturnSignIn'", TextView.class);
		view2131296434 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.TvTermsOfService, "field 'TvTermsOfService' and method 'onViewClicked'");
		target.TvTermsOfService = Utils.castView(view, R.id.TvTermsOfService, "field 'TvTermsOfService'", TextView.class);
		view2131296440 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.TvVersion = Utils.findRequiredViewAsType(source, R.id.TvVersion, "field 'TvVersion'", TextView.class);
		view = Utils.findRequiredView(source, R.id.v_select_softversion, "field 'vSelectSoftversion' and method 'onViewClicked'");
		target.vSelectSoftversion = view;
		view2131298826 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Only a click target: the handler is bound, but no activity field holds this view.
		view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
		view2131298003 = view;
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
		RegistActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.EdShopName = null;
		target.EdPhoneNumber = null;
		target.TvIndustry = null;
		target.IvDropDown = null;
		target.IvPullUp = null;
		target.IvAgree = null;
		target.BtnRegister = null;
		target.TvReturnSignIn = null;
		target.TvTermsOfService = null;
		target.TvVersion = null;
		target.vSelectSoftversion = null;

		// Removing the listeners drops their references to the activity, and the view fields are
		// then nulled as well.
		view2131296318.setOnClickListener(null);
		view2131296318 = null;
		view2131296327.setOnClickListener(null);
		view2131296327 = null;
		view2131296314.setOnClickListener(null);
		view2131296314 = null;
		view2131296276.setOnClickListener(null);
		view2131296276 = null;
		view2131296434.setOnClickListener(null);
		view2131296434 = null;
		view2131296440.setOnClickListener(null);
		view2131296440 = null;
		view2131298826.setOnClickListener(null);
		view2131298826 = null;
		view2131298003.setOnClickListener(null);
		view2131298003 = null;
	}
}
