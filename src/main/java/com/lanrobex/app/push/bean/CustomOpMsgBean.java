package com.lanrobex.app.push.bean;

/**
 * Command pushed to the app ("custommsg" of PushPrintBean).
 */
public class CustomOpMsgBean {
    private int cmdtype;

    public int getCmdtype() {
        return cmdtype;
    }

    @Override
    public String toString() {
        return "CustomOpMsgBean{cmdtype=" + cmdtype + "}";
    }
}
