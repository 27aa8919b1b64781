// Stand-in for Baidu mobile statistics (no analytics service): every call does nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void start(Context context) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannelWithCode) {
    }
}
