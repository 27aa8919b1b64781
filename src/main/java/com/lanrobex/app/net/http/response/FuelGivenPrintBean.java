/*
 * Mutable print row for a fuel giveaway: a goods name, an int goods type and the given quantity as
 * a double. Each field has a setter, so an instance can be filled field by field.
 */
package com.lanrobex.app.net.http.response;

/**
 * 油品赠送打印类
 */
public class FuelGivenPrintBean {

    private String GoodsName = "";
    private int GoodsType;
    private double GiveawayNum;

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public double getGiveawayNum() {
        return GiveawayNum;
    }

    public void setGiveawayNum(double giveawayNum) {
        GiveawayNum = giveawayNum;
    }
}
