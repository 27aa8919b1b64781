/*
 * Read-only model of one exchange or mall order. It holds header data (ids, codes, type flags and
 * status), member and recipient fields, money and postage, logistics and revoke details, the goods
 * lines in Details and the payments in Payments. The only writable field is
 * CurrentProductPosition, set through its setter to pick one entry of Details. Being Serializable,
 * the order travels together with its nested OrderProduct and OrderInnerPayments lists, which are
 * Serializable too.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of GetExchangeOrderDetail and GetPreWriteOffOrder: an exchange / mall order.
 * CurrentProductPosition is the index in Details of the product picked for a write-off.
 */
public class OrderDetailsBean implements Serializable {
    private String Id;
    private String BillCode;
    /**
     * OrderType, ExchangeOrderType, ExchangeType, LogisticsWay and Status are raw ints; their code
     * values are not defined in this class.
     */
    private int OrderType;
    private int ExchangeOrderType;
    private int ExchangeType;
    private int LogisticsWay;
    private int Status;
    private String CardID;
    private String CardName;
    private String Avatar;
    private String MemMobile;
    private String LevelName;
    private String Name;
    private String Mobile;
    private String Address;
    private String ShopName;
    private double DiscountMoney;
    private double SingleAmount;
    private double Postage;
    private long CreateTime;
    private String ExpressName;
    private String ExpressCode;
    private String ExpressNo;
    private String RevokeName;
    private String RevokeRemark;
    /**
     * RevokeTime, like CreateTime, is a long; it stays 0 when never filled.
     */
    private long RevokeTime;
    /**
     * Null when not filled, so looking an entry up by CurrentProductPosition needs a non-null list
     * first.
     */
    private List<OrderProduct> Details;
    private List<OrderInnerPayments> Payments;
    /**
     * Defaults to 0, the first entry, until it is set. A lookup needs it within 0 to
     * Details.size() minus 1; for example, with 3 lines the valid values are 0, 1 and 2.
     */
    private int CurrentProductPosition;

    public String getId() {
        return Id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public int getOrderType() {
        return OrderType;
    }

    public int getExchangeOrderType() {
        return ExchangeOrderType;
    }

    public int getExchangeType() {
        return ExchangeType;
    }

    public int getLogisticsWay() {
        return LogisticsWay;
    }

    public int getStatus() {
        return Status;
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

    public String getMemMobile() {
        return MemMobile;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getAddress() {
        return Address;
    }

    public String getShopName() {
        return ShopName;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public double getSingleAmount() {
        return SingleAmount;
    }

    public double getPostage() {
        return Postage;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public String getExpressCode() {
        return ExpressCode;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getRevokeName() {
        return RevokeName;
    }

    public String getRevokeRemark() {
        return RevokeRemark;
    }

    public long getRevokeTime() {
        return RevokeTime;
    }

    public List<OrderProduct> getDetails() {
        return Details;
    }

    public List<OrderInnerPayments> getPayments() {
        return Payments;
    }

    public int getCurrentProductPosition() {
        return CurrentProductPosition;
    }

    public void setCurrentProductPosition(int currentProductPosition) {
        CurrentProductPosition = currentProductPosition;
    }
}
