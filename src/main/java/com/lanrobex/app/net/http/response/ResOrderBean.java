/*
 * Read-only order summary for a receipt, made Serializable so it can be written with Java
 * serialization. Totals, discounts and point values are kept as separate doubles and returned
 * unchanged. None is derived from another here, so a total is not checked against its parts.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 小票订单信息
 */
public class ResOrderBean implements Serializable {

    /**
     * The codes default to "" so an unset code reads as an empty string, not null, unless a null
     * is assigned.
     */
    private String BillCode = "";
    private String HandCode = "";
    private int OrderType;
    private int ExchangeType;
    private int ChangeType;
    private double TotalNum;
    private double TotalMoney;
    private double DiscountMoney;
    private double TotalPoint;
    private double ActivityAmount;
    private double CouponAmount;
    private double SingleAmount;
    private double ZeroAmount;
    private double CardMoney;
    private double GiveMoney;
    private double GivePoint;
    private double ChangePoint;
    private double EndPoint;
    /**
     * Java serialization writes this list with the order, so it fails unless the list and its
     * PaymentsBean elements are serializable; a null list is written as null.
     */
    private List<PaymentsBean> Payments;

    public String getBillCode() {
        return BillCode;
    }

    public String getHandCode() {
        return HandCode;
    }

    public int getOrderType() {
        return OrderType;
    }

    public int getExchangeType() {
        return ExchangeType;
    }

    public int getChangeType() {
        return ChangeType;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public double getActivityAmount() {
        return ActivityAmount;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public double getSingleAmount() {
        return SingleAmount;
    }

    public double getZeroAmount() {
        return ZeroAmount;
    }

    public double getCardMoney() {
        return CardMoney;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public double getGivePoint() {
        return GivePoint;
    }

    public double getChangePoint() {
        return ChangePoint;
    }

    public double getEndPoint() {
        return EndPoint;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }
}
