/*
 * Describes one giveaway item as a Serializable bean with plain accessors: its identity, image,
 * type and three quantities. Text starts as "" and numbers at 0. Nothing relates the giveaway
 * count to the stock or current counts, so any check that enough stock remains is left to callers.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * Packe：com.lanrobex.app.data.bean
 * Class: FuelGivenBean
 */
public class FuelGivenBean implements Serializable {
    private String GoodsID = "";            //商品ID
    private String GoodsCode = "";          //商品编码
    private String GoodsName = "";          //商品名称
    private String Images = "";             //商品图片URL
    /**
     * The default of 0 is neither listed type, so an unset type can be told apart from both.
     */
    private int GoodsType;                  //商品类型  1电子券类2实物商品类
    /**
     * Quantities are doubles although they count portions, so a value such as 1.5 is stored
     * without complaint; callers that need whole counts must round or reject it.
     */
    private double GiveawayNum;             //赠送份数
    private double StockNum;                //七天后库存份数
    private double CurrentQuantity;         //当前份数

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

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double stockNum) {
        StockNum = stockNum;
    }

    public double getCurrentQuantity() {
        return CurrentQuantity;
    }

    public void setCurrentQuantity(double currentQuantity) {
        CurrentQuantity = currentQuantity;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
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

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }
}
