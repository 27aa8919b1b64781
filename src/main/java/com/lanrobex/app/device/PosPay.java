/*
 * Connects the app's payment interface to the terminal's payment service. doPay and doAction start
 * work, either by sending a JSON TransData request or by calling the service's sale and revoke
 * methods, and they remember payType and payAmount. Results come back through Success from the
 * service or through setPayResult from a terminal app, and both paths end in answer, which reports
 * to the stored callback. A sale or revoke turns the printer queue's notify status off before it
 * starts, and answer turns it back on.
 */
package com.lanrobex.app.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.bean.NewLanDiPayResultBean;
import com.lanrobex.app.intf.LuckPayInterface;
import com.lanrobex.app.pay.SxfPosService;
import com.lanrobex.app.pay.TransData;
import com.tencent.mmkv.MMKV;

import java.util.Date;

/**
 * A terminal's bank card payments, through its payment service (SxfPosService). doPay: payType 1
 * charges orderAmount for order orderName, 200 revokes the sale with voucher orderName (info: its
 * bank flow number), 100 asks for the sale of order (flow number) orderName, paid or not found.
 * doAction: 3 signs in, 4 asks the terminal's serial number. Results go to the callback; a terminal
 * app's activity result (extra RESPONSE) comes in through setPayResult.
 */
public class PosPay implements LuckPayInterface, SxfPosService.CallSuccess {

    /**
     * One Gson instance is used both to encode TransData requests and to decode the RESPONSE
     * extra.
     */
    private final Gson gson = new Gson();
    /**
     * When it is null, answer and Success drop their results without telling anyone.
     */
    private LuckPayFactory.LuckPayInterfaceCallBack callBack;
    private int payInterfaceType;
    /**
     * payType and payAmount belong to the latest request only, so a second doPay before the first
     * answer overwrites them and the answer then reports the newer values.
     */
    private int payType;
    private double payAmount;

    /**
     * Registers itself as the payment service's result listener and then initializes the service
     * with the Application.
     */
    public PosPay(Application context) {
        SxfPosService.getInstance().setCallSuccess(this);
        SxfPosService.getInstance().init(context);
    }

    @Override
    public LuckPayFactory.LuckPayInterfaceCallBack getCallBack() {
        return callBack;
    }

    @Override
    public void setCallBack(LuckPayFactory.LuckPayInterfaceCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getPayInterfaceType() {
        return payInterfaceType;
    }

    @Override
    public void setPayInterfaceType(int type) {
        payInterfaceType = type;
    }

    @Override
    public int doPay(int payType, double orderAmount, String orderNo, String orderName,
                     Activity context, int payInterfaceType, Object info, Object extra) {
        // Any other type returns -1 at once, leaving the stored state and the printer queue
        // untouched.
        if (payType != 1 && payType != 200 && payType != 100) {
            return -1;
        }
        this.payType = payType;
        this.payAmount = orderAmount;
        // A query (100) sends kind "query" with orderName as its order ID, does not pause printing
        // and returns 0 at once. Its result arrives later through Success.
        if (payType == 100) {
            TransData t = new TransData();
            t.setTradeKind("query");
            t.setOrderId(orderName);
            SxfPosService.getInstance().doTrans(gson.toJson(t));
            return 0;
        }
        // the terminal prints the payment's slip; queued receipts wait for its result
        PrinterFactory.getInstance().chgNotifySatus(false);
        // A revoke casts info to String, so any other type throws ClassCastException, and it
        // stamps the current time formatted by dateFormatter4. A sale passes only the amount and
        // orderName. Both forward the service's fixed leading arguments as they stand.
        int ret = payType == 200
                ? SxfPosService.getInstance().callRevoke(1, orderAmount, (String) info, orderName,
                NakeApplication.dateFormatter4.format(new Date()), "")
                : SxfPosService.getInstance().callPlay(4, orderAmount, orderName);
        // A non-zero return turns printing back on at once, because answer, which would otherwise
        // restore it, runs only when a result arrives.
        if (ret != 0) {
            PrinterFactory.getInstance().chgNotifySatus(true);
        }
        return ret;
    }

    @Override
    public int setPayResult(Context context, Intent result, int requestCode, int resultCode, double orderAmount,
                            Object transationData, Object info, Object orderNo, Object orderName) {
        // A missing intent, missing extras or missing RESPONSE produces an empty bean, so its
        // REJCODE is not "00" and the call is reported as failed.
        Bundle extras = result == null ? null : result.getExtras();
        Object response = extras == null ? null : extras.getSerializable("RESPONSE");
        NewLanDiPayResultBean bean = response == null ? new NewLanDiPayResultBean()
                : gson.fromJson(response.toString(), NewLanDiPayResultBean.class);
        // The activity's requestCode is used as the pay type reported to the callback.
        payType = requestCode;
        payAmount = orderAmount;
        answer(bean, "00".equals(bean.getREJCODE()) ? null : "银行卡交易未完成");
        return 0;
    }

    @Override
    public int doAction(int actionType, Activity context, int id, Object obj1, Object obj2, Object obj3, Object obj4) {
        if (actionType != 3 && actionType != 4) {
            return -1;
        }
        TransData t = new TransData();
        t.setTradeKind(actionType == 3 ? "signin" : "sn");
        SxfPosService.getInstance().doTrans(gson.toJson(t));
        return 0;
    }

    /** The payment service's reply. */
    @Override
    public void Success(TransData t) {
        // Any result code other than "00", including null, counts as a failure.
        boolean failed = !"00".equals(t.getResultCode());
        if ("signin".equals(t.getTradeKind()) || "sn".equals(t.getTradeKind())) {
            boolean signIn = "signin".equals(t.getTradeKind());
            // The sign-in time is saved to MMKV under "SigninTime", in milliseconds, only after a
            // successful sign-in.
            if (signIn && !failed) {
                MMKV.defaultMMKV().encode("SigninTime", System.currentTimeMillis());
            }
            if (callBack != null) {
                // The action number 3 or 4 mirrors doAction's actionType, and the terminal's
                // serial number and message are passed along.
                callBack.setActionResult(payInterfaceType, signIn ? 3 : 4, failed, 0, t.getSn(), null, null, null, t.getResultMsg());
            }
            return;
        }
        // The service's reply is mapped into the same bean shape that setPayResult decodes, so the
        // callback sees one format for both paths.
        NewLanDiPayResultBean bean = new NewLanDiPayResultBean();
        bean.setREJCODE(t.getResultCode());
        // The amount is expressed in cents. For example, 12.345 × 100 = 1234.5, which rounds to
        // 1235, giving "1235".
        bean.setAMOUNT(String.valueOf(Math.round(payAmount * 100)));
        // The service's order ID becomes TRANS_CHECK, which answer passes both as the order
        // reference and as the transaction reference.
        bean.setTRANS_CHECK(t.getOrderId());
        bean.setMERCH_ID(t.getMerchantNo());
        bean.setMERCH_NAME(t.getMerchantName());
        bean.setTERMINAL_ID(t.getTerminalId());
        bean.setTRACE_NO(t.getVoucherNumber());
        String time = t.getDateTime();
        // Only a value of exactly 14 characters is split: DATE takes characters 4 to 7 and TIME
        // takes the last six. Any other value, or null, leaves both fields unset.
        if (time != null && time.length() == 14) {
            bean.setDATE(time.substring(4, 8));
            bean.setTIME(time.substring(8));
        }
        answer(bean, failed ? t.getResultMsg() : null);
    }

    /** resultCode 0 done / -1 failed, then whether it failed, the amount, the order, the message, and the terminal's result. */
    private void answer(NewLanDiPayResultBean bean, String failure) {
        // Runs on every answer, queries included, so the print queue is turned back on and woken
        // even when it had not been paused.
        PrinterFactory.getInstance().chgNotifySatus(true);
        if (callBack != null) {
            callBack.setPayResult(payInterfaceType, payType, failure == null ? 0 : -1, failure != null, payAmount,
                    bean.getTRANS_CHECK(), null, failure, bean.getREJCODE(), bean.getTRANS_CHECK(), bean, null);
        }
    }
}
