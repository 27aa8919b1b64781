/*
 * Holds one mutable string value for the pushed ticket's logo; it is empty until set.
 */
package com.lanrobex.app.net.http.response;

/**
 * 推送小票的Logo
 */
public class FuelPushTickLogoBean {

    private String Value = "";

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
