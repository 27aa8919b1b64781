/*
 * The header of a RedeemGift order, sent as the Order JSON. It holds the member id, the member
 * password, int codes for type, source and status, a total and a remark. It is filled through
 * setters only.
 */
package com.lanrobex.app.net.http.request;

/**
 * The Order JSON of RedeemGift.
 */
public class PointExchangeOrder {
    private String MemID;
    /**
     * Stored exactly as given and serialized together with the other order fields.
     */
    private String MemberPwd;
    private int OrderType;
    private int Source;
    private int Status;
    private double TotalMoney;
    private String Remark;

    public void setMemID(String memID) {
        MemID = memID;
    }

    public void setMemberPwd(String memberPwd) {
        MemberPwd = memberPwd;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setSource(int source) {
        Source = source;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
