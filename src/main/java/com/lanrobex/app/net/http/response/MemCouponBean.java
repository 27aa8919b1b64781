/*
 * Describes one coupon held by a member: a code, a title, an int category and use type, Quota and
 * WithUseAmount as doubles, and a validity window as two longs. All values are read-only.
 */
package com.lanrobex.app.net.http.response;

/**
 * 会员优惠券
 */
public class MemCouponBean {

    private String ConponCode = "";
    private String Title = "";
    private int Category;
    private int UseType;
    private double Quota;
    private double WithUseAmount;
    /**
     * Both bounds default to 0 when never assigned, and this class does not check them against the
     * current time.
     */
    private long ValidStartTime;
    private long ValidEndTime;

    public String getConponCode() {
        return ConponCode;
    }

    public String getTitle() {
        return Title;
    }

    public int getCategory() {
        return Category;
    }

    public int getUseType() {
        return UseType;
    }

    public double getQuota() {
        return Quota;
    }

    public double getWithUseAmount() {
        return WithUseAmount;
    }

    public long getValidStartTime() {
        return ValidStartTime;
    }

    public long getValidEndTime() {
        return ValidEndTime;
    }
}
