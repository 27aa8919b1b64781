/*
 * Handles LuckPayFactory results when openBankPay selects LuckPayFactory.PayInterface_LandiPay,
 * including the sign-in (action 3) and SN fetch (action 4) that openBankPay may start first. A
 * good result from either action leads to createBankPreOrder, whose answer arrives as action
 * 99999. That answer stores result1 as bankTradeNo and calls doPay with the local trade number
 * from result3. Payment results arrive through setPayResult, which writes a failed or successful
 * record through LuckPayFactory.updateBankPaySate, consults processAllinPay for type 2 errors, and
 * sends the reset or success notifications. All shared state lives in the BankPayUtil passed in.
 */
package com.lanrobex.app.common.util;

import android.content.Intent;
import android.text.TextUtils;

import com.lanrobex.app.data.bean.NewLanDiPayResultBean;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.Date;

class LandiPayCallback implements LuckPayFactory.LuckPayInterfaceCallBack {

    LandiPayCallback(BankPayUtil bankPayUtil) {
        this.bankPayUtil = bankPayUtil;
    }

    /**
     * Shared with BankPayUtil: this callback reads its temp fields, deviceSN and baseActivity, and
     * also writes bankTradeNo back into it.
     */
    final BankPayUtil bankPayUtil;


    /**
     * 设置支付结果
     * @param payInterfaceType  支付接口类型
     * @param payType           支付方式类型
     * @param resultType        结果类型
     * @param isError           是否出错了
     * @param payAmount         支付金额
     * @param payOtherType      支付渠道（比如是哪家码牌）
     */
    @Override
    public void setPayResult(int payInterfaceType, int payType, int resultType, boolean isError, double payAmount, String tradeNo, String payOtherType, String errorMsg, Object results1, Object result2, Object result3, Object result4) {

        // Both log lines run before any branching, so every result is traced.
        LogUtils.f("payResultParamsLD==payInterfaceType:" + payInterfaceType+
                "-payType:"+payType+
                "-resultType:"+resultType+
                "-tradeNo:"+tradeNo+
                "-payOtherType:"+payOtherType);

        LogUtils.f("payResultParamsLD==param1:"+results1+"-param2:"+result2+"-param3:"+result3+"-param4:"+result4);


        // 释放掉这个状态
        PrinterFactory.getInstance().chgNotifySatus(true);

        // The printer notify call just above runs on every result, error or not, before this
        // branch.
        if (isError) {


            // A toast appears only for a non-empty errorMsg; otherwise only the log line is
            // written.
            if(TextUtils.isEmpty(errorMsg)) {
                LogUtils.e("BankPayUtil PayResult Pos_Landi："+"hasError");
            }else {
                LogUtils.e("BankPayUtil PayResult Pos_Landi："+errorMsg);
                ToastUtil.showLongToast(errorMsg);
            }

            // Any interface type except 2 writes a failed record when result3 is present and
            // always sends the reset. Type 2 is handled only for resultType -2; its other error
            // results end after the log and toast.
            if (payInterfaceType != 2) {
                //  result3:RespBean
                if(result3 !=null  ) {
                    String dateStr = bankPayUtil.timeFormatter.format(new Date());
                    // 兰迪返回的结果
                    NewLanDiPayResultBean respBean = (NewLanDiPayResultBean) result3;
                    LuckPayFactory.updateBankPaySate(null, tradeNo, dateStr, 0, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean),
                            respBean.getMERCH_ID(), respBean.getMERCH_NAME(), respBean.getTERMINAL_ID(),
                            respBean.getTRACE_NO(),
                            respBean.getCARD_TYPE_IDENTY(), null);
                }

                // 重置状态
                ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
            } else if (resultType == -2) {
                // results1 是错误码
                String message = (String) results1;
                // The isEmpty check keeps a null code away from equals. Code "95" deletes the
                // cached order whose id is result2 and still goes on to processAllinPay.
                if (!TextUtils.isEmpty(message) && message.equals("95")) {
                    CacheManager.getInstance().delOrderById((String) result2);
                }
                // Only a return of 1 records the failure and resets here. "55" does both; "E0002"
                // returns 0 and leaves the reset to the dialog's buttons; an unlisted code returns
                // 0 with neither a dialog nor a reset.
                int processResult = bankPayUtil.processAllinPay(message);
                if (processResult == 1 && result3 != null) {
                    String dateStr = bankPayUtil.timeFormatter.format(new Date());
                    NewLanDiPayResultBean respBean = (NewLanDiPayResultBean) result3;
                    LuckPayFactory.updateBankPaySate(null, tradeNo, dateStr, 0, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean),
                            respBean.getMERCH_ID(), respBean.getMERCH_NAME(), respBean.getTERMINAL_ID(),
                            respBean.getTRACE_NO(),
                            respBean.getCARD_TYPE_IDENTY(), null);
                    // 重置状态
                    ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                }
            }
        } else {

            String dateStr = bankPayUtil.timeFormatter.format(new Date());
            String finalTradeNo;

            // Types other than 2 report the bankTradeNo saved when the pre-order succeeded, not
            // result2.
            if (payInterfaceType != 2) {
                // 使用预下单记录的交易号
                finalTradeNo = bankPayUtil.bankTradeNo;
                if (result3 != null) {

                    NewLanDiPayResultBean respBean = (NewLanDiPayResultBean) result3;
                    LuckPayFactory.updateBankPaySate(null, finalTradeNo, dateStr, 1, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean), respBean.getMERCH_ID(),
                            respBean.getMERCH_NAME(), respBean.getTERMINAL_ID(), respBean.getTRACE_NO(), respBean.getCARD_TYPE_IDENTY(), null);
                }
            }  else {
                // Type 2 takes result2 as the trade number and writes it back into bankTradeNo, so
                // a later processAllinPay dialog queries this number.
                finalTradeNo = (String) result2;
                bankPayUtil.bankTradeNo = finalTradeNo;// 记录到本地
                if (result3 != null) {
                    NewLanDiPayResultBean respBean = (NewLanDiPayResultBean) result3;
                    LuckPayFactory.updateBankPaySate(null, finalTradeNo, dateStr, 1, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean), respBean.getMERCH_ID(),
                            respBean.getMERCH_NAME(), respBean.getTERMINAL_ID(), respBean.getTRACE_NO(), respBean.getCARD_TYPE_IDENTY(), null);
                }

            }

            // 如果是快递M版
            if (bankPayUtil.tempOrderType == 1) {
                // 通知
                Intent intent = new Intent("observer.newbrandquick.bankpay.success");
                // Only order types 1 and 10 notify, and the extra carries the trade number chosen
                // above.
                intent.putExtra("bankTradeNo", finalTradeNo);
                ObserverManager.getManager().sendNotify(intent);
            }

            // 如果是加油机
            if (bankPayUtil.tempOrderType == 10) {
                // 通知
                Intent intent = new Intent("observer.newbrandoil.bankpay.success");
                intent.putExtra("bankTradeNo", finalTradeNo);
                ObserverManager.getManager().sendNotify(intent);
            }
        }
    }

    /**
     * 设置执行动作结果
     * @param payInterfaceType  支付接口类型
     * @param actionType        支付动作类型
     * @param isError           是否出错
     * @param payAmount         支付金额
     * @param result1           执行结果参数
     * @param result2           执行结果参数
     * @param result3           执行结果参数
     * @param result4           执行结果参数
     * @param errorMsg          错误信息
     */
    @Override
    public void setActionResult(int payInterfaceType, int actionType, boolean isError, double payAmount, Object result1, Object result2, Object result3, Object result4, String errorMsg) {

        LogUtils.f("actionResultParamsLD==payInterfaceType:" + payInterfaceType+
                "-actionType:"+actionType);

        LogUtils.f("actionResultParamsLD==param1:"+result1+"-param2:"+result2+"-param3:"+result3+"-param4:"+result4);

        // Actions other than 3, 4 and 99999 are logged and otherwise ignored.
        switch (actionType) {
            case 3: {//签到
                if (isError) {
                    LogUtils.e("签到失败");
                    ToastUtil.showLongToast("签到失败");
                    // 重置状态
                    ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                } else {
                    // After a successful sign-in, an empty deviceSN still needs action 4 before
                    // the pre-order can be built.
                    if (TextUtils.isEmpty(bankPayUtil.deviceSN)) {
                        // 重新获取SN
                        LogUtils.e("action case 3 deviceSN == null");
                        // The reset is sent only when the fetch cannot start. Otherwise the action 4
                        // result creates the pre-order on its own.
                        int actionResult = LuckPayFactory.getInstance().doAction(4, null, 0, null, null, null, null);
                        // The reset is sent only when action 4 cannot start; otherwise its own
                        // result decides what happens next.
                        if (actionResult < 0) {
                            LogUtils.e("该设备可能未安装相关的SDK");
                            ToastUtil.showLongToast("该设备可能未安装相关的SDK");
                            // 重置状态
                            ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                        }
                    } else {
                        LogUtils.f("createBankPreOrderType: 3");
                        // The pre-order is rebuilt from the values openBankPay stored, since this
                        // result carries none of them.
                        bankPayUtil.createBankPreOrder(bankPayUtil.tempOrderType, bankPayUtil.tempPayParams, bankPayUtil.tempPayAmount);
                    }
                }
                break;
            }

            case 4: {// 获取设备SN
                String snStr = null;
                // snStr stays null on an error, on a non-String result1 or on an empty string, and
                // each of these gets the toast and the reset.
                if (!isError) {
                    if (result1 instanceof String) {
                        snStr = (String) result1;
                        if (snStr.length() == 0) {
                            snStr = null;
                        }
                    }
                }
                if (snStr == null) {
                    LogUtils.e("action case 4 deviceSN == null");
                    ToastUtil.showLongToast("获取设备SN失败");

                    // 重置状态
                    ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                } else {
                    LogUtils.f("createBankPreOrderType: 4");
                    // A non-empty SN string lets the pre-order go ahead with the stored order
                    // type, parameters and amount.
                    bankPayUtil.createBankPreOrder(bankPayUtil.tempOrderType, bankPayUtil.tempPayParams, bankPayUtil.tempPayAmount);
                }
                break;
            }

            case 99999: {//支付前请求

                // A failed pre-order follows the same toast rule as setPayResult and always sends
                // the reset.
                if (isError) {

                    if(TextUtils.isEmpty(errorMsg)) {
                        LogUtils.e("PayInterface_BankPrevPay Pos_Landi："+"hasError");
                    }else {
                        LogUtils.e("PayInterface_BankPrevPay Pos_Landi："+errorMsg);
                        ToastUtil.showLongToast(errorMsg);
                    }

                    // 重置状态
                    ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                } else {
                    // result3 is the local trade number handed to doPay; result1 is saved as
                    // bankTradeNo, and later successful non-type-2 results report it.
                    String localTradeNo = (String) result3;
                    // 预下单成功后按固定的接口类型发起支付
                    switch (1) {

                        // The selector is the constant 1, so this is the case that runs: doPay
                        // gets 1010 and the current baseActivity.
                        case 1: {
                            bankPayUtil.bankTradeNo = (String) result1;
                            LuckPayFactory.getInstance().doPay(1, payAmount, null,
                                    localTradeNo, bankPayUtil.baseActivity, 1010, null, null);
                            break;
                        }

                        case 2: {
                            bankPayUtil.bankTradeNo = (String) result1;
                            LuckPayFactory.getInstance().doPay(1, payAmount, null,
                                    bankPayUtil.bankTradeNo, bankPayUtil.baseActivity, 1002, null, null);
                            break;
                        }

                        case 3:
                        case 4: {
                            bankPayUtil.bankTradeNo = (String) result1;
                            LuckPayFactory.getInstance().doPay(1, payAmount, null,
                                    bankPayUtil.bankTradeNo, bankPayUtil.baseActivity, 1005, null, null);
                            break;
                        }
                        default: {
                            LogUtils.e("  not process landi channel type ");
                            // 重置状态
                            ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));

                            break;
                        }
                    }

                }
                break;
            }

            default: {
                break;
            }
        }
    }

}
