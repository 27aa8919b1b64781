/*
 * Mutable model of a product as shown in the cashier list and as a cart line. It holds identity,
 * flags, spec and flavor choices, prices, quantities, selected staff and a few local booleans.
 * Setters overwrite fields without checks or recalculation: changing Price, for instance, leaves
 * PayPrice and TotalPrice as they were, so callers must update related values themselves. Because
 * cart lines are edited one by one, cloneSelf makes an independent copy of a bean, including its
 * lists, so a change to one line does not show in another.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.TasteItemBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品（收银列表及购物车）
 */
public class ShowGoodsBean implements Serializable {

    /**
     * Id and GoodsID are separate strings with separate setters; this class never sets one from
     * the other.
     */
    private String Id = "";
    private String GoodsID = "";
    private String GoodsCode = "";
    private String GoodsName = "";
    private String GoodsClass = "";
    private String ParentGoodsClassID = "";
    /**
     * Int flags and types default to 0; the class attaches no meaning to particular values.
     */
    private int GoodsType;
    private String GoodsTypeName = "";
    private String Images = "";
    private String MeasureUnit = "";
    private String BatchCode = "";
    private String MemberCountCardID = "";
    private String OrderDetailID = "";
    private int IsWeighable;
    private int IsDiscount;
    private int IsPoint;
    private int IsModify;
    private int IsLimit;
    private int IsCombo;
    private int HasNormalGoods;
    private int IsEnableGoodsFlavor;
    /**
     * The flavor list, spec list and selected staff start null. Their getters and setters pass the
     * list itself, so two beans given the same list share it until cloneSelf separates them.
     */
    private List<TasteItemBean> GoodsFlavorList;
    private String SpecsID = "";
    private String SpecsName = "";
    private int SpecsType;
    private List<SpecsBean> SpecsGoods;
    /**
     * Money fields are doubles, so sums may show binary rounding, such as 0.1 + 0.2 giving
     * 0.30000000000000004; rounding is left to callers.
     */
    private double Price;
    private double Specials;
    private double MinDiscount;
    private double PointType;
    /**
     * StockNum, TotalNum and the quantity fields are doubles, so fractional quantities such as
     * 1.25 are kept; SpecsBean keeps its stock as an int.
     */
    private double StockNum;
    private double TotalNum;
    private double Number;
    /**
     * PassDate, StartTime and EndTime are raw longs with no unit or zone applied here.
     */
    private long PassDate;
    private int EffectiveType;
    private int EffectiveValue;
    private long StartTime;
    private long EndTime;
    private double OriginalMoney;
    private double TimeGoodsStartPrice;
    /**
     * GID is separate from Id and GoodsID and changes only through its own setter.
     */
    private String GID = "";
    private double CurrentQuantity;
    private double PayPrice;
    private double TotalPrice;
    private double CouponAmount;
    private double StartPrice;
    private double StartSpecials;
    private double SelectAmount;
    private double TotalSelectCount;
    private ArrayList<StaffAndClassBean> SelectedStaff;
    /**
     * Local booleans named with an is prefix. They are not transient, so Gson copies them under
     * these names and Java serialization saves them.
     */
    private boolean isChargeTimeProduct;
    private boolean isComboHasStock;
    private boolean isRest;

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

    public String getParentGoodsClassID() {
        return ParentGoodsClassID;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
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

    public String getBatchCode() {
        return BatchCode;
    }

    public void setBatchCode(String batchCode) {
        BatchCode = batchCode;
    }

    public String getMemberCountCardID() {
        return MemberCountCardID;
    }

    public void setMemberCountCardID(String memberCountCardID) {
        MemberCountCardID = memberCountCardID;
    }

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public void setIsWeighable(int isWeighable) {
        IsWeighable = isWeighable;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        IsDiscount = isDiscount;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int isPoint) {
        IsPoint = isPoint;
    }

    public int getIsModify() {
        return IsModify;
    }

    public void setIsModify(int isModify) {
        IsModify = isModify;
    }

    public int getIsLimit() {
        return IsLimit;
    }

    public void setIsLimit(int isLimit) {
        IsLimit = isLimit;
    }

    public int getIsCombo() {
        return IsCombo;
    }

    public void setIsCombo(int isCombo) {
        IsCombo = isCombo;
    }

    public int getHasNormalGoods() {
        return HasNormalGoods;
    }

    public int getIsEnableGoodsFlavor() {
        return IsEnableGoodsFlavor;
    }

    public void setIsEnableGoodsFlavor(int isEnableGoodsFlavor) {
        IsEnableGoodsFlavor = isEnableGoodsFlavor;
    }

    public List<TasteItemBean> getGoodsFlavorList() {
        return GoodsFlavorList;
    }

    public void setGoodsFlavorList(List<TasteItemBean> goodsFlavorList) {
        GoodsFlavorList = goodsFlavorList;
    }

    public String getSpecsID() {
        return SpecsID;
    }

    public void setSpecsID(String specsID) {
        SpecsID = specsID;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public void setSpecsName(String specsName) {
        SpecsName = specsName;
    }

    public int getSpecsType() {
        return SpecsType;
    }

    public void setSpecsType(int specsType) {
        SpecsType = specsType;
    }

    public void setSpecsGoods(List<SpecsBean> specsGoods) {
        SpecsGoods = specsGoods;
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

    public double getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(double minDiscount) {
        MinDiscount = minDiscount;
    }

    public double getPointType() {
        return PointType;
    }

    public void setPointType(double pointType) {
        PointType = pointType;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double stockNum) {
        StockNum = stockNum;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public long getPassDate() {
        return PassDate;
    }

    public void setPassDate(long passDate) {
        PassDate = passDate;
    }

    public int getEffectiveType() {
        return EffectiveType;
    }

    public void setEffectiveType(int effectiveType) {
        EffectiveType = effectiveType;
    }

    public int getEffectiveValue() {
        return EffectiveValue;
    }

    public void setEffectiveValue(int effectiveValue) {
        EffectiveValue = effectiveValue;
    }

    public long getStartTime() {
        return StartTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public double getOriginalMoney() {
        return OriginalMoney;
    }

    public double getTimeGoodsStartPrice() {
        return TimeGoodsStartPrice;
    }

    public String getGID() {
        return GID;
    }

    public void setGID(String gID) {
        GID = gID;
    }

    public double getCurrentQuantity() {
        return CurrentQuantity;
    }

    public void setCurrentQuantity(double currentQuantity) {
        CurrentQuantity = currentQuantity;
    }

    public double getPayPrice() {
        return PayPrice;
    }

    public void setPayPrice(double payPrice) {
        PayPrice = payPrice;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public double getStartPrice() {
        return StartPrice;
    }

    public void setStartPrice(double startPrice) {
        StartPrice = startPrice;
    }

    public double getStartSpecials() {
        return StartSpecials;
    }

    public void setStartSpecials(double startSpecials) {
        StartSpecials = startSpecials;
    }

    public double getSelectAmount() {
        return SelectAmount;
    }

    /**
     * SelectAmount and TotalSelectCount are stored independently; setting one does not update the
     * other.
     */
    public void setSelectAmount(double selectAmount) {
        SelectAmount = selectAmount;
    }

    public double getTotalSelectCount() {
        return TotalSelectCount;
    }

    public void setTotalSelectCount(double totalSelectCount) {
        TotalSelectCount = totalSelectCount;
    }

    /**
     * Returns the stored list itself, so adding staff through it changes this bean and any bean
     * sharing the list.
     */
    public ArrayList<StaffAndClassBean> getSelectedStaff() {
        return SelectedStaff;
    }

    public void setSelectedStaff(ArrayList<StaffAndClassBean> selectedStaff) {
        SelectedStaff = selectedStaff;
    }

    /**
     * Plain stored flag; nothing else in this class sets or reads it.
     */
    public boolean isChargeTimeProduct() {
        return isChargeTimeProduct;
    }

    public void setChargeTimeProduct(boolean chargeTimeProduct) {
        isChargeTimeProduct = chargeTimeProduct;
    }

    public boolean isComboHasStock() {
        return isComboHasStock;
    }

    public boolean isRest() {
        return isRest;
    }

    public void setRest(boolean rest) {
        isRest = rest;
    }

    /**
     * 复制一份（含口味、员工列表），购物车里的各条商品互不影响
     */
    public ShowGoodsBean cloneSelf(ShowGoodsBean bean) {
        // Works on the argument, not on this; a null argument gives null instead of an exception.
        if (bean == null) {
            return null;
        }
        // A fresh Gson with default settings is built on each call. The round trip to JSON text
        // and back creates new objects for every field, including nested lists and their items.
        Gson gson = new Gson();
        // The copy goes through JSON, so a NaN or infinite double makes Gson's default toJson
        // throw, while finite doubles come back equal. For example, Price 12.5 and SelectedStaff
        // with two entries produce a new bean with Price 12.5 and a new two-entry list of new
        // items, so setting a commission on the copy leaves the original untouched. Null fields
        // are left out of the JSON, and the new bean keeps its initializers for them: a GoodsName
        // set to null comes back as "", and a null list stays null.
        return gson.fromJson(gson.toJson(bean), ShowGoodsBean.class);
    }
}
