/*
 * Write-only pair of a coupon's send ID and code: it has setters and no getters, so it is only
 * built and serialized into a request.
 */
package com.lanrobex.app.data.bean;

/**
 * A coupon sent to CalculateConponAmount (Conpons).
 */
public class ToServiceCoupon {
    private String ConponSendId;
    private String ConponCode;

    public void setConponSendId(String conponSendId) {
        ConponSendId = conponSendId;
    }

    public void setConponCode(String conponCode) {
        ConponCode = conponCode;
    }
}
