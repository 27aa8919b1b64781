/*
 * Holds the result of a reprint request as one read-only double, PrintNum, which is 0 until
 * filled.
 */
package com.lanrobex.app.net.http.response;

/**
 * 交班单重打结果
 */
public class WorkShiftReprintBean {

    private double PrintNum;

    public double getPrintNum() {
        return PrintNum;
    }
}
