/*
 * The header of a fuel order, sent as the Order JSON of OilsConsume. It has setters only and works
 * like the other order beans. It carries a unit Price, but no bill or hand code and no quantity.
 * Unset numbers are sent as 0 and unset strings as null.
 */
package com.lanrobex.app.net.http.request;

/**
 * The Order JSON of OilsConsume.
 */
public class FuelPayOrderBean {
    private String MemID;
    /**
     * OrderType and Source are int codes whose values are not defined in this class.
     */
    private int OrderType;
    private int Source;
    /**
     * Price and TotalMoney are set separately and nothing here derives one from the other. The
     * caller must keep them consistent.
     */
    private double Price;
    private double TotalMoney;
    private double DiscountMoney;
    private double TotalPoint;
    private double ActivityAmount;
    private double CouponAmount;
    private double SingleAmount;
    private String Remark;

    public void setMemID(String memID) {
        MemID = memID;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setSource(int source) {
        Source = source;
    }

    public void setPrice(double price) {
        Price = price;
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

    public void setRemark(String remark) {
        Remark = remark;
    }
}
