/*
 * Holds one top-up order's details as read-only values: text fields start as "", numbers start at
 * 0, and the Payments and ActInfo lists start null.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.ActInfoBean;

import java.util.List;

/**
 * 充值单详情
 */
public class TopUpOrderDetailBean {

    private String BillCode = "";
    private String CardID = "";
    private String CardName = "";
    private String Mobile = "";
    private String Avatar = "";
    /**
     * TotalMoney and RealMoney are separate doubles and nothing here links one to the other, so an
     * amount like 0.1 + 0.2 may need rounding before it is shown.
     */
    private double TotalMoney;
    private double RealMoney;
    private String Remark = "";
    private String ShopName = "";
    private String UserName = "";
    private long CreateTime;
    /**
     * Both lists have no setter and stay null unless filled, so callers must check for null before
     * iterating them.
     */
    private List<PaymentsBean> Payments;
    private List<ActInfoBean> ActInfo;

    public String getBillCode() {
        return BillCode;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getAvatar() {
        return Avatar;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public String getRemark() {
        return Remark;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getUserName() {
        return UserName;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public List<ActInfoBean> getActInfo() {
        return ActInfo;
    }
}
