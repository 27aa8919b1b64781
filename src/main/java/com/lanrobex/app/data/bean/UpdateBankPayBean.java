/*
 * Collects a payment state and a set of string fields through setters only; every field is private
 * and there is no getter, so the values can leave the object only by reflection, such as a JSON
 * mapper walking its fields.
 */
package com.lanrobex.app.data.bean;

public class UpdateBankPayBean {
    private int State;
    /**
     * Strings start as empty text, so a field never set reads "" rather than null, though a setter
     * given null stores null.
     */
    private String out_trade_no="";
    private String channel_type="";
    private String merchant_no="";
    private String merchant_name="";
    private String terminal_id="";
    private String voucher_no="";
    private String terminal_time="";
    private String bankcard_type="";
    private String OtherData = "";

    public void setState(int state) {
        State = state;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public void setVoucher_no(String voucher_no) {
        this.voucher_no = voucher_no;
    }

    public void setTerminal_time(String terminal_time) {
        this.terminal_time = terminal_time;
    }

    public void setBankcard_type(String bankcard_type) {
        this.bankcard_type = bankcard_type;
    }

    public void setOtherData(String otherData) {
        OtherData = otherData;
    }
}
