/*
 * Handles the reply to a member lookup by licence plate. The first returned card decides the
 * result: an expired or locked card (state 1) resets member info and shows a toast, and any other
 * card becomes the current member with the plate attached. With no card, the plate is kept with no
 * member. If the operator also holds the app.workbench.memregister permission, a dialog offers
 * registration, which opens MemberRegistrationActivity under request code 2004. A failed request
 * resets member info.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;

import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.widget.AddCarmemberDialog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.List;

class FuelPlateMemberCallback extends NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>> {
    final FuelChargeConsumeActivity owner;
    final String carplate;

    FuelPlateMemberCallback(FuelChargeConsumeActivity owner, String carplate) {
        this.owner = owner;
        this.carplate = carplate;
    }

    @Override
    public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> memberCardBaseResult) {
        owner.hideLoading();
        if (memberCardBaseResult != null && memberCardBaseResult.getData() != null && memberCardBaseResult.getData().size() > 0) {
            // Only the first card is checked; any further matches are ignored.
            MemCardBean bean = memberCardBaseResult.getData().get(0);
            // Expiry is tested before lock, so an expired card with state 1 shows only the expired
            // message.
            if (CommonUtils.checkExpired(String.valueOf(bean.getPassDate()))) {
                owner.setMemberInfo(null, "");

                ToastUtil.show("会员已过期!");
            } else if (bean.getState() == 1) {
                owner.setMemberInfo(null, "");

                ToastUtil.show("会员已锁定!");
            } else {
                owner.setMemberInfo(bean, carplate);
            }
        } else {
            owner.setMemberInfo(null, carplate);
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.memregister")) {
                AddCarmemberDialog dialog = new AddCarmemberDialog(owner, carplate + "，不是系统会员");
                dialog.setListener(view -> {

                    dialog.dismiss();
                    // opType true and the plate are passed along, so the registration screen
                    // starts from this plate; the result comes back to the owner under request
                    // code 2004.
                    owner.startActivityForResult(new Intent(owner, MemberRegistrationActivity.class).putExtra("carplate", carplate).putExtra("opType", true), 2004);

                });
                dialog.show();
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideLoading();
        LogUtils.e("GetMemByPlateNumber onFailure：" + msg);
        ToastUtil.show(msg);
        owner.setMemberInfo(null, "");
    }
}
