/*
 * Describes one goods item with its identity, shop, name, type, image, unit, price and stock. It
 * implements Serializable, so a whole item can be passed or stored as one object. Qty is the only
 * value callers can change, which lets a quantity be recorded on an item without touching the
 * rest.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

/**
 * 商品
 */
public class ListGoodsBean implements Serializable {

    private String Id = "";
    private String ShopID = "";
    private String GoodsName = "";
    private int GoodsType;
    private String GoodsTypeName = "";
    private String Images = "";
    private String MeasureUnit = "";
    /**
     * IsWeighable and SpecsType are int codes rather than booleans, so callers compare them to
     * numbers.
     */
    private int IsWeighable;
    private int SpecsType;
    private double Price;
    private double StockNum;
    private double Qty;

    public String getId() {
        return Id;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public String getImages() {
        return Images;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public int getSpecsType() {
        return SpecsType;
    }

    public double getPrice() {
        return Price;
    }

    public double getStockNum() {
        return StockNum;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        Qty = qty;
    }
}
