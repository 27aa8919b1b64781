/*
 * Adds two int flags, IsLimtBalance and IsLimtPoint, to a coupon; they are serialized along with
 * the inherited coupon fields.
 */
package com.lanrobex.app.net.http.request;

/**
 * A coupon applied to a fuel order.
 */
public class FuelPayCouponBean extends CouponForQucikPayTranse {
    private int IsLimtBalance;
    private int IsLimtPoint;

    public void setIsLimtBalance(int isLimtBalance) {
        IsLimtBalance = isLimtBalance;
    }

    public void setIsLimtPoint(int isLimtPoint) {
        IsLimtPoint = isLimtPoint;
    }
}
