/*
 * Keeps app-wide state in a lazily created singleton. The host Application must pass its context
 * through setApplicationContext before Start runs. Start sets up leak watching, crash handling,
 * the database, the update and crash-report libraries, the activity lifecycle callbacks, the
 * terminal drivers and the broadcast receivers. The lifecycle callbacks keep three things: an
 * activity list, a started-activity count and the foreground and background flags. Login data is
 * written through MMKV and read back through CacheManager under the same key. The activity list
 * lets logout, crash handling and the quit queue finish screens.
 */
package com.lanrobex.app.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PosPay;
import com.lanrobex.app.device.PosPrinter;
import com.lanrobex.app.device.PosSwipeCard;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.NetStateReceiver;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.push.ws.AlarmReceiver;
import com.lanrobex.app.push.ws.ScreenStatusReceiver;
import com.lanrobex.app.task.ScheduledTask;
import com.lanrobex.app.tts.TTSHelper;
import com.lanrobex.app.ui.activity.LoginActivity;
import com.selsalor.modulebase.callback.CrashCallback;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * It is not an Application subclass. It implements INetEvent so that network state can be pushed
 * into the static isNewWork flag through onNetChange.
 */
public class NakeApplication implements INetEvent {

    public static final boolean supportMultiSpecs = true;

    /**
     * There is one static list for the whole process. getSelectshoplist hands out this same
     * instance, and it is never replaced.
     */
    private static ArrayList<ShowGoodsBean> selectshoplist = new ArrayList<ShowGoodsBean>();
    /**
     * The field is volatile so that the double-checked locking in getInstance never publishes a
     * half-built instance to another thread.
     */
    private static volatile NakeApplication instance = null;
    /**
     * It stays null until setApplicationContext runs. While it is null, Start returns at once
     * without setting anything up.
     */
    private static Application ApplicationContext = null;
    /**
     * saveLoginInfo overwrites this whenever a login response carries a non-empty image server
     * path.
     */
    public static String ImageAddr = "https://images.example";

    /**
     * The four-letter millisecond field pads to four digits, so 45 ms prints as 0045 and the stamp
     * is 18 characters long.
     */
    public static final SimpleDateFormat dateFormatter3 = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
    public static final SimpleDateFormat dateFormatter4 = new SimpleDateFormat("yyyyMMddHHmmss");
    private List<CustomFieldBean> memFieldsList;
    private List<CustomFieldBean> goodFieldsList;

    private int deviceType = 0;
    private ScreenStatusReceiver screenReceiver = null;
    private AlarmReceiver alarmReceiver = null;
    NetStateReceiver netStateReceiver = null;
    private HomeWatch mHomeWatcher = null;
    private String appKey = "YOUR_APP_KEY";
    /**
     * This counts activities that are started but not yet stopped. Only a 0-to-1 or 1-to-0 change
     * flips isAppForeground.
     */
    private int activityAount = 0;
    /**
     * It starts true, so the first activity start after launch is not logged as a return from the
     * background.
     */
    private boolean isAppForeground = true;
    /**
     * Every activity start resets this to true. A Home press or a terminal model clears it, and
     * going to the background then shows no toast.
     */
    private boolean needAlarm = true;
    /**
     * This is the number of created activities minus the number destroyed. It is counted even when
     * the callback gets a null activity.
     */
    private int totalPage = 0;
    /**
     * Activities are kept in creation order, and the last one is treated as the current screen.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;


    public void setAlarm(boolean alarm) {
        needAlarm = alarm;
    }


    public static boolean isNewWork = false;

    public Application getApplicationContext() {
        return ApplicationContext;
    }

    public static void setApplicationContext(Application ApplicationContext1) {
        ApplicationContext = ApplicationContext1;
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static NakeApplication getInstance() {
        if (instance == null) {
            synchronized (NakeApplication.class) {
                if (instance == null) {
                    instance = new NakeApplication();
                }
            }
        }
        return instance;
    }


    private RefWatcher refWatcher;

    public RefWatcher getRefWatcher() {
        return refWatcher;
    }

    /**
     * The constructor is private, so getInstance is the only way to get an object.
     */
    private NakeApplication() {
        LogUtils.e(" 开始创建示例代理类");
    }

    private String deviceSN = null;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int type) {
        LogUtils.f("  set device Type: " + type);
        deviceType = type;
        // The type is forwarded so that the NewNakeApplication singleton reports the same device
        // type as this one.
        NewNakeApplication.getInstance().setDeviceType(type);
        // A terminal's own printer, card reader and bank card payment; a phone has none of them.
        boolean terminal = type == 1005 || type == 1008 || type == 1010;
        // The three factories are rebound on every call. A non-terminal type such as 0 sets all
        // three to null. PosPrinter and PosPay need ApplicationContext, so this must run after it
        // is set.
        PrinterFactory.getInstance().setPrinterInterface(terminal ? new PosPrinter(ApplicationContext) : null);
        SwipeCardFactory.getInstance().setSwipeCardInterface(terminal ? new PosSwipeCard() : null);
        LuckPayFactory.getInstance().setPayInterface(terminal ? new PosPay(ApplicationContext) : null);
    }

    /** The terminal the app runs on, by its make: N910 (StarPos) 1005, Sunmi V/P 1008, Landi 1010; 0 elsewhere. */
    private static int terminalType() {
        // The N910 model check comes first, so an N910 maps to 1005 whatever its brand. On the
        // second brand, a model starting with a letter other than V or P falls through to the
        // LANDI check and then to 0.
        if (Build.MODEL.equals("N910")) {
            return 1005;
        }
        if (Build.BRAND.equalsIgnoreCase("sunmi") && (Build.MODEL.startsWith("V") || Build.MODEL.startsWith("P"))) {
            return 1008;
        }
        return Build.BRAND.equalsIgnoreCase("LANDI") ? 1010 : 0;
    }

    private int uiCounter = 0;

    /**
     * This is true while at least one activity is between onStart and onStop.
     */
    public final boolean getUiState() {
        return uiCounter > 0;
    }

    // Counts started activities; positive means some UI is visible
    public final void activchg(boolean state) {
        if (state) {
            uiCounter++;
        } else {
            uiCounter--;
        }
        // the card reader listens only while the app is in front
        SwipeCardFactory.getInstance().appStateChanged(uiCounter > 0 ? 1 : 0);
    }

    /**
     * The bean goes to MMKV under the same key that getLoginInfo reads through CacheManager. A
     * non-empty image path is copied into both this class and NewNakeApplication.
     */
    public void saveLoginInfo(LoginBean loginbean1) {
        loginsave = loginbean1;
        MMKVCacheUtil.put("v8frontcashclientlogin", loginbean1);

        String imgadd = loginsave.getImageServerPath();
        if (!TextUtils.isEmpty(imgadd)) {
            ImageAddr = imgadd;
            NewNakeApplication.ImageAddr = imgadd;
        }
    }

    private LoginBean loginsave;

    /**
     * The cached copy is reloaded on every call, so the in-memory field only mirrors the store.
     * The method returns null, and logs, when nothing is saved.
     */
    public LoginBean getLoginInfo() {
        if (loginsave == null) {
            LogUtils.e(" application cache login info is gc !!!! ");
            loginsave = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
        }
        loginsave = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
        if (loginsave == null) {
            LogUtils.f( "  record error here,  login info is null ,so app will die");
        }
        return loginsave;
    }



    /**
     * This must run after setApplicationContext. The crash handler and DBFlow are set up before
     * anything that could crash or touch the database.
     */
    public void Start() {
        if (ApplicationContext == null) {
            LogUtils.e(" !!!!!!!!!  先初始 全局Application ");
            return;
        }


        refWatcher = LeakCanary.install(ApplicationContext);

        UIUtils.setGlobalContent(ApplicationContext);
        RCrashHandler.getInstance().init(ApplicationContext);



        // Databases are opened while the app starts, not on first query.
        FlowManager.init(new FlowConfig.Builder(ApplicationContext).openDatabasesOnInit(true).build());
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.E);



        XUtil.init(ApplicationContext);
        XUtil.debug(false);

        initBugly(ApplicationContext);

        ToastUtil.getInstance().setContent(ApplicationContext);



        {
            // The null check stops a second Start from registering the lifecycle callbacks twice.
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public final void onActivityCreated(Activity activity, Bundle bundle) {
                        if (null != activity) {
                            LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                            activities.add(activity);
                        }
                        totalPage++;
                    }

                    @Override
                    public final void onActivityStarted(Activity activity) {
                        if (activity != null) {
                            LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                        }
                        // activchg moves uiCounter in step with activityAount and tells the card
                        // reader whether the app is in front.
                        activchg(true);

                        needAlarm = true;
                        activityAount++;
                        // This branch runs only on the move from background to foreground.
                        // Terminal models set the splash state to 1, and that value survives the
                        // switch below.
                        if (activityAount > 0 && !isAppForeground) {
                            isAppForeground = true;
                            LogUtils.v(" 从后台切到前台  在前台运行 " + Build.BRAND + "    " + Build.MODEL);
                            if (Build.BRAND.equalsIgnoreCase("sunmi"))
                                if (Build.MODEL.startsWith("V") || Build.MODEL.startsWith("P")) {
                                    showNakeSplashState = 1;
                                }
                            if (Build.MODEL.equals("N910") || Build.BRAND.equalsIgnoreCase("LANDI")) {
                                showNakeSplashState = 1;

                            }
                            // Only state 2 is reset to 0 here. A terminal's 1 stays, so the later
                            // background toast, which needs state 0, is not shown there.
                            switch (showNakeSplashState) {
                                case 2:
                                    showNakeSplashState = 0;
                                    break;
                                default:
                                    break;
                            }
                        }


                    }

                    @Override
                    public final void onActivityResumed(Activity activity) {
                        if (activity != null) {
                            LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                        }
                        // A fresh HomeWatch is tied to each resumed activity. A Home press clears
                        // needAlarm, so leaving through Home gives no background toast.
                        mHomeWatcher = new HomeWatch(activity);
                        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                            @Override
                            public void onHomePressed() {
                                LogUtils.i("用户按了Home 键");
                                needAlarm = false;
                            }

                            @Override
                            public void onHomeLongPressed() {
                            }
                        });
                        mHomeWatcher.register();
                    }

                    @Override
                    public final void onActivityPaused(Activity activity) {
                        // Unregistering on pause leaves only the watcher of the resumed activity
                        // listening.
                        if (mHomeWatcher != null) {
                            mHomeWatcher.setOnHomePressedListener(null);
                            mHomeWatcher.unregister();
                            mHomeWatcher = null;
                        }
                    }

                    @Override
                    public final void onActivityStopped(Activity activity) {
                        if (activity != null) {
                            LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                        }
                        activchg(false);
                        activityAount--;
                        // The app counts as backgrounded only when the last started activity
                        // stops. Terminal models clear needAlarm first.
                        if (activityAount == 0 && isAppForeground) {
                            isAppForeground = false;

                            LogUtils.v(" 从前台切到后台    在后台运行   needAlarm: " + needAlarm);
                            LogUtils.d( "  machine  model :  " + Build.MODEL);
                            if (Build.BRAND.equalsIgnoreCase("sunmi")) {
                                if (Build.MODEL.startsWith("V") || Build.MODEL.startsWith("P")) {
                                    needAlarm = false;
                                }
                            }
                            if (Build.MODEL.equals("N910") || Build.BRAND.equalsIgnoreCase("LANDI")) {
                                needAlarm = false;
                            }
                            // The toast needs needAlarm still true and splash state 0. On Android
                            // 10 and later only a log line is written instead.
                            if (needAlarm && showNakeSplashState == 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    LogUtils.e(" 高版本禁止后台 提示 ");
                                } else {
                                    ToastUtil.show(ApplicationContext.getString(R.string.background_run));
                                }
                            }

                        }


                    }

                    @Override
                    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                        if (activity != null) {
                            LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                        }
                    }

                    @Override
                    public final void onActivityDestroyed(Activity activity) {
                        if (null != activity) {
                            LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                            // Removing here keeps activities limited to living screens, and
                            // getCurrentActivity relies on that.
                            activities.remove(activity);
                        }
                        totalPage--;
                        LogUtils.v( " totalPage = " + totalPage);
                    }
                };
                ApplicationContext.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }


        LogUtils.i("  获取本程序的缓存  ");

        NetClient.init(ApplicationContext);

        // Build properties decide the terminal type, and setDeviceType then binds the printer,
        // card reader and payment drivers.
        setDeviceType(terminalType());
        iniReceiver();
        TTSHelper.getmInstance().initialTts(ApplicationContext);


        NetClient.getInstance().debug("km");

        ActivityShareData.getmInstance();

        LogUtils.i("debug", " Current Flavor: qt");

        NakePaymentService.getInstance().init(ApplicationContext);

        ScheduledTask.getInstance();

        // When a crash is caught, the xlog appender is flushed and closed before every tracked
        // activity is finished.
        RCrashHandler.getInstance().setCrashCallback(new CrashCallback() {
            @Override
            public void cleanActivity() {
                Log.appenderFlush(false);
                Log.appenderClose();
                closeAllActivity();
            }
        });
    }


    /**
     * One filter sends connectivity changes and payment result broadcasts to the single
     * NetStateReceiver. The screen receiver is registered only once. For alarmReceiver only a log
     * line is written.
     */
    private void iniReceiver() {

        netStateReceiver = NetStateReceiver.getInstance();
        IntentFilter mintFilter = new IntentFilter();
        mintFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Payment results use the same receiver as connectivity changes, so that receiver must
        // tell the actions apart.
        mintFilter.addAction("sunmi.payment.action.result");
        mintFilter.addAction("sunmi.payment.L3.RESULT");
        mintFilter.addAction(NetStateReceiver.LANDIL3_ACTION);

        ApplicationContext.registerReceiver(netStateReceiver, mintFilter);


        if (screenReceiver == null) {
            screenReceiver = new ScreenStatusReceiver();
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            ApplicationContext.registerReceiver(screenReceiver, screenFilter);
        }


        if (alarmReceiver == null) {
            LogUtils.f(" 定时器广播 ");
        }
    }

    /**
     * Value 0 allows the background toast. Terminals set 1 when the app comes to the front. Value
     * 2 is cleared back to 0 on the next return to the foreground.
     */
    private int showNakeSplashState = 0;

    public void setMemFieldsList(List<CustomFieldBean> memFieldsList) {
        this.memFieldsList = memFieldsList;
    }

    public List<CustomFieldBean> getMemFieldsList() {
        return this.memFieldsList;
    }

    public void setGoodFieldsList(List<CustomFieldBean> goodFieldsList) {
        this.goodFieldsList = goodFieldsList;
    }

    public List<CustomFieldBean> getGoodFieldsList() {
        return this.goodFieldsList;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey2) {
        appKey = appKey2;
    }

    public void setShowNakeSplashState(int state) {
        this.showNakeSplashState = state;
    }


    /**
     * Any action is allowed when the login's shop ID equals its MShopID; otherwise only goods of
     * the login's own shop are allowed. Example: shop A with MShopID A gives true for any goods.
     * Shop A with MShopID B gives true for goods of shop A and false for shop C. With no login the
     * result is false.
     */
    public boolean canDoAction(String goodsshopID) {
        boolean ret = false;
        LoginBean loginbeaninfo = getLoginInfo();
        if (loginbeaninfo != null) {
            String shopID = loginbeaninfo.getShopID();
            String mshopID = loginbeaninfo.getMShopID();
            if (!TextUtils.isEmpty(shopID) && !TextUtils.isEmpty(mshopID) && shopID.equals(mshopID)) {
                ret = true;
            } else if (!TextUtils.isEmpty(shopID) && !TextUtils.isEmpty(goodsshopID) && shopID.equals(goodsshopID)) {
                ret = true;
            }
        }
        return ret;
    }


    private List<Activity> quitActivityList = new ArrayList<>();

    // A null activity finishes the queued activities (unless cancelled) and clears the queue
    public void setQuitActivity(Activity activity, boolean cancel, boolean remove) {
        boolean isExistence = false;
        int size = quitActivityList.size();
        if (activity != null) {

            if (size > 0) {
                for (Activity activity1 : quitActivityList) {
                    if (activity1 == activity) {
                        isExistence = true;
                        if (remove) {
                            // The break right after removal keeps the for-each from stepping on
                            // through the changed list.
                            quitActivityList.remove(activity);
                        }
                        break;
                    }
                }
                if (isExistence) {
                    return;
                }
            }


            if (remove) {
                return;
            }
            quitActivityList.add(activity);

        } else {
            if (size > 0) {
                if (!cancel) {
                    // Activities are finished newest first. Only the oldest, at index 0, gets
                    // RESULT_OK set before it finishes.
                    for (int i = size - 1; i >= 0; i--) {
                        activity = quitActivityList.get(i);
                        if (i == 0) {
                            activity.setResult(Activity.RESULT_OK);
                        }
                        activity.finish();
                    }
                }
                quitActivityList.clear();
            }
        }
    }

    /**
     * Every tracked activity except LoginActivity instances is finished, newest first. The list is
     * not changed here, because onActivityDestroyed later removes each entry.
     */
    public void jumpToLoginActivity() {
        if (activities.size() > 0) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity instanceof LoginActivity) {
                    continue;
                } else {
                    activity.finish();
                }
            }
        }
    }

    /**
     * This returns the newest created activity that is still alive, which need not be the resumed
     * one. It is null when none is tracked.
     */
    public Activity getCurrentActivity() {
        int size = activities.size();
        Activity activity = null;
        if (size > 0) {
            activity = activities.get(size - 1);
        }
        return activity;
    }

    /**
     * The list is cleared at once. The destroy callbacks that follow find nothing to remove but
     * still decrement totalPage.
     */
    private void closeAllActivity() {
        LogUtils.v( " 统计一下页个数 " + activities.size());
        if (activities.size() > 0) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity != null)
                    activity.finish();
            }
            activities.clear();
        }
    }

    private String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static ArrayList<ShowGoodsBean> getSelectshoplist() {
        return selectshoplist;
    }

    /**
     * App type 100 falls into the first case group, so the crash-report app ID is set. The channel
     * comes from MMKV if one is stored there, then from the manifest meta-data. It is empty when
     * the package lookup fails.
     */
    private void initBugly(Context context) {
        LogUtils.d( " Ver_TYPE :1   APP_Type : 100  渠道名:  qt");

        switch (100) {
            case 100:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
                BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
                break;
            default:
                LogUtils.e(" 未处理的 qt     版本类型ID ： 100");
                break;

        }

        String channel = MMKVCacheUtil.getString("my_channel", "");
        if (StringUtils.isEmpty(channel)) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = ApplicationContext.getPackageManager()
                        .getApplicationInfo(ApplicationContext.getPackageName(),
                                PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (appInfo != null) {
                channel = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
            } else {
                channel = "";
            }
            LogUtils.v(" BaiduAd msg " + channel);
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        strategy.setAppChannel(channel);
        strategy.setEnableNativeCrashMonitor(true);
        // The device model, the device ID and the DevSn user data all take getSN(), which returns
        // an empty string.
        strategy.setDeviceModel(NakeApplication.getSN());
        strategy.setDeviceID(NakeApplication.getSN());
        CrashReport.putUserData(context.getApplicationContext(), "DevSn", NakeApplication.getSN());

        // The false argument turns off the library's debug mode. The strategy's channel and device
        // fields must be filled in before this call.
        CrashReport.initCrashReport(context.getApplicationContext(), BUGLY_APP_ID, false, strategy);
        CrashReport.setUserId("Mobile");
        CrashReport.putUserData(ApplicationContext, "appType", String.valueOf(100));

    }


    /**
     * It returns false for every type.
     */
    public static boolean isPosDevice(int itype) {
        return false;
    }


    public static String getSN() {
        return "";
    }


    /**
     * -1 marks the network as down, 0 and 1 mark it as up, and any other value leaves isNewWork as
     * it was.
     */
    @Override
    public void onNetChange(int netMobile) {
        switch (netMobile) {
            case -1:
                isNewWork = false;
                break;
            case 0:
                isNewWork = true;
                break;
            case 1:
                isNewWork = true;
                break;
            default:
                break;
        }
    }

    /**
     * It returns true on every device.
     */
    public boolean isMobile() {
        return true;
    }


}
