/*
 * Mutable result of a bank card terminal transaction. Each field has a getter and setter named
 * after the terminal's upper-case key. Every value, amounts, date and time included, is kept as a
 * String. Nothing here parses or checks them, so callers convert AMOUNT, DATE and TIME themselves.
 */
package com.lanrobex.app.data.bean;

/**
 * Result of a bank card terminal transaction, keys as the terminal sends them.
 */
public class NewLanDiPayResultBean {
    /**
     * Kept exactly as sent; deciding whether the transaction succeeded from it is left to callers.
     */
    private String REJCODE;
    /**
     * Text, so the unit and format are the terminal's own and nothing converts them here.
     */
    private String AMOUNT;
    private String TRANS_CHECK;
    private String MERCH_ID;
    private String MERCH_NAME;
    private String TERMINAL_ID;
    private String TRACE_NO;
    private String CARD_TYPE_IDENTY;
    /**
     * DATE and TIME are stored separately; joining them into one moment is up to the caller.
     */
    private String DATE;
    private String TIME;

    public String getREJCODE() {
        return REJCODE;
    }

    public void setREJCODE(String rejcode) {
        REJCODE = rejcode;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String amount) {
        AMOUNT = amount;
    }

    public String getTRANS_CHECK() {
        return TRANS_CHECK;
    }

    public void setTRANS_CHECK(String trans_check) {
        TRANS_CHECK = trans_check;
    }

    public String getMERCH_ID() {
        return MERCH_ID;
    }

    public void setMERCH_ID(String merch_id) {
        MERCH_ID = merch_id;
    }

    public String getMERCH_NAME() {
        return MERCH_NAME;
    }

    public void setMERCH_NAME(String merch_name) {
        MERCH_NAME = merch_name;
    }

    public String getTERMINAL_ID() {
        return TERMINAL_ID;
    }

    public void setTERMINAL_ID(String terminal_id) {
        TERMINAL_ID = terminal_id;
    }

    public String getTRACE_NO() {
        return TRACE_NO;
    }

    public void setTRACE_NO(String trace_no) {
        TRACE_NO = trace_no;
    }

    public String getCARD_TYPE_IDENTY() {
        return CARD_TYPE_IDENTY;
    }

    public void setCARD_TYPE_IDENTY(String card_type_identy) {
        CARD_TYPE_IDENTY = card_type_identy;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String date) {
        DATE = date;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String time) {
        TIME = time;
    }
}
