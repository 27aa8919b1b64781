/*
 * The header of a goods or times consumption order, sent as the Order JSON. Every field has only a
 * setter, so the object is filled in and then serialized, never read back in Java. A field whose
 * setter is never called keeps its Java default: 0 for numbers, null for strings.
 */
package com.lanrobex.app.net.http.request;

/**
 * The Order JSON of a goods or times consumption.
 */
public class ConsumeOrderBean {
    /**
     * BillCode and HandCode are free strings; nothing here checks them for format or uniqueness.
     */
    private String BillCode;
    private String HandCode;
    private String MemID;
    private String ShopID;
    /**
     * OrderType, Source and IsResting are int codes whose values are not defined in this class.
     */
    private int OrderType;
    private int Source;
    private int IsResting;
    private int TotalNum;
    /**
     * Amounts are doubles, so sums such as 0.1 + 0.2 can carry binary rounding error. Any rounding
     * must be done before the value is set.
     */
    private double TotalMoney;
    private double DiscountMoney;
    private double TotalPoint;
    private double ActivityAmount;
    private double CouponAmount;
    private double SingleAmount;
    /**
     * Like the other amounts, ZeroAmount is stored as given; no total is computed from the parts.
     */
    private double ZeroAmount;
    private String Remark;

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public void setHandCode(String handCode) {
        HandCode = handCode;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setSource(int source) {
        Source = source;
    }

    public void setIsResting(int isResting) {
        IsResting = isResting;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public void setActivityAmount(double activityAmount) {
        ActivityAmount = activityAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public void setSingleAmount(double singleAmount) {
        SingleAmount = singleAmount;
    }

    public void setZeroAmount(double zeroAmount) {
        ZeroAmount = zeroAmount;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
