/*
 * Process-wide holder that forwards card-check start and stop, app-state changes, a version flag
 * and an event listener to the SwipeCardInterface set on it, doing nothing while none is set. The
 * listener and version flag reach the interface only when their setters run. The interface must
 * therefore be set first, because a later setSwipeCardInterface does not pass them on.
 */
package com.lanrobex.app.device;

import com.lanrobex.app.intf.SwipeCardInterface;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;

public class SwipeCardFactory {

    private boolean isOldNake = false;
    private OnEventListener onCallBackListener;
    private SwipeCardInterface swipeCardInterface;
    private static SwipeCardFactory instance;
    /**
     * Set by the private constructor, so it is true for any instance obtained from getInstance.
     */
    private static boolean isInit;

    /**
     * 获取实例
     */
    public static synchronized SwipeCardFactory getInstance() {
        if (instance == null) {
            instance = new SwipeCardFactory();
        }
        return instance;
    }


    private SwipeCardFactory() {
        LogUtils.v(" ******************  创建刷卡工厂模块   ****************** ");
        isInit = true;
    }

    public void setSwipeCardInterface(SwipeCardInterface swipeCardInterface) {
        this.swipeCardInterface = swipeCardInterface;
    }

    /**
     * Passes the flag only to the current interface; both branches amount to setNakeVer(oldNake).
     */
    public void setOldNake(boolean oldNake) {
        isOldNake = oldNake;
        if (isOldNake) {
            if (null != swipeCardInterface) {
                swipeCardInterface.setNakeVer(true);
            }
        } else {
            if (!isOldNake) {
                if (null != swipeCardInterface) {
                    swipeCardInterface.setNakeVer(false);
                }
            }
        }
    }

    public void appStateChanged(int appState) {
        if (null != swipeCardInterface) {
            swipeCardInterface.appStateChanged(appState);
        }
    }


    /**
     * The listener is kept, but it reaches only an interface that is already set.
     */
    public void setOnCallBackListener(OnEventListener listener) {
        if (isInit) {
            this.onCallBackListener = listener;
            setChildCallBack();
        } else {
            LogUtils.e("  not isInit ");
        }

    }

    private void setChildCallBack() {
        if (null != swipeCardInterface) {
            swipeCardInterface.setCallBack(onCallBackListener);
        }
    }


    public void startCheck() {
        LogUtils.i(" >>>>  startCheck ");
        if (null != swipeCardInterface) {
            swipeCardInterface.startCardCheck();
        }
    }

    public void stopCheck() {
        LogUtils.i(" >>>>  stopCheck ");
        if (null != swipeCardInterface) {
            swipeCardInterface.stopCardCheck();
        }
    }

}
