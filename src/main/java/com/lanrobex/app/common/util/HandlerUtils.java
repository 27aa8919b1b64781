/*
 * Lets an Activity or Fragment receive Handler messages without the Handler holding it strongly:
 * HandlerHolder keeps weak references to its owner and to an OnReceiveMessageListener, and
 * forwards each message to that listener while it is still reachable.
 */
package com.lanrobex.app.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Description  解决 Handler 内存泄漏错误辅助类
 */
public class HandlerUtils {
    /**
     * Throws so the class serves only as a container for its nested types.
     */
    private HandlerUtils() {
        throw new UnsupportedOperationException("Guy, r u crazy? u can NOT instantiate me...");
    }

    /**
     * 用来实现接收到消息回调的监听接口
     */
    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    /**
     * 防止内存泄漏的 Handler 类, 外部类使用 handler 需要申请一个此类对象
     */
    public static class HandlerHolder extends Handler {

        WeakReference<Activity> mActivity;
        WeakReference<Fragment> mFragment;
        WeakReference<OnReceiveMessageListener> mListenerWeakReference;

        public HandlerHolder(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        public HandlerHolder(Fragment fragment) {
            mFragment = new WeakReference<Fragment>(fragment);
        }

        public HandlerHolder(Activity activity, OnReceiveMessageListener listener) {
            mActivity = new WeakReference<Activity>(activity);
            mListenerWeakReference = new WeakReference<OnReceiveMessageListener>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only the two-argument constructor sets a listener, so holders built with just an
            // Activity or Fragment drop every message; a listener that has been collected also
            // drops them.
            if (mListenerWeakReference != null && mListenerWeakReference.get() != null && (mActivity != null || mFragment != null)) {
                mListenerWeakReference.get().handlerMessage(msg);
            }
        }
    }
}
