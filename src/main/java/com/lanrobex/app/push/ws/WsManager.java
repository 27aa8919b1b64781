/*
 * Keeps one OkHttp WebSocket to a push server alive, registers this device under an alias, and
 * reacts to server commands. initWs configures the singleton and calls startConnect, which goes
 * through buildConnect to initWebSocket. The listener's onOpen sets status 1, starts the heartbeat
 * loop and re-sends the bind message. onClosed, onFailure and refused sends call tryReconnect,
 * whose delayed reconnectRunnable calls buildConnect again. Status codes are -1 closed, 0
 * connecting, 1 open and 2 reconnect scheduled. Binary frames in both directions carry a type
 * byte, a format byte, then a gzip JSON payload.
 */
package com.lanrobex.app.push.ws;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.push.bean.PrintContent;
import com.lanrobex.app.push.ws.bean.AppBindMsg;
import com.lanrobex.app.push.ws.bean.AppMessage;
import com.lanrobex.app.push.ws.bean.AppPushMsg;
import com.lanrobex.app.push.ws.bean.AppUnBindMsg;
import com.selsalor.modulebase.utils.LogUtils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.ut.device.UTDevice;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Used as a lazily created singleton through getInstance and initWs; the Builder path sets the
 * same connection fields through the public constructor instead.
 */
public class WsManager implements IWsManager {

    private final int RECONNECT_INTERVAL = 10 * 1000;//重连自增步长
    private final long RECONNECT_MAX_TIME = 5 * 60 * 1000;//最大重连间隔
    private Context mContext;
    private String wsUrl;
    private WebSocket mWebSocket;
    private OkHttpClient mOkHttpClient;
    private Request mRequest;
    /**
     * Values in use: -1 closed or never opened, 0 handshake in progress, 1 open, 2 reconnect
     * scheduled; buildConnect starts a new handshake only when the status is neither 0 nor 1.
     */
    private int mCurrentStatus = -1;//websocket连接状态
    private boolean isNeedReconnect;//是否需要断线自动重连
    /**
     * Set by stopConnect and cleared by startConnect; while it is true tryReconnect returns at
     * once, so a close requested here is not undone by the onClosed that follows.
     */
    private boolean isManualClose = false;//是否为手动关闭websocket连接
    /**
     * Held only around the newWebSocket call in initWebSocket; created by initWs or by the Builder
     * constructor, not by the private constructor.
     */
    private Lock mLock;
    /**
     * Written only after a send succeeds, so ordinary messages also push the next heartbeat
     * further out.
     */
    private long lastActiveTime = 0;//最后调用send发送Message或Ping的时间,计算连接有效期相关
    /**
     * Heartbeat and reconnect timers and every callback body that reads app data are posted here,
     * so that work runs on the main thread although OkHttp calls the listener on its own threads.
     */
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());
    private static WsManager mInstance;
    /**
     * Multiplier for the reconnect delay; each tryReconnect adds one and cancelReconnect puts it
     * back to 1.
     */
    private int reconnectCount = 1;//重连次数
    /**
     * Last alias given to bindAlias; it survives reconnects so onOpen can bind again, and
     * unBindAlias empties it.
     */
    private String localAlias = "";
    /**
     * Built only in the private constructor used by getInstance; serialises outgoing and parses
     * incoming AppMessage JSON.
     */
    private Gson mgson = null;

    private final long HEART_BEAT_RATE = 54 * 1000;//每隔54秒后台Ping，验证连接是否有效


    /**
     * Filled from the handshake's Set-Cookie header in onOpen; initWebSocket only checks whether
     * it is empty.
     */
    private String clientCookie = "";

    /**
     * Two-byte frame with type 0, format 6 and no payload; onMessage drops any incoming frame of
     * exactly two bytes.
     */
    private final byte[] heartPack = new byte[]{0, 6};	//心跳协议包


    /**
     * Double-checked locking creates the instance once; it has no context, client, URL or lock
     * until initWs runs, so initWs has to come before any connect or bind.
     */
    public static WsManager getInstance() {
        if (mInstance == null) {
            synchronized (WsManager.class) {
                if (mInstance == null) {
                    mInstance = new WsManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Uses a Builder only to carry settings (30 s connect, 50 s read, 40 s write timeout, OkHttp
     * retries off, auto reconnect on), copies them onto this instance, creates the lock and opens
     * the first connection. A second call replaces client and context but keeps mRequest, which
     * initWebSocket builds only once.
     */
    public void initWs(Context context)
    {
        LogUtils.d(" ========================initWebsocket===============>Trace " + "wss://apppush.example:1234");
        WsManager.Builder mBuilder = new WsManager
                .Builder(context)
                .client(new OkHttpClient().newBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(50, TimeUnit.SECONDS)
                        .writeTimeout(40, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .build())
                .needReconnect(true)
                .wsUrl("wss://apppush.example:1234");
        LogUtils.d(" =======================================>Trace ");
        mContext = mBuilder.mContext;
        wsUrl = mBuilder.wsUrl;
        isNeedReconnect = mBuilder.needReconnect;
        mOkHttpClient = mBuilder.mOkHttpClient;
        mLock = new ReentrantLock();
        LogUtils.d(" ==================startConnect=====================>Trace ");
        startConnect();
    }

    /**
     * The alias is stored before the status check, so when the socket is not open the bind still
     * happens later from onOpen. With an open socket it sends a bind message of type 1 holding
     * company code, account, fixed app data, device data and serial number, framed by
     * sendGzipBinary as packet type 2.
     */
    public void bindAlias(String alias, String compcode, String useraccount)
    {
        localAlias = alias;
        if(mWebSocket != null && mCurrentStatus == 1)
        {
            AppMessage appMessage = new AppMessage();
            AppBindMsg appBindMsg = new AppBindMsg();
            appBindMsg.setCc(compcode);
            appBindMsg.setAc(useraccount);
            appBindMsg.setPackageName("com.selsalor.memcash.oil");
            appBindMsg.setBuildType("release");
            appBindMsg.setFlavor("qt");
            appBindMsg.setVersionName("1.0.61");
            appBindMsg.setVersionCode(61);
            appBindMsg.setBrand(android.os.Build.BRAND);
            appBindMsg.setModel(android.os.Build.MODEL);

            appBindMsg.setSdkInt(android.os.Build.VERSION.SDK_INT);
            if (mContext != null) {
                appBindMsg.setDeviceUT(UTDevice.getUtdid(mContext));
            }
            appBindMsg.setSnNo(NakeApplication.getSN());
            appMessage.setBindMsg(appBindMsg);
            appMessage.setMsgType(1);
            appMessage.setSender(localAlias);
            appMessage.setReceiver("system-server");
            appMessage.setMsgId(System.currentTimeMillis());
            sendGzipBinary(mgson.toJson(appMessage), 2);
        }else{
            LogUtils.f("  client not connected .so next time ");
        }
    }

    /**
     * Sends an unbind message of type 2 and clears the alias whatever send returns; with an empty
     * alias the next onOpen derives one from the cached login, if there is one.
     */
    public void unBindAlias()
    {
        AppMessage appMessage = new AppMessage();
        AppUnBindMsg appUnBindMsg = new AppUnBindMsg();
        if (mContext != null) {
            appUnBindMsg.setDeviceUT(UTDevice.getUtdid(mContext));
        }
        appUnBindMsg.setSnNo(NakeApplication.getSN());
        appMessage.setUnBindMsg(appUnBindMsg);
        appMessage.setMsgType(2);
        appMessage.setSender(localAlias);
        appMessage.setReceiver("system-server");
        appMessage.setMsgId(System.currentTimeMillis());
        sendGzipBinary(mgson.toJson(appMessage), 2);
        localAlias = "";
    }

    /**
     * Copies the Builder's settings and creates the lock, the same steps initWs performs on the
     * singleton.
     */
    public WsManager(Builder builder) {
        LogUtils.d(" =======================================>Trace ");
        mContext = builder.mContext;
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
        mLock = new ReentrantLock();
    }

    /**
     * Called only from getInstance; only Gson is set here, the connection settings come later from
     * initWs.
     */
    private WsManager()
    {
        mgson = new Gson();
    }

    private String buildInfo()
    {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("  APP 包名: com.selsalor.memcash.oil");
        sBuffer.append("  APP编译类型: release");
        sBuffer.append("  APP 渠道: qt");
        sBuffer.append("  APP 版本号: 1.0.61");
        sBuffer.append("  APP 是否调试: false");
        sBuffer.append("  APP 版本码: 61");
        sBuffer.append("  手机厂商: " +  android.os.Build.BRAND );
        sBuffer.append("  手机型号: "  + android.os.Build.MODEL);
        sBuffer.append("  手机系统版本号: " +  android.os.Build.VERSION.RELEASE );
        sBuffer.append("  手机CPU_ABI: " +  android.os.Build.CPU_ABI );
        sBuffer.append("  手机CPU_ABI2: "  + android.os.Build.CPU_ABI2);
        sBuffer.append("  手机SDK_INT: "  +  android.os.Build.VERSION.SDK_INT);
        return sBuffer.toString();
    }

    /**
     * Goes through send, so a successful heartbeat also moves lastActiveTime forward and a refused
     * one triggers tryReconnect.
     */
    private void sendHeartBeat() {
        LogUtils.i( "   relay  send haert bean   ");
        send(heartPack);
    }

    /**
     * Creates a default client if none was supplied and builds the handshake request once, adding
     * version, brand and model headers; later reconnects reuse that request. Queued and running
     * calls on the client's dispatcher are cancelled before newWebSocket starts a new handshake.
     * The returned socket is not kept here; onOpen stores the one it receives.
     */
    private void initWebSocket() {
        LogUtils.d( " ======================initWebSocket=================>Trace ");
        if (mOkHttpClient == null) {
            LogUtils.d( " =========mOkHttpClient is null =========initWebSocket==========>Trace ");
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .build();
        }
        LogUtils.d( " ===================initWebSocket====================>Trace ");
        if (mRequest == null) {
            LogUtils.d( " ==============start create Request ====initWebSocket==============>Trace ");
            mRequest = new Request.Builder()
                    .url(wsUrl)
                    .addHeader("Vesion", "1.0.61" )
                    .addHeader("brand", Build.BRAND)
                    .addHeader("mode", Build.MODEL)
                    .build();
        } else {
            LogUtils.d("  mRequest is not null ");
        }
        LogUtils.d( " =====================initWebSocket==================>Trace ");
        if(!TextUtils.isEmpty(clientCookie))
        {
            LogUtils.d("  需要增加 Cookie  ");
        }
        mOkHttpClient.dispatcher().cancelAll();
        try {
            // lockInterruptibly lets an interrupted thread give up without starting a handshake;
            // the interruption is only logged.
            mLock.lockInterruptibly();
            try {
                LogUtils.d( " ===================initWebSocket====================>Trace ");
                mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
            } finally {
                mLock.unlock();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogUtils.d(" =======================================>Trace ");
        }
    }

    /**
     * Posted by tryReconnect on the main handler; buildConnect returns without connecting when a
     * handshake is running or the socket is open.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d( " =======================================>Trace ");
            LogUtils.e("websocket","服务器重连接中...");
            buildConnect();
        }
    };

    @Override
    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return mCurrentStatus == 1;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    /**
     * Status writes from OkHttp threads and the main thread go through this synchronized setter,
     * the same monitor buildConnect holds.
     */
    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    /**
     * Clearing the manual-close flag lets later failures schedule reconnects again.
     */
    @Override
    public void startConnect() {
        isManualClose = false;
        LogUtils.d( " =======================================>Trace ");
        buildConnect();
    }

    /**
     * The flag is set before disconnect, so tryReconnect called from the resulting onClosed does
     * nothing.
     */
    @Override
    public void stopConnect() {
        LogUtils.d(" =======================================>Trace ");
        isManualClose = true;
        disconnect();
    }

    /**
     * websocket 心跳检测
     */
    private Runnable heartbeanRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: if the last successful send was 20 s ago, the else branch gives 54000 -
            // 20000 + 1000 = 35000 ms, so the next run lands one second past the 54 s mark; if 60
            // s have passed, a heartbeat is sent and the next run is 54 s later.
            boolean isReconnect = true;
            LogUtils.i( "  ===================================> start send heart beat ");
            long delay = HEART_BEAT_RATE;
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastActiveTime >= HEART_BEAT_RATE) {
                LogUtils.i("  send  heart bean ping ");
                if (mWebSocket != null && mCurrentStatus == 1) {
                    WsManager.this.sendHeartBeat();
                } else {
                    // Returning without rescheduling ends the loop while the socket is down; the
                    // next onOpen posts it again.
                    isReconnect = false;
                    //webSocket处于断开状态，停止心跳
                    LogUtils.e("  net not connected ....");
                }
            } else {
                delay = HEART_BEAT_RATE - (nowTime - lastActiveTime) + 1000;
                LogUtils.d("  delayTime: " + delay);
                if (delay < 0) {
                    delay = 0;
                }
            }
            // Removing every pending copy first leaves exactly one scheduled run afterwards, even
            // when onOpen had posted another.
            wsMainHandler.removeCallbacks(heartbeanRunnable);
            if (isReconnect) {
                LogUtils.d("  next time  delayTime: " + delay);
                wsMainHandler.postDelayed(heartbeanRunnable, delay);
            }
        }
    };

    /**
     * Schedules one reconnect unless reconnects are off or the close was manual. The delay grows
     * linearly: reconnectCount 1 gives 10 s, 3 gives 30 s, and 31 gives 310 s, cut to the 300 s
     * cap. Each call posts its own runnable and bumps the count; once one run has set status 0,
     * the others return in buildConnect.
     */
    private void tryReconnect() {
        if (!isNeedReconnect || isManualClose) {
            LogUtils.d(" ===================tryReconnect====================>Trace ");
            return;
        }

        if (!isNetworkConnected(mContext)) {
            setCurrentStatus(-1);
            LogUtils.e("liusehngjei", "[请您检查网络，未连接]");
        }
        setCurrentStatus(2);
        LogUtils.e("reconnectCount [" + reconnectCount + "]");

        long delay = reconnectCount * RECONNECT_INTERVAL;
        if (delay > RECONNECT_MAX_TIME) {
            delay = RECONNECT_MAX_TIME;
        }
        wsMainHandler.postDelayed(reconnectRunnable, delay);
        reconnectCount++;
    }

    /**
     * Drops pending reconnects and restarts the backoff at 10 s; runs when a socket opens and when
     * disconnect closes one.
     */
    private void cancelReconnect() {
        LogUtils.d( " =======================================>Trace ");
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 1;
    }

    private void connected() {
        cancelReconnect();
    }

    /**
     * Returns early when already closed. Otherwise pending reconnects and dispatcher calls are
     * cancelled and a normal close with code 1000 is requested; close returning false, as for a
     * socket already closing, is only logged. Status becomes -1 right away rather than in
     * onClosed.
     */
    private void disconnect() {
        if (mCurrentStatus == -1) {
            LogUtils.d( " =======================================>Trace ");
            return;
        }

        LogUtils.d( " =======================================>Trace ");
        cancelReconnect();
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
        if (mWebSocket != null) {
            LogUtils.d( " =======================================>Trace ");
            boolean isClosed = mWebSocket.close(1000, "normal close");
            if (!isClosed) {
                LogUtils.e("websocket","服务器连接失败");
            }
        }
        setCurrentStatus(-1);
    }

    /**
     * Synchronized, so the status check and the switch to 0 form one step for all callers. With no
     * network the status is forced to -1, which still reaches the default branch, so a handshake
     * is attempted and its failure feeds tryReconnect. Status 2 from tryReconnect also reaches the
     * default branch.
     */
    private synchronized void buildConnect() {
        LogUtils.d( " ========================buildConnect===============>Trace ");
        if (!isNetworkConnected(mContext)) {
            LogUtils.d( " ======================buildConnect=================>Trace ");
            setCurrentStatus(-1);
        }
        LogUtils.d( " =====================buildConnect==================>Trace " + getCurrentStatus());
        switch (getCurrentStatus()) {
            case 1:
            case 0:
                LogUtils.d(" ===================buildConnect====================>Trace ");
                break;
            default:
                LogUtils.d(" =====================buildConnect==================>Trace ");
                setCurrentStatus(0);
                initWebSocket();
        }
    }

    /**
     * Each callback does its logging on the calling thread and posts work that touches app data to
     * wsMainHandler; when a callback already runs on the main thread it only writes a log line.
     */
    private WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, final Response response) {
            super.onOpen(webSocket, response);
            if(response != null)
            {
                LogUtils.d(  " response: " +  response.toString() );
                clientCookie = response.header("Set-Cookie");
                LogUtils.d(  " cokkie received: " + !TextUtils.isEmpty(clientCookie) );
                Headers headers = response.headers();
                int size = headers.size();
                for(int i = 0; i<size; i++)
                {
                    // 不输出 Cookie 的值
                    if ("Set-Cookie".equalsIgnoreCase(headers.name(i))) {
                        continue;
                    }
                    LogUtils.w("\t" + headers.name(i) + ": " + headers.value(i));
                }
                LogUtils.w("\tprotocol: " + response.protocol().toString());
            }
            // The socket is stored only now, so send refuses to write until the handshake has
            // completed.
            mWebSocket = webSocket;
            setCurrentStatus(1);
            LogUtils.f(" ws is opened ,so cancle reconnect  " );
            connected();
            // Starts the heartbeat loop one full period after opening.
            wsMainHandler.postDelayed(heartbeanRunnable, HEART_BEAT_RATE);
            // The rebind below is posted only when onOpen runs off the main thread; a call on the
            // main thread skips it.
            if(Looper.myLooper() != Looper.getMainLooper())
            {
                LogUtils.i("info","  当前是子线程 ");
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("WsManager---onOpen()");
                        // Binding on every open restores the server-side alias after any
                        // reconnect; company code and account come from the cached login, with
                        // placeholder text when none is cached.
                        if(!TextUtils.isEmpty(localAlias))
                        {
                            LogUtils.i("  网络断开后的重连 自动注册绑定  " + localAlias);
                            LoginBean loginBean = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
                            if(loginBean != null){
                                bindAlias( localAlias,loginBean.getCompCode(), loginBean.getMasterAccount());
                            }else{
                                bindAlias( localAlias,"not found", "not found");
                            }
                        }else{
                            LogUtils.f("   not found localAlias save so ... ");
                            LoginBean loginBean = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
                            if(loginBean != null){
                                // With no stored alias, one is formed as compID_masterID from the
                                // cached login, e.g. company 12 and master 5 give 12_5.
                                bindAlias(loginBean.getCompID()+"_"+loginBean.getMasterID(),loginBean.getCompCode(), loginBean.getMasterAccount());
                            }else{
                                LogUtils.f("  not login so don't known alias ");
                            }
                        }
                    }
                });
            }else{
                LogUtils.e("websocket","  当前是主线程中  ");
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, final ByteString bytes) {
            super.onMessage(webSocket, bytes);
            if(Looper.myLooper() != Looper.getMainLooper())
            {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("WsManager---ByteString--onMessage " + " length: " + bytes.size());
                        // Frame layout: byte 0 is the data type (0 to 6), byte 1 the format (0 to
                        // 6), the rest the payload. Frames under two bytes are errors; exactly two
                        // bytes, the heartPack size, carry no payload and are dropped without a
                        // log line.
                        int dataLenght = bytes.size();
                        if (dataLenght < 2) {
                            LogUtils.e("  数据错误 ！！！");
                            return;
                        }
                        if (dataLenght == 2) {
                            return;
                        }
                        byte dataType = bytes.getByte(0);
                        byte dataLength = bytes.getByte(1);
                        LogUtils.f(" type: " + dataType + "  format: " + dataLength);
                        if (!(dataType >= 0 && dataType <= 6)) {
                            LogUtils.e("  数据错误 ！！！");
                            return;
                        }
                        if (dataLength >= 0 && dataLength <= 6) {
                            // Drops the two header bytes; only a payload that passes the gzip
                            // check is decompressed and parsed as AppMessage JSON.
                            byte[] subData = bytes.substring(2).toByteArray();
                            LogUtils.d("  index 1 " + subData[0] + "  index 2  " + subData[1]);
                            if (GZIPUtil.isGzip(subData)) {
                                String recvmsg = GZIPUtil.uncompressGzip(subData);
                                LogUtils.d("  json 字符串长度: " + recvmsg.length());
                                LogUtils.d(  "  recvmsg: " + recvmsg );
                                AppMessage appMessage = mgson.fromJson(recvmsg, AppMessage.class);
                                if (appMessage != null) {
                                    // Type 10 is only logged; type 9 asks for a log upload, its
                                    // content being the decimal day offset that upLogs checks;
                                    // every other type is only logged.
                                    switch (appMessage.getMsgType()) {
                                        case 10:
                                            if (appMessage.getPushMsg() != null) {
                                                LogUtils.w("  打印消息  " + appMessage.getPushMsg().getPrintMsg());
                                            }
                                            break;
                                        case 9:
                                            // Asks xlog to flush buffered log output before the
                                            // log file is read for upload.
                                            Log.appenderFlush( false );
                                            upLogs(Integer.parseInt(appMessage.getContent() ));
                                            break;
                                        default:
                                            LogUtils.f("  not process type  " + recvmsg);
                                            break;
                                    }
                                }
                            } else {
                                LogUtils.e("  error data not process ");
                            }
                        } else {
                            LogUtils.e("  数据错误 ！！！");
                        }
                    }
                });
            }else{
                LogUtils.e("WsManager---ByteString--onMessage");
            }
        }

        // Text frames carry nothing for this protocol and are only logged.
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            LogUtils.i("info","   onMessage  String   ");
            if(Looper.myLooper() != Looper.getMainLooper())
            {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("WsManager----String-onMessage");
                    }
                });
            }else{
                LogUtils.e("WsManager---String--onMessage");
            }
        }

        // No status change here; status and reconnect are handled once the close completes in
        // onClosed.
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            LogUtils.f(" Closing: " + code + " " + reason);
            if(Looper.myLooper() != Looper.getMainLooper())
            {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("websocket","服务器连接关闭中");
                    }
                });
            }else{
                LogUtils.e("websocket","服务器连接关闭中");
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtils.f("onClosed: " + code + " " + reason);
            // Every completed close, including one begun by disconnect, lands here; after
            // stopConnect the manual-close flag makes tryReconnect return at once.
            setCurrentStatus(-1);
            tryReconnect();
            if(Looper.myLooper() != Looper.getMainLooper())
            {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("websocket","服务器连接已关闭");
                    }
                });
            }else{
                LogUtils.e("websocket","服务器连接已关闭");
            }
        }

        // The exception type only selects the log text; every failure, whether of a handshake or
        // of an open socket, goes on to tryReconnect.
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            LogUtils.f(  "  >>>>>> ws onFailure <<<<<<<< ");
            if(t instanceof SocketTimeoutException)
            {
                LogUtils.e("erro","  SocketTimeoutException ");
            }else if(t instanceof UnknownHostException)
            {
                LogUtils.e("erro","  UnknownHostException ");
            }else if(t instanceof ProtocolException)
            {
                LogUtils.e("erro","  ProtocolException ");
            }else if(t instanceof EOFException){
                LogUtils.e("erro","  EOFException ");
                if(t != null)
                    LogUtils.e(  " t message : " + t.getMessage() );
            }else if(t instanceof SocketException)
            {
                LogUtils.e("erro","  SocketException  Connection timed out or  discount socket");
            }else{
                if(t != null){
                    LogUtils.f("  other  error exception , "+ t.toString() );
                    t.printStackTrace();
                }
            }

            if (response != null) {
                LogUtils.f("net", "     http code : " + response.toString());
            } else {
                LogUtils.f("net", "   response is null ");
            }

            if (webSocket != null) {
                LogUtils.v("net", "    has  webSocket  ");
            } else {
                LogUtils.v("net", "   webSocket is null ");
            }
            try {
                tryReconnect();
                LogUtils.e("[走的链接失败这里！！]");
                if(Looper.myLooper() != Looper.getMainLooper())
                {
                    wsMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("websocket","服务器连接失败");
                        }
                    });
                }else{
                    LogUtils.e("websocket","服务器连接失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public boolean sendMessage(String msg) {
        return send(msg);
    }

    @Override
    public boolean sendMessage(byte[] msg) {
        return send(msg);
    }

    @Override
    public boolean sendMessage(ByteString msg) {
        return send(msg);
    }

    @Override
    public boolean sendBinary(Object binary) {
        return false;
    }

    /**
     * Gzips the JSON and prefixes the type byte pack and the format byte 3; a 100-byte compressed
     * body with pack 2 gives a 102-byte frame starting 2, 3. flip sets the limit to the bytes
     * written and the position to 0, so ByteString.of copies exactly the frame.
     */
    @Override
    public boolean sendGzipBinary(String json, int pack) {
        LogUtils.d("  json length:  " + json.length() );
        LogUtils.d(" content: " + json);
        byte[] bytes = GZIPUtil.compressToByte(json);
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length + 2);
        buffer.put((byte) pack);	//数据类型
        buffer.put((byte) 3);		//数据包格式
        buffer.put(bytes);
        ((Buffer) buffer).flip();
        return send(ByteString.of(buffer));
    }

    /**
     * Single write path for every sender: writes only when a socket is stored and the status is 1,
     * choosing OkHttp's text or binary send by the runtime type and wrapping byte arrays in a
     * ByteString. Any false result inside the connected branch, an unsupported data type included,
     * calls tryReconnect; a success records lastActiveTime for the heartbeat.
     */
    private boolean send(Object data) {
        boolean isSend = false;
        if (mWebSocket != null&&mCurrentStatus == 1) {
            if(data instanceof  byte[])
            {
                LogUtils.d( "  byte[]  data ");
                isSend = mWebSocket.send(new ByteString((byte[])data));
            }else if(data instanceof String)
            {
                LogUtils.d(" String  data ");
                isSend = mWebSocket.send((String)data);
            }else if(data instanceof ByteString)
            {
                LogUtils.d("  ByteString  data ");
                isSend = mWebSocket.send((ByteString) data);
            }else{
                LogUtils.e(" error  ");
            }
            if (!isSend) {
                //消息发送失败，wbsocket重连
                tryReconnect();
            }
        }else{
            LogUtils.e("err", "  not connected  ");
        }
        if (isSend) {
            lastActiveTime = System.currentTimeMillis();
        }
        return isSend;
    }

    /**
     * Gives false for a null context or when there is no active network, otherwise the active
     * network's connected state.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isConnected();
            }
        }
        return false;
    }

    private void pushMessage(AppPushMsg pushMsg)
    {
        String printContent = "";
        String voiceMsg = pushMsg.getVoiceMsg();
        if(!TextUtils.isEmpty(printContent))
        {
            PrintContent content = mgson.fromJson(printContent, PrintContent.class);
            if(content != null)
            {
                LogUtils.v("  获取成功了  ");
                if(content.getTemplate() != null)
                {
                    content.getTemplate().setIsPrintLogo(content.getIsPrintLogo());
                    content.getTemplate().setIsPrintQrcode(content.getIsPrintQrcode());
                }
            }else{
                LogUtils.e("  gson convert error !!! " + printContent);
            }
        }
        LogUtils.f(" 语音内容:   " + voiceMsg);
        if(!TextUtils.isEmpty(voiceMsg)){
            ActivityShareData.getmInstance().speak(voiceMsg);
        }
    }

    /**
     * Only 1 and 0 change the log settings; other values leave them as they are.
     */
    private void openDebug(int debug){
        if( debug == 1){
            LogUtils.setDebugState( true );
            Xlog.setConsoleLogOpen( true );
        }else if( debug == 0 ){
            LogUtils.setDebugState( false );
            Xlog.setConsoleLogOpen( false );
        }
    }

    /**
     * Joins the external storage root, a fixed folder and Logluck_ plus the yyyyMMdd day plus
     * .xlog.
     */
    private String filePath(String day){
        String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        LogUtils.d( " 外部路径； " + SDPATH);
        return SDPATH + "/lanrobex/com.selsalor.memcash.oil/xlog/Logluck_" + day + ".xlog" ;
    }

    /**
     * Formats the date day days before today as yyyyMMdd; a lenient Calendar carries a day of year
     * below 1 into the previous year, so 1 gives yesterday even on the first day of a year.
     */
    public String getPastDate( int day)
    {
        Calendar calendar  = Calendar.getInstance();
        calendar.set( Calendar.DAY_OF_YEAR, calendar.get( Calendar.DAY_OF_YEAR) - day );
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat( "yyyyMMdd" );
        String result = format.format(today);
        android.util.Log.e( null, result );
        return result;
    }

    /**
     * Uploads one day's xlog file: i is the day offset, 0 to 30, or 10000, which skips the range
     * check and points 10000 days back. The file has to exist and a login has to be cached; its
     * company code goes with app version and package name in an asynchronous post whose result is
     * only logged, and an IOException while starting it is caught.
     */
    private void upLogs( int i ){
        if( i != 10000){
            if( i < 0 || i > 30 ){
                LogUtils.e( " 出错了" );
                return;
            }
        }
        String path = filePath( String.valueOf(getPastDate( i )));
        if( TextUtils.isEmpty(path)){
            LogUtils.e( " 路径不能为空: " + path );
            return;
        }
        LogUtils.f(" up load file path : " + path );
        File file = new File( path );
        if( !file.exists() )
        {
            LogUtils.e( " 文件不存在" );
            return;
        }
        LoginBean loginBean = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
        if (loginBean == null) {
            LogUtils.e( " 未登录" );
            return;
        }
        String compcode = loginBean.getCompCode();
        LogUtils.d(new StringBuilder(" 上传地址: ").append("http://applog.example:10240/upload").toString() );
        Map<String, String> params = new HashMap<>();
        params.put("appversion", "1.0.61");
        params.put("compcode", compcode );
        params.put("packagename" , "com.selsalor.memcash.oil" );

        try{
            NetClient.postAsyn("http://applog.example:10240/upload", params, "", file, new NetClient.ResultCallback<String>() {
                @Override
                public void onSuccess(int code, String body) {
                    LogUtils.v("  ================上传完成了  ");
                }

                @Override
                public void onFailure(int code, String body) {
                    LogUtils.v("  ================出错了  ");
                }
            });
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Holds context, URL, client and the reconnect flag, which defaults to true; initWs reads
     * these fields directly, while build passes them to the public constructor.
     */
    public static final  class  Builder{

        private Context mContext;

        private String wsUrl;

        private OkHttpClient mOkHttpClient;

        private boolean needReconnect = true;

        public Builder(Context context)
        {
            mContext = context;
        }

        public Builder wsUrl(String wsUrl)
        {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder client(OkHttpClient okHttpClient)
        {
            LogUtils.d(" ========================set  ==OkHttpClient=============>Trace ");
            this.mOkHttpClient = okHttpClient;
            return this;
        }

        public Builder needReconnect(boolean val)
        {
            LogUtils.d(" =======================================>Trace  val: " + val);
            this.needReconnect = val;
            return this;
        }

        public WsManager build()
        {
            return new WsManager(this);
        }
    }


}
