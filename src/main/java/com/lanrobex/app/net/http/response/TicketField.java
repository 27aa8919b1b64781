/*
 * Describes one middle row of a receipt by a read-only Key, which defaults to "", and two settable
 * ints, Enable and Size, which start at 0 and are stored with no range check.
 */
package com.lanrobex.app.net.http.response;

/**
 * 小票中部项
 */
public class TicketField {

    private String Key = "";
    private int Enable;
    private int Size;

    public String getKey() {
        return Key;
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
