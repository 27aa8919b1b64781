/*
 * One fixed-amount consumption record: the member card, avatar, creation time and discounted
 * amount, read-only through getters.
 */
package com.lanrobex.app.data.bean;

/**
 * Item of GetFixedMoneyOrderList (fixed amount consumption records).
 */
public class FixedAmountBean {
    private String CardID;
    private String CardName;
    private String Avatar;
    /**
     * A long; this class fixes no unit or format for it.
     */
    private long CreateTime;
    private double DiscountMoney;

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }
}
