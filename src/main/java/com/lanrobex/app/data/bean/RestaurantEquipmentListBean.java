/*
 * Read-only record of one device row: there are no setters, so its fields are filled only by
 * reflection-based deserialization, and being Serializable lets the whole row be stored or passed
 * on.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * A device of GetEquipmentPage.
 */
public class RestaurantEquipmentListBean implements Serializable {
    private String Id;
    private String Name;
    private String Number;
    private String Brand;
    private int Classify;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getNumber() {
        return Number;
    }

    public String getBrand() {
        return Brand;
    }

    public int getClassify() {
        return Classify;
    }
}
