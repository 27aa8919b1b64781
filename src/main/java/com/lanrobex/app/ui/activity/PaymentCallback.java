/*
 * Handles the payment request result for PaymentActivity. On success, it hides loading, clears the
 * pending online pay type, resets the flow stage and hides the union-pay view. On failure, it
 * hides loading and shows the server message.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.ToastUtil;

class PaymentCallback extends NetClient.ResultCallback<BaseResult<String, String, String>> {
	final PaymentActivity activity;

	PaymentCallback(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int i, BaseResult<String, String, String> stringStringStringBaseResult) {
		activity.hideLoading();
		activity.onlinePayTempOrderPayType = "";
		activity.resetFlowerStage(false, false, "");
		activity.vPayunionunable.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int i, String s) {
		activity.hideLoading();
		ToastUtil.show(s);
	}
}
