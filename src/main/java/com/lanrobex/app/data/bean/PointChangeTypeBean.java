/*
 * A point change type as a key and int value pair, mutable through setters.
 */
package com.lanrobex.app.data.bean;

/**
 * A point change type of GetPointChangeType.
 */
public class PointChangeTypeBean {
    private String DescKey;
    /**
     * Defaults to 0 when never set.
     */
    private int Value;

    public String getDescKey() {
        return DescKey;
    }

    public void setDescKey(String descKey) {
        DescKey = descKey;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }
}
