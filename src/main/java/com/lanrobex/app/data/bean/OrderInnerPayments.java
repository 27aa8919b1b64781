/*
 * One payment of an order: its method name and amount, read-only and Serializable.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class OrderInnerPayments implements Serializable {
    private String PaymentName;
    private double PayAmount;

    public String getPaymentName() {
        return PaymentName;
    }

    public double getPayAmount() {
        return PayAmount;
    }
}
