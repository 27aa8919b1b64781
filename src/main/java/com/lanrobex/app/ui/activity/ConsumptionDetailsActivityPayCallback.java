/*
 * Bank-card revoke callback passed to LuckPayFactory that relays results to the owning
 * ConsumptionDetailsActivity through its revoke fields, which the activity fills before starting.
 * setActionResult with page 3 continues the flow by querying bank payment info with the saved
 * password and remark. setPayResult ends it, either revoking the order on success or reopening the
 * return dialog, and then clears the saved fields.
 */
package com.lanrobex.app.ui.activity;

import com.lanrobex.app.data.bean.NewLanDiPayResultBean;
import com.lanrobex.app.device.LuckPayFactory;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

/**
 * 支付，撤单回调
 */
class ConsumptionDetailsActivityPayCallback implements LuckPayFactory.LuckPayInterfaceCallBack {

    private final ConsumptionDetailsActivity owner;

    ConsumptionDetailsActivityPayCallback(ConsumptionDetailsActivity owner){
        this.owner=owner;
    }

    /**
     * @param result 支付或者撤单结果 0:成功 1:不处理 其它:失败
     * @param msg  错误信息
     * @param result3 新蓝迪支付结果
     */
    @Override
    public void setPayResult(int payType, int page, int result, boolean isRevoke, double amout, String webResultCode, String errorCode, String msg, Object result11, Object result2, Object result3, Object result4) {
        owner.hideLoading();
        switch (result){
            case  0://撤单成功
                LogUtils.d("  银行卡退款成功 ");
                // When a result object comes back, it is cast to NewLanDiPayResultBean, and its
                // amount and check value are passed on to doBankRevoke.
                if(result3!=null){
                    NewLanDiPayResultBean payResultBean3=(NewLanDiPayResultBean)result3;
                    LuckPayFactory.doBankRevoke(null,payResultBean3.getAMOUNT(),payResultBean3.getTRANS_CHECK(),1);
                }

                // Must run before the clearing at the end of this method, since it reads the saved
                // password and remark.
                owner.revokeOrder(owner.revokePasswd, owner.revokeRemark, 1);
                break;
            // Nothing is done here, but the saved revoke fields are still cleared below.
            case 1:
                break;
            case -1: //其它错误
            default: //
                if(msg!=null)
                    ToastUtil.show(msg);
                owner.showReturnDialog(true, false, true);
                break;
        }

        //清除上次保存信息
        owner.revokePasswd = null;
        owner.revokeRemark = null;
        owner.revokeAmount=0;
        owner.revokeFlowNo=null;
    }

    /**
     * @param page   动作类型，3 时查询银行撤单信息
     * @param result  true 时失败
     */
    @Override
    public void setActionResult(int payType, int page, boolean result, double amout, Object result11, Object result2, Object result3, Object result4, String orderNum) {
        if(page == 3){
            //银行卡撤单
            String passwd = owner.revokePasswd;
            String remark = owner.revokeRemark;
            //清除上次保存信息
            owner.revokePasswd = null;
            owner.revokeRemark = null;
            // true means failure; the loading indicator is hidden only on this path.
            if(result){
                owner.hideLoading();
                ToastUtil.show("签到失败");
                return;
            }
            LogUtils.w("----------------------->Trace ");
            //查询银行支付信息
            owner.searchBankPayInfo(owner.superPassWordOpen,passwd, remark, false);
        }
    }
}
