package com.lanrobex.app.net.http;

/**
 * Why a NetResultCallBack request failed: the server's code and message, or a client-side code
 * (9001..9099, see NetClient) with the error text.
 */
public class NetErrorBean {
    private int code;
    private String msg;

    public NetErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
