/*
 * Turns LuckPayFactory payment and action results into stored payment records and observer
 * notifications for every interface type except LuckPayFactory.PayInterface_LandiPay, which
 * BankPayUtil routes to LandiPayCallback instead. setPayResult logs the raw arguments first. On
 * error it shows any message, writes a failed record (state 0) through
 * LuckPayFactory.updateBankPaySate and sends the reset notification. On success it writes a record
 * with state 1 and notifies the express or fuel screen, chosen by tempOrderType. It keeps no state
 * of its own: loginBean, timeFormatter, bankTradeNo and tempOrderType are read from the
 * BankPayUtil that created it, so openBankPay must have stored them first.
 */
package com.lanrobex.app.common.util;

import android.content.Intent;
import android.text.TextUtils;

import com.lanrobex.app.data.bean.NewLanDiPayResultBean;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.net.NetStateReceiver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.Date;

class BankPayCallback implements LuckPayFactory.LuckPayInterfaceCallBack {

    BankPayCallback(BankPayUtil bankPayUtil) {
        this.bankPayUtil = bankPayUtil;
    }

    /**
     * Shared with the creating BankPayUtil and read only when a result arrives, so fields changed
     * after construction, such as tempOrderType from a later openBankPay, are the ones used here.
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

        // Both log lines run before any branching, so every result leaves a trace, including
        // results that change nothing below.
        LogUtils.f("payResultParams==payInterfaceType:" + payInterfaceType+
                "-payType:"+payType+
                "-resultType:"+resultType+
                "-tradeNo:"+tradeNo+
                "-payOtherType:"+payOtherType);

        LogUtils.f("payResultParams==param1:"+results1+"-param2:"+result2+"-param3:"+result3+"-param4:"+result4);


        // Every error path ends with the reset notification, whatever the interface type or result
        // type.
        if (isError) {
            // A toast appears only for a non-empty errorMsg; a null or empty message is logged as
            // a bare "hasError".
            if(TextUtils.isEmpty(errorMsg)) {
                LogUtils.e("BankPayUtil PayResult："+"hasError");
            }else {
                LogUtils.e("BankPayUtil PayResult："+errorMsg);
                ToastUtil.showLongToast(errorMsg);
            }


            // For any interface type other than 503, a failed record is written only when result3
            // is present, and result3 must then be a NewLanDiPayResultBean and result4 a String,
            // or the casts throw ClassCastException. For 503 nothing is recorded, and only
            // resultType -4 does extra work before the reset.
            if (payInterfaceType != 503) {
                //  result3:RespBean
                if(result3 !=null  ) {

                    String dateStr = bankPayUtil.timeFormatter.format(new Date());
                    NewLanDiPayResultBean respBean = (NewLanDiPayResultBean) result3;
                    // The failure record uses the tradeNo argument, state 0, and the channel
                    // derived from the stored loginBean. The bean's trace number and card type
                    // fill the next two slots and result4 the last.
                    LuckPayFactory.updateBankPaySate(null, tradeNo, dateStr, 0, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean),
                            respBean.getMERCH_ID(), respBean.getMERCH_NAME(), respBean.getTERMINAL_ID(),
                            respBean.getTRACE_NO(),
                            respBean.getCARD_TYPE_IDENTY(), (String) result4);
                }

            } else if (resultType == -4) {
                String devOrderParam="";
                NetStateReceiver.getInstance().saveOrderNo(devOrderParam);
            }

            // 重置状态
            ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
        } else {
            // On success the trade number starts as result2, not the tradeNo argument. Only
            // interface type 1002 replaces it with bankTradeNo, and whichever value is chosen is
            // also what the success notifications carry.
            String finalTradeNo = (String) result2;
            // Taken once and reused by every branch below, in yyyyMMddHHmmss form, which always
            // gives 14 digits.
            String dateStr = bankPayUtil.timeFormatter.format(new Date());

            if (payInterfaceType != 503) {
                if (payInterfaceType != 1002) {
                    // Types 505 and 506 always write a record. They fill the merchant fields from
                    // result3 only when it is present, put the result4 string where other branches
                    // put the trace number, and leave the card type and last field null.
                    switch (payInterfaceType) {
                        case 505:
                        case 506: {
                            // result4 : String  result3 : RespBean
                            String tongLianResult = (String) result4;
                            NewLanDiPayResultBean respBean = (NewLanDiPayResultBean) result3;
                            if (respBean != null) {
                                LuckPayFactory.updateBankPaySate(null, finalTradeNo, dateStr, 1, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean),
                                        respBean.getMERCH_ID(), respBean.getMERCH_NAME(), respBean.getTERMINAL_ID(), tongLianResult, null, null);
                            } else {
                                LuckPayFactory.updateBankPaySate(null, finalTradeNo, dateStr, 1, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean),
                                        null, null, null, tongLianResult, null, null);
                            }

                            break;
                        }
                        default: {
                            // Any other type writes a record only when result3 is present; without
                            // it the payment still counts as successful and the notifications
                            // below still go out.
                            if (result3 != null) {
                                NewLanDiPayResultBean respBean = (NewLanDiPayResultBean) result3;
                                LuckPayFactory.updateBankPaySate(null, finalTradeNo, dateStr, 1, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean),
                                        respBean.getMERCH_ID(), respBean.getMERCH_NAME(), respBean.getTERMINAL_ID(), respBean.getTRACE_NO(), respBean.getCARD_TYPE_IDENTY(), (String) result4);

                            }
                            break;
                        }
                    }
                } else {
                    // 使用预下单记录的交易号
                    finalTradeNo = bankPayUtil.bankTradeNo;
                    // For 1002 the record passes null as its last field instead of result4.
                    if (result3 != null) {
                        NewLanDiPayResultBean respBean = (NewLanDiPayResultBean) result3;
                        LuckPayFactory.updateBankPaySate(null, finalTradeNo, dateStr, 1, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean), respBean.getMERCH_ID(),
                                respBean.getMERCH_NAME(), respBean.getTERMINAL_ID(), respBean.getTRACE_NO(), respBean.getCARD_TYPE_IDENTY(), null);
                    }
                }
            } else if (result3 != null) {
                // Type 503 records exactly like the default case and keeps result2 as the trade
                // number.
                NewLanDiPayResultBean respBean = (NewLanDiPayResultBean) result3;
                LuckPayFactory.updateBankPaySate(null, finalTradeNo, dateStr, 1, LuckPayFactory.getPayChannelType(bankPayUtil.loginBean), respBean.getMERCH_ID(),
                        respBean.getMERCH_NAME(), respBean.getTERMINAL_ID(), respBean.getTRACE_NO(), respBean.getCARD_TYPE_IDENTY(), (String) result4);
            }


            // 如果是快递M版
            if (bankPayUtil.tempOrderType == 1) {
                // 通知
                Intent intent = new Intent("observer.newbrandquick.bankpay.success");
                // Only tempOrderType 1 and 10 produce a success notification, each under its own
                // action; any other order type is recorded but gets no notification from this
                // method.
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

        // Only action 99999 is handled; every other action type is just logged. Its error path
        // follows the same toast rule as setPayResult and sends the reset, while its success path
        // does nothing further here.
        if (actionType == 99999) {//支付前请求

            if (isError) {
                if(TextUtils.isEmpty(errorMsg)) {
                    LogUtils.e("BankPayUtil PayResult："+"hasError");
                }else {
                    LogUtils.e("BankPayUtil PayResult："+errorMsg);
                    ToastUtil.showLongToast(errorMsg);
                }

                ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
            } else {
                String currCacheOrderNo = (String) result3;
            }
        }
    }

}
