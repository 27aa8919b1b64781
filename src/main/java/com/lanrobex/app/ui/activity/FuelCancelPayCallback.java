/*
 * Handles the cancel-payment reply for FuelChargeConsumeActivity: success hides loading, stops the
 * owner's payUtil and closes the pay-wait panel through payWaitShow(false, false, "", ""); failure
 * only hides loading, logs and toasts the server message, leaving the panel open.
 */
package com.lanrobex.app.ui.activity;

import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

class FuelCancelPayCallback extends NetClient.ResultCallback<BaseResult<String, String, String>> {
    final FuelChargeConsumeActivity owner;

    FuelCancelPayCallback(FuelChargeConsumeActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onSuccess(int code, BaseResult<String, String, String> result) {
        owner.hideLoading();

        // payUtil may be unset when this reply arrives, so the local cancel is skipped rather than
        // dereferencing null.
        if (owner.payUtil != null) {
            owner.payUtil.canclePay();
        }
        owner.payWaitShow(false, false, "", "");

    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideLoading();
        //取消支付失败，弹窗提醒
        LogUtils.e("CancelPay onFailure：" + msg);
        ToastUtil.show(msg);
    }
}
