/*
 * Bridges a native push-connection library to the app: it loads the native code, sends JSON bind
 * and unbind messages through sendBcompData, and receives connection state, commands and message
 * bytes through the on* callbacks, which hand their work to nativeQueue. Incoming messages are
 * parsed with Gson and routed by type to debug-log switching, log-file upload, or print and voice
 * handling, where print jobs go to the PrinterFactory queue and voice text to TTS. An exact
 * AlarmManager broadcast and a wake lock drive a heartbeat cycle, and initService must run first
 * so the context and wake lock exist.
 */
package com.lanrobex.app.push.ws;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedTreeMap;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.push.bean.PrintContent;
import com.lanrobex.app.push.bean.PushPrintBean;
import com.lanrobex.app.push.ws.bean.AppBindMsg;
import com.lanrobex.app.push.ws.bean.AppMessage;
import com.lanrobex.app.push.ws.bean.AppUnBindMsg;
import com.lanrobex.app.tts.TTSHelper;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.SoundUtils;
import com.selsalor.shell.R;
import com.tencent.mars.xlog.Xlog;
import com.ut.device.UTDevice;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 底层接收消息类
 */
public class LwsService {

    /**
     * Each native callback below posts its handling to this queue instead of running it on the
     * thread that called it.
     */
    public volatile DispatchQueue nativeQueue = new DispatchQueue("nativeQueue");

    /**
     * Volatile so other threads see a fully built instance after it is created under the lock in
     * getInstance.
     */
    private static volatile LwsService netLwsService;
    private NetMsgCallbackInf netMsgCallbackInf = null;
    private Context mContext = null;
    private boolean isConnected = false;
    /**
     * Push content is dropped until setCanRecvPush(true) is called, because it starts false.
     */
    private boolean canRecvPush = false;


    /**
     * Lazily creates the shared instance with double-checked locking: the unlocked check skips the
     * class lock once an instance exists, and the second check inside the lock stops two threads
     * from both constructing one.
     */
    public static LwsService getInstance() {
        LwsService localInstance = netLwsService;
        if (netLwsService == null) {
            synchronized (LwsService.class) {
                localInstance = netLwsService;
                if (netLwsService == null) {
                    netLwsService = localInstance = new LwsService();
                }
            }
        }
        return localInstance;
    }


    /**
     * Loads the native library before any native method here is used; a load failure is only
     * logged, and the native methods then throw UnsatisfiedLinkError when called.
     */
    public LwsService() {
        try {
            //库导入
            try {
                System.loadLibrary("lucklc");
            } catch (Throwable e) {
                LogUtils.e(" load  lwsservice error ");
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mgson = new Gson();
    }


    //设置是否退出定时器
    public boolean isStopAlarm() {
        return stopAlarm;
    }

    //退出定时器
    public void setStopAlarm(boolean w_stopAlarm) {
        stopAlarm = w_stopAlarm;
    }

    public void setCanRecvPush(boolean canRecvPush) {
        this.canRecvPush = canRecvPush;
    }

    //重复是否定时器
    public void repeatTimer() {
        // Runs one heartbeat step: takes the wake lock for 3000 ms, asks the native side to run
        // its timer work, then on API 19 and above schedules the next one-shot alarm TIME_INTERVAL
        // (36 s) from now. It does nothing until setAlarmTimer has created the alarm manager and
        // intent.
        if (alarmMgr != null && pIntent != null) {
            LogUtils.i(" ====获取电源 锁 2秒钟 =>  ");
            getLock(3000);
            LogUtils.i(" =====>开始调底层 主动发心跳  ");
            alarmTimer();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, pIntent);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, pIntent);
                } else {
                    LogUtils.e(" not deal ");
                }
            }
            LogUtils.i("==== check network status ======>");
            // A lost connection is only logged here; no reconnect is started from this method.
            if (!isConnected) {
                LogUtils.e(" delay time longer ");
            }
        } else {
            LogUtils.e(" alarmMgr is null or pIntent is null ");
        }
    }

    /**
     * 设置定时器
     */
    private void setAlarmTimer() {
        // Schedules the alarm broadcast to fire at once and marks the timer active for
        // isStopAlarm; it needs mContext from initService to build the intent and reach the alarm
        // service.
        stopAlarm = false;
        // The PendingIntent and AlarmManager are made once and reused, so later calls reschedule
        // the same broadcast.
        if (pIntent == null) {
            Intent _intent = new Intent(BROADCASTACTION);
            pIntent = PendingIntent.getBroadcast(mContext, 400, _intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (alarmMgr == null) {
            alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        }
        if (alarmMgr != null) {
            // Cancelling first removes any pending alarm for the same intent, so repeated wakeUp
            // calls leave a single scheduled alarm.
            alarmMgr.cancel(pIntent);
            LogUtils.f(" 开始启动定时器   ");
            // The first alarm fires immediately (elapsedRealtime with no offset); on API 19 and
            // above it is one-shot and repeatTimer schedules each following one, while below API
            // 19 setRepeating repeats every TIME_INTERVAL by itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pIntent);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pIntent);
                } else {
                    alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), TIME_INTERVAL, pIntent);
                }
            }

        }
    }

    /**
     * 初始化服务
     *
     * @param context
     */
    public void initService(Context context) {
        // Must run before the alarm and wake-lock methods, since it stores the context they use
        // and builds a partial wake lock that keeps the CPU, not the screen, awake; a null context
        // leaves both unset.
        if (context == null) {
            LogUtils.e(" gcontext is null !! ");
            return;
        }
        mContext = context;

        try {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockTag);
            // Not reference counted, so one release frees the lock however many times acquire ran.
            wakeLock.setReferenceCounted(false);
        } catch (Throwable e) {
            LogUtils.e("  Throwable ");
            e.printStackTrace();
        }
    }

    //设置是否登录
    public void setLogined(boolean tag) {
        isLogined = tag;
    }

    /**
     * 绑定消息别名
     *
     * @param alias
     */
    public void bindAlias(String alias, String cc, String ac, String shopId) {
        // Sends a bind request (msgType 1) through sendBcompData with type 2 and subType 1. An
        // empty alias is ignored, and so is one equal to the current localAlias, so binding the
        // same alias again needs unBindAlias first, which clears it.
        if (TextUtils.isEmpty(alias)) {
            LogUtils.e(" 别名为空 ");
            return;
        }
        if (alias.equals(localAlias)) {
            LogUtils.e(" 已经邦定过了 ");
            return;
        }
        AppMessage appMessage = new AppMessage();
        AppBindMsg appBindMsg = new AppBindMsg();
        // localAlias is set before sending, so it serves as the sender field and the duplicate
        // check above applies even if the native send fails.
        localAlias = alias;
        appBindMsg.setCc(cc);
        appBindMsg.setAc(ac);
        appBindMsg.setShopId(shopId);
        appBindMsg.setPackageName("com.selsalor.memcash.oil");
        appBindMsg.setBuildType("release");
        appBindMsg.setFlavor("qt");
        appBindMsg.setVersionName("1.0.38");
        appBindMsg.setVersionCode(38);
        appBindMsg.setBrand(Build.BRAND);
        appBindMsg.setModel(Build.MODEL);
        appBindMsg.setSdkInt(Build.VERSION.SDK_INT);
        if (mContext != null) {
            appBindMsg.setDeviceUT(UTDevice.getUtdid(mContext));
        }

        //带上上次处理的消息id
        if (thisTimeMsgId != 0) {
            LogUtils.f(" 记录 thisTimeMsgId: " + thisTimeMsgId);
            appBindMsg.setLastMsgId(thisTimeMsgId);
        }

        appBindMsg.setSnNo(NewNakeApplication.getSN());

        appMessage.setBindMsg(appBindMsg);
        appMessage.setMsgType(1);
        appMessage.setSender(localAlias);
        appMessage.setReceiver("system-server");
        // The current time in milliseconds doubles as the message id.
        appMessage.setMsgId(System.currentTimeMillis());
        if (mgson != null) {
            LogUtils.d(" sendBcompData  ");
            sendBcompData(mgson.toJson(appMessage), 2, 1);
        } else {
            LogUtils.e(" mgson is null ");
        }
    }

    /**
     * 解绑
     */
    public void unBindAlias() {
        // Sends an unbind request (msgType 2, subType 2) for the current alias; with no alias
        // bound nothing is sent.
        if (TextUtils.isEmpty(localAlias)) {
            LogUtils.e(" not bind before  ");
            return;
        }
        AppMessage appMessage = new AppMessage();
        AppUnBindMsg appUnBindMsg = new AppUnBindMsg();
        if (mContext != null) {
            appUnBindMsg.setDeviceUT(UTDevice.getUtdid(mContext));
        }
        appUnBindMsg.setSnNo(NewNakeApplication.getSN());
        appMessage.setUnBindMsg(appUnBindMsg);
        appMessage.setMsgType(2);
        appMessage.setSender(localAlias);
        appMessage.setReceiver("system-server");
        appMessage.setMsgId(System.currentTimeMillis());
        if (mgson != null) {
            // Clearing localAlias before the send lets a later bindAlias with the same alias go
            // through.
            localAlias = "";
            sendBcompData(mgson.toJson(appMessage), 2, 2);
        } else {
            LogUtils.e("  mgson is null ");
        }
    }

    public void setNetMsgCallbackInf(NetMsgCallbackInf netMsgCallbackInf) {
        this.netMsgCallbackInf = netMsgCallbackInf;
    }

    //接收底层SDK返回消息
    public void onRecvState(final int cmd, final long value, final String msg) {
        // Only cmd 400 is acted on; it re-arms the alarm cycle through wakeUp on nativeQueue, and
        // cmd, value and msg are otherwise just logged.
        LogUtils.f(" cmd:" + cmd + " value: " + value + "  msg str: " + msg);
        nativeQueue.postMainRunnable(new Runnable() {
            @Override
            public void run() {
                //收到开始定时器事件,准备循环心跳
                if (cmd == 400) {
                    wakeUp();
                }
            }
        });
    }

    //连接状态回调
    public void onConnectStatus(final boolean isConnect) {
        nativeQueue.postMainRunnable(new Runnable() {
            @Override
            public void run() {
                // Stores the state that repeatTimer checks, and plays a connect or disconnect
                // sound only after setLogined(true) has been called.
                isConnected = isConnect;
                LogUtils.f("  isConnect: " + isConnect + " isLogined: " + isLogined);
                if (isLogined) {
                    if (mContext != null) {
                        if (isConnect) {
                            SoundUtils.playSound(mContext, R.raw.voice_print_connect);
                        } else {
                            SoundUtils.playSound(mContext, R.raw.voice_print_disconnect);
                        }
                    } else {
                        LogUtils.e(" mContext is null ");
                    }
                }

            }
        });
    }

    //收到发送数据时消息
    public void onRecvMessages(final int cmd, final long address) {
        // The bytes at the native address are copied into a Java array right away, before posting,
        // and the message is skipped when that yields null.
        final byte[] recvDatas = NativeByteBuffer.with(address);
        if (recvDatas != null) {
            LogUtils.d("onRecvMessages---cmd : " + cmd + ", length : " + recvDatas.length);
            nativeQueue.postMainRunnable(new Runnable() {
                @Override
                public void run() {
                    String detailData = "";
                    // Bytes are decoded as UTF-8; if decoding fails detailData stays empty and
                    // processData returns without acting.
                    try {
                        detailData = new String(recvDatas, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    LogUtils.d(" cmd : " + cmd + "  addrss:  " + address);
                    processData(detailData);
                }
            });

        }
    }

    /**
     * 发送信息
     *
     * @param msg
     * @param value
     */
    public void sendMessage(int msg, Object value) {
        Log.e("error", "   MSG :" + msg);
    }

    //主动唤醒下
    public void wakeUp() {
        // Restarts the alarm cycle: setAlarmTimer cancels any pending alarm and schedules one to
        // fire immediately.
        LogUtils.f("  setAlarmTimer ");
        setAlarmTimer();
    }

    //获取锁
    private void getLock(int time_out) {
        // Acquires with a timeout in milliseconds so the lock frees itself even if releaseLock is
        // never called; a lock already held is left alone, so its timeout is not extended, and
        // before initService there is no lock to take.
        try {
            if (wakeLock != null && !wakeLock.isHeld()) {
                LogUtils.d(" timeout : " + time_out);
                wakeLock.acquire(time_out);
            }
        } catch (Throwable e) {
            LogUtils.e("  Throwable ");
            e.printStackTrace();
        }
    }

    //释放锁
    public void releaseLock() {
        // Checking isHeld first makes a call with nothing held a no-op.
        if (wakeLock != null && wakeLock.isHeld()) {
            LogUtils.e(" now release wake lock ");
            wakeLock.release();
        }
    }


    /**
     * 处理数据
     *
     * @param str
     */
    private void processData(String str) {
        // Parses one incoming JSON text into AppMessage and dispatches on msgType: 7 switches
        // debug logging, 9 flushes the log buffer and uploads a log file, 6 and 12 are ignored, 10
        // and 50 carry push content, and any other type is only logged. Text Gson cannot parse is
        // dropped after printing the stack trace.
        if (TextUtils.isEmpty(str)) {
            LogUtils.d("  data is empty ");
            return;
        }
        try {
            AppMessage appMessage = mgson.fromJson(str, AppMessage.class);
            if (appMessage != null) {
                //消息类型:0=空类型,1=绑定请求,2=解绑请求,3=解绑消息,4=绑定响应,5=踢出登录,6=心跳,7=设置调试, 8=说话内容, 9=设置日志上报, 10=打印消息
                // 12=注册回复
                switch (appMessage.getMsgType()) {
                    case 7:
                        String content = appMessage.getContent();
                        // content carries the numeric switch value for openDebug, e.g. "1" turns
                        // console logging on.
                        int isopen = Integer.parseInt(content);
                        openDebug(isopen);
                        break;
                    case 9:
                        // Flushes buffered log entries before the upload; content is the number of
                        // days back whose file is sent.
                        com.tencent.mars.xlog.Log.appenderFlush(false);
                        String dayStr = appMessage.getContent();
                        upLogs(Integer.parseInt(dayStr));
                        break;
                    case 6:
                        break;
                    case 12:
                        break;
                    case 10:
                    case 50:

                        if (appMessage.getPushMsg() != null) {
                            //记录本次 msgid 给服务端 返回 方便找到重复推流消息
                            thisTimeMsgId = appMessage.getMsgId();
                            LogUtils.d(" 本次消息ID:  " + thisTimeMsgId);
                            String printStr = "";
                            Object obj = appMessage.getPushMsg().getPrintMsg();

                            // The print payload is normalised to a JSON string: a String is used
                            // as it is, while a map (the form Gson gives an untyped JSON object)
                            // or a PrintContent is serialised back to JSON; any other type leaves
                            // printStr empty, so only the voice part is handled.
                            if (appMessage.getPushMsg().getPrintMsg() != null) {
                                if (obj instanceof String) {
                                    LogUtils.d(" string data ");
                                    printStr = (String) obj;
                                } else if (obj instanceof LinkedTreeMap) {
                                    LogUtils.d(" LinkedTreeMap data ");
                                    printStr = mgson.toJson(obj);
                                    LogUtils.d("  toJson: " + printStr);
                                } else if (obj instanceof PrintContent) {
                                    LogUtils.d(" PrintContent data ");
                                    PrintContent printContent = (PrintContent) obj;
                                    printStr = mgson.toJson(printContent);
                                } else {
                                    LogUtils.e(" other data struct");
                                }
                            } else {
                                LogUtils.e("not print msg data");
                            }
                            //处理推送消息 并打印
                            newProcessPushMsg(appMessage.getPushMsg().getVoiceMsg(), printStr);
                        } else {
                            LogUtils.d("  " + str);
                        }
                        break;
                    default:
                        LogUtils.f("  not process type  " + str);

                        break;
                }
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调试LOG开关
     *
     * @param isopen
     */
    private void openDebug(int isopen) {
        // 1 turns debug logging and console output on, 0 turns both off, and 100 to 109 set the
        // native log level to the value minus 100, e.g. 104 gives level 4; any other value is
        // ignored.
        LogUtils.f(" isopen:" + isopen);
        if (isopen == 1) {
            LogUtils.setDebugState(true);
            Xlog.setConsoleLogOpen(true);
        } else if (isopen == 0) {
            LogUtils.setDebugState(false);
            Xlog.setConsoleLogOpen(false);
        } else if (isopen >= 100 && isopen < 110) {
            int level = isopen - 100;   //0-9
            LogUtils.d(" level: " + level);
            setLogLve(level);
        }
    }

    /**
     * Builds the log file path from a yyyyMMdd date, in the form <external
     * storage>/lanrobex/<package>/xlog/Logluck_<date>.xlog.
     */
    private String filePath(String dateTime) {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        LogUtils.d(" 外部路径； " + sdPath);
        String file_pre = "Logluck";
        String file_ext = ".xlog";
        return sdPath + "/lanrobex/" + "com.selsalor.memcash.oil" + "/xlog" + "/" + file_pre + "_" + dateTime
                + file_ext;
    }

    /**
     * Returns the date past days before today as yyyyMMdd by subtracting from the day of year; the
     * default lenient Calendar carries values below 1 into the previous year, so 0 gives today and
     * 1 yesterday even on the first day of a year.
     */
    public String getPastDate(int past) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        result = format.format(today);
        Log.e(null, result);
        return result;
    }

    /**
     * 文件上传
     *
     * @param fileNum
     */
    private void upLogs(int fileNum) {
        // fileNum counts days back from today and must be 0 to 30, or exactly 10000; e.g. 3 picks
        // the file named with the date three days ago, and if that file does not exist nothing is
        // sent.
        if (fileNum != 10000 && (fileNum < 0 || fileNum > 30)) {
            LogUtils.e(" 出错了");
            return;
        }
        String path = filePath(getPastDate(fileNum));
        if (TextUtils.isEmpty(path)) {
            LogUtils.e(" 路径不能为空: " + path);
            return;
        }
        LogUtils.f(" up load file path : " + path);
        File file = new File(path);
        if (!file.exists()) {
            LogUtils.e(" 文件不存在");
            return;
        }
        // The company code comes from the cached login data and is sent as a request header
        // together with the app version and package name.
        String compCode = CacheManager.getInstance().
                getLoginData("v8frontcashclientlogin").getCompCode();

        String url = "http://applog.example:10240/upload";
        LogUtils.d(" 上传地址: " + url);
        Map<String, String> myHead = new HashMap<>();
        myHead.put("appversion", "1.0.38");
        myHead.put("compcode", compCode);
        myHead.put("packagename", "com.selsalor.memcash.oil");

        try {
            // The upload runs asynchronously and its callbacks only log the outcome, so a failed
            // upload is not retried.
            NetClient.postAsyn(url, myHead, "", file,
                    new NetClient.ResultCallback<String>() {
                        @Override
                        public void onSuccess(int code, String result) {
                            LogUtils.v("  ================上传完成了  ");
                        }

                        @Override
                        public void onFailure(int code, String result) {
                            LogUtils.v("  ================出错了  ");
                        }
                    });
        } catch (IOException ee) {
            LogUtils.e(" IOException  ");
            ee.printStackTrace();
        }
    }

    /**
     * Gson instance created in the constructor and used for every JSON conversion in this class.
     */
    private Gson mgson = null;

    /**
     * Acts only after setCanRecvPush(true); otherwise both print and voice parts are dropped. The
     * print JSON becomes a PrintContent whose logo and QR-code flags are copied onto its template,
     * and it is queued inside a PushPrintBean only when a template is present and the device has a
     * printer. Voice text is spoken whenever non-empty, even if printing was skipped.
     */
    private void newProcessPushMsg(String voiceMsg, String printStr) {
        if (!canRecvPush) {
            LogUtils.f(" canRecvPush:" + canRecvPush);
            return;
        }
        if (!TextUtils.isEmpty(printStr)) {
            PrintContent printContent = mgson.fromJson(printStr, PrintContent.class);
            if (printContent != null ) {
                LogUtils.v("  获取成功了  ");
                if ( printContent.getTemplate() != null ) {
                    printContent.getTemplate().setIsPrintLogo(printContent.getIsPrintLogo());
                    printContent.getTemplate().setIsPrintQrcode(printContent.getIsPrintQrcode());
                    if (PrinterFactory.deviceHasPrinter()) {
                        if (printContent.getOrder() != null) {
                            LogUtils.f("record orderno: " + printContent.getOrder().getBillCode() );
                        }
                        LogUtils.f(" 打印放入队列 ");
                        PushPrintBean temp = new PushPrintBean();
                        temp.setPrintcontent(printContent);
                        PrinterFactory.getInstance().putDataInQueue(temp);
                    }
                } else {
                    LogUtils.e(" 没有找到打印模板 ");
                }

            } else {
                LogUtils.e("  gson convert error !!! " + printStr);
            }
        }
        LogUtils.v(" 语音内容:   " + voiceMsg);
        if (!TextUtils.isEmpty(voiceMsg)) {
            LogUtils.f("voice=>" + voiceMsg);
            TTSHelper.getmInstance().speak(voiceMsg);
        }
    }

    /**
     * Variant that parses the print text as a whole PushPrintBean: when it holds print content it
     * is prepared as in newProcessPushMsg and queued as it is, otherwise a custom command is
     * logged; voice is spoken the same way and no canRecvPush check applies.
     */
    private void processCustomMessage(String voiceMsg, String printStr) {
        LogUtils.v(" 打印内容:   " + printStr);
        if (!TextUtils.isEmpty(printStr)) {
            PushPrintBean printBean = mgson.fromJson(printStr,PushPrintBean.class);
            if ( printBean != null && printBean.getPrintcontent() != null ) {
                LogUtils.v("  获取成功了  ");
                PrintContent printContent = printBean.getPrintcontent();
                if ( printContent.getTemplate() != null ) {
                    printContent.getTemplate().setIsPrintLogo(printContent.getIsPrintLogo());
                    printContent.getTemplate().setIsPrintQrcode(printContent.getIsPrintQrcode());
                    if (PrinterFactory.deviceHasPrinter()) {
                        if (printContent.getOrder() != null) {
                            LogUtils.f("record orderno: " + printContent.getOrder().getBillCode() );
                        }
                        LogUtils.f(" 打印放入队列 ");
                        PrinterFactory.getInstance().putDataInQueue(printBean);
                    }
                } else {
                    LogUtils.e(" 没有找到打印模板 ");
                }

            } else if ( printBean != null && printBean.getCustommsg() != null ) {
                //打印命令类
                LogUtils.f(" 接收命令： " + printBean.getCustommsg().toString());
                switch ( printBean.getCustommsg().getCmdtype()) {

                    default:
                        break;
                }

            } else {
                LogUtils.e("  gson convert error !!! " + printStr);
            }
        }
        LogUtils.v(" 语音内容:   " + voiceMsg);
        if (!TextUtils.isEmpty(voiceMsg)) {
            LogUtils.f("voice=>" + voiceMsg);
            TTSHelper.getmInstance().speak(voiceMsg);
        }
    }

    //日志等级 native 方法
    public static native void setLogLve(int logLve);

    //初始化java 接口
    public native void native_setJava();

    //初始化 LWS底层
    public static native boolean initLws();

    //连接 LWS服务
    public static native boolean connectLws();

    //发送业务消息
    public static native boolean sendData(String data);

    //发送业务消息
    public static native boolean sendBcompData(String data, int type, int subType);

    //停止服务关闭SOCKET连接
    public static native void serviceLws();

    //退出LWS服务
    public static native void exitLws();

    /**
     * Native setter for the server host, port and whether SSL is used; like every native method
     * here it works only if the library loaded in the constructor.
     */
    public static native void setConnectionParameters(String serviceIp, int chatPort, boolean chatSsl);

    //定时器重启服务
    public static native void alarmTimer();

    //网络检测 true 可用 false不可用
    public static native void checkNetwork(boolean flag);

    //屏幕亮屏通知底层
    public static native void checkSreenState(boolean flag);

    //上报app 是否前台运行
    public static native void setAppForeground(boolean isForeground);

    //设置机器信息
    public static native void setMachineInfo(String manufacturer, String phoneModel, int sdkVersion);

    /**
     * Tag that identifies this wake lock in system diagnostics.
     */
    private final String lockTag = "yxe:wakelocktag";
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Created lazily in setAlarmTimer; until the first wakeUp, repeatTimer does nothing because
     * this or pIntent is still null.
     */
    private AlarmManager alarmMgr = null;
    private boolean isLogined = false;
    /**
     * Starts true and becomes false once setAlarmTimer runs; within this class only isStopAlarm
     * reads it.
     */
    private boolean stopAlarm = true;
    /**
     * Action of the broadcast the alarm sends; a receiver registered for this action handles each
     * firing.
     */
    public final String BROADCASTACTION = "com.example.senior.AlarmActivity.AlarmReceiver";
    private PendingIntent pIntent = null;
    /**
     * Gap between alarms in milliseconds, as AlarmManager expects, so 36000 is 36 seconds.
     */
    private int TIME_INTERVAL = 36000;
    /**
     * Currently bound alias; empty means none is bound.
     */
    private String localAlias = "";
    /**
     * Id of the last push message handled; 0 means none yet, and then bindAlias sends no last id.
     */
    private long thisTimeMsgId = 0;
}
