/*
 * Holds six discount-related amounts as read-only doubles that default to 0.0 when never assigned.
 */
package com.lanrobex.app.net.http.response;

/**
 * 优惠明细
 */
public class PreferentialDetailBean {

    /**
     * Each amount is separate and no total is computed here. A caller summing them adds all six
     * itself and may see floating-point drift.
     */
    private double ActivityAmount;
    private double CouponAmount;
    private double DiscountAmount;
    private double SingleAmount;
    private double ZeroAmount;
    private double PostageTotalAmount;

    public double getActivityAmount() {
        return ActivityAmount;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public double getSingleAmount() {
        return SingleAmount;
    }

    public double getZeroAmount() {
        return ZeroAmount;
    }

    public double getPostageTotalAmount() {
        return PostageTotalAmount;
    }
}
