/*
 * Read-only outlay record: private fields with getters only, so Java code leaves them at their
 * defaults unless they are filled reflectively.
 */
package com.lanrobex.app.data.bean;

/**
 * An outlay of GetOutlayPage: amount, reason, remark, time (yyyyMMddHHmmss) and operator.
 */
public class OutlayBean {
    private String Id;
    private double Money;
    private String Reason;
    private String Remark;
    /**
     * As a yyyyMMddHHmmss number it has 14 digits, so it fits a long but not an int. Subtracting
     * two such values does not give a duration.
     */
    private long CreateTime;
    private String UserName;

    public String getId() {
        return Id;
    }

    public double getMoney() {
        return Money;
    }

    public String getReason() {
        return Reason;
    }

    public String getRemark() {
        return Remark;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getUserName() {
        return UserName;
    }
}
