/*
 * Process-wide singleton that Start() wires into the Android Application. It installs leak, crash,
 * database, update and crash-report tooling, registers broadcast receivers and an activity
 * lifecycle listener, and then holds shared state for the rest of the app. The lifecycle listener
 * keeps a creation-ordered list of live activities and started/stopped counters. These counters
 * drive the foreground flag pushed to LwsService and SwipeCardFactory, the optional background
 * toast, and the helpers that find or finish activities. setApplicationContext must run before
 * Start(). Static helpers validate decimal input and merge, limit or remove entries in a
 * selected-goods list, all using the same goods-matching rules.
 */
package com.lanrobex.app.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.NetStateReceiver;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.push.ws.AlarmReceiver;
import com.lanrobex.app.push.ws.LwsService;
import com.lanrobex.app.push.ws.ScreenStatusReceiver;
import com.lanrobex.app.task.ScheduledTask;
import com.lanrobex.app.ui.activity.HomeActivity;
import com.lanrobex.app.ui.activity.LoginActivity;
import com.selsalor.modulebase.callback.CrashCallback;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.component.HomeWatch;
import com.selsalor.modulebase.component.RCrashHandler;
import com.selsalor.modulebase.intf.INetEvent;
import com.selsalor.modulebase.intf.OnHomePressedListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;
import com.selsalor.shell.R;
import com.selsalor.shell.pay.NakePaymentService;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;
import com.xuexiang.xupdate.utils.XUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description; 程序的Application 全局
 */
public class NewNakeApplication implements INetEvent {

    /**
     * Every Android call in Start, iniReceiver and initBugly goes through this static field, so it
     * must be set before Start runs.
     */
    private static Application ApplicationContext ;

    /**
     * Instance getter over the static field; it returns null until setApplicationContext has been
     * called.
     */
    public Application getApplicationContext() {
        return ApplicationContext;
    }

    public static void setApplicationContext(Application context) {

        ApplicationContext = context;
    }

    /**
     * Marked volatile so that the double-checked locking in getInstance never lets another thread
     * see a half-built object.
     */
    private static volatile NewNakeApplication instance = null;

    //一些全局的开关变量
    private int deviceType = 0 ;
    /**
     * In this class only onNetChange writes it, so it stays false until the first network callback
     * arrives.
     */
    public static boolean isNewWork; //网络状态
    public static final boolean supportMultiSpecs = true; //是否支持开启多规格
    /**
     * getSelectshoplist returns this same static list, so every caller shares and mutates one
     * instance.
     */
    private static ArrayList<ShowGoodsBean> selectshoplist = new ArrayList<>();

    public static String ImageAddr = "https://skin1.image-server.example";
    private ScreenStatusReceiver screenReceiver = null;
    private AlarmReceiver alarmReceiver = null ;
    NetStateReceiver netStateReceiver = null;
    private HomeWatch mHomeWatcher = null;
    private String appKey = "YOUR_APP_KEY" ;

    //定义一个时期日历格式
    public static final SimpleDateFormat dateFormatter3 = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
    /**
     * Second-precision timestamp with no separators, fourteen digits long; the pattern above it
     * uses four S, which pads milliseconds so 45 ms prints as 0045.
     */
    public static final SimpleDateFormat dateFormatter4 = new SimpleDateFormat("yyyyMMddHHmmss");

    //多页面
    private int activityAount = 0; //屏幕Activity 切换

    /**
     * Starts as true so that the very first onActivityStarted is not treated as a return from the
     * background.
     */
    private boolean isAppForeground = true;
    /**
     * Set back to true on every activity start; it is cleared by a Home press or on certain device
     * brands and models, and the background toast is shown only while it is true.
     */
    private boolean needAlarm = true;

    /**
     * Activities created minus activities destroyed; it is counted even when the callback receives
     * a null activity.
     */
    private int totalPage = 0;
    /**
     * Kept in creation order: onActivityCreated appends and onActivityDestroyed removes, so the
     * last entry is the most recently created activity still alive.
     */
    private List<Activity> activities = new ArrayList<>();; //存放Application 所有的Activity
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null; //交互
    /**
     * Activities registered through setQuitActivity so that they can be finished together later.
     */
    private List<Activity> quitActivityList = new ArrayList<>(); //只执行退出任务的 Activity
    private List<CustomFieldBean> memFieldsList;
    private List<CustomFieldBean> goodFieldsList;
    /**
     * getLoginInfo overwrites this with a fresh cache read on every call, so it is never the only
     * source of truth.
     */
    private LoginBean loginsave;
    private String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private NewNakeApplication() {

        LogUtils.e(" 开始创建新纳客代理类");
    }


    //默认0 为 不做处理 1为处理，2 处理完毕重置:
    private int showNakeSplashState = 0 ;

    private String deviceSN = null ;
    //检测app是否在前台
    private int uiCounter = 0 ;

    /**
     * The first check avoids locking once the instance exists; the second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static NewNakeApplication getInstance() {
        if (instance == null) {
            synchronized (NewNakeApplication.class) {
                if (instance == null) {
                    instance = new NewNakeApplication();
                }
            }
        }
        return instance;
    }


    /** The terminals read member cards with their contactless reader. */
    public static boolean isSupportNFC() {

        // Gives true only for device types 1005, 1008 and 1010 as set through setDeviceType; any
        // other value, including the default 0, gives false.
        int type = getInstance().getDeviceType();
        return type == 1005 || type == 1008 || type == 1010;
    }

    /**
     * The Home-key listener calls this with false, so the next move to the background skips the
     * background toast.
     */
    public void setAlarm(boolean bAlarm){
        needAlarm = bAlarm;
    }


    private RefWatcher refWatcher;

    public RefWatcher getRefWatcher() {
        return refWatcher;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        LogUtils.f(  "  set device Type: " + deviceType  );
        this.deviceType = deviceType;
    }

    public final boolean getUiState(){

        // True while more activities have been started than stopped.
        if (uiCounter > 0)
            return true ;
        else
            return false;
    }
    public final void activchg(boolean bAdd){

        // Runs on every start and stop, not only on transitions, so the state is pushed
        // repeatedly. Moving from A to B calls it with true for B, then false for A: the counter
        // goes 1→2→1 and "foreground" is reported twice, with 1 or 0 sent to SwipeCardFactory each
        // time.
        if (bAdd)
            uiCounter ++ ;
        else
            uiCounter -- ;

        LogUtils.d(  " counter is : " + uiCounter);
        if (uiCounter > 0 ){
            LogUtils.i(  "  当前在前台 ");
            LwsService.setAppForeground(true);
            SwipeCardFactory.getInstance().appStateChanged(1);
        } else {
            LogUtils.i(  "  当前在后台 ");
            LwsService.setAppForeground(false);
            SwipeCardFactory.getInstance().appStateChanged(0);
        }

    }

    public void Start() {

        // Nothing is initialised without the Application, which is why setApplicationContext has
        // to come first.
        if (ApplicationContext == null){
            LogUtils.e( " !!!!!!!!!  先初始 全局Application " );
            return ;
        }

        // The LeakCanary RefWatcher is stored so that getRefWatcher can hand it to other code.
        refWatcher = LeakCanary.install(ApplicationContext);
        LogUtils.e( " not deal ");
        UIUtils.setGlobalContent(ApplicationContext);
        LwsService.getInstance().initService(ApplicationContext);
        LwsService.setMachineInfo(Build.BRAND , Build.MODEL , 38);
        LwsService.getInstance().native_setJava();
        //使用对系统未捕获的异常处理
        RCrashHandler.getInstance().init(ApplicationContext);
        // DBFlow opens its databases here, before the network client, receivers and payment
        // service below get a chance to touch them.
        FlowManager.init(new FlowConfig.Builder(ApplicationContext).openDatabasesOnInit(true).build());
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.E);
        XUtil.init(ApplicationContext);
        XUtil.debug(false);
        //需要再Application 中进行初始化，其中 context 为当前应用的 ApplicationContext
        initBugly(ApplicationContext);
        ToastUtil.getInstance().setContent(ApplicationContext);
        // The null check registers the lifecycle listener only once, even if Start is called
        // again.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    if (activity != null) {

                        LogUtils.f( " Activity 名字: " + activity.getClass().getName());
                        // Appending in creation order is what getCurrentActivity and
                        // getMainActivity rely on.
                        activities.add(activity);
                    }

                    totalPage++;
                }

                @Override
                public void onActivityStarted(Activity activity) {

                    if (activity != null) {

                        LogUtils.f( " Activity 名字: " + activity.getClass().getName());
                    }

                    activchg(true);
                    needAlarm = true;
                    // Like uiCounter, activityAount counts starts minus stops. A return from the
                    // background is detected only on the first start after the count fell to zero,
                    // because isAppForeground is false only then.
                    activityAount++;
                    if (activityAount > 0 && !isAppForeground){ //切换模式，从后台进入前台

                        isAppForeground = true ;
                        LogUtils.v( " 从后台切到前台  在前台运行 " + Build.BRAND + "    " + Build.MODEL );

                        // On some brands and models the splash state becomes 1, which later keeps
                        // the background toast from showing.
                        if (Build.BRAND.equalsIgnoreCase("sunmi")) {

                            if (Build.MODEL.startsWith("V") || Build.MODEL.startsWith("P")){
                                showNakeSplashState = 1 ;
                            }
                        }

                        if (Build.MODEL.equals("N910") || Build.BRAND.equalsIgnoreCase("LANDI")) {
                            showNakeSplashState = 1 ;
                        }

                        // Only state 2 is reset to 0. A 1 set just above survives, so on those
                        // devices the state-0 check in onActivityStopped keeps failing.
                        switch (showNakeSplashState){

                            case 2:
                                showNakeSplashState = 0 ;
                                break ;
                        }

                    }

                }

                @Override
                public void onActivityResumed(Activity activity) {

                    if (activity != null) {

                        LogUtils.f( " Activity 名字: " + activity.getClass().getName());
                    }

                    // 实例化
                    mHomeWatcher = new HomeWatch(activity);
                    // 设置监听器
                    mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                        @Override
                        public void onHomePressed() {
                            //Home key
                            LogUtils.i( "用户按了Home 键");
                            // Leaving through the Home key therefore produces no background toast;
                            // the next onActivityStarted sets needAlarm back to true.
                            setAlarm(false);
                        }

                        @Override
                        public void onHomeLongPressed() {

                        }
                    });
                    // A fresh HomeWatch is registered on each resume and torn down in
                    // onActivityPaused, so only the resumed activity's watcher is listening.
                    mHomeWatcher.register();

                }

                @Override
                public void onActivityPaused(Activity activity) {

                    if (mHomeWatcher != null){
                        mHomeWatcher.setOnHomePressedListener(null);
                        mHomeWatcher.unregister();
                        mHomeWatcher = null ;
                    }

                }

                @Override
                public void onActivityStopped(Activity activity) {

                    if (activity != null) {

                        LogUtils.f( " Activity 名字: " + activity.getClass().getName());
                    }
                    activchg(false);
                    activityAount--;
                    // The background transition fires only when the start/stop count reaches zero
                    // while the app was still marked as in the foreground.
                    if (activityAount == 0 && isAppForeground) {

                        isAppForeground = false;
                        LogUtils.v(" 从前台切到后台    在后台运行   needAlarm: " + needAlarm);
                        LogUtils.d( "  machine  model :  " + Build.MODEL);

                        // The same brand and model checks as on start force needAlarm off, so
                        // these devices never get the background toast.
                        if (Build.BRAND.equalsIgnoreCase("sunmi")) {

                            if (Build.MODEL.startsWith("V") || Build.MODEL.startsWith("P")){
                                needAlarm = false ;
                            }
                        }

                        if (Build.MODEL.equals("N910") || Build.BRAND.equalsIgnoreCase("LANDI")) {
                            needAlarm = false ;
                        }

                        // The toast needs needAlarm, splash state 0 and an SDK below Android 10
                        // (Q); on Q and later the code only logs.
                        if (needAlarm){

                            if (showNakeSplashState == 0){

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    LogUtils.e(" 高版本禁止后台 提示 ");
                                } else
                                    ToastUtil.show(ApplicationContext.getString(R.string.background_run));
                            }

                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    if (activity != null) {

                        LogUtils.f( " Activity 名字: " + activity.getClass().getName());
                    }

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                    if (activity != null) {

                        LogUtils.f( " Activity 名字: " + activity.getClass().getName());
                        // Keeps the list in step with live activities. After closeAllActivity has
                        // cleared the list, the remove finds nothing, but totalPage is still
                        // decremented.
                        activities.remove(activity);
                    }

                    totalPage--;
                    LogUtils.v( " totalPage = " + totalPage);

                    if (totalPage == 0){ //最后一个页面关闭时不做处理

                    }
                }
            };

            ApplicationContext.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }


        LogUtils.i(  "  获取本程序的缓存  " );
        NetClient.init(ApplicationContext);
        iniReceiver();
        NetClient.getInstance().debug("km");
        ActivityShareData.getmInstance();
        //不开启旧纳客
        SwipeCardFactory.getInstance().setOldNake(false);

        LogUtils.i("debug", " Current Flavor: qt");
        NakePaymentService.getInstance().init(ApplicationContext);
        ScheduledTask.getInstance();
        //处理异常退出App 导致的
        RCrashHandler.getInstance().setCrashCallback(new CrashCallback() {
            @Override
            public void cleanActivity() {

                // On an uncaught crash the log appender is flushed and closed first, then every
                // tracked activity is finished.
                Log.appenderFlush(false);
                Log.appenderClose();
                closeAllActivity();
            }
        });
    }

    /**
     * The network receiver listens for connectivity changes and several payment result actions.
     * The screen receiver's null check stops it from being created and registered twice.
     */
    private void iniReceiver(){

        netStateReceiver = NetStateReceiver.getInstance();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("sunmi.payment.action.result");
        intentFilter.addAction("sunmi.payment.L3.RESULT");
        intentFilter.addAction(NetStateReceiver.LANDIL3_ACTION);
        // Registered on the Application context, so the receiver lives as long as the process
        // rather than any one activity.
        ApplicationContext.registerReceiver(netStateReceiver, intentFilter);


        if (screenReceiver == null) {
            screenReceiver = new ScreenStatusReceiver();
            IntentFilter localIntentFilter = new IntentFilter();
            localIntentFilter.addAction("android.intent.action.SCREEN_ON");
            localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
            ApplicationContext.registerReceiver(screenReceiver, localIntentFilter);
        }
        if (alarmReceiver == null)
            LogUtils.f( " 定时器广播 ");

    }

    public void setMemFieldsList( List<CustomFieldBean> memFieldsList){

        this.memFieldsList = memFieldsList;
    }

    public List<CustomFieldBean> getMemFieldsList() {

        return memFieldsList;
    }

    public void setGoodFieldsList(List<CustomFieldBean> goodFieldsList) {
        this.goodFieldsList = goodFieldsList;
    }

    public List<CustomFieldBean>  getGoodFieldsList() {

        return goodFieldsList;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Only the value 0 lets onActivityStopped show the background toast.
     */
    public void setShowNakeSplashState(int showNakeSplashState) {

        this.showNakeSplashState = showNakeSplashState;
    }

    /*
     * @Description: 校验是否是否能进行某种操作
     * @param     [cShopID]
     * @return: boolean @throws
     */
    public boolean canDoAction(String cShopID) {

        // Allowed only when a login exists and its non-empty shop ID equals either its MShopID or
        // cShopID. Example: shop "A", MShopID "B", cShopID "A" gives true; the same with cShopID
        // null gives false.
        LoginBean loginBean = getLoginInfo();
        if (loginBean != null) {
            String aShopID = loginBean.getShopID();
            String bShopID = loginBean.getMShopID();
            if (!TextUtils.isEmpty(aShopID)
                    && ((!TextUtils.isEmpty(bShopID) && aShopID.equals(bShopID))
                    || (!TextUtils.isEmpty(cShopID) && aShopID.equals(cShopID))))
                return true;
        }

        return false;
    }


    /////////////////////////////// activity 相关操作 /////////////////////////////////

    public void setQuitActivity(Activity QuitActivity , boolean isQuit, boolean bStore){

        // With an activity: it is added when new and bStore is false, or removed when already
        // listed and bStore is true. With null: the list is finished (unless isQuit) and emptied.
        int count = quitActivityList.size();

        if (QuitActivity != null) {

            if (count > 0){

                for (Activity activity : quitActivityList){

                    // Identity comparison. Returning right after remove ends the for-each, so the
                    // removal cannot trigger a ConcurrentModificationException.
                    if (activity == QuitActivity){

                        if (bStore)
                            quitActivityList.remove(QuitActivity);

                        return;
                    }
                }
            }

            if (!bStore){
                quitActivityList.add(QuitActivity);
            }

        } else if (count > 0) { //如果activity 为空，那么进行结束退出操作

            if (!isQuit){

                // Finishes newest first. The oldest entry, index 0, gets RESULT_OK before
                // finishing so its caller receives a success result.
                for (int i = count - 1 ; i >= 0 ;  i --){

                    Activity finishActivity = quitActivityList.get(i);
                    if (i == 0)
                        finishActivity.setResult(Activity.RESULT_OK);

                    finishActivity.finish();
                }
            }

            // The list is emptied whether or not anything was finished, so isQuit true simply
            // forgets the activities.
            quitActivityList.clear();
        }
    }

    public void jumpToLoginActivity(){ //跳转到登陆 Activity  遍历全局的activity 然后进行删除 操作

        // This local shadows the field of the same name. The list is not changed here; entries
        // leave it later through onActivityDestroyed.
        int activityAount = activities.size();
        if (activityAount > 0){

            for (int i = activityAount - 1 ; i >= 0; i -- ) {

                Activity activity = activities.get(i);
                if (!(activity instanceof LoginActivity)) {
                    activity.finish();
                }
            }

        }
    }

    /*
     * @Description:  获取前台最上层的activity
     * @return: Activity
     */
    public Activity getCurrentActivity(){

        Activity mAty = null;
        int count = activities.size();
        // Returns the most recently created activity still tracked, or null when none are.
        if (count > 0)
            mAty = activities.get(count - 1);

        return mAty;
    }


    /*
     * @Description:  获取主页 activity
     * @param  : [bLast 没有主页时是否返回最上层的页面]
     * @return: Activity
     */
    public Activity getMainActivity(boolean bLast) {

        int count = activities.size();
        Activity mAty = null;
        if (count > 0) {

            // Takes the first HomeActivity in creation order; with none, bLast decides between the
            // newest activity and null.
            for (Activity activity : activities) {

                if (activity instanceof HomeActivity){

                    mAty = activity ;
                    break;
                }
            }
            if (mAty == null && bLast)
                mAty = activities.get(count - 1);
        }

        return mAty;
    }

    /**
     * 遍历关闭已经打开 的 Activity
     */
    private void closeAllActivity() {

        LogUtils.v(  " 统计一下页个数 " + activities.size() );
        Activity activity = null;
        int pageCount = activities.size();
        // Finishes newest first, then clears the list so no references to finished activities are
        // kept.
        if (pageCount > 0){

            for (int i = pageCount - 1; i >= 0  ; i--) {
                activity = activities.get(i);
                if (activity != null)
                    activity.finish();
            }
            activities.clear();
        }

    }

    /////////////////////////////// activity 相关操作 /////////////////////////////////

    @Override
    public void onNetChange(int type) {

        // -1 means offline and 0 or 1 mean online; any other value leaves the flag as it was.
        switch (type) {
            case -1://无网
                isNewWork = false;
                break;
            case 0:
                isNewWork = true;
                break;
            case 1:
                isNewWork = true;
                break;
        }

    }

    public static ArrayList<ShowGoodsBean> getSelectshoplist() {
        return selectshoplist;
    }


    /*
     * @Description: 数字输入Edittext 剪裁
     * @param     [et 控件, str 原本内容, intLength 整数部分长度, decimalLength 小数部分长度, showTip, 提示内容]
     * @return: boolean 输入是否合法 @throws
     */
    public static boolean canInputDecimal(EditText et, String str, final int intLength, final int decimalLength, final boolean showTip, final String ifDecimalHint, final String decimalTooManyHint , final String decimalNotSupportHint) {

        // cursor doubles as an error code: -1 means the integer part is too long, -2 too many
        // decimals, -3 a second dot, -4 a dot not allowed. When et is non-null the field is
        // rewritten with the trimmed text and the caret moved to fit.
        boolean can = true;
        if (str != null) {
            int cursor = 0;
            if ((cursor = str.indexOf(".")) != -1) { //存在小数点
                // A negative decimalLength forbids the dot entirely, and the text is cut just
                // before it, e.g. "12.5" becomes "12".
                if (decimalLength < 0) {
                    can = false;
                    if (et != null) {
                        et.setText(str.substring(0, cursor));
                        et.setSelection(et.length());
                    }
                    cursor = -4;
                } else {
                    String decimal = str.substring(cursor + 1);
                    if (decimal != null) {
                        // Here cursor is an index inside the decimal part, so the first dot's
                        // index plus one maps it back. For "1.2.3": decimal is "2.3", cursor 1,
                        // cut at 1+1+1=3, giving "1.2".
                        if ((cursor = decimal.indexOf(".")) != -1) { //存在第二个小数点
                            can = false;
                            if (et != null) {
                                et.setText(str.substring(0, cursor + str.indexOf(".") + 1));
                                et.setSelection(et.length());
                            }
                            cursor = -3;
                        } else {
                            // decimalLength 0 means no decimal limit. "1234.567" with 2 becomes
                            // "1234.56" with code -2; the integer check below is skipped in this
                            // call because can is already false.
                            if (decimalLength > 0 && decimal.length() > decimalLength) { //存在长度判断
                                can = false;
                                cursor = -2;
                                if (et != null) {
                                    et.setText(str.substring(0, str.indexOf(".")+1 + decimalLength));
                                    et.setSelection(et.length());
                                }
                            }
                        }
                    }
                }
            }
            if (can) {
                String integer = "";
                String decimal = "";
                if (str.indexOf(".") != -1) {
                    integer = str.substring(0, str.indexOf("."));
                    decimal = str.substring(str.indexOf("."));
                } else {
                    integer = str;
                }
                // intLength of 0 or less means no integer limit. "12345.6" with 3 becomes "123.6",
                // with the caret placed at 3, right after the integer part.
                if (integer != null && intLength > 0) {
                    if (integer.length() > intLength) {
                        can = false;
                        cursor = -1;
                        if (et != null) {
                            et.setText(str.substring(0, intLength) + decimal);
                            et.setSelection(intLength);
                        }
                    }
                }
            }
            if (!can) {
                if (showTip) {
                    String hint = ifDecimalHint;
                    // -3 uses decimalTooManyHint or a built-in text, and -4 always uses a built-in
                    // text. -1 and -2 use ifDecimalHint, falling back to a formatted message that
                    // shows the limit.
                    switch (cursor) {
                        case -3: //小数点过多
                            hint = decimalTooManyHint;
                            if (hint == null)
                                hint = "输入不正确，小数点只能输入一个";
                            break;
                        case -4: //不支持小数点
                            hint = "不能输入小数点";
                            break;
                        default:
                            if (hint == null) {
                                switch (cursor) {
                                    case -1: //整数过长
                                        hint = String.format("输入不正确，整数长度不能超过%d位", intLength);
                                        break;
                                    case -2: //小数长度过长
                                        hint = String.format("输入不正确，小数长度不能超过%d位", decimalLength);
                                        break;
                                }
                            }
                            break;
                    }
                    ToastUtil.show(hint);
                }
            }
        }
        return can;
    }

    private void initBugly(Context context) {

        LogUtils.d( " Ver_TYPE :1   APP_Type : 100  渠道名:  qt");
        BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

        // The channel comes from the stored "my_channel" value first. If that is empty, the
        // manifest meta-data value is used; if the package lookup fails, the channel is empty.
        String BaiduAd = MMKVCacheUtil.getString("my_channel", "");
        String chanalName = BaiduAd ;
        if (StringUtils.isEmpty(chanalName)){
            ApplicationInfo info = null;
            try {
                info = ApplicationContext.getPackageManager().getApplicationInfo(ApplicationContext.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (info != null){

                BaiduAd = info.metaData.getString("BaiduMobAd_CHANNEL");
            } else
                BaiduAd = "" ;
            LogUtils.v(  " BaiduAd msg "  + BaiduAd );

            chanalName = BaiduAd ;

        }

        // getSN supplies the device model, the device ID and the DevSn user field alike.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());

        // 自定义渠道标识
        strategy.setAppChannel(chanalName);
        //设置是否开启本地崩溃信息记录。
        strategy.setEnableNativeCrashMonitor(true);
        //设置设备型号
        strategy.setDeviceModel(getSN());
        //设置设备Id
        strategy.setDeviceID(getSN());
        //自定义上报字段
        CrashReport.putUserData(context.getApplicationContext(), "DevSn", getSN());
        // The third argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(context.getApplicationContext(), BUGLY_APP_ID, false, strategy);
        // 设置用户ID
        CrashReport.setUserId("Mobile");
        //上传自定义标签 内容
        CrashReport.putUserData(ApplicationContext, "appType", String.valueOf(100));

    }

    //保存登录信息，同时更新图片服务器地址
    public void saveLoginInfo(LoginBean loginsave) {

        // The bean is cached under the same key that getLoginInfo reads. It must be non-null,
        // since getImageServerPath is called on it; an empty path leaves ImageAddr unchanged.
        this.loginsave = loginsave;
        MMKVCacheUtil.put("v8frontcashclientlogin", loginsave);
        String imageServerPath = loginsave.getImageServerPath();
        if (!TextUtils.isEmpty(imageServerPath)) {
            ImageAddr = imageServerPath;
        }
    }

    //每次都从缓存中重新读取登录信息
    public LoginBean getLoginInfo() {

        if (loginsave == null) {
            LogUtils.e(" application cache login info is gc !!!! ");
            loginsave = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
        }
        // The field is replaced by a cache read on every call, whatever it held before. When the
        // cache has nothing, null is returned after logging.
        loginsave = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
        if (loginsave == null) {
            LogUtils.f("  record error here,  login info is null ,so app will die");
        }
        return loginsave;
    }

    /*
     * @Description: 更新已选商品列表，数量大于0 时添加或合并，否则从列表中移除
     * @param     [goodsBean, selectedList, memCardBean, isAdd 是否累加已选数量, classList, calcTotal 是否重新计算总价]
     * @return: boolean @throws
     */
    public static boolean updateSelectedGoods(ShowGoodsBean goodsBean, List<ShowGoodsBean> selectedList, MemCardBean memCardBean,
            boolean isAdd, List<GoodsClassBean> classList, boolean calcTotal) {

        boolean found = false;
        double flavorQuantity = 0.0;
        // A positive quantity merges into a matching entry or adds a new one; zero or less removes
        // the match instead.
        if (goodsBean.getCurrentQuantity() > 0.0) {

            for (int i = 0; i < selectedList.size(); i++) {

                ShowGoodsBean selectedGoods = selectedList.get(i);
                if (!isSameGoods(goodsBean, selectedGoods))
                    continue;

                double quantity = goodsBean.getCurrentQuantity();
                // With isAdd, an existing 2 plus an incoming 3 gives 5; without it, the new
                // quantity replaces the old and becomes 3.
                if (isAdd)
                    quantity += selectedGoods.getCurrentQuantity();

                int goodsType = selectedGoods.getGoodsType();
                if (goodsType == 4) { //计次商品
                    // For type 4, exceeding the stock with isLimit 1 only shows a toast; the entry
                    // is left unchanged.
                    if (quantity > goodsBean.getStockNum() && goodsBean.getIsLimit() == 1) {
                        ToastUtil.show("可用数量不足");
                        return true;
                    }
                } else if (goodsType == 1 || goodsType == 5) { //需要校验库存的商品
                    // Stock is checked for types 1 and 5 only when negative inventory is not
                    // allowed. Type 5 is checked only when its combo has stock.
                    if (!Constant.isAallowNegativeInventory && (selectedGoods.getGoodsType() != 5 || selectedGoods.isComboHasStock())) {

                        if (getInstance().getLoginInfo() != null
                                && getInstance().getLoginInfo().getSoftModuleJson().contains("goods.goodsflavor")
                                && selectedGoods.getIsEnableGoodsFlavor() == 1) {

                            //开启口味时，同一商品不同口味共用库存
                            double stockNum = selectedGoods.getStockNum();
                            // Flavors of one product share stock. With entries of 2 and 1 and a
                            // new quantity of 3 for the second, the sum is 2+3=5, which is
                            // compared against the stock.
                            for (ShowGoodsBean item : selectedList) {
                                if (isSameForQuantity(item, selectedGoods)) {
                                    flavorQuantity += item == selectedGoods ? quantity : item.getCurrentQuantity();
                                }
                            }
                            if (flavorQuantity > stockNum) {
                                ToastUtil.show("库存数量不足");
                                return true;
                            }
                        } else if (quantity > goodsBean.getStockNum()) {
                            ToastUtil.show("库存数量不足");
                            return true;
                        }
                    }
                }

                // The total is rounded half-up to two places, e.g. 3 × 2.5 = 7.50.
                selectedGoods.setCurrentQuantity(quantity);
                if (calcTotal) {
                    selectedGoods.setTotalPrice(BigDecimal.valueOf(quantity * selectedGoods.getPayPrice())
                            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                found = true;
                break;
            }

            if (!found) {
                // A new entry is priced with the member card and class list before it is added.
                CalcProductPrice.calcProductPrice(goodsBean, memCardBean, classList);
                if (calcTotal) {
                    goodsBean.setTotalPrice(BigDecimal.valueOf(goodsBean.getCurrentQuantity() * goodsBean.getPayPrice())
                            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                selectedList.add(goodsBean);
            }
            // Every path returns true, so rejections are signalled only by a toast.
            return true;
        }

        for (int i = 0; i < selectedList.size(); i++) {

            ShowGoodsBean selectedGoods = selectedList.get(i);
            // The first match has its quantity, price, specs, staff and date fields reset before
            // it is removed from the list.
            if (isSameGoods(goodsBean, selectedGoods)) {
                selectedGoods.setCurrentQuantity(0.0);
                selectedGoods.setSelectAmount(0.0);
                selectedGoods.setTotalPrice(0.0);
                selectedGoods.setPayPrice(0.0);
                selectedGoods.setIsModify(0);
                selectedGoods.setPassDate(0L);
                selectedGoods.setSpecsID("");
                selectedGoods.setSelectedStaff(null);
                selectedGoods.setSpecsGoods(null);
                selectedList.remove(selectedGoods);
                break;
            }
        }
        return true;
    }

    /*
     * @Description: 计时消费商品的添加或移除
     * @param     [goodsBean, selectedList]
     * @return: boolean @throws
     */
    public static boolean addTimeConsume(ShowGoodsBean goodsBean, List<ShowGoodsBean> selectedList) {

        boolean found = false;
        // Unlike updateSelectedGoods, this always replaces the quantity, checks only the type 4
        // limit and does no pricing.
        if (goodsBean.getCurrentQuantity() > 0.0) {

            for (int i = 0; i < selectedList.size(); i++) {

                ShowGoodsBean selectedGoods = selectedList.get(i);
                if (!isSameGoods(goodsBean, selectedGoods))
                    continue;

                double quantity = goodsBean.getCurrentQuantity();
                if (selectedGoods.getGoodsType() == 4 && quantity > goodsBean.getStockNum() && goodsBean.getIsLimit() == 1) {
                    ToastUtil.show("可用数量不足");
                    return true;
                }
                selectedGoods.setCurrentQuantity(quantity);
                found = true;
                break;
            }

            if (!found) {
                selectedList.add(goodsBean);
            }
            return true;
        }

        for (int i = 0; i < selectedList.size(); i++) {

            ShowGoodsBean selectedGoods = selectedList.get(i);
            if (isSameGoods(goodsBean, selectedGoods)) {
                selectedGoods.setCurrentQuantity(0.0);
                selectedGoods.setSelectAmount(0.0);
                selectedGoods.setTotalPrice(0.0);
                selectedGoods.setPayPrice(0.0);
                selectedGoods.setIsModify(0);
                selectedGoods.setSpecsID("");
                selectedGoods.setPassDate(0L);
                selectedGoods.setSelectedStaff(null);
                selectedGoods.setSpecsGoods(null);
                selectedList.remove(selectedGoods);
                break;
            }
        }
        return true;
    }

    /*
     * @Description: 判断两个商品是否为同一商品（类型、ID、计次卡/批次、规格、口味）
     */
    public static boolean isSameGoods(ShowGoodsBean goodsA, ShowGoodsBean goodsB) {

        boolean same = false;
        if (goodsA != null && goodsB != null) {

            // Goods must have the same type and equal, non-empty IDs. Type 4 then matches on count
            // card ID when A has one, otherwise on equal non-empty batch codes. Other types match
            // on equal spec IDs, or on both spec IDs being empty.
            if (goodsA.getGoodsType() == goodsB.getGoodsType() && !TextUtils.isEmpty(goodsA.getGoodsID())
                    && !TextUtils.isEmpty(goodsB.getGoodsID()) && goodsA.getGoodsID().equals(goodsB.getGoodsID())) {

                if (goodsA.getGoodsType() == 4) {
                    if (!TextUtils.isEmpty(goodsA.getMemberCountCardID())) {
                        if (!TextUtils.isEmpty(goodsB.getMemberCountCardID())
                                && goodsA.getMemberCountCardID().equals(goodsB.getMemberCountCardID())) {
                            same = true;
                        }
                    } else if (!TextUtils.isEmpty(goodsA.getBatchCode()) && !TextUtils.isEmpty(goodsB.getBatchCode())
                            && goodsA.getBatchCode().equals(goodsB.getBatchCode())) {
                        same = true;
                    }
                } else if (!TextUtils.isEmpty(goodsA.getSpecsID()) && !TextUtils.isEmpty(goodsB.getSpecsID())) {
                    if (goodsA.getSpecsID().equals(goodsB.getSpecsID())) {
                        same = true;
                    }
                } else if (TextUtils.isEmpty(goodsA.getSpecsID()) && TextUtils.isEmpty(goodsB.getSpecsID())) {
                    same = true;
                }
            }

            // With the flavor module on and A flavor-enabled, a match also needs equal flavor
            // lists; each call reloads the login from the cache.
            if (getInstance().getLoginInfo() != null
                    && getInstance().getLoginInfo().getSoftModuleJson().contains("goods.goodsflavor")
                    && goodsA.getIsEnableGoodsFlavor() == 1 && same) {
                same = CommonUtils.isListSame(goodsA.getGoodsFlavorList(), goodsB.getGoodsFlavorList());
            }
        }
        return same;
    }

    public static boolean isRoomSameGoods(ShowGoodsBean goodsA, ShowGoodsBean goodsB) {

        boolean same = false;
        if (goodsA != null && goodsB != null) {

            // Goods match on equal non-empty GIDs, or when both GIDs are empty.
            if (!TextUtils.isEmpty(goodsA.getGID()) && !TextUtils.isEmpty(goodsB.getGID())
                    && goodsA.getGID().equals(goodsB.getGID())) {
                same = true;
            }
            if (TextUtils.isEmpty(goodsA.getGID()) && TextUtils.isEmpty(goodsB.getGID())) {
                same = true;
            }
        }
        return same;
    }

    /*
     * @Description: 判断两个商品是否共用库存数量（不比较口味）
     */
    public static boolean isSameForQuantity(ShowGoodsBean goodsA, ShowGoodsBean goodsB) {

        // Uses the same type, ID, count card and batch rules as isSameGoods, but flavors are
        // ignored, so different flavors of one product count as one stock.
        if (goodsA == null || goodsB == null || goodsA.getGoodsType() != goodsB.getGoodsType()
                || TextUtils.isEmpty(goodsA.getGoodsID()) || TextUtils.isEmpty(goodsB.getGoodsID())
                || !goodsA.getGoodsID().equals(goodsB.getGoodsID()))
            return false;

        if (goodsA.getGoodsType() == 4) {
            if (!TextUtils.isEmpty(goodsA.getMemberCountCardID()))
                return !TextUtils.isEmpty(goodsB.getMemberCountCardID())
                        && goodsA.getMemberCountCardID().equals(goodsB.getMemberCountCardID());

            return !TextUtils.isEmpty(goodsA.getBatchCode()) && !TextUtils.isEmpty(goodsB.getBatchCode())
                    && goodsA.getBatchCode().equals(goodsB.getBatchCode());
        }

        if (!TextUtils.isEmpty(goodsA.getSpecsID()) && !TextUtils.isEmpty(goodsB.getSpecsID()))
            return goodsA.getSpecsID().equals(goodsB.getSpecsID());

        // When the two goods do not both have spec IDs, they share stock only if both batch codes
        // are empty.
        return TextUtils.isEmpty(goodsA.getBatchCode()) && TextUtils.isEmpty(goodsB.getBatchCode());
    }


    public boolean isMobile(){
        return true ;
    }

    //当前没有任何程序类型被视为 Pos 设备
    public static boolean isPosDevice(int appType) {

        return false;
    }


    public static String getSN() {

        return "";
    }


}
