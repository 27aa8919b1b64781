/*
 * Read-only line of a held order's goods: identity and class, flags for weighing, discount,
 * points, modifying and flavors, a selected flavor list, the chosen spec, prices, quantity, stock
 * and line total. Strings start empty, numbers at 0, and the flavor list at null until set.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.TasteItemBean;

import java.util.List;

/**
 * 挂单商品明细
 */
public class GoodDetailBean {

    private String Id = "";
    private String GoodsID = "";
    private String GoodsCode = "";
    private String GoodsName = "";
    private String GoodsClass = "";
    private String Images = "";
    private int GoodsType;
    private String BatchCode = "";
    private String MemberCountCardID = "";
    private int IsLimit;
    private String MeasureUnit = "";
    /**
     * IsWeighable, IsDiscount, IsPoint, IsModify and IsEnableGoodsFlavor are bare ints. Each reads
     * 0 when unset, and this class gives no other value a meaning.
     */
    private int IsWeighable;
    private int IsDiscount;
    private int IsPoint;
    private int IsModify;
    private int IsEnableGoodsFlavor;
    /**
     * GoodsFlavorList is null, not empty, when unset, so it needs a null check before iteration
     * whatever IsEnableGoodsFlavor holds.
     */
    private List<TasteItemBean> GoodsFlavorList;
    private String SpecsId = "";
    private String SpecsName = "";
    private int SpecsType;
    /**
     * UnitPrice, DiscountPrice, Specials and MinDiscount are separate doubles; no getter chooses
     * among them or computes one from another.
     */
    private double UnitPrice;
    private double DiscountPrice;
    private double Specials;
    private double MinDiscount;
    private double PointPercent;
    /**
     * Number, StockNum and TotalMoney are doubles. TotalMoney is stored, not computed, so it need
     * not equal UnitPrice times Number; a quantity of 3 at 0.1, for example, multiplies to
     * 0.30000000000000004 in double arithmetic.
     */
    private double Number;
    private double StockNum;
    private double TotalMoney;

    public String getId() {
        return Id;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public String getImages() {
        return Images;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    public String getMemberCountCardID() {
        return MemberCountCardID;
    }

    public int getIsLimit() {
        return IsLimit;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public int getIsModify() {
        return IsModify;
    }

    public int getIsEnableGoodsFlavor() {
        return IsEnableGoodsFlavor;
    }

    public List<TasteItemBean> getGoodsFlavorList() {
        return GoodsFlavorList;
    }

    public String getSpecsId() {
        return SpecsId;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public int getSpecsType() {
        return SpecsType;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public double getSpecials() {
        return Specials;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public double getPointPercent() {
        return PointPercent;
    }

    public double getNumber() {
        return Number;
    }

    public double getStockNum() {
        return StockNum;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }
}
