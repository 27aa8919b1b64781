/*
 * One gift line in the Details of a RedeemGift request, with goods identity, type, price, quantity
 * and total. It is filled through setters only.
 */
package com.lanrobex.app.net.http.request;

/**
 * A gift line of RedeemGift (Details).
 */
public class GiftExchangeDetail {
    private String GoodsID;
    private String GoodsCode;
    private String GoodsName;
    private int GoodsType;
    private double DiscountPrice;
    /**
     * A double, so fractional quantities can be sent. TotalMoney is not computed from
     * DiscountPrice × Number: for 2 at 5.0, the caller must set 10.0 itself.
     */
    private double Number;
    private double TotalMoney;

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }
}
