/*
 * Holds the name and the Amount, Sales and Refund figures of one pay type. Each has a setter, so
 * callers can build or adjust rows locally.
 */
package com.lanrobex.app.net.http.response;

/**
 * 按支付方式的统计
 */
public class PayTypeBean {

    private String Name = "";
    /**
     * These are doubles, so sums can drift; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double Amount;
    private double Sales;
    private double Refund;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getSales() {
        return Sales;
    }

    public void setSales(double sales) {
        Sales = sales;
    }

    public double getRefund() {
        return Refund;
    }

    public void setRefund(double refund) {
        Refund = refund;
    }
}
