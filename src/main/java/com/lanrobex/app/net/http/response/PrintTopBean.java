/*
 * Holds one receipt header entry. The three strings default to "" so unset ones read as empty,
 * while the two int settings default to 0 and are the only fields with setters.
 */
package com.lanrobex.app.net.http.response;

/**
 * 小票顶部项
 */
public class PrintTopBean {

    private String Key = "";
    private String Name = "";
    private String Value = "";
    private int Enable;
    private int Size;

    public String getKey() {
        return Key;
    }

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }

    public int getEnable() {
        return Enable;
    }

    public void setEnable(int enable) {
        Enable = enable;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }
}
