/*
 * Holds the goods name, quantity, unit and discount of one consumption record as strings that
 * start empty, so quantity and discount need parsing before any arithmetic.
 */
package com.lanrobex.app.net.http.response;

/**
 * 会员最近一次加油
 */
public class LatestConsumeBean {

    private String GoodsName = "";
    private String TotalNum = "";
    private String Unit = "";
    private String DiscountMoney = "";

    public String getGoodsName() {
        return GoodsName;
    }

    public String getTotalNum() {
        return TotalNum;
    }

    public String getUnit() {
        return Unit;
    }

    public String getDiscountMoney() {
        return DiscountMoney;
    }
}
