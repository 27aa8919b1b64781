/*
 * Carries both directions of a POS transaction in one object. Setters fill the request fields, and
 * the reply fields have getters only. Every value is text, stored with no check.
 */
package com.lanrobex.app.pay;

/**
 * Transaction request to, and reply from, the SXF POS service, as JSON; amount in yuan.
 */
public class TransData {
    private String packageName;
    private String industryId;
    private String productId;
    private String orderId;
    private String tradeKind;
    private String tradeType;
    /**
     * The amount is text in yuan, for example "12.34", unlike BankPayReqContent, which carries the
     * same sum as "1234" in cents.
     */
    private String amount;
    private String revokeType;
    private String voucherNumber;
    private String batchNumber;
    private String dateTime;
    // the service's reply: "00" done, else the reason in resultMsg
    private String resultCode;
    private String resultMsg;
    /**
     * resultMsg and the fields after it have no setters, so they are null on an object that this
     * code builds and only hold values once an object is filled from a reply.
     */
    private String merchantNo;
    private String merchantName;
    private String terminalId;
    private String sn;

    /**
     * The request setters can be called in any order, and each one stores its argument as given,
     * null included.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTradeKind(String tradeKind) {
        this.tradeKind = tradeKind;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRevokeType(String revokeType) {
        this.revokeType = revokeType;
    }

    public void setVoucherNumber(String voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTradeKind() {
        return tradeKind;
    }

    public String getAmount() {
        return amount;
    }

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * resultCode is null until a reply fills it, so compare it as "00".equals(getResultCode()) to
     * avoid a NullPointerException.
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getSn() {
        return sn;
    }
}
