/*
 * Keeps one app-wide binding to a remote payment service and sends pay and revoke requests to it
 * as JSON. init stores the context and binds. onServiceConnected saves the remote interface and
 * marks the binding ready, and a disconnect unbinds and then rebinds after 2200 ms. callPlay and
 * callRevoke build a TransData, remember the order number and pass the JSON to doTrans, which
 * sends it at once or binds first so that onServiceConnected sends the pending data. Each send
 * registers a listener tied to its order number, and the reply is posted to the handler, parsed
 * and passed to the CallSuccess given to setCallSuccess.
 */
package com.lanrobex.app.pay;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.LogUtils;
import com.sxf.library.SxfPosAidlListener;
import com.sxf.library.SxfPosAidlService;
import com.sxf.library.bean.PosEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SxfPosService {
    private static final String TAG = "PosUtil";

    public static final String SERVICE_NAME = "com.suixingpayp2.usdk.service.SxfPosService";
    public static final String PKG_USDK = "com.suixingpayp2.usdk"; // 包名
    private static final String TRANS_DATA = "TRANS_DATA";

    public static final String PKG_USDK_DEBUG = "com.suixingpayp2.usdk"; // 测试包

    private final static String PrefixClient = "Client-";

    /**
     * Set only by init, and isServiceWork, isAppInstalled and stopPosService read it, so they need
     * init to have run first.
     */
    private Context context;
    /**
     * 发送数据
     */
    private String sendData;

    /**
     * Static remote interface, set in onServiceConnected and cleared by unBindPosService; while it
     * is null, doTrans binds instead of sending.
     */
    private static SxfPosAidlService iPosAidlService = null;

    /**
     * Order number of the latest callPlay or callRevoke. requestOpenServerWindow ties it to the
     * listener, and the handler uses it as the fallback when a reply carries no order number.
     */
    private String recordOrderNo = "";

    private static class SxfPosServiceHolder {
        /**
         * Created on the first getInstance call through the holder class, so the handler field
         * uses that thread's looper.
         */
        private static SxfPosService mInstance = new SxfPosService();
    }

    private Gson gson = new Gson();

    public static SxfPosService getInstance() {
        return SxfPosServiceHolder.mInstance;
    }

    /**
     * 业务ID
     */
    private static final String IndustryID = "YOUR_INDUSTRY_ID";
    /**
     * 产品ID
     */
    private static final String ProductID = "YOUR_PRODUCT_ID";

    /**
     * 包名
     */
    private static final String PackageName = "com.selsalor.memcash.oil";

    /**
     * If this is null when a reply arrives, the reply is parsed and then dropped, and
     * onServiceConnected also holds back pending data.
     */
    private CallSuccess callSuccess = null;

    public void setCallSuccess(CallSuccess callSuccess) {
        this.callSuccess = callSuccess;
    }

    /**
     * 是否绑定 支付服务
     */
    private boolean bindResult = false;
    /**
     * bindResult is true only between onServiceConnected and a disconnect or unbind, and it gates
     * callPlay and callRevoke. bindServiceRes keeps the return value of Context.bindService so
     * that unBindPosService only unbinds a binding that was made.
     */
    private boolean bindServiceRes = false;

    /*******************
     * 初始化
     * @param application
     */
    public boolean init(Application application) {
        LogUtils.e(" ============================== ");
        if (application == null) {
            LogUtils.e("   erro   !!!!");
            return false;
        }

        // Stored before bindService because isServiceWork, which bindService calls, reads this
        // context.
        context = application;
        bindService();

        // True even when binding fails, since the outcome only shows later through bindResult.
        return true;
    }

    /**
     * Runs handleMessage on the looper of the thread that created the instance, which moves
     * replies off the binder thread that calls the listener.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtils.d("===================================>Trace ");
            if (msg == null) {
                recordOrderNo = "";
                return false;
            }

            if (msg.what == 1) {
                try {
                    String data = (String) msg.obj;

                    // Parses the reply's TRANS_DATA string back into TransData; malformed JSON is
                    // printed and the callback is skipped.
                    TransData transData = gson.fromJson(data, TransData.class);
                    if (callSuccess != null) {
                        // The reply's order id is replaced by the order id of the request that
                        // this reply answers.
                        transData.setOrderId(msg.getData().getString("orderNo", recordOrderNo));
                        callSuccess.Success(transData);
                    }
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }

            return false;
        }
    });

    /*******************
     * 服务连接状态监测
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.f("---客户端 服务断开---");
            // Cleared before reconnecting, so callPlay and callRevoke return -1 until the service
            // connects again.
            bindResult = false;
            //客户端，重新连接收付通服务
            reConnectService();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 客户端，建立与收付通服务的连接
            LogUtils.d(TAG, "---客户端 服务连接---");
            iPosAidlService = SxfPosAidlService.Stub.asInterface(service);
            LogUtils.f("  获取  iPosAidlService  成功 了   ");
            bindResult = true;

            // Sends data that doTrans left pending while the service was unbound. sendData is
            // cleared after a successful start, so the same data is not sent twice.
            if (!TextUtils.isEmpty(sendData) && callSuccess != null) {
                LogUtils.e("====================================> Trace ");
                requestOpenServerWindow();
            } else {
                LogUtils.d("  ===============================>Trace  ");
            }
        }
    };

    /**
     * A listener for one request, so its reply is tagged with that request's order number.
     */
    private SxfPosAidlListener listenerFor(final String orderNo) {
        // The orderNo captured here is put in the message bundle under "orderNo", and the handler
        // writes it into the parsed TransData.
        return new SxfPosAidlListener.Stub() {

            /**
             * 收付通 回调
             *
             * @param posEntity
             * @return
             */
            @Override
            public int callback(PosEntity posEntity) throws RemoteException {
                // 收付通服务处理完成后，回调处理结果
                LogUtils.d(TAG, "客户端 callback posEntity = " + posEntity);

                Message message = new Message();
                message.what = 1;
                // The reply JSON arrives in the PosEntity bundle under the same TRANS_DATA key
                // that was used when sending.
                Object data2 = posEntity.getData().get(TRANS_DATA);
                message.obj = data2;
                message.getData().putString("orderNo", orderNo);
                LogUtils.f(" response: " + data2);

                //处理回调结果
                handler.sendMessage(message);

                // Always returns 0 to the remote service after queueing the message.
                return 0;
            }
        };
    }


    /**
     * 绑定 收付通服务
     */
    public void bindService() {
        LogUtils.d("===============================>Trace ");
        // The result is only logged, and binding goes ahead either way.
        boolean serviceWork = isServiceWork();

        LogUtils.d(TAG, "isServiceWork：" + (serviceWork));

        if (serviceWork) {
            LogUtils.d("===============================>Trace ");
        }

        LogUtils.d("===============================>Trace ");
        try {
            LogUtils.f("客户端 服务启动：" + bindPosService());
        } catch (Exception ex) {
            LogUtils.e("  bind error ");
            ex.printStackTrace();
        }
    }

    /*******************
     * 通过Intent 连接收付通服务
     * @return
     */
    private boolean bindPosService() {
        LogUtils.d("===============================>Trace ");
        try {
            // Uses the application context from NewNakeApplication rather than the field set by
            // init.
            Context context = NewNakeApplication.getInstance().getApplicationContext();
            if (context != null) {
                LogUtils.i("info", "  bind server : " + SERVICE_NAME);
                Intent intent = new Intent(SERVICE_NAME);

                //修改intent 中的包名
                if (Constant.bankDebugOpen) {
                    intent.setPackage(PKG_USDK_DEBUG);
                } else {
                    intent.setPackage(PKG_USDK);
                }

                LogUtils.d("===============================>Trace ");
                // BIND_AUTO_CREATE starts the service if needed. A true result only means the
                // request was accepted, and the interface arrives later in onServiceConnected.
                bindServiceRes = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

                if (bindServiceRes) {
                    LogUtils.d("===============================>Trace ");
                    return true;
                } else {
                    LogUtils.e("======error =====绑定服务绑定失败====>Trace ");
                }
            } else {
                LogUtils.e("===客户端 绑定服务绑定失败===");
            }

        } catch (Exception ex) {
            LogUtils.e("  error ");
            ex.printStackTrace();
        }
        return false;
    }

    /*******************
     * 停止服务连接再重连
     */
    private void reConnectService() {
        unBindPosService(); //停止服务连接，再重新连接
        // A new Handler on the calling thread, which for onServiceDisconnected is the main thread,
        // runs the rebind after 2200 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindPosService();
            }
        }, 2200);
    }

    private void unBindPosService() {
        LogUtils.e(" =================================>  ");
        try {
            Context context = NewNakeApplication.getInstance().getApplicationContext();
            // Unbinds only when an interface was received and the bind call had succeeded;
            // otherwise nothing changes, and bindServiceRes is never reset here.
            if (context != null && iPosAidlService != null && bindServiceRes) {
                context.unbindService(serviceConnection);
                LogUtils.e(" =================================>  ");
                iPosAidlService = null;
                bindResult = false;
                LogUtils.e("===客户端 停止服务（解绑）成功===");
            }
        } catch (Exception ex) {
            LogUtils.e(" erorr ");
            ex.printStackTrace();
        }

    }


    /**
     * 打开
     * <pre>
     *      @param payType  支付方式 1、2 扫码，4 刷卡
     *      @param payAmount 支付金额 元为单位
     *      @param recordOrderNo sxf 的订单号，用来回调
     * </pre>
     *
     * @return
     */
    public int callPlay(int payType, double payAmount, String recordOrderNo) {
        if (!bindResult) {
            LogUtils.e("  bindResult : " + bindResult);
            return -1;
        }

        LogUtils.d(" PayType： " + payType + "   PayAmount: " + payAmount);

        // Adds 0.00001 before rounding to two decimals so that binary representation error does
        // not round down. 12.345 is stored just below itself and would print "12.34", while
        // 12.34501 prints "12.35". Locale.US keeps the decimal separator a dot.
        String amount = String.format(Locale.US, "%.2f", payAmount + 0.00001);
        TransData transData = new TransData();
        transData.setPackageName(PackageName);
        transData.setIndustryId(IndustryID);
        transData.setProductId(ProductID);

        LogUtils.i("  金额 以元为单位  " + amount);
        LogUtils.f(" sxf 生成订单号: " + recordOrderNo);
        transData.setOrderId(recordOrderNo);

        transData.setTradeKind("collection");//交易类型，写死
        // Types 1 and 2 both map to the QR trade type, and any other value is logged and leaves
        // the trade type unset.
        switch (payType) {
            case 1: //扫码
            case 2: //扫码
                transData.setTradeType("type_qr");//二维码或扫码
                break;

            case 4: //刷银行卡
                transData.setTradeType("type_card");//刷卡
                break;

            default:
                LogUtils.e("  错误的类型  ");
                break;
        }

        transData.setAmount(amount);//金额
        String jsonStr = gson.toJson(transData);
        LogUtils.f(" send data: " + jsonStr);
        // Stored just before doTrans, so that requestOpenServerWindow, whether it runs now or
        // after a later connection, tags the listener with this order.
        this.recordOrderNo = recordOrderNo;
        doTrans(jsonStr);

        // 0 only means the request was handed off, and the actual result arrives through
        // CallSuccess.
        return 0;
    }


    /**
     * 撤销
     * <pre>
     *      @param revokeType  1.银行卡撤销 voucherNumber 凭证号  batchNumber 批次号 dateTime 日期
     *                         2.退款
     *      @param payAmount 支付金额 元为单位
     *      @param recordOrderNo sxf的订单号，用来回调
     * </pre>
     *
     * @return
     */
    public int callRevoke(int revokeType, double payAmount, String recordOrderNo, String voucherNumber, String dateTime, String batchNumber) {
        if (!bindResult) {
            LogUtils.e("  bindResult : " + bindResult);
            return -1;
        }
        LogUtils.d(" RevokeType： " + revokeType + "   PayAmount: " + payAmount);
        // Checked after the binding test, so an unbound service returns -1 even with null
        // arguments; -3 means a required argument is null.
        if (recordOrderNo == null || voucherNumber == null || dateTime == null || batchNumber == null) {
            return -3;
        }

        //金额转化
        String amount = String.format(Locale.US, "%.2f", payAmount + 0.00001);
        //日期转化
        int jx = dateTime.indexOf(" ");
        // Keeps only the text before the first space, so "x y" becomes "x", and a value without a
        // space is used unchanged.
        if (jx != -1) {
            dateTime = dateTime.substring(0, jx);
        }

        TransData transData = new TransData();
        transData.setPackageName(PackageName);
        transData.setIndustryId(IndustryID);
        transData.setProductId(ProductID);

        LogUtils.i("  金额 以元为单位  " + amount);
        LogUtils.f(" sxf 生成订单号: " + recordOrderNo);
        transData.setOrderId(recordOrderNo);

        transData.setTradeKind("revoke");//交易类型，写死
        // Type 1 sends voucher, batch, amount and date, and type 2 sends only the amount; any
        // other value leaves the revoke type and amount unset.
        switch (revokeType) {
            case 1:
                //银行卡撤销  revoke_card_void
                transData.setRevokeType("revoke_card_void");
                //凭证号
                transData.setVoucherNumber(voucherNumber);
                //批次号
                transData.setBatchNumber(batchNumber);
                //金额
                transData.setAmount(amount);
                //日期
                transData.setDateTime(dateTime);
                break;

            case 2:
                //退款  revoke_card_refund
                transData.setRevokeType("revoke_card_refund");
                transData.setAmount(amount);//金额
                break;
            default:
                LogUtils.e("  错误的类型  ");
                break;
        }
        String jsonStr = gson.toJson(transData);
        LogUtils.f(" send data: " + jsonStr);
        this.recordOrderNo = recordOrderNo;
        doTrans(jsonStr);

        return 0;
    }

    /**
     * 发送指令
     *
     * @param data
     */
    public void doTrans(String data) {
        try {
            this.sendData = data;
            // Without an interface, the data waits in sendData and is sent from onServiceConnected
            // once binding completes.
            if (iPosAidlService == null) {
                LogUtils.d("================iPosAidlService is null ===============>Trace ");
                bindPosService();
            } else {
                LogUtils.d("===============================>Trace ");
                requestOpenServerWindow();
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "doTrans error ======== " + e.toString());
        }
    }

    /*******************
     * 打开服务窗口
     */
    private void requestOpenServerWindow() {
        LogUtils.d("===============================>Trace ");
        try {
            LogUtils.d(TAG, "doTrans iPosAidlService = " + iPosAidlService);
            PosEntity posEntity = new PosEntity();
            //如果是客户端就填code 标识
            String clientCode = PrefixClient + UUID.randomUUID().toString();
            posEntity.setTransType(clientCode);
            Bundle data = posEntity.getData();
            data.putString(TRANS_DATA, sendData);
            // The listener captures recordOrderNo as it stands at this moment, so a later request
            // does not change which order this reply is tagged with.
            iPosAidlService.start(listenerFor(recordOrderNo), posEntity);
            // Cleared only after start returns. If start throws, the data stays pending and may be
            // sent again by the next onServiceConnected.
            sendData = null;

        } catch (Exception e) {
            LogUtils.d(TAG, "客户端 requestOpenServerWindow error = " + e.toString());
        }
    }

    /*******************
     * 判断服务是否开启
     *
     * @return
     */
    public boolean isServiceWork() {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 100 running services and matches each class name against SERVICE_NAME,
        // without looking at the package.
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(SERVICE_NAME)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /*******************
     * 检测应用是否安装
     */
    public boolean isAppInstalled() {
        String[] packages;
        if (Constant.bankDebugOpen) {
            packages = new String[]{
                    PKG_USDK,
            };
        } else {
            packages = new String[]{
                    PKG_USDK,
            };
        }

        PackageManager packageManager = context.getPackageManager();
        // True only when every listed package appears among the installed package names, and a
        // null list gives false.
        List<PackageInfo> webInfoList = packageManager.getInstalledPackages(0);
        if (webInfoList == null) {
            return false;
        }

        List<String> webInfoStringList = new ArrayList<String>();
        for (PackageInfo info : webInfoList) {
            webInfoStringList.add(info.packageName);
        }
        for (String pkg : packages) {
            if (!webInfoStringList.contains(pkg)) {
                return false;
            }
        }
        return true;
    }

    private void stopPosService() {
        LogUtils.d("===============================>Trace ");
        // Builds the same intent as bindPosService, with the package chosen by the debug flag, and
        // asks the system to stop that service.
        Intent intent = new Intent(SERVICE_NAME);
        //修改intent 中的包名
        if (Constant.bankDebugOpen) {
            intent.setPackage(PKG_USDK_DEBUG);
        } else {
            intent.setPackage(PKG_USDK);
        }

        LogUtils.d("===============================>Trace ");
        context.stopService(intent);
    }

    /****************************************************回调*******************************************************/
    public interface CallSuccess {
        /**
         * Called on the handler's looper thread, once for each reply whose JSON parses.
         */
        void Success(TransData transData);
    }
}
