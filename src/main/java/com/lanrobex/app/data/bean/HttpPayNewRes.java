package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.PrintBean;

/**
 * Data of QueryPayByBarcodePay: the pay state and, once paid, the order to print.
 */
public class HttpPayNewRes {
    private int Status;
    private PrintBean Data;

    public int getStatus() {
        return Status;
    }

    public PrintBean getData() {
        return Data;
    }
}
