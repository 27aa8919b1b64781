/*
 * Read-only row of a member's fuel purchase: bill code, discount money and points as doubles, shop
 * and operator names, and a creation time kept as a raw long.
 */
package com.lanrobex.app.net.http.response;

/**
 * 会员加油记录
 */
public class FuelPayRecordBean {

    private String BillCode = "";
    /**
     * DiscountMoney and TotalPoint read 0.0 when unset.
     */
    private double DiscountMoney;
    private double TotalPoint;
    private String ShopName = "";
    private String UserName = "";
    private long CreateTime;

    public String getBillCode() {
        return BillCode;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getUserName() {
        return UserName;
    }

    public long getCreateTime() {
        return CreateTime;
    }
}
