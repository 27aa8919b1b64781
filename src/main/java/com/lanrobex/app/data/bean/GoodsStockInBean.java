/*
 * Holds one goods specification for stock intake, with its codes, names, unit, prices, stock and
 * average price. Public fields record whether it is picked, in what quantity and at what price.
 * Unlike the other beans its String fields have no initializer, so their getters return null until
 * set.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class GoodsStockInBean implements Serializable {
    private String Id;
    private String GoodsID;
    private String SpecsId;
    private String GoodsCode;
    private String SpecsNo;
    private String SpecsDetail;
    private String GoodsName;
    private String MeasureUnit;

    /**
     * The two prices and the average price are stored as given; no method derives one from
     * another.
     */
    private double GXPrice;
    private double PXPrice;
    private double StockNum;
    private double AveragePrice;
    //添加字段
    private String Images;
    /**
     * Weighability is an int with no listed codes, and it starts at 0.
     */
    private int IsWeighable;
    //附加信息
    public boolean isSelected;
    public String specsName;
    public double selectedCount;
    public double payPrice;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getSpecsId() {
        return SpecsId;
    }

    public void setSpecsId(String specsId) {
        SpecsId = specsId;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public String getSpecsNo() {
        return SpecsNo;
    }

    public void setSpecsNo(String specsNo) {
        SpecsNo = specsNo;
    }

    public String getSpecsDetail() {
        return SpecsDetail;
    }

    public void setSpecsDetail(String specsDetail) {
        SpecsDetail = specsDetail;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public double getGXPrice() {
        return GXPrice;
    }

    /**
     * The parameter has the same name as the field, hence the explicit this.
     */
    public void setGXPrice(double GXPrice) {
        this.GXPrice = GXPrice;
    }

    public double getPXPrice() {
        return PXPrice;
    }

    public void setPXPrice(double PXPrice) {
        this.PXPrice = PXPrice;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double stockNum) {
        StockNum = stockNum;
    }

    public double getAveragePrice() {
        return AveragePrice;
    }

    public void setAveragePrice(double averagePrice) {
        AveragePrice = averagePrice;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public void setIsWeighable(int isWeighable) {
        IsWeighable = isWeighable;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }
}
