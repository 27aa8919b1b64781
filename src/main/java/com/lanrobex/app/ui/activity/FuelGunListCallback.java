/*
 * Handles the oil-gun list reply for the fuel charge screen. A non-empty list is appended to
 * owner.gunTotalList. Then either member info is cleared, or, when owner.memberIdSave holds a
 * pending member id, that member is looked up first; both paths end with getGunsDialog(false). An
 * empty or missing list, or a failed request, only hides loading and shows a message.
 */
package com.lanrobex.app.ui.activity;

import android.text.TextUtils;

import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

class FuelGunListCallback extends NetClient.ResultCallback<BaseResult<CommonListBean<GunBean>, String, String>> {
    final FuelChargeConsumeActivity owner;

    FuelGunListCallback(FuelChargeConsumeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int code, BaseResult<CommonListBean<GunBean>, String, String> gunsBaseResult) {
        owner.hideLoading();
        if (gunsBaseResult != null && gunsBaseResult.getData() != null && gunsBaseResult.getData().getList() != null && gunsBaseResult.getData().getList().size() > 0) {
            // Appends rather than replaces, so gunTotalList keeps whatever it already held.
            owner.gunTotalList.addAll(gunsBaseResult.getData().getList());
            if (TextUtils.isEmpty(owner.memberIdSave)) { //无需刷卡，走正常流程
                owner.setMemberInfo(null, "");
                //表示选枪弹窗没有选择过
                owner.getGunsDialog(false);
            } else {
                //需要走查询会员的逻辑
                owner.searchMember(true, false, owner.memberIdSave, false, (memCardBean, memDetailsBean, message) -> {
                    owner.hideLoading();
                    if (memCardBean == null) {
                        ToastUtil.show("未找到会员信息");
                    }
                    //查询完会员之后 .走正常流程
                    owner.setMemberInfo(memCardBean, "");
                    // The pending id is cleared only inside the lookup callback, so it is used for
                    // this one lookup.
                    owner.memberIdSave = "";
                    //表示选枪弹窗没有选择过
                    owner.getGunsDialog(false);
                });
            }

        } else {
            LogUtils.f("gunTotalList：0");
            ToastUtil.show("无可用油枪，请检查后台油枪设置");
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        owner.hideLoading();
        LogUtils.e("GetOilsGunList onFailure：" + msg);
        ToastUtil.show(msg);

    }
}
