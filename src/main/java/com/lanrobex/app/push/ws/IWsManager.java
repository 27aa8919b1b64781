/*
 * Declares the websocket push connection: a status value that can be read and set, start and stop
 * calls, and send methods for text, bytes, a ByteString, an Object and gzip JSON, each returning a
 * boolean.
 */
package com.lanrobex.app.push.ws;

import okhttp3.WebSocket;
import okio.ByteString;

/**
 * Websocket push connection, as WsManager implements it.
 */
public interface IWsManager {
    WebSocket getWebSocket();

    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    void startConnect();

    void stopConnect();

    boolean sendMessage(String msg);

    boolean sendMessage(byte[] msg);

    boolean sendMessage(ByteString msg);

    boolean sendBinary(Object binary);

    boolean sendGzipBinary(String json, int pack);
}
