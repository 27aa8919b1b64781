package com.lanrobex.app.data.bean;

/**
 * Transaction detail (txndetail) returned by the StarPos terminal, lower-case keys.
 */
public class StarPosPayCheckBean {
    private String translocaltime;

    public String getTranslocaltime() {
        return translocaltime;
    }
}
