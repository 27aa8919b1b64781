/*
 * One goods line of the Details JSON in the consume and coupon requests. It carries goods identity
 * and type, price, quantity and amounts, batch and spec ids, a count card id, time values and
 * flags. It also holds nested staff, commission and flavor lists. Every field is write-only
 * through its setter. The list setters keep the reference passed in, so later changes to those
 * lists appear in whatever is serialized afterwards.
 */
package com.lanrobex.app.net.http.request;

import com.lanrobex.app.data.bean.ComListBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import java.util.List;

/**
 * A goods line (Details JSON) of the consume and coupon requests.
 */
public class ProductConsumeDetail {
    /**
     * GID and GoodsID are separate string ids, each set through its own setter; neither is derived
     * from the other.
     */
    private String GID;
    private String GoodsID;
    private String GoodsName;
    private String GoodsCode;
    private int GoodsType;
    private double DiscountPrice;
    /**
     * A double, so fractional quantities can be sent. TotalMoney, DiscountAmount and CouponAmount
     * are set independently, not computed from DiscountPrice and Number here.
     */
    private double Number;
    private double TotalMoney;
    private double DiscountAmount;
    private double CouponAmount;
    private String BatchCode;
    /**
     * IsModify, IsLimit and IsCombo are int flags whose values are not defined in this class.
     */
    private int IsModify;
    private String SpecsId;
    private String OrderDetailID;
    private String MemberCountCardID;
    /**
     * StartTime, EndTime and PassDate are longs; nothing here fixes their unit or checks that
     * StartTime is before EndTime.
     */
    private long StartTime;
    private long EndTime;
    /**
     * Unlike the other money fields, OriginalMoney is a String, so it is sent as text rather than
     * as a JSON number.
     */
    private String OriginalMoney;
    private int IsLimit;
    private int IsCombo;
    private long PassDate;
    /**
     * Staffs and ComList both hold ComListBean entries but go out under separate keys. Null leaves
     * a list unset, and an empty list sends an empty array.
     */
    private List<ComListBean> Staffs;
    private List<ComListBean> ComList;
    private List<TasteItemBean> GoodsFlavorList;

    public void setGID(String gid) {
        GID = gid;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public void setBatchCode(String batchCode) {
        BatchCode = batchCode;
    }

    public void setIsModify(int isModify) {
        IsModify = isModify;
    }

    public void setSpecsId(String specsId) {
        SpecsId = specsId;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public void setMemberCountCardID(String memberCountCardID) {
        MemberCountCardID = memberCountCardID;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }

    public void setOriginalMoney(String originalMoney) {
        OriginalMoney = originalMoney;
    }

    public void setIsLimit(int isLimit) {
        IsLimit = isLimit;
    }

    public void setIsCombo(int isCombo) {
        IsCombo = isCombo;
    }

    public void setPassDate(long passDate) {
        PassDate = passDate;
    }

    public void setStaffs(List<ComListBean> staffs) {
        Staffs = staffs;
    }

    public void setComList(List<ComListBean> comList) {
        ComList = comList;
    }

    public void setGoodsFlavorList(List<TasteItemBean> goodsFlavorList) {
        GoodsFlavorList = goodsFlavorList;
    }
}
