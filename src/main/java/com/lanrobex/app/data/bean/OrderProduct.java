/*
 * One goods line of an order, read-only: identity, name, type and image, quantity, discounted
 * price, totals in money and points, and a write-off flag.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * A goods line of an exchange / mall order.
 */
public class OrderProduct implements Serializable {
    private String Id;
    private String GoodsName;
    private int GoodsType;
    private String Images;
    /**
     * A double, so fractional quantities are kept.
     */
    private double Number;
    private double DiscountPrice;
    private double TotalMoney;
    private double TotalPoint;
    /**
     * An int flag stored as received; its values are not defined here.
     */
    private int IsWriteOff;

    public String getId() {
        return Id;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public String getImages() {
        return Images;
    }

    public double getNumber() {
        return Number;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public int getIsWriteOff() {
        return IsWriteOff;
    }
}
