/*
 * Runs a barcode online payment in two stages: createTempOrderAndPayNow posts a pre-pay request
 * that returns a third-party trade number, then a Handler repeatedly runs queryPayStatus until the
 * payment succeeds, fails or the poll limit is passed. The LinepayCallBack hears linePayCheckNow
 * while pending, then linePaySuccess or linePayFail. thirdTradeNo, queryCount and cancleNow are
 * shared by both requests and canclePay. exitPayUtil ends a run by clearing requestId and all
 * pending Handler work and dropping the Handler, which stops further polling.
 */
package com.lanrobex.app.common.util;

import android.os.Handler;
import android.text.TextUtils;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.bean.HttpPayNewRes;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PrintBean;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 直接调用此方法即可进行在线支付处理
 */
public class OnLinePayUtil {

    /**
     * Compared with '>' against queryCount, which starts at 0, so counts 0 through 19 let polling
     * continue and the query that sees 20 is treated as failed.
     */
    private final int queryCountLimit = 19;// 最多查询20次
    private final int intervalTime = 3000;// 间隔时间3秒

    private String thirdTradeNo = "";
    private String compCode = "";
    /**
     * Set by canclePay; when the forced failure follows, exitPayUtil gets code 10 and no toast or
     * log upload happens.
     */
    private boolean cancleNow = false;//是否用户主动取消查询

    private Handler checkHandler;
    private Runnable checkRunnable;
    /**
     * Generated in the constructor and sent with the pre-pay request; exitPayUtil clears it.
     */
    private String requestId;
    private int queryCount;

    /**
     * 直接创建预下单接口，获取第三方交易号
     *
     * @param authCode  支付条码
     */
    public void createTempOrderAndPayNow(String orderType, String attach, String authCode, String aliPay, double price) {

        // Maps the arguments onto the server's field names: the barcode goes in FenQiNum and the
        // pay type in AuthNo, and Data is sent only when attach is non-empty.
        Map map = new HashMap();
        map.put("FenQiNum", authCode);  //支付条码
        map.put("PayMoney", String.valueOf(price));    //支付金额
        map.put("AuthNo", aliPay);//支付类型
        map.put("OrderType", orderType);//支付类型
        if (!TextUtils.isEmpty(attach)) {
            map.put("Data", attach);    //附加参数

        }
        map.put("APIVersionNumber", "100");
        map.put("RequestId", requestId);

        LogUtils.f("OnlinePrePayByBarcodePay Params:" + GeneralUtils.getGsonUtil().toJson(map));
        NetClient.postJsonAsyn("GeneralInterface/OnlinePrePayByBarcodePay", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> data) {
                // A response with no trade number counts as failure: the caller is told, polling
                // never starts and the request is logged to the server.
                if (data == null || data.getData() == null) {
                    LogUtils.f("OnlinePrePayByBarcodePay: " + "result,result.getData null");
                    ToastUtil.show("支付失败，请稍后重试");
                    if (callBack != null) {
                        LogUtils.f("OnlinePrePayByBarcodePay callBack payFail");
                        callBack.linePayFail();
                    }
                    exitPayUtil(1);
                    NetClient.uploadLog(compCode, "GeneralInterface/OnlinePrePayByBarcodePay", map, null, statusCode,"");
                    return;
                }

                thirdTradeNo = data.getData();
                // The counter restarts for each trade, so the poll limit applies to this payment
                // alone, unless the user has already cancelled.
                queryCount = cancleNow ? queryCountLimit : 0;
                if (callBack != null) {
                    LogUtils.f("onLinePayCheckNow: true thirdTradeNo:" + thirdTradeNo);
                    callBack.linePayCheckNow(thirdTradeNo);
                }
                // The first status check waits 1.5 seconds; later ones wait 3 seconds.
                checkHandler.postDelayed(checkRunnable, 1500);

            }

            @Override
            public void onFailure(int statusCode, String message) {
                LogUtils.f("OnlinePrePayByBarcodePay failure statusCode:" + statusCode + " message:" + message);
                ToastUtil.show(message);
                if (callBack != null) {
                    LogUtils.f("OnlinePrePayByBarcodePay callBack payFail");
                    callBack.linePayFail();
                }
                exitPayUtil(2);
                NetClient.uploadLog(compCode, "GeneralInterface/OnlinePrePayByBarcodePay", map, null, statusCode,message);
            }
        });

    }


    /**
     * 查询支付结果
     */
    private void queryPayStatus() {
        Map map = new HashMap();

        map.put("OutTradeNo", thirdTradeNo);

        NetClient.postJsonAsyn("GeneralInterface/QueryPayByBarcodePay", map, new NetClient.ResultCallback<BaseResult<HttpPayNewRes, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<HttpPayNewRes, String, String> data) {

                int errCode;
                HttpPayNewRes res;
                // Status 1 means paid, 2 means still pending, and anything else, including a
                // missing body, is failure.
                if (data == null || data.getData() == null) {
                    errCode = -1;
                    res = null;
                } else {
                    res = data.getData();
                    if (res.getStatus() == 1) {
                        errCode = 1;
                    } else if (res.getStatus() == 2) {
                        errCode = 0;
                    } else {
                        errCode = -1;
                    }

                }
                LogUtils.f("queryPayStatus tryCount:" + queryCount);
                // Forces failure once the limit is passed, whatever the status. After canclePay
                // sets queryCount to 19, the next check can still succeed or stay pending; the
                // increment then makes it 20, and the check after that ends as failure.
                if (queryCount > queryCountLimit) {
                    errCode = -1;
                }
                switch (errCode) {
                    case 1://支付成功
                        if (callBack != null) {
                            LogUtils.f("onLinePay:paySuccess thirdTradeNo:" + thirdTradeNo);
                            // The success callback still runs when the server sent no print data,
                            // passing null as printBean.
                            if (res.getData() == null) {
                                LogUtils.f("但未获取到printBean");
                            }
                            callBack.linePaySuccess(thirdTradeNo, res.getData());
                        }
                        exitPayUtil(3);

                        break;
                    case 0://支付中
                        if (callBack != null) {
                            LogUtils.f("onLinePayCheckNow: true thirdTradeNo:" + thirdTradeNo);
                            callBack.linePayCheckNow(thirdTradeNo);
                        }
                        // Reposting the runnable here is the only step in queryPayStatus that
                        // keeps the loop going.
                        checkHandler.postDelayed(checkRunnable, 3000);

                        break;
                    default://支付失败
                        if (callBack != null) {
                            LogUtils.f("QueryPayByBarcodePay callBack payFail");
                            callBack.linePayFail();
                        }
                        if (cancleNow) {
                            exitPayUtil(10);
                        } else {
                            exitPayUtil(4);
                            LogUtils.f("onLinePayCheckNow查询失败");
                            ToastUtil.show("支付查询失败");
                            NetClient.uploadLog(compCode, "GeneralInterface/QueryPayByBarcodePay", map, null, statusCode,"");
                        }

                        break;
                }
                // Incremented after every answered query, including the ones that end the run.
                queryCount++;
            }

            @Override
            public void onFailure(int statusCode, String message) {
                LogUtils.f("QueryPayByBarcodePay fail:" + statusCode + message+queryCount);
                ToastUtil.show(message);
                if (callBack != null) {
                    LogUtils.f("QueryPayByBarcodePay callBack payFail");
                    callBack.linePayFail();
                }
                exitPayUtil(5);
                NetClient.uploadLog(compCode, "GeneralInterface/QueryPayByBarcodePay", map, null, statusCode,message);
            }
        });
    }

    /**
     * Does not stop a request in flight; it only raises the poll count so the run ends within the
     * next two answered checks, and a cancel made before the trade number arrives is kept, since
     * the pre-pay success then starts the count at 19 instead of 0.
     */
    public void canclePay(){
        LogUtils.f("onLinePay canclePay：用户主动取消");
        queryCount =queryCountLimit;
        cancleNow =true;
    }

    private LinepayCallBack callBack;

    public void setCallBack(LinepayCallBack callBack) {
        this.callBack = callBack;
    }

    public interface LinepayCallBack {
        void linePayCheckNow(String thirdTradeNo);

        void linePaySuccess(String thirdTradeNo, PrintBean printBean);

        void linePayFail();
    }


    /**
     * The Handler is created here, so checkRunnable runs on the Looper of the constructing thread;
     * compCode stays empty when no login info exists.
     */
    public OnLinePayUtil() {
        requestId = OrderCodeFactory.getRequestId(0L);
        if (NakeApplication.getInstance().getLoginInfo() != null)
            compCode = NakeApplication.getInstance().getLoginInfo().getCompCode();

        checkHandler = new Handler();
        checkRunnable = () -> queryPayStatus();
    }

    /**
     * Removes the scheduled check and all other pending messages before nulling the Handler and
     * runnable; code only marks the exit point in the log.
     */
    private void exitPayUtil(int code){
        try {
            requestId ="";
            checkHandler.removeCallbacks(checkRunnable);
            checkHandler.removeCallbacksAndMessages(null);
            checkRunnable=null;
            checkHandler =null;
            LogUtils.f("exitPayUtilNow:" + code);
        } catch (Exception e) {
            LogUtils.e("exitPayUtil:"+e.toString());
        }
    }
}
