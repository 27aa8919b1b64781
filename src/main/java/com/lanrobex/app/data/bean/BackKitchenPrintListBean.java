package com.lanrobex.app.data.bean;

/**
 * A back-kitchen printer; PrinterClassIDs lists the goods classes it prints.
 */
public class BackKitchenPrintListBean {
    private String PrinterClassIDs;

    public String getPrinterClassIDs() {
        return PrinterClassIDs;
    }
}
