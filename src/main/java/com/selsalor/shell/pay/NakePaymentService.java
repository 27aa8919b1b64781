package com.selsalor.shell.pay;

import android.content.Context;

import com.selsalor.modulebase.utils.LogUtils;

/**
 * Stand-in for the payment service of the POS terminals, started with the app. The terminals'
 * card-payment SDKs are not part of this app, so nothing is bound here: a terminal's card payment
 * (PosPay, through SxfPosService) is handed to LuckPayFactory by NakeApplication.setDeviceType.
 */
public class NakePaymentService {

    private static final NakePaymentService INSTANCE = new NakePaymentService();

    public static NakePaymentService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        LogUtils.i("NakePaymentService", "payment service started; no terminal payment SDK present");
    }
}
