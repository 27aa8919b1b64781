/*
 * Routes payment work on POS terminals through one process-wide LuckPayFactory. Its instance
 * methods forward pay, result and action calls to whichever LuckPayInterface was set, and return 0
 * or null while none is set. The static helpers map the device type and the login's pay channel to
 * a pay-interface code. createBankPayReqContent builds and signs a bank card order and caches it
 * locally. doBankPrePay then posts the pre-pay, reports through the interface's callback and
 * deletes the cached order on failure, while the revoke and state-update calls post hand-built
 * JSON and only log what comes back.
 */
package com.lanrobex.app.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.HttpPayRes;
import com.lanrobex.app.data.bean.OrderSupplement;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.intf.LuckPayInterface;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.pay.BankPayReqContent;
import com.selsalor.modulebase.encrypt.MD5Utility;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.GZIPUtil;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LuckPayFactory {
    /**
     * Lazily created by getInstance, which is synchronized so that concurrent first calls share
     * one object.
     */
    private static LuckPayFactory instance;
    // 蓝迪设备当前使用的支付通道
    private static final int LANDI_CHANNEL = 1;
    /**
     * Pay-interface codes returned by getPayInterfaceType and passed to setPayInterfaceType; on
     * device type 1010, one of codes 1 to 4 is chosen from LANDI_CHANNEL.
     */
    public static final int PayInterface_LandiPay = 1;
    public static final int PayInterface_LandiFuiouPay = 2;// 富友支付
    public static final int PayInterface_LandiLuckFuiouPay = 3;// 富友支付
    public static final int PayInterface_LandiEptPay = 4;


    public static final int PayInterface_SunmiPay = 503;// 杉米支付

    public static final int PayInterface_SunmiLuckFuiouPay = 504;// 杉米富友

    public static final int PayInterface_SunmiLeShuaZf = 506;


    public static final int PayInterface_BankPay = 1;

    /**
     * Passed as the action code to setActionResult when doBankPrePay reports, so a callback can
     * tell a pre-pay result from other actions.
     */
    public static final int PayInterface_BankPrevPay = 99999;    // 银行卡预支付
    public static final int PayInterface_BankRevoke = 200;
    public static final int PayInterface_BankRefund = 201;

    /**
     * Device-specific implementation that every instance call forwards to; it stays null until
     * setPayInterface runs, and each forwarding method checks it first.
     */
    private LuckPayInterface payInterface;

    /**
     * 获取实例
     */
    public static synchronized LuckPayFactory getInstance() {
        if (instance == null) {
            instance = new LuckPayFactory();
        }
        return instance;
    }

    public void setPayInterface(LuckPayInterface payInterface) {
        this.payInterface = payInterface;
    }

    /**
     * Returns null both when no interface is set and when the interface holds no callback.
     */
    public LuckPayInterfaceCallBack getCallBack() {
        if (payInterface != null) {
            return payInterface.getCallBack();
        }
        return null;
    }

    /**
     * Ignored when no interface is set; the callback is stored on the interface itself, so setting
     * a new interface does not carry it over.
     */
    public void setPayInterfaceCallBack(LuckPayInterfaceCallBack callBack) {
        if (payInterface != null) {
            payInterface.setCallBack(callBack);
        }
    }

    public void setPayInterfaceType(int payInterfaceType) {
        LogUtils.d("   payInterfaceType: "+payInterfaceType);
        if (payInterface != null) {
            payInterface.setPayInterfaceType(payInterfaceType);
        }
    }

    /**
     * Returns the interface's result, or 0 without doing anything when no interface is set.
     */
    public int doPay(int payType, double payAmount, String orderNo,
                     String strDeviceSN, Activity activity, int resultCodeTag,
                     Object obj1, Object obj2) {
        if (payInterface != null) {
            return payInterface.doPay(payType, payAmount, orderNo, strDeviceSN, activity, resultCodeTag, obj1, obj2);
        }
        return 0;
    }

    /**
     * Same forwarding rule as doPay: 0 when no interface is set.
     */
    public int setPayResult(Context context, Intent intent, int resultCode, int payType, double payAmount,

                            Object obj, Object obj2, Object obj3, Object obj4) {
        if (payInterface != null) {
            return payInterface.setPayResult(context, intent, resultCode, payType, payAmount, obj, obj2, obj3, obj4);
        }
        return 0;
    }

    /**
     * Same forwarding rule as doPay: 0 when no interface is set.
     */
    public int doAction(int actionCode, Activity activity, int resultCodeTag, Object obj1,
                        Object obj2, Object obj3, Object obj4) {
        if (payInterface != null) {
            return payInterface.doAction(actionCode, activity, resultCodeTag, obj1, obj2, obj3, obj4);
        }
        return 0;
    }


    // 银行卡预支付，结果通过回调的 setActionResult 返回
    public void doBankPrePay(final double payAmount, final String payUrl, final String payParam, final String customCreateOrderNo) {
        NetClient.HttpBankPrePay(payUrl, payParam, new NetClient.ResultCallback<HttpPayRes>() {
            @Override
            public void onSuccess(int code, HttpPayRes response) {

                LogUtils.d("  成功了 ");
                // Starts as failed and is cleared only by a response with return_code "01",
                // result_code "01" or "03", and a non-null out_trade_no.
                boolean isFailed = true;
                String tradeNo = null;
                String payType = null;
                String errorMsg = null;
                if (response != null) {
                    String returnCode = response.getReturn_code();
                    LogUtils.f("  doBankPrePay  returnCode: " + returnCode);
                    if (returnCode != null) {
                        if (returnCode.equals("01")) {
                            String resultCode = response.getResult_code();
                            LogUtils.f("  doBankPrePay  resultCode: " + resultCode);
                            if (resultCode != null) {
                                if (resultCode.equals("01")) {
                                    tradeNo = response.getOut_trade_no();
                                    LogUtils.f("  doBankPrePay1  trade_no: " + tradeNo);
                                    if (tradeNo != null) {
                                        isFailed = false;
                                    }
                                } else if (resultCode.equals("03")) {
                                    tradeNo = response.getOut_trade_no();
                                    LogUtils.f("  doBankPrePay3  trade_no: " + tradeNo);
                                    if (tradeNo != null) {
                                        isFailed = false;
                                    }
                                }
                                // The pay type is read only on success, so failure results carry
                                // null for it.
                                if (!isFailed) {
                                    payType = response.getPay_type();
                                }
                            }
                        }
                    }
                } else {
                    LogUtils.f("  doBankPrePay  failed");
                }
                if (isFailed) {
                    // Falls back to a fixed message when the response was null or carried no
                    // return_msg.
                    errorMsg = (response != null && response.getReturn_msg() != null) ? response.getReturn_msg() : "支付失败，请稍后重试";

                    // Removes the order that createBankPayReqContent cached under this number, so
                    // a failed pre-pay leaves no local record.
                    CacheManager.getInstance().delOrderById(customCreateOrderNo);
                    LogUtils.e(" doBankPrePay  errorMessage:" + errorMsg);
                }
                if (payInterface != null) {
                    LuckPayInterfaceCallBack luckPayInterfaceCallBack = payInterface.getCallBack();
                    if (luckPayInterfaceCallBack != null) {
                        LogUtils.f("  setActionResult success  ");
                        // After payAmount come the order number, pay type, trade number, a null
                        // slot and the error message, which is null on success.
                        luckPayInterfaceCallBack.setActionResult(payInterface.getPayInterfaceType(), LuckPayFactory.PayInterface_BankPrevPay,
                                isFailed, payAmount, customCreateOrderNo, payType, tradeNo, null, errorMsg);
                    }
                } else {
                    LogUtils.e("payInterface is null");
                }

            }

            @Override
            public void onFailure(int code, String errorMessage) {

                LogUtils.f(" ----------------------> Trace set isClickedPay  false  customCreateOrderNo：" + customCreateOrderNo);
                String errorMsg1 = errorMessage;
                // The log upload names the default pre-pay endpoint on the pay server, not payUrl.
                String url = NetClient.getPayServerAddr() + "Pay/BankPrePay";
                NetClient.uploadLog(CacheManager.getInstance().getLoginData("v8frontcashclientlogin").getCompCode(),
                        url, null, null, code, errorMessage);
                // Same cleanup as a failed response, then a failure result with a null pay type
                // and trade number.
                CacheManager.getInstance().delOrderById(customCreateOrderNo);
                if (payInterface != null) {
                    LuckPayInterfaceCallBack luckPayInterfaceCallBack = payInterface.getCallBack();
                    if (luckPayInterfaceCallBack != null) {
                        LogUtils.f(" doBankPrePay setActionResult onFailure  ");
                        luckPayInterfaceCallBack.setActionResult(payInterface.getPayInterfaceType(), PayInterface_BankPrevPay, true, payAmount,
                                customCreateOrderNo, null, null, null, errorMsg1);
                    }
                }

            }
        });
    }

    // 银行卡撤销订单
    public static void doBankRevoke(String url, String refundFee, final String outTradeNo, int refundState) {
        // A null url selects the default cancel endpoint on the pay server.
        if (url == null) {
            url = NetClient.getPayServerAddr() + "Pay/BankCardCancelOrder";
        }

        // The terminal time is 14 digits of local time, running from year to second.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String terminalTime = dateFormatter.format(new Date(System.currentTimeMillis()));
        // Values are joined in without JSON escaping, so they must not contain quotes or
        // backslashes, and a null refundFee is sent as the text null.
        String jsonparam =
                "{\"refund_fee\":\"" + refundFee + "\","
                        + "\"refund_state\":\"" + refundState + "\","
                        + "\"out_trade_no\":\"" + outTradeNo + "\","
                        + "\"terminal_time\":\"" + terminalTime + "\"}";

        LogUtils.v(" jsonparam:" + jsonparam);
        // Fire-and-forget: the response is only logged and failures are logged and sent to the
        // log service, so the caller gets no confirmation.
        final String revokeUrl = url;
        NetClient.postAsyn(url, jsonparam, new NetClient.ResultCallback<String>() {
            @Override
            public void onSuccess(int code, String response) {
                LogUtils.i(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e(" doBankRevoke failed, out_trade_no: " + outTradeNo + " code: " + code + " msg: " + msg);
                // The upload is skipped when no login is cached.
                LoginBean loginData = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
                if (loginData != null) {
                    NetClient.uploadLog(loginData.getCompCode(), revokeUrl, null, null, code, msg);
                }
            }
        });
    }


    // 更新银行卡支付状态
    public static void updateBankPaySate(String url, String partner, String terminalTime, int cancelType, String channleType, String merchant_no, String merchant_name, String terminal_id, String voucher_no, String amount, String remark) {
        LogUtils.f(" =================> Trace " + partner + "   " + voucher_no);
        // A null url selects the default card-pay update endpoint.
        if (url == null) {
            url = NetClient.getPayServerAddr() + "Pay/BankCardPayUpdate";
        }
        // bankcard_type is 1 only when amount parses to exactly 1 or 2. For example, "2" gives 1,
        // "3.5" gives 0, and an empty or null amount gives 0.
        int bankcardType = 0;
        if (TextUtils.isEmpty(amount)) {
            bankcardType = 0;
        } else {
            double amountValue = CommonUtils.getDoubleValue(amount);
            if (amountValue == 1 || amountValue == 2) {
                bankcardType = 1;
            }
        }

        // Null optional fields become empty strings. partner is sent as out_trade_no and
        // cancelType as State, both unescaped, and a null partner or channel type appears as the
        // text null.
        String jsonparam =
                "{\"out_trade_no\":\"" + partner + "\","
                        + "\"State\":\"" + cancelType + "\","
                        + "\"channel_type\":\"" + channleType + "\","
                        + "\"merchant_no\":\"" + (merchant_no == null ? "" : merchant_no) + "\","
                        + "\"merchant_name\":\"" + (merchant_name == null ? "" : merchant_name) + "\","
                        + "\"terminal_id\":\"" + (terminal_id == null ? "" : terminal_id) + "\","
                        + "\"voucher_no\":\"" + (voucher_no == null ? "" : voucher_no) + "\","
                        + "\"terminal_time\":\"" + terminalTime + "\","
                        + "\"bankcard_type\":\"" + bankcardType + "\","
                        + "\"OtherData\":\"" + ((remark == null) ? "" : remark) + "\"}";

        LogUtils.v(" jsonparam:" + jsonparam);
        NetClient.postAsyn(url, jsonparam, new NetClient.ResultCallback<String>() {
            @Override
            public void onSuccess(int code, String response) {
                LogUtils.i(response);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    /**
     * check real bank pay device
     */
    public static boolean isRealBankPay() {
        // Device types 1005 and 1010 always count. Type 1008 counts only with a login whose
        // getIsShangMiCashier() is 0, and any other type returns false.
        boolean isBank = false;
        switch (NewNakeApplication.getInstance().getDeviceType()) {
            case 1005:
            case 1010:
                isBank = true;
                break;
            case 1008:
                LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
                if (loginInfo != null && loginInfo.getIsShangMiCashier() == 0) {
                    isBank = true;
                }
                break;
        }
        return isBank;
    }

    /**
     * Selects the login's payment interface and starts the check of an unpaid bank order that it
     * offers: the LeShua query on Landi and Sunmi LeShua terminals, the Fuiou terminal app on
     * Fuiou ones. Other interfaces have no check.
     */
    public static void checkPayState(LoginBean loginBean, Runnable leshuaCheck, Runnable fuiouCheck) {
        int interfaceType = getPayInterfaceType(loginBean);
        // Set before either check runs, so the active interface knows which flow it serves; this
        // does nothing if no interface is set.
        getInstance().setPayInterfaceType(interfaceType);
        // Codes not listed here, including 0 and the StarPos, Sxf, L3 and Ept codes, run neither
        // check.
        switch (interfaceType) {
            case PayInterface_LandiPay:
            case PayInterface_SunmiLeShuaPay:
            case PayInterface_SunmiLeShuaZf:
                leshuaCheck.run();
                break;
            case PayInterface_LandiFuiouPay:
            case PayInterface_LandiLuckFuiouPay:
            case PayInterface_SunmiLuckFuiouPay:
                fuiouCheck.run();
                break;
        }
    }

    public static int getPayInterfaceType(LoginBean loginBean) {
        // A null argument falls back to the application's current login; with neither, the channel
        // stays empty and only device-based choices apply.
        if (loginBean == null) {
            loginBean = NewNakeApplication.getInstance().getLoginInfo();
        }
        int payInterfaceType = 0;
        String payChannelType = "";
        if (null != loginBean) {
            payChannelType = loginBean.getPayChannelType();
        }
        switch (NewNakeApplication.getInstance().getDeviceType()) {
            // Both channel checks run in turn: "02" gives PayInterface_StarPosPay, "14" gives
            // PayInterface_StarPosMePay, and any other channel leaves 0.
            case 1005:
                LogUtils.f("  landiChannel:  " + LANDI_CHANNEL);
                if ("02".equals(payChannelType)) {
                    payInterfaceType = PayInterface_StarPosPay;
                }
                if ("14".equals(payChannelType)) {
                    payInterfaceType = PayInterface_StarPosMePay;
                }
                break;
            case 1010:
                LogUtils.f("  landiChannel:  " + LANDI_CHANNEL);
                // LANDI_CHANNEL is the constant 1, so this yields PayInterface_LandiPay; the other
                // cases apply only if that constant is changed.
                switch (LANDI_CHANNEL) {
                    case 1:
                        payInterfaceType = LuckPayFactory.PayInterface_LandiPay;
                        break;
                    case 2:
                        payInterfaceType = LuckPayFactory.PayInterface_LandiFuiouPay;
                        break;
                    case 3:
                        payInterfaceType = LuckPayFactory.PayInterface_LandiLuckFuiouPay;
                        break;
                    case 4:
                        payInterfaceType = LuckPayFactory.PayInterface_LandiEptPay;
                        break;
                }
                break;
            default:
                // Other device types need a login with getIsShangMiCashier() equal to 0; without
                // one the result stays 0.
                if (loginBean != null && loginBean.getIsShangMiCashier() == 0) {
                    switch (NewNakeApplication.getInstance().getDeviceType()) {
                        case 1005:
                            payInterfaceType = PayInterface_StarPosPay;
                            break;
                        case 1008:
                            // Example: channel "10" maps to 504, "13" to 506, and "06" or "08" to
                            // 505, while any other or empty channel falls back to
                            // PayInterface_SunmiL3Pay (501).
                            if (!TextUtils.isEmpty(payChannelType)) {
                                if (payChannelType.equals("04")) {
                                    payInterfaceType = LuckPayFactory.PayInterface_SunmiSxfPay;
                                } else if (payChannelType.equals("10")) {
                                    payInterfaceType = LuckPayFactory.PayInterface_SunmiLuckFuiouPay;
                                } else if (payChannelType.equals("06") || payChannelType.equals("08")) {
                                    payInterfaceType = PayInterface_SunmiLeShuaPay;
                                } else if (payChannelType.equals("13")) {
                                    payInterfaceType = PayInterface_SunmiLeShuaZf;
                                } else {
                                    LogUtils.e(" not deal ");
                                    payInterfaceType = LuckPayFactory.PayInterface_SunmiL3Pay;
                                }
                            } else {
                                LogUtils.e(" not deal ");
                                payInterfaceType = LuckPayFactory.PayInterface_SunmiL3Pay;
                            }
                            break;
                    }
                }
                break;
        }
        LogUtils.f("  payInterfaceType: " + payInterfaceType);

        // Returns 0 when no rule matched.
        return payInterfaceType;
    }

    /**
     * Never returns null: a missing login and a null channel both give an empty string.
     */
    public static String getPayChannelType(LoginBean loginBean) {
        if (loginBean == null) {
            loginBean = NewNakeApplication.getInstance().getLoginInfo();
        }
        String payChannelType = "";
        if (null != loginBean) {
            payChannelType = loginBean.getPayChannelType();
        }
        if (payChannelType == null) {
            payChannelType = "";
        }
        return payChannelType;
    }

    /**
     * Returns the fixed error message when the login's channel does not fit the device, otherwise
     * null; a missing login, an empty channel or an unlisted device type all pass.
     */
    public static String checkDeviceAndPayChannel(LoginBean loginBean) {
        if (loginBean == null) {
            loginBean = NewNakeApplication.getInstance().getLoginInfo();
        }
        boolean isError = false;
        if (loginBean != null) {
            String payChannelType = loginBean.getPayChannelType();
            LogUtils.f(" device bankpay  payChannelType: " + payChannelType);
            if (!TextUtils.isEmpty(payChannelType)) {
                switch (NewNakeApplication.getInstance().getDeviceType()) {
                    case 1005:
                        if (!(payChannelType.equals("02")
                                || payChannelType.equals("14"))) {
                            isError = true;
                        }
                        break;
                    case 1010:
                        // The allowed channels depend on LANDI_CHANNEL: 06, 08 or 13 for 1, 09 for
                        // 2, 10 for 3, and 14 for 4.
                        switch (LANDI_CHANNEL) {
                            case 1:
                                if (!(payChannelType.equals("06")
                                        || payChannelType.equals("08")
                                        || payChannelType.equals("13"))) {
                                    isError = true;
                                }
                                break;
                            case 2:
                                if (!payChannelType.equals("09")) {
                                    isError = true;
                                }
                                break;
                            case 3:
                                if (!payChannelType.equals("10")) {
                                    isError = true;
                                }
                                break;
                            case 4:
                                if (!payChannelType.equals("14")) {
                                    isError = true;
                                }
                                break;
                            default:
                                LogUtils.f(" landiChannel: " + LANDI_CHANNEL);
                                break;
                        }
                        break;
                    case 1008:
                        // When getIsShangMiCashier() is not 0, the state is only logged and the
                        // check passes.
                        if (loginBean.getIsShangMiCashier() == 0) {
                            if (payChannelType.equals("01") ||
                                    payChannelType.equals("04") ||
                                    payChannelType.equals("10") ||
                                    payChannelType.equals("06") ||
                                    payChannelType.equals("08") ||
                                    payChannelType.equals("13")) {
                                isError = false;
                            } else {
                                isError = true;
                            }
                        } else {
                            LogUtils.e("  sunmi pay error !!! ");
                        }
                        break;
                }
            }
        }
        if (isError) {
            LogUtils.f("  设备支付通道设置不正确 ");

            return "设备支付通道设置不正确";
        }
        return null;
    }


    public static boolean isIntentExisting(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY limits the query to activities that declare CATEGORY_DEFAULT, which
        // startActivity needs for implicit intents; a null or empty list gives false.
        List<ResolveInfo> resolveInfos =
                context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfos == null ? false : (resolveInfos.size() > 0);
    }

    // 构造银行卡支付请求体，并缓存订单数据
    public static BankPayReqContent createBankPayReqContent(int order_type, int guid, double payAmount,
                                                            String order_info, String device_no, String orgNo) {


        BankPayReqContent bankPayReqContent = new BankPayReqContent();

        // Reads the login cached under this key. Its fields are read directly below, so a login
        // must be cached before this is called.
        LoginBean currLoginInfo = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");

        BigDecimal bg = new BigDecimal("100");
        // Converts the amount to integer hundredths with half-up rounding: 12.345 becomes 12.35
        // and then 1235.
        long totalFee = BigDecimal.valueOf(payAmount).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(bg).longValue();


        bankPayReqContent.setTotal_fee(String.valueOf(totalFee));
        // This generated number is reused as out_trade_no, terminal_trace, the signed trace and
        // the local cache key.
        String orderCode_ = OrderCodeFactory.getOilOrderCode(totalFee);
        LogUtils.f(" temp order create customer order no : " + orderCode_);
        bankPayReqContent.setDevice_no(device_no);//设备序列号

        bankPayReqContent.setSystem_type(6);
        //order_info压缩
        String ss = order_info;
        LogUtils.i(" gzip before orderInfo: " + ss);
        LogUtils.i("===============新的保存=============");
        // The order info is wrapped with company, account, serial number and model, serialized by
        // Gson and gzip-compressed, while the cache below stores the raw order_info.
        OrderSupplement orderSupplement = new OrderSupplement();
        orderSupplement.setOrderType(String.valueOf(order_type));
        orderSupplement.setOutTradeNo(orderCode_);
        orderSupplement.setCompCode(currLoginInfo.getCompCode());
        orderSupplement.setOrderInfoJson(ss);
        orderSupplement.setMasterAccount(currLoginInfo.getMasterAccount());
        orderSupplement.setSN(device_no);
        orderSupplement.setMachine(android.os.Build.MODEL);
        Gson gson = new Gson();
        String qiantaojson = gson.toJson(orderSupplement);
        LogUtils.v(" qiantaojson: " + qiantaojson);
        bankPayReqContent.setOrder_info(GZIPUtil.compress(qiantaojson));
        bankPayReqContent.setOrder_type(order_type);
        bankPayReqContent.setChannel_type(currLoginInfo.getPayChannelType());
        bankPayReqContent.setMerchant_no(currLoginInfo.getMerchantCode());
        bankPayReqContent.setTerminal_id(currLoginInfo.getTerminalID());
        bankPayReqContent.setCompCode(currLoginInfo.getCompCode());

        bankPayReqContent.setShopID(currLoginInfo.getShopID());
        bankPayReqContent.setShopName(currLoginInfo.getShopName());
        bankPayReqContent.setCompID(currLoginInfo.getCompID());

        // This one timestamp is used both as terminal_time and inside the access token, so both
        // stay consistent for the signature.
        String terminalTime = NewNakeApplication.dateFormatter4.format(new Date());
        bankPayReqContent.setTerminal_time(terminalTime);
        bankPayReqContent.setTerminal_trace(orderCode_);


        // 通道 06、08 在杉米设备上走预支付流程
        String payChannelType = currLoginInfo.getPayChannelType();
        LogUtils.f("  payChannelType: " + payChannelType);
        if (!TextUtils.isEmpty(payChannelType)) {
            // Only channels 06 and 08 on device type 1008 mark the request as a pre-pay.
            if (payChannelType.equals("06") || payChannelType.equals("08")) {
                switch (NewNakeApplication.getInstance().getDeviceType()) {
                    case 1008:
                        bankPayReqContent.setIsBankPrePay(1);
                        break;
                }
            }
        }


        String key = currLoginInfo.getSignKey();
        // An empty or null key is normalized to an empty string before it is stored and hashed.
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        bankPayReqContent.setKey(key);

        // The access token is the uppercase MD5 of the uppercase MD5 of the key followed by the
        // terminal time. It ends the fixed-order parameter string, whose lowercase MD5 becomes
        // key_sign; pay_type is read from the request object as constructed, since nothing here
        // sets it.
        String access_token_str = MD5Utility.enc32(key).toUpperCase() + terminalTime;
        access_token_str = MD5Utility.enc32(access_token_str).toUpperCase();
        String key_sign = String.format("pay_type=%s&channel_type=%s&merchant_no=%s&terminal_id=%s&terminal_trace=%s&terminal_time=%s&total_fee=%s&access_token=%s",
                bankPayReqContent.getPay_type(),
                bankPayReqContent.getChannel_type(),
                bankPayReqContent.getMerchant_no(),
                bankPayReqContent.getTerminal_id(),
                orderCode_,
                terminalTime,
                bankPayReqContent.getTotal_fee(),
                access_token_str);
        key_sign = MD5Utility.enc32(key_sign).toLowerCase();
        bankPayReqContent.setKey_sign(key_sign);

        bankPayReqContent.setOrgNo(orgNo);

        // Caches the order so that doBankPrePay can delete it by the same number if the pre-pay
        // fails.
        if (currLoginInfo != null) {
            CacheManager.getInstance().insertOrderData(orderCode_, order_info, order_type,
                    currLoginInfo.getCompCode(), currLoginInfo.getMasterAccount());
        } else {
            LogUtils.e(" !!!!!!!!!!!!!!! error should never happen !");
            CacheManager.getInstance().insertOrderData(orderCode_, order_info, order_type, "unknow", "unknow");
        }

        return bankPayReqContent;
    }


    /**
     * Results flow back through this interface; in doBankPrePay, setActionResult's obj1 to obj3
     * carry the order number, pay type and trade number.
     */
    public interface LuckPayInterfaceCallBack {
        void setPayResult(int payInterfaceType, int payType,
                          int resultCode, boolean isSuccess, double totalFee, String tradeNo, String payTerminal, String cardNo,
                          Object drawResult, Object reExecuteCount, Object reExecuteMax, Object resultDis);

        void setActionResult(int payInterfaceType, int actionCode,
                             boolean isFailed, double payAmount, Object obj1, Object obj2, Object obj3, Object obj4, String resultFailedMessage);

    }

    /**
     * The remaining interface codes, which getPayInterfaceType returns for device types 1005 and
     * 1008.
     */
    public static final int PayInterface_StarPosPay = 1001;
    public static final int PayInterface_StarPosMePay = 1002;
    public static final int PayInterface_SunmiSxfPay = 502;
    public static final int PayInterface_SunmiL3Pay = 501;
    public static final int PayInterface_SunmiLeShuaPay = 505;// 乐刷刷卡

}
