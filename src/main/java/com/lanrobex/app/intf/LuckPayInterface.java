/*
 * Declares what a payment back end must provide: a stored callback and integer type, doPay to
 * start a payment for an order, setPayResult to take the outcome delivered back to an activity,
 * and doAction for other numbered operations.
 */
package com.lanrobex.app.intf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrobex.app.device.LuckPayFactory;

public interface LuckPayInterface {
    public LuckPayFactory.LuckPayInterfaceCallBack getCallBack();

    public void setCallBack(LuckPayFactory.LuckPayInterfaceCallBack callBack);

    public int getPayInterfaceType();

    public void setPayInterfaceType(int type);

    public int doPay(int payType, double orderAmount, String orderNo, String orderName,
                     Activity context, int payInterfaceType, Object info, Object extra);

    /**
     * 支付结果回调
     */
    public int setPayResult(Context context, Intent result,
                            int requestCode, int resultCode,
                            double orderAmount, Object transationData,
                            Object info, Object orderNo, Object orderName);

    /**
     * The four obj parameters are untyped, so what each one holds depends on actionType and on the
     * implementation.
     */
    public int doAction(int actionType, Activity context, int id,
                        Object obj1, Object obj2, Object obj3, Object obj4);
}
