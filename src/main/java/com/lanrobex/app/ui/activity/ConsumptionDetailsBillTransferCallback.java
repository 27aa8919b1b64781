/*
 * Handles the network result of a bill transfer started on ConsumptionDetailsActivity. On success
 * it closes the transfer dialog, tells the bill list to refresh through ObserverManager, returns
 * RESULT_OK and finishes the detail page. On failure it hides loading and shows the server's
 * message.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.utils.ToastUtil;

/**
 * 账单转移 回调
 */

class ConsumptionDetailsBillTransferCallback extends NetClient.ResultCallback<BaseResult<String, String, String>> {

    private final ConsumptionDetailsActivity owner;

    ConsumptionDetailsBillTransferCallback(ConsumptionDetailsActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(int code, BaseResult<String, String, String> result) {
        owner.hideLoading();
        // Dismissed only while showing; the dialog is expected to exist once a transfer has been
        // sent.
        if(owner.dillTranseDialog.isShowing()){
            owner.dillTranseDialog.dismiss();
        }
        ToastUtil.show("转移成功");
        //转移成功  通知账单管理列表刷新，详情页退出
        Intent intent = new Intent("observer.billmanagelist.refresh");
        ObserverManager.getManager().sendNotify(intent);

        owner.setResult(Activity.RESULT_OK,new Intent());
        owner.finish();
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        owner.hideLoading();
        ToastUtil.show(errorMsg);
    }


}
