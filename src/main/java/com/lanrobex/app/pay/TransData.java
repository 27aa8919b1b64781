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
    private String amount;
    private String revokeType;
    private String voucherNumber;
    private String batchNumber;
    private String dateTime;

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
}
