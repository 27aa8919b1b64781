/*
 * Sets up the app process after MultiDex is installed. onCreate records a static context and
 * starts push in every process except the leak analyzer's. Only in the main process, whose name
 * equals the package name, does it set up MMKV, the shared contexts, the HTTP client, the update
 * checker and a memory-trim callback. The class is also MMKV's handler: it chooses recovery for
 * damaged files, routes MMKV logs to Logcat by level and logs changes made by other processes.
 */
package com.lanrobex.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.OKHttpUpdateHttpService;
import com.selsalor.modulebase.utils.LogUtils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVContentChangeNotification;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.ToastUtils;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlobalApplication extends Application implements MMKVHandler, MMKVContentChangeNotification {

    /**
     * Set first in onCreate, so getContext returns it in every process; before that it is null.
     */
    private static Context context;
    private GlobalApplication singleton;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate, so classes in secondary dex files can load during the rest of
        // startup.
        MultiDex.install(this);
    }

    /**
     * Matches this process's pid. If no entry matches, it returns an empty string, which onCreate
     * then treats as a non-main process.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager) context.getSystemService(Context
            .ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }

    @Override public void onCreate() {
        super.onCreate();
        singleton = this;
        context = getApplicationContext();

        // In LeakCanary's analysis process nothing else starts: neither push nor storage.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        // Push starts before the process check, so every process except the analyzer registers. A
        // failure is caught and printed, so startup continues.
        try {
            initCloudChannel(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getPackageName is the Context method here. Only the main process carries exactly that
        // name, so secondary processes stop before storage and network setup.
        if (!TextUtils.equals(getCurrentProcessName(this), getPackageName())) {
            LogUtils.e("  非主进程运行 退回");
            return;
        }
        // MMKV is initialized first. Registering this object then routes MMKV's error, log and
        // cross-process change callbacks to the methods below.
        MMKV.initialize(this);
        MMKV.registerHandler(this);
        MMKV.registerContentChangeNotify(this);
        NakeApplication.setApplicationContext(this);
        // The oil-station screens and the terminal's payment service read the same context from
        // NewNakeApplication; its Start would repeat NakeApplication's and load the native push
        // library, so it is not run.
        NewNakeApplication.setApplicationContext(this);
        // Start runs only after both context setters have run.
        NakeApplication.getInstance().Start();

        initOKHttpUtils();
        initUpdate();
        registerComponentCallbacks(mTrimMemoryCallback);
    }

    /**
     * Tests the debuggable bit in the app's flags; any exception reports false.
     */
    public boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every check sends the version code and the package name as appKey, and its HTTP goes through
     * OKHttpUpdateHttpService. Each failure is logged before the 2004 test decides whether to show
     * a toast.
     */
    private void initUpdate() {
        XUpdate.get()
            .debug(false)
            .isWifiOnly(false) // 不限于wifi下检查版本更新
            .isGet(true) // 使用get请求检查版本
            .isAutoMode(true) // 自动模式
            .param("versionCode", UpdateUtils.getVersionCode(this)) // 设置默认公共请求参数
            .param("appKey", getPackageName())
            .setOnUpdateFailureListener(new OnUpdateFailureListener() { // 设置版本更新出错的监听
                @Override
                public void onFailure(UpdateError error) {
                    Log.d("debuG", " 失败调用到这里 Call here   97 line .error code  " + error.getCode()
                        + "   detailmsg: " + error.getDetailMsg() + " local message  " + error.getLocalizedMessage()
                        + "  message: " + error.getMessage());
                    if (error.getCode() != 2004) {          // 错误码2004不提示
                        ToastUtils.toast(error.toString());
                    }
                }
            })
            .supportSilentInstall(true) // 支持静默安装
            .setIUpdateHttpService(new OKHttpUpdateHttpService()) // 实现网络请求功能
            .init(this);
    }

    private void initOKHttpUtils() {

        // One client with 30 s connect, 40 s read and 20 s write timeouts is handed to
        // OkHttpUtils.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
            .readTimeout(40000L, TimeUnit.MILLISECONDS)
            .writeTimeout(20000L, TimeUnit.MILLISECONDS)
            .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * On a checksum failure MMKV is told to recover the file's data rather than discard it. The
     * file-length error below gets the same answer.
     */
    @Override public MMKVRecoverStrategic onMMKVCRCCheckFail(String s) {
        LogUtils.v("   --------------->Trace ");
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    @Override public MMKVRecoverStrategic onMMKVFileLengthError(String s) {
        LogUtils.v("   --------------->Trace ");
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    /**
     * Returning true sends MMKV's log output to mmkvLog below.
     */
    @Override public boolean wantLogRedirecting() {
        LogUtils.v("   --------------->Trace ");
        return true;
    }

    @Override public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
        String log = "<" + file + ":" + line + "::" + function + "> " + message;
        switch (level) {
            case LevelDebug:
                Log.d("redirect logging MMKV", log);
                break;
            // LevelNone is logged at info level; any level not listed here is dropped.
            case LevelNone:
            case LevelInfo:
                Log.i("redirect logging MMKV", log);
                break;
            case LevelWarning:
                Log.w("redirect logging MMKV", log);
                break;
            case LevelError:
                Log.e("redirect logging MMKV", log);
                break;
            default:
                break;
        }
    }

    /**
     * Only logs; nothing is reloaded when another process changes the named store.
     */
    @Override public void onContentChangedByOuterProcess(String mmapID) {
        LogUtils.v("   --------------->Trace ");
        Log.i("MMKV", "other process has changed content of : " + mmapID);
    }

    @Override public void onTerminate() {
        LogUtils.i("  是否是结束了 ");
        MMKV.onExit();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        // Calling super keeps the framework's handling, including delivery to registered callbacks
        // such as mTrimMemoryCallback; this override itself only logs.
        super.onTrimMemory(level);
        LogUtils.e("  application :   " + level);
    }

    /**
     * Registered in onCreate only in the main process. Each method here just logs, and no memory
     * is freed at any level.
     */
    public ComponentCallbacks2 mTrimMemoryCallback = new ComponentCallbacks2() {
        @Override public void onConfigurationChanged(Configuration newConfig) {
            LogUtils.e("   ===onConfigurationChanged  =   ");
        }

        @Override public void onLowMemory() {
            LogUtils.e("   ===onLowMemory  =   ");
        }

        @Override public void onTrimMemory(int level) {

            LogUtils.e("   ===onTrimMemory  =   " + level);
            // Levels are compared for equality, so any value not listed falls through to the last
            // branch's empty label.
            if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
                LogUtils.e("==========>RUNNING_MODERATE ");
            } else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                LogUtils.e("==========>RUNNING_LOW ");
            } else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                LogUtils.e("==========> RUNNING_CRITICAL");
            } else if (level == TRIM_MEMORY_UI_HIDDEN) {
                LogUtils.e("==========> UI_HIDDEN  内存不足，并且该进程的UI已经不可见了。 ");
            } else if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                LogUtils.e("==========>BACKGROUND 内存不足，并且该进程是后台进程。");
            } else if (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
                LogUtils.e("    =======================> MODERATE  内存不足，并且该进程在后台进程列表的中部。");
            } else if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
                //在后台进程列表的最后，系统即将会关闭该进程。
                LogUtils.e("==========>COMPLETE 内存不足，并且该进程在后台进程列表最后一个，马上就要被清理 ");
            } else {
                //不明
                LogUtils.e("==========> ");
            }
        }
    };

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    private void initCloudChannel(Context context) {
        PushInitConfig.Builder configBuilder = new PushInitConfig.Builder().application(this);
        configBuilder.disableChannelProcess(false);
        PushServiceFactory.init(configBuilder.build());
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        // Registration finishes asynchronously. Success logs the device id read again from the
        // factory, failure logs the code and message, and neither path retries.
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.f("init cloudchannel success");
                LogUtils.f("  deviceId: " + PushServiceFactory.getCloudPushService().getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }
}
