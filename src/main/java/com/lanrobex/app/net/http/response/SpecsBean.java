/*
 * One spec combination of a product: up to three key/value id pairs, prices and stock. String ids
 * default to "" so an unused slot reads as empty. It is Serializable and otherwise holds only
 * strings and primitives.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

/**
 * 商品规格
 */
public class SpecsBean implements Serializable {

    private String SpecsNo = "";
    private String SpecsKeyID1 = "";
    private String SpecsKeyID2 = "";
    private String SpecsKeyID3 = "";
    /**
     * Each value id pairs with the key id of the same number; nothing checks that both halves of a
     * pair are set.
     */
    private String SpecsValueID1 = "";
    private String SpecsValueID2 = "";
    private String SpecsValueID3 = "";
    private double Price;
    private double Specials;
    private double XPrice;
    /**
     * StockNum is an int here, while ShowGoodsBean keeps StockNum as a double. Moving a value from
     * there into this field needs a cast that drops any fraction; for example, 2.5 becomes 2.
     */
    private int StockNum;
    /**
     * IsDelete is text while IsEnable is an int, so the two flags are compared differently.
     */
    private String IsDelete = "";
    private int IsEnable;
    /**
     * Public flag with no accessors, false until set. It is not transient, so it is saved by Java
     * serialization and included in Gson copies.
     */
    public boolean hasInitStock;

    public String getSpecsNo() {
        return SpecsNo;
    }

    public void setSpecsNo(String specsNo) {
        SpecsNo = specsNo;
    }

    public String getSpecsKeyID1() {
        return SpecsKeyID1;
    }

    public String getSpecsKeyID2() {
        return SpecsKeyID2;
    }

    public String getSpecsKeyID3() {
        return SpecsKeyID3;
    }

    public void setSpecsKeyID1(String specsKeyID1) {
        SpecsKeyID1 = specsKeyID1;
    }

    public void setSpecsKeyID2(String specsKeyID2) {
        SpecsKeyID2 = specsKeyID2;
    }

    public void setSpecsKeyID3(String specsKeyID3) {
        SpecsKeyID3 = specsKeyID3;
    }

    public String getSpecsValueID1() {
        return SpecsValueID1;
    }

    public void setSpecsValueID1(String specsValueID1) {
        SpecsValueID1 = specsValueID1;
    }

    public String getSpecsValueID2() {
        return SpecsValueID2;
    }

    public void setSpecsValueID2(String specsValueID2) {
        SpecsValueID2 = specsValueID2;
    }

    public String getSpecsValueID3() {
        return SpecsValueID3;
    }

    public void setSpecsValueID3(String specsValueID3) {
        SpecsValueID3 = specsValueID3;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getSpecials() {
        return Specials;
    }

    public void setSpecials(double specials) {
        Specials = specials;
    }

    public double getXPrice() {
        return XPrice;
    }

    public void setXPrice(double xPrice) {
        XPrice = xPrice;
    }

    public int getStockNum() {
        return StockNum;
    }

    public void setStockNum(int stockNum) {
        StockNum = stockNum;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }
}
