/*
 * Holds one header line of a shift report as a Name and a Value, both settable and both "" by
 * default.
 */
package com.lanrobex.app.net.http.response;

/**
 * 交班单表头项
 */
public class WorkShiftTopBean {

    private String Name = "";
    private String Value = "";

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
