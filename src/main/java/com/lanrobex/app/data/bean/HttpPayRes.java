/*
 * Read-only answer of the pay server: return code and message, result code, pay type and out trade
 * number, all strings with getters only.
 */
package com.lanrobex.app.data.bean;

/**
 * Flat answer of the pay server (Pay/BankPrePay), keys in snake case.
 */
public class HttpPayRes {
    /**
     * Kept as raw strings; nothing here compares or parses them.
     */
    private String return_code;
    private String return_msg;
    private String result_code;
    private String pay_type;
    private String out_trade_no;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
