/*
 * Detail of a held order: codes, remark, amounts, an optional member and goods lines. Only
 * DiscountMoney can be changed after filling. MemberInfo and Details start null and stay null
 * unless filled.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 挂单详情
 */
public class RestingOrderDetailBean {

    private String BillCode = "";
    private String HandCode = "";
    private String Remark = "";
    private double DiscountMoney;
    private double TotalPoint;
    private MemCardBean MemberInfo;
    private List<GoodDetailBean> Details;

    public String getBillCode() {
        return BillCode;
    }

    public String getHandCode() {
        return HandCode;
    }

    public String getRemark() {
        return Remark;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public MemCardBean getMemberInfo() {
        return MemberInfo;
    }

    public List<GoodDetailBean> getDetails() {
        return Details;
    }
}
