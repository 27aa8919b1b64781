/*
 * Receives Aliyun push callbacks through the SDK's intent-service route and only records them:
 * each override writes the callback's arguments to the Android log under REC_TAG and to LogUtils.
 * No state is kept between calls, and nothing is parsed, printed or spoken here.
 */
package com.lanrobex.app.push.AliyunComponent;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.Map;

/**
 * 继承AliyunMessageIntentService，来做自定义的推送消息的处理
 **/
public class MyMessageIntentService extends AliyunMessageIntentService {

    private static final String TAG = "MyMessageIntentService";
    /**
     * Log tag shared by every callback in this service, so its output can be filtered together
     * under one tag.
     */
    public static final String REC_TAG = "receiver";

    /**
     * 推送通知的回调方法
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Only the title and summary are logged; extraMap is received but not read.
        Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        LogUtils.i("收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    /**
     * 应用处于前台时通知到达回调。
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1,
                                               Map<String, String> map, int i, String s2, String s3) {
        // The parameters keep the SDK's opaque names; all of them go to the Android log, but
        // LogUtils gets only the first two strings.
        Log.i(REC_TAG, "onNotificationReceivedInApp ： " + " : " + s + " : " + s1 +
                "  " + map + " : " + i + " : " + s2 + " : " + s3);
        LogUtils.i("onNotificationReceivedInApp ： " + " : " + s + " : " + s1);
    }

    /**
     * 通知被删除的回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
        LogUtils.i("onNotificationRemoved ： " + messageId);
    }

    /**
     * 推送消息的回调方法
     */
    @Override
    protected void onMessage(Context context, CPushMessage message) {
        // message is dereferenced directly, so a null message would throw here.
        Log.i(REC_TAG, "收到一条推送消息 4243242： " + message.getTitle() + ", content:" + message.getContent());
        LogUtils.i(message.getTitle() + ", content:" + message.getContent());
    }

    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
        LogUtils.i("onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

    /**
     * 无动作通知点击回调。当在后台或阿里云推送通道打开时收到消息，通知时的打开动作为无响应时，
     * 点击将会有该回调通知。
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
        LogUtils.i("onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
    }
}
