package com.lanrobex.app.push.bean;

/**
 * Item of PrintThread's print queue: a pushed receipt waiting for the printer.
 */
public class PrintQueueBean {
    private final PushPrintBean printBean;

    public PrintQueueBean(PushPrintBean printBean) {
        this.printBean = printBean;
    }

    public PushPrintBean getPrintBean() {
        return printBean;
    }
}
