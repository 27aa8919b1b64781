/*
 * One point log entry, read-only: the bill, the member card and contact, the point change, the
 * time, the shop and the operator.
 */
package com.lanrobex.app.data.bean;

/**
 * Item of GetPointLogByPaged.
 */
public class PointLogBean {
    private String BillCode;
    private String CardID;
    private String CardName;
    private String Mobile;
    private String Avatar;
    /**
     * A double as given, so it can be fractional or negative; the sign is kept and is not split
     * here into gain and loss.
     */
    private double ChangePoint;
    private long CreateTime;
    private String ShopName;
    private String UserName;

    public String getBillCode() {
        return BillCode;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getAvatar() {
        return Avatar;
    }

    public double getChangePoint() {
        return ChangePoint;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getUserName() {
        return UserName;
    }
}
