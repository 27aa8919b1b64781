/*
 * Oil gun model: identity, the oil goods fields, unit and prices, plus the client-set
 * DiscountPrice and isSelected. Only UnitPrice, DiscountPrice and isSelected have setters, so
 * every other field is read-only from Java.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * An oil gun (GetOilsGunList); DiscountPrice and isSelected are set by the client.
 */
public class GunBean implements Serializable {
    private String Id;
    private String GunName;
    private String OilsGunNumber;
    private String OilGoodID;
    private String OilGoodName;
    private int OilGoodClassID;
    private String LevelID;
    private String Unit;
    /**
     * GunSellPrice has no setter and stays as read. UnitPrice next to it can be overwritten, so
     * the two may differ after a change.
     */
    private double GunSellPrice;
    private double UnitPrice;
    private double DiscountPrice;
    /**
     * isSelected and DiscountPrice are serialized with the bean, so they travel with it when it is
     * passed along.
     */
    private boolean isSelected;

    public String getId() {
        return Id;
    }

    public String getGunName() {
        return GunName;
    }

    public String getOilsGunNumber() {
        return OilsGunNumber;
    }

    public String getOilGoodID() {
        return OilGoodID;
    }

    public String getOilGoodName() {
        return OilGoodName;
    }

    public int getOilGoodClassID() {
        return OilGoodClassID;
    }

    public String getLevelID() {
        return LevelID;
    }

    public String getUnit() {
        return Unit;
    }

    public double getGunSellPrice() {
        return GunSellPrice;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
