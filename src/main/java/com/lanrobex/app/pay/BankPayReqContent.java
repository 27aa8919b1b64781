/*
 * Gathers the fields of a bank-card pre-pay request through setters. Every setter stores its value
 * unchecked, null included, and no call order is required.
 */
package com.lanrobex.app.pay;

/**
 * Bank-card pre-pay request sent as JSON to the pay server (Pay/BankPrePay); total_fee in cents.
 */
public class BankPayReqContent {
    /**
     * total_fee is text, so the caller has to format the amount, for example 12.34 yuan as "1234".
     */
    private String total_fee;
    private String device_no;
    /**
     * system_type, order_type and IsBankPrePay are ints, so when no setter is called they go out
     * as 0 rather than being left out.
     */
    private int system_type;
    private String order_info;
    private int order_type;
    private String pay_type;
    private String channel_type;
    private String merchant_no;
    private String terminal_id;
    private String CompCode;
    private String ShopID;
    private String ShopName;
    private String CompID;
    private String terminal_time;
    private String terminal_trace;
    private int IsBankPrePay;
    /**
     * key and key_sign are set separately, and this class computes neither from the other fields.
     */
    private String key;
    private String key_sign;
    private String OrgNo;

    /**
     * Only total_fee, pay_type, channel_type, merchant_no, terminal_id and terminal_trace can be
     * read back through getters; the other fields only have setters.
     */
    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public void setSystem_type(int system_type) {
        this.system_type = system_type;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public void setCompCode(String CompCode) {
        this.CompCode = CompCode;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public void setCompID(String CompID) {
        this.CompID = CompID;
    }

    public void setTerminal_time(String terminal_time) {
        this.terminal_time = terminal_time;
    }

    public String getTerminal_trace() {
        return terminal_trace;
    }

    public void setTerminal_trace(String terminal_trace) {
        this.terminal_trace = terminal_trace;
    }

    public void setIsBankPrePay(int IsBankPrePay) {
        this.IsBankPrePay = IsBankPrePay;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKey_sign(String key_sign) {
        this.key_sign = key_sign;
    }

    public void setOrgNo(String OrgNo) {
        this.OrgNo = OrgNo;
    }
}
