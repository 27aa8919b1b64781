/*
 * Read-only summary row of one consumption record: ids and codes, member card and contact data,
 * the order type as an int plus its name, money and point totals, shop and operator names, and a
 * creation time.
 */
package com.lanrobex.app.net.http.response;

/**
 * 消费记录
 */
public class ConsumeOrderBean {

    private String Id = "";
    private String BillCode = "";
    private String CardID = "";
    private String CardName = "";
    private String Mobile = "";
    private String Avatar = "";
    private int OrderType;
    private String TypeName = "";
    /**
     * Totals are doubles, so sums of them carry binary rounding and should be rounded before
     * display.
     */
    private double TotalMoney;
    private double TotalPoint;
    private String ShopName = "";
    private String UserName = "";
    /**
     * The creation time is kept as a raw long and returned unconverted.
     */
    private long CreateTime;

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

    public String getMobile() {
        return Mobile;
    }

    public String getAvatar() {
        return Avatar;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getTypeName() {
        return TypeName;
    }

    public double getTotalMoney() {
        return TotalMoney;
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
