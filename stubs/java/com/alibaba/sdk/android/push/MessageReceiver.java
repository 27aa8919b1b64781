// Stand-in for Aliyun push (no push channel here): a receiver that hands a message broadcast (extras title, content, msgId) to onMessage.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_MESSAGE_ID = "msgId";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast becomes onMessage in this stub, even one without those extras, while the
        // SDK also hands notification broadcasts to the other callbacks.
        onMessage(context, messageOf(intent));
    }

    static CPushMessage messageOf(Intent intent) {
        CPushMessage message = new CPushMessage();
        message.setTitle(intent.getStringExtra(EXTRA_TITLE));
        message.setContent(intent.getStringExtra(EXTRA_CONTENT));
        message.setMessageId(intent.getStringExtra(EXTRA_MESSAGE_ID));
        message.setTraceInfo(message.getMessageId());
        return message;
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }
}
