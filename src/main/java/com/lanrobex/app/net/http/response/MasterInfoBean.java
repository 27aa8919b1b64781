/*
 * Holds the current operator's profile and three daily figures. All values are read-only, and the
 * class is Serializable, so the whole object can be passed as one value.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

/**
 * 当前操作员信息
 */
public class MasterInfoBean implements Serializable {

    private String MasterAccount = "";
    private String MasterName = "";
    private String RoleName = "";
    private String Mobile = "";
    private String Address = "";
    /**
     * NewMembersToday is a whole-number count, while SalesToday and RechargeCountToday are doubles
     * that default to 0.0 when never assigned.
     */
    private int NewMembersToday;
    private double SalesToday;
    private double RechargeCountToday;

    public String getMasterAccount() {
        return MasterAccount;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getAddress() {
        return Address;
    }

    public int getNewMembersToday() {
        return NewMembersToday;
    }

    public double getSalesToday() {
        return SalesToday;
    }

    public double getRechargeCountToday() {
        return RechargeCountToday;
    }
}
