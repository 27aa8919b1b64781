package com.lanrobex.app.net.http;

/**
 * Typed callback of NetClient.postJsonAsyn: T is the whole parsed reply (e.g. NetBean&lt;X&gt;), read
 * from this class's generic superclass. onFinish comes last, after either outcome.
 */
public abstract class NetResultCallBack<T> {
    public abstract void onSuccess(T response);

    public abstract void onFailed(NetErrorBean error);

    public abstract void onFinish();
}
