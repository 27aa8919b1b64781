/*
 * Read-only record of one coupon write-off: coupon code and name, the member card and avatar, the
 * id of the shop where it was used, the operator name and a use time.
 */
package com.lanrobex.app.net.http.response;

/**
 * 优惠券核销记录
 */
public class CouponWriteoffBean {

    private String ConponCode = "";
    private String ConponName = "";
    private String CardID = "";
    private String CardName = "";
    private String Avatar = "";
    private String UseShopID = "";
    private String CreateUserName = "";
    /**
     * UseTime is a raw long and reads 0 when unset; the strings above read as empty instead of
     * null.
     */
    private long UseTime;

    public String getConponCode() {
        return ConponCode;
    }

    public String getConponName() {
        return ConponName;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getUseShopID() {
        return UseShopID;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public long getUseTime() {
        return UseTime;
    }
}
