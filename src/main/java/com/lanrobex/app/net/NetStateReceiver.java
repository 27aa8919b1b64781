/*
 * Broadcast receiver that handles connectivity changes and payment results. A connectivity
 * broadcast is classified into a network type, filtered against the previous one and reported to
 * the registered NetworkChangeIntf. While it is classified, a return after an outage triggers push
 * and TTS rebind notifications. A payment result carries JSON that is parsed into a Response. It
 * is either handed to the ResultCallback or settled here, which happens for an order saved through
 * saveOrderNo or when no callback is set. Codes that need submission patch the cached order to the
 * server, listed codes leave it alone, and any other code deletes it.
 */
package com.lanrobex.app.net;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.intf.NetworkChangeIntf;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.data.bean.Response;
import com.selsalor.modulebase.data.bean.SupplementOrder;
import com.selsalor.modulebase.utils.LogUtils;

public class NetStateReceiver extends BroadcastReceiver {
    public static final String REQUEST_ACTION = "sunmi.payment.action.entry";
    public static final String RESPONSE_ACTION = "sunmi.payment.action.result";
    public static final String SUNMIL3_ACTION = "sunmi.payment.L3.RESULT";
    /**
     * Evaluated when the class is initialised, so NakeApplication's instance must already exist
     * before this class is first touched.
     */
    public static final String LANDIL3_ACTION = NakeApplication.getInstance().getApplicationContext().getPackageName() + ".com.yeahka.L3.RESULT";

    final int NETWORK_NONE = 0;
    final int NETWORK_MOBILE = 1;
    final int NETWORK_WIFI = 2;
    final int NETWORK_ETHERNET = 3;
    final int NETWORK_OTHER = 100;

    /**
     * The constructor is public, so instances besides this singleton can be created, and each one
     * holds its own order number, network state and callbacks.
     */
    private static NetStateReceiver broadcastReceiver = null;
    /**
     * Order whose payment result this receiver settles itself; cleared after a matching result is
     * processed.
     */
    private String recordOrderNo = "";
    /**
     * Starts at -1 so the first broadcast can never match the repeat check in onReceive.
     */
    private int lastNetWorkState = -1;
    private long lastConnectTime = 0L;
    private long nowTime = 0L;
    /**
     * Set when getNetWorkState finds no connected network, and cleared once the rebind
     * notifications have been sent on reconnect.
     */
    private boolean netHasInterrupt = false;
    private NetworkChangeIntf networkChangeIntf = null;

    public static synchronized NetStateReceiver getInstance() {
        if (broadcastReceiver == null)
            broadcastReceiver = new NetStateReceiver();
        return broadcastReceiver;
    }

    private boolean isPayAvaiable = false;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;
    private ResultCallback callback = null;
    private Gson mgson = new Gson();

    private boolean isFirst = true;

    public NetStateReceiver() {
        LogUtils.e("  !!!!!!!!! 检查 创建的次数 ############");
        if (this.isPayAvaiable) {
            LogUtils.v("  在运行 ");
        } else {
            LogUtils.v("  没有运行  ");
        }
        int type = NakeApplication.getInstance().getDeviceType();
        // Only these device types have the payment terminal available
        if (type == 1005 || type == 1008 || type == 1010)
            this.isPayAvaiable = true;
    }

    public interface ResultCallback {
        void callback(String result);

        void sunmil3back(Intent intent);
    }

    public void setNetworkChangeIntf(NetworkChangeIntf networkChangeIntf) {
        this.networkChangeIntf = networkChangeIntf;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void saveOrderNo(String orderNo) {
        this.recordOrderNo = orderNo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            LogUtils.v("  返回  ");
            if (context == null) {
                LogUtils.e("  context is null");
            }
            return;
        }
        LogUtils.v("  ====>  " + intent.getAction());
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            // getNetWorkState runs before the repeat check, so its rebind side effect happens even
            // for broadcasts that are then ignored.
            int netWorkState = getNetWorkState(context);
            this.nowTime = System.currentTimeMillis();
            // Ignore repeated broadcasts of the same state within 3 seconds
            if (this.lastNetWorkState == netWorkState && this.nowTime - this.lastConnectTime < 3000L) {
                LogUtils.e(" 间隔时间太短了或者跟上次相同!!!  直接返回了");
                return;
            }
            // The timestamp only advances for processed broadcasts. WiFi (2) at 1000 ms is
            // accepted, WiFi again at 2500 ms is dropped, and WiFi at 5000 ms is accepted because
            // 4000 ms have passed since 1000 ms; a different state is accepted at once.
            this.lastConnectTime = this.nowTime;
            this.lastNetWorkState = netWorkState;
            // Any nonzero state, including NETWORK_OTHER, counts as connected.
            if (netWorkState != 0) {
                if (this.networkChangeIntf != null)
                    this.networkChangeIntf.netSateChge(true);
                LogUtils.f(" 本次联网成功 ，启动 10秒 延时 执行任务   ");
                if (this.isPayAvaiable) {
                    this.isFirst = false;
                } else {
                    LogUtils.v(" 没有收银台无需执行 ");
                }
            } else {
                LogUtils.f(" 网络断开了 ");
                if (this.networkChangeIntf != null) {
                    this.networkChangeIntf.netSateChge(false);
                    return;
                }
                // Without a listener the disconnect is only logged.
                LogUtils.e("  no activty listner  ");
            }
        } else if ("sunmi.payment.action.result".equals(intent.getAction())) {
            String result = intent.getStringExtra("response");
            LogUtils.i("jsonStr = " + result);
            LogUtils.v(" 支付界面不存的时候 , 在本类中处理 ,可能是因为异常了，需要 补单处理的 ");
            Response response = this.mgson.fromJson(result, Response.class);
            // A non-empty saved order number means this receiver owns the result: it is processed
            // only when the order id matches, and a result for any other order is dropped while
            // the saved number stays.
            if (!TextUtils.isEmpty(this.recordOrderNo)) {
                if (this.recordOrderNo.equals(response.getOrderId())) {
                    LogUtils.v(" 说明此订单是 后台处理的，不是前台页面查询的");
                    processErCode(response);
                    this.recordOrderNo = "";
                }
            } else {
                // With no saved order, a registered callback gets the raw JSON and this class does
                // nothing else; only without a callback is the result settled here.
                if (this.callback != null) {
                    this.callback.callback(result);
                    return;
                }
                LogUtils.v(" 支付界面不存的时候 , 在本类中处理 ,可能是因为异常了，需要 补单处理的 ");
                processErCode(response);
            }
        } else {
            Log.i("info", "  other action 其它的 Action   ");
        }
    }

    public int getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Network came back after an interruption: ask push and TTS services to rebind
            if (this.netHasInterrupt) {
                Intent reBindObserverIntent = new Intent("observer.push.rebind");
                ObserverManager.getManager().sendNotify(reBindObserverIntent);

                Intent reBindTTSIntent = new Intent("observer.tts.rebind");
                ObserverManager.getManager().sendNotify(reBindTTSIntent);

                this.netHasInterrupt = false;
            }
            // Types 1, 0 and 9 are ConnectivityManager's TYPE_WIFI, TYPE_MOBILE and TYPE_ETHERNET,
            // mapped to this class's 2, 1 and 3; any other connected type gives 100.
            if (activeNetworkInfo.getType() == 1) {
                LogUtils.f("  current connect net type WiFi ");
                return 2;
            }
            if (activeNetworkInfo.getType() == 0) {
                LogUtils.f("  current connect net type  mobile ");
                return 1;
            }
            if (activeNetworkInfo.getType() == 9) {
                LogUtils.f("   current connect net type  ethernet 有线网络  ");
                return 3;
            }
            LogUtils.e(" not process  其它  ");
            return NETWORK_OTHER;
        }
        // A missing or unconnected network returns 0 and arms the rebind for the next successful
        // check.
        this.netHasInterrupt = true;
        LogUtils.e(" no 无网络    ");
        return 0;
    }

    /**
     * Returns true when the package manager knows the named package; a NameNotFoundException is
     * logged and yields false.
     */
    public boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (packageInfo != null);
    }

    private void processErCode(Response response) {
        if (response != null) {
            String code = response.getResultCode();
            // T00 and D05 submit the cached order, and the listed codes return with the cache
            // untouched. Every other code logs and removes the cached order by id when the id is
            // non-empty.
            switch (code) {
                case "T00":
                case "D05":
                    submitData(response.getOrderId());
                    return;
                case "S01":
                case "S02":
                case "S03":
                case "D01":
                case "D07":
                case "F01":
                case "F02":
                case "Q02":
                case "Q04":
                case "Q07":
                case "D11":
                case "Q09":
                case "Q14":
                    return;
            }
            LogUtils.v(" 出错的状态  " + response.getResultCode() + "  " + response.getResultMsg());

            if (!TextUtils.isEmpty(response.getOrderId()))
                CacheManager.getInstance().delOrderById(response.getOrderId());
            return;
        }
        LogUtils.e("response is null");
    }

    /**
     * Looks up the order cached under this number and sends it through NetClient.patchData; if
     * nothing is cached, only an error is logged.
     */
    private void submitData(String orderNo) {
        LogUtils.v(" 支付成功了 需要提交的  orderno:  " + orderNo);
        SupplementOrder record = CacheManager.getInstance().getOrderData(orderNo);
        if (record != null) {
            LogUtils.v("  jfoeww   ");
            NetClient.getInstance().patchData(record);
        } else {
            LogUtils.e(" 没有找到数据 ！！！");
        }
    }
}
