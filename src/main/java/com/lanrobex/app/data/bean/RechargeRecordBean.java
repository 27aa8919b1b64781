/*
 * One top-up order, read-only: ids and bill code, member card, account type, money, time, shop and
 * operator.
 */
package com.lanrobex.app.data.bean;

/**
 * A top-up order (GetTopUpOrderByPaged, GetMemTopUpOrderPage).
 */
public class RechargeRecordBean {
    private String Id;
    private String BillCode;
    private String CardID;
    private String CardName;
    private String Avatar;
    /**
     * A raw int code that this class does not define.
     */
    private int AccountType;
    private double TotalMoney;
    /**
     * TotalMoney and RealMoney are separate stored amounts; neither is derived from the other
     * here, and their difference is not kept.
     */
    private double RealMoney;
    /**
     * A long, 0 when never filled.
     */
    private long CreateTime;
    private String ShopName;
    private String UserName;

    public String getId() {
        return Id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public int getAccountType() {
        return AccountType;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getRealMoney() {
        return RealMoney;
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
