/*
 * Holds one item that can be exchanged for points, with its point price and the current user's
 * points, and offers cloneSelf for a field-by-field copy. Unlike the neighbouring beans it does
 * not implement Serializable, so it cannot be passed where a Serializable is required.
 */
package com.lanrobex.app.data.bean;

public class GiftInfoBean {
    private String Id = "";                 //商品编码
    private String GoodsCode = "";          //商品编码
    private String GoodsName = "";          //商品名称
    private String GoodsClass = "";         //商品分类名称
    private String Images = "";             //商品图片

    private int GoodsType;                  //  1:单品；2:组合品
    /**
     * Current quantity is an int here, while stock and points are doubles.
     */
    private int CurrentQuantity;            //   当前份数
    private double StockNum;                //  七天后库存余额 商品总库存
    private double ExchangePoint;           //兑换积分
    /**
     * Point price and the user's current points sit side by side, but no method compares them; a
     * check such as ExchangePoint <= CurrentPoints is left to callers.
     */
    private double CurrentPoints;           //当前用户积分

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public int getCurrentQuantity() {
        return CurrentQuantity;
    }

    public void setCurrentQuantity(int currentQuantity) {
        CurrentQuantity = currentQuantity;
    }

    public double getExchangePoint() {
        return ExchangePoint;
    }

    public void setExchangePoint(double exchangePoint) {
        ExchangePoint = exchangePoint;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double stockNum) {
        StockNum = stockNum;
    }

    public double getCurrentPoints() {
        return CurrentPoints;
    }

    public void setCurrentPoints(double currentPoints) {
        CurrentPoints = currentPoints;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        GoodsClass = goodsClass;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    /**
     * Returns null for null input. Otherwise it builds a new bean and fills each field through the
     * setters from the source's getters. Every field is a primitive or a String, so changing the
     * copy never alters the source. A field added to the class must also be copied here, or the
     * copy keeps that field's default.
     */
    public static GiftInfoBean cloneSelf(GiftInfoBean bean){
        if (bean == null){
            return null;
        }

        GiftInfoBean tmp = new GiftInfoBean();
        tmp.setGoodsType(bean.getGoodsType());
        tmp.setCurrentQuantity(bean.getCurrentQuantity());
        tmp.setExchangePoint(bean.getExchangePoint());
        tmp.setStockNum(bean.getStockNum());
        tmp.setCurrentPoints(bean.getCurrentPoints());

        tmp.setId(bean.getId());
        tmp.setGoodsCode(bean.getGoodsCode());
        tmp.setGoodsName(bean.getGoodsName());
        tmp.setGoodsClass(bean.getGoodsClass());
        tmp.setImages(bean.getImages());

        return tmp;
    }
}
