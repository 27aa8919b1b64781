/*
 * Holds a Value string and an int Enable code. PrintTemplateBean uses this one type for both its
 * Logo and its Qrcode.
 */
package com.lanrobex.app.net.http.response;

/**
 * 小票Logo/二维码
 */
public class PrintLogoBean {

    private String Value = "";
    private int Enable;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public void setEnable(int enable) {
        Enable = enable;
    }
}
