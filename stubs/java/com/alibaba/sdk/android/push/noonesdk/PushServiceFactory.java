// Stand-in for Aliyun push (no push server): registering succeeds with a device id kept in the app's preferences.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static final LocalPushService SERVICE = new LocalPushService();

    public static void init(PushInitConfig config) {
        SERVICE.context = config.application;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class LocalPushService implements CloudPushService {
        Context context;
        String deviceId;

        /**
         * This stub ignores the level, while the Aliyun push SDK uses it to set how much it logs.
         */
        @Override
        public void setLogLevel(int logLevel) {
        }

        /**
         * This stub never contacts a push server, unlike Aliyun push, which registers the device
         * with its service; here the device id is a random UUID kept in preferences, and success
         * is always posted.
         */
        @Override
        public void register(Context ctx, final CommonCallback callback) {
            if (ctx == null && context == null) {
                callback.onFailed("PUSH_00001", "no context: call PushServiceFactory.init first");
                return;
            }
            SharedPreferences prefs = (ctx != null ? ctx : context).getSharedPreferences("cloudpush", Context.MODE_PRIVATE);
            String id = prefs.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", id).apply();
            }
            deviceId = id;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess("success");
                }
            });
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    }
}
