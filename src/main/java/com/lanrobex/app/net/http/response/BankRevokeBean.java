/*
 * Read-only result of revoking a bank-card payment: flow and voucher numbers, the paid amount as a
 * double, and an extra data string. The strings default to empty.
 */
package com.lanrobex.app.net.http.response;

/**
 * 银行卡撤单信息
 */
public class BankRevokeBean {

    private String PayFlowNo = "";
    private String VoucherNo = "";
    private double PayAmount;
    private String OtherData = "";

    public String getPayFlowNo() {
        return PayFlowNo;
    }

    public String getVoucherNo() {
        return VoucherNo;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public String getOtherData() {
        return OtherData;
    }
}
