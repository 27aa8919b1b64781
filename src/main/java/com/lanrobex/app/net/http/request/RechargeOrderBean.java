/*
 * The header of a TopUp order, sent as the Order JSON. It holds the member, the account type,
 * source and modify codes, three amounts and a remark. It has setters only.
 */
package com.lanrobex.app.net.http.request;

/**
 * The Order JSON of TopUp.
 */
public class RechargeOrderBean {
    private String MemID;
    /**
     * AccountType is a String here, while ActivityBean reads AccountType as an int.
     */
    private String AccountType;
    private int Source;
    private int IsModify;
    /**
     * TotalMoney, GiveMoney and RealMoney are set independently; nothing here derives one from
     * another.
     */
    private double TotalMoney;
    private double GiveMoney;
    private double RealMoney;
    private String Remark;

    public void setMemID(String memID) {
        MemID = memID;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setSource(int source) {
        Source = source;
    }

    public void setIsModify(int isModify) {
        IsModify = isModify;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setGiveMoney(double giveMoney) {
        GiveMoney = giveMoney;
    }

    public void setRealMoney(double realMoney) {
        RealMoney = realMoney;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
