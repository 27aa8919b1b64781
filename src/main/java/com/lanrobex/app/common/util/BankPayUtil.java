/*
 * Starts a bank-card payment and holds the per-payment state that BankPayCallback and
 * LandiPayCallback read and update. openBankPay checks the activity and the login's device and
 * channel settings, then stores the order type, parameters and amount. It installs the matching
 * callback on the LuckPayFactory singleton and then starts sign-in (action 3), starts an SN fetch
 * (action 4) or calls createBankPreOrder directly. createBankPreOrder serialises the pre-pay
 * request and passes it to LuckPayFactory.doBankPrePay, and the callbacks treat action 99999 as
 * its answer. processAllinPay maps an error code to a return flag and can raise a dialog that
 * launches an external USDK activity with the stored bankTradeNo. Failures in openBankPay and in
 * that dialog send the "observer.pay.failorcancle.reset" notification.
 */
package com.lanrobex.app.common.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.intf.OnClickSelectListener;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.pay.BankPayReqContent;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.PayOrderDialog;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Fields are package-private so the two callbacks in this package can read them and write
 * bankTradeNo directly. One instance can serve several payments because openBankPay overwrites the
 * temp fields each time.
 */
public class BankPayUtil {
    /**
     * 临时存储的数据
     */
    BaseActivity baseActivity;
    /**
     * Kept so that sign-in and SN results can rebuild the pre-order later with the same type,
     * parameters and amount; tempOrderType also decides which success notification is sent.
     */
    int tempOrderType;
    String tempPayParams = "";
    double tempPayAmount;
    /**
     * 存储更新的数据
     */
    String bankTradeNo = "";
    /**
     * Read once in the constructor and sent in the pre-pay request. When it is empty, interface
     * type 1 fetches the SN through action 4 instead of pre-ordering.
     */
    String deviceSN = "";
    //交易时间
    SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Replaced on every openBankPay call that gets past the checks, so results go to a callback
     * bound to this instance.
     */
    private LuckPayFactory.LuckPayInterfaceCallBack payInterfaceCallBack = null;
    /**
     * Created lazily by the first processAllinPay that needs it and reused afterwards, so it stays
     * bound to the baseActivity current at that moment.
     */
    private PayOrderDialog allinPayDialog = null;

    /**
     * Captured at construction and used by the callbacks for the channel type; openBankPay reads a
     * fresh login for its own checks instead of this field.
     */
    LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();

    /**
     * Creating an instance already sends the reset notification, before any payment is opened.
     */
    public BankPayUtil() {
        deviceSN = NewNakeApplication.getSN();
        LogUtils.f("BankPayUtil deviceSN=" + deviceSN);

        // appType is fixed at 100 and is only logged.
        int appType = 100;
        LogUtils.e("not selecte machine type : " + appType);
        // 重置支付的状态
        ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
    }



    /**
     * 打开银行支付
     *
     * @param baseActivity
     * @param orderType    订单类型
     * @param payParams    支付参数，比如新版快递或加油等的支付传递的参数
     * @param payAmount    支付金额
     */
    public void openBankPay(BaseActivity baseActivity, int orderType, String payParams, double payAmount) {
        //判空
        if (baseActivity == null || baseActivity.isFinishing()) {
            // This guard runs before the fields are stored, so a rejected call leaves the previous
            // payment's temp values in place.
            LogUtils.e("openBankPay failed activity null");
            // 重置支付的状态
            ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
            return;
        }

        LogUtils.f("BuildConfig.APP_TYPE:" + 100);
        // Stored before the channel checks, because the callbacks later rebuild the pre-order and
        // pick the success notification from these values.
        this.baseActivity = baseActivity;
        this.tempOrderType = orderType;
        this.tempPayParams = payParams;
        this.tempPayAmount = payAmount;

        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();

        // 检测设备类型和现在使用的接口类型
        String errorMessage = LuckPayFactory.checkDeviceAndPayChannel(loginBean);
        // Any non-empty message from checkDeviceAndPayChannel aborts with a toast, and no callback
        // is installed in that case.
        if (!TextUtils.isEmpty(errorMessage)) {
            LogUtils.e("erorr errorMessage: " + errorMessage);
            ToastUtil.showLongToast(errorMessage);

            // 重置支付的状态
            ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
            return;
        }

        // 获取支付渠道
        String payChannelType = loginBean.getPayChannelType();
        // 获取接口类型
        int payInterfaceType = LuckPayFactory.getPayInterfaceType(loginBean);

        // payChannelType is read only for this log.
        LogUtils.f("payChannelType: " + payChannelType + "    payInterfaceType: " + payInterfaceType);
        // A zero or negative interface type is treated as a channel configuration error and aborts
        // before the factory singleton is touched.
        if (payInterfaceType <= 0) {
            LogUtils.e("erorr payInterfaceType: " + payInterfaceType);
            ToastUtil.showLongToast("支付渠道配置错误");
            // 重置支付的状态
            ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
            return;
        }
        // 设置支付接口
        LuckPayFactory.getInstance().setPayInterfaceType(payInterfaceType);
        // Interface type 1 (Landi) also answers the sign-in and SN actions.
        payInterfaceCallBack = payInterfaceType == LuckPayFactory.PayInterface_LandiPay ? new LandiPayCallback(this) : new BankPayCallback(this);
        // The callback must be installed before doAction or doBankPrePay below, since their
        // results are delivered to it.
        LuckPayFactory.getInstance().setPayInterfaceCallBack(payInterfaceCallBack);


        // Only interface type 1 goes through the sign-in and SN checks; every other type
        // pre-orders straight away.
        if (payInterfaceType == 1) {
            // 先判断是否需要重新签到
            long SigninTime = MMKVCacheUtil.getLong("SigninTime");
            // Elapsed time is counted in whole minutes, truncated by integer division: 1439.9
            // minutes gives 1439 and counts as still signed in, while exactly 24 hours gives 1440
            // and triggers action 3.
            long timeDifferenceInMinutes = (System.currentTimeMillis() - SigninTime)/(60*1000);
            LogUtils.d("相差时间为:"+timeDifferenceInMinutes+"分钟");
            if (timeDifferenceInMinutes >= 24 * 60) {//24小时
                // 超过24小时，则重新签到
                int actionResult = LuckPayFactory.getInstance().doAction(3, null, 0, null, null, null, null);
                // A negative return means the action could not start. Otherwise nothing more
                // happens here, and LandiPayCallback continues from the action 3 result to the SN
                // check or the pre-order.
                if (actionResult < 0) {
                    LogUtils.e("该设备可能未安装相关的SDK");
                    ToastUtil.showLongToast("该设备可能未安装相关的SDK");
                    // 重置支付的状态
                    ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                }
            }else {
                // Inside the 24-hour window, an empty deviceSN triggers action 4, and
                // LandiPayCallback's handling of that result creates the pre-order.
                if (TextUtils.isEmpty(deviceSN)) {
                    // 重新获取SN
                    int actionResult = LuckPayFactory.getInstance().doAction(4, null, 0, null, null, null, null);
                    if (actionResult < 0) {
                        LogUtils.e("该设备可能未安装相关的SDK");
                        ToastUtil.showLongToast("该设备可能未安装相关的SDK");
                        // 重置支付的状态
                        ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                    }
                } else {
                    LogUtils.f("createBankPreOrderType: 1");
                    createBankPreOrder(orderType, payParams, payAmount);
                }
            }
        } else {
            LogUtils.f("createBankPreOrderType: 2");
            createBankPreOrder(orderType, payParams, payAmount);
        }
    }


    /**
     * 支付之前请求后台创建订单
     * @param orderType 订单类型
     * @param payParams 支付的参数
     * @param payAmount 支付金额
     */
    final void createBankPreOrder(int orderType, String payParams, double payAmount) {
        // The request is built with 1 as the second argument and null as the last, and carries
        // deviceSN; its terminal trace becomes the local trade number.
        BankPayReqContent bankPayReqContent = LuckPayFactory.createBankPayReqContent(orderType, 1, payAmount, payParams, deviceSN, null);
        String tempTradeNo;
        String jsonStr;
        // A null request does not stop the call: doBankPrePay still runs, with an empty trade
        // number and a null JSON body.
        if (null != bankPayReqContent){
            tempTradeNo = bankPayReqContent.getTerminal_trace();
            jsonStr = GeneralUtils.getGsonUtil().toJson(bankPayReqContent);
        }else{
            tempTradeNo = "";
            jsonStr = null;
        }

        // The endpoint is the pay server address with "Pay/BankPrePay" appended directly; no
        // separator is added here.
        String payServerUrl = NetClient.getPayServerAddr()+"Pay/BankPrePay";
        LuckPayFactory.getInstance().doBankPrePay(payAmount, payServerUrl, jsonStr, tempTradeNo);
    }

    /**
     * 不同的错误码来处理
     * @param errorCode
     * @return
     */
    final int processAllinPay(String errorCode){
        // Returns 1 for "-8000", "55" and "57", and 0 otherwise. "E0002" and "FFFD" also set the
        // query flag that raises the dialog below, while unlisted codes return 0 with nothing
        // shown. For example, "57" returns 1 with no dialog, and "FFFD" returns 0 and shows it.
        boolean tempNeedAction = false;
        boolean tempNeedTest = false;
        int __ret = 0;

        // A null or empty code returns 0 at once and never reaches the dialog.
        if(!TextUtils.isEmpty(errorCode)){
            if(errorCode.equals("-8000")){
                tempNeedAction = true;
                tempNeedTest = false;
                __ret = 1;
            }else if(errorCode.equals("E0002")){
                tempNeedAction = false;
                tempNeedTest = true;
                __ret = 0;
            }else if(errorCode.equals("55")){
                tempNeedAction = true;
                tempNeedTest = false;
                __ret = 1;
            }else if(errorCode.equals("57")){
                tempNeedAction = true;
                tempNeedTest = false;
                __ret = 1;
            }else if(errorCode.equals("FFFD")){
                tempNeedAction = false;
                tempNeedTest = true;
                __ret = 0;
            }else{
                tempNeedAction = false;
                tempNeedTest = false;
                __ret = 0;
            }
        }else{
            LogUtils.e(" error Code is null ");
            return __ret;
        }

        LogUtils.f(" 是否需要重新操作 " + tempNeedAction + "  是否需要再次查询："+tempNeedTest);

        if(tempNeedTest) {
            // The dialog is built only once. Its window type is TYPE_PHONE below API 26 and
            // TYPE_APPLICATION_OVERLAY from 26 on, where Android no longer accepts TYPE_PHONE for
            // ordinary apps.
            if(allinPayDialog==null) {
                allinPayDialog = new PayOrderDialog(baseActivity, -1);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT < 26) { // 8.0新特性
                    params.type = WindowManager.LayoutParams.TYPE_PHONE;
                    allinPayDialog.onWindowAttributesChanged(params);
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    allinPayDialog.onWindowAttributesChanged(params);
                }
            }
            // The text and the listener are set again on every call, even when the dialog already
            // exists.
            allinPayDialog.setText("您的当前交易未正常处理，请立即处理 \n如果取消忽略可能会有掉单风险", "取消", "立即处理");
            // The listener reads bankTradeNo and baseActivity when a button is pressed, not when
            // it is built, so it uses the values current at click time.
            allinPayDialog.setClickSelectListener(new OnClickSelectListener() {
                @Override
                public void clickSure() {
                    SwipeCardFactory.getInstance().appStateChanged(0);
                    try {
                        Intent intent = new Intent();
                        // The target package depends on Constant.bankDebugOpen, and the activity
                        // is always that package name plus ".MainActivity".
                        String PACKAGE_NAME="com.allinpay.usdk";
                        if(Constant.bankDebugOpen){
                            PACKAGE_NAME="com.nqpay.usdk";
                        }
                        intent.setComponent(new ComponentName(PACKAGE_NAME,PACKAGE_NAME+".MainActivity"));
                        Bundle bundle = new Bundle();
                        try {
                            JSONObject json = new JSONObject();
                            // ORDER_NO and TRANS_CHECK both carry the same bankTradeNo.
                            json.put("BUSINESS_ID", "600000002");
                            json.put("ORDER_NO", bankTradeNo);
                            json.put("TRANS_CHECK", bankTradeNo);
                            // 要设置成获取当天的日期

                            Calendar calendar = Calendar.getInstance();
                            // Calendar.MONTH is zero-based, hence the +1, and %02d pads both
                            // parts: month index 2 and day 7 give "0307".
                            String month_day_str = String.format("%02d%02d",calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

                            LogUtils.d("  日期: "+month_day_str);
                            json.put("ORIG_DATE", month_day_str);
                            json.put("BUS_INFO", "{IS_PRINT:" + "0" + "}");
                            LogUtils.i("  send json str: " + json.toString());
                            // The request JSON string goes under "REQUEST". If building it throws,
                            // the activity is still launched, only without that entry.
                            bundle.putSerializable("REQUEST", json.toString());
                        } catch (Exception jsonE) {
                            LogUtils.e("intent open error1:" + jsonE.toString());
                            jsonE.printStackTrace();
                        }
                        intent.putExtras(bundle);
                        // Started for a result with request code 1003, so the reply returns to
                        // baseActivity.
                        baseActivity.startActivityForResult(intent, 1003);
                    } catch (ActivityNotFoundException e2) {
                        LogUtils.e("ActivityNotFoundException 未安装 USDK");
                        ToastUtil.showLongToast("未安装 USDK ");
                        e2.printStackTrace();
                        // 重置支付的状态
                        ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                    }catch (Exception e) {
                        LogUtils.e("intent open error2:" + e.toString());
                        e.printStackTrace();
                        // 重置支付的状态
                        ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                    }
                }

                @Override
                public void clickCancle() {
                    LogUtils.f("allinPayDialog clickCancle");
                    // 重置支付的状态
                    ObserverManager.getManager().sendNotify(new Intent("observer.pay.failorcancle.reset"));
                }
            });
            // Shown for every query-flagged code. The return value neither waits for nor depends
            // on the user's choice.
            allinPayDialog.show();
        }
        return __ret;
    }

}
