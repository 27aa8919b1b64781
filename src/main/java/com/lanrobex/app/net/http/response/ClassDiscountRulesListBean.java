/*
 * Pairs a goods-class id with a discount value. Unlike most of these beans it has setters, so its
 * fields can be changed after construction, and it is Serializable.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

/**
 * 分类折扣规则
 */
public class ClassDiscountRulesListBean implements Serializable {

    private String GoodsClassId = "";
    private double Discount;

    public String getGoodsClassId() {
        return GoodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        GoodsClassId = goodsClassId;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }
}
