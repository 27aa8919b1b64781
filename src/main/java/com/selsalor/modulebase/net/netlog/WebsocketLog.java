package com.selsalor.modulebase.net.netlog;

import com.selsalor.modulebase.utils.LogUtils;

/**
 * Stand-in for the remote (websocket) side of the debug log: no log server is named anywhere in
 * the app, so startRequest() only logs that a session was asked for; the lines stay in Logan's
 * file.
 */
public class WebsocketLog {

    private static WebsocketLog instance;

    public static synchronized WebsocketLog getInstance() {
        if (instance == null) {
            instance = new WebsocketLog();
        }
        return instance;
    }

    public static void startRequest() {
        LogUtils.i("WebsocketLog", "remote log session requested; no log server configured");
    }
}
