// Stand-in for Tencent Bugly (no crash upload service): keeps the settings and user data it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    private static final Map<String, String> userData = new HashMap<>();
    private static String userId;
    private static String appId;
    private static UserStrategy strategy;

    public static class UserStrategy {
        private String appChannel;
        private boolean enableNativeCrashMonitor;
        private String deviceModel;
        private String deviceID;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public UserStrategy setEnableNativeCrashMonitor(boolean enable) {
            this.enableNativeCrashMonitor = enable;
            return this;
        }

        public UserStrategy setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public UserStrategy setDeviceID(String deviceID) {
            this.deviceID = deviceID;
            return this;
        }
    }

    /**
     * This only stores the id and strategy and ignores context and isDebug, while Bugly would also
     * install its crash handlers and start reporting.
     */
    public static synchronized void initCrashReport(Context context, String crashAppId, boolean isDebug, UserStrategy userStrategy) {
        appId = crashAppId;
        strategy = userStrategy;
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static synchronized String getUserData(Context context, String key) {
        return userData.get(key);
    }
}
