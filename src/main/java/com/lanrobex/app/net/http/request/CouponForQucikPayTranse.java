package com.lanrobex.app.net.http.request;

/**
 * A coupon applied to an order, sent in the Conpons JSON.
 */
public class CouponForQucikPayTranse {
    private String ConponSendId;
    private String ConponCode;
    private double CouponAmount;

    public void setConponSendId(String conponSendId) {
        ConponSendId = conponSendId;
    }

    public void setConponCode(String conponCode) {
        ConponCode = conponCode;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }
}
