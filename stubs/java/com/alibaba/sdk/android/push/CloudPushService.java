// Stand-in for Aliyun push: the push channel of this device.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void setLogLevel(int logLevel);

    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
