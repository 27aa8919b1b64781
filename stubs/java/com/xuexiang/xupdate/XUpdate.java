// Stand-in for XUpdate: the global update settings (HTTP service, common params, failure listener).
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.XUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    boolean wifiOnly;
    boolean isGet = true;
    final Map<String, Object> params = new LinkedHashMap<>();
    OnUpdateFailureListener failureListener;
    IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean isDebug) {
        XUtil.debug(isDebug);
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        wifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        isGet = get;
        return this;
    }

    /** Accepted for the chain; with no installer here a found update is always offered in a dialog. */
    public XUpdate isAutoMode(boolean isAutoMode) {
        return this;
    }

    /** Accepted for the chain; there is no silent (root) installer here. */
    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application application) {
        XUtil.init(application);
    }
}
