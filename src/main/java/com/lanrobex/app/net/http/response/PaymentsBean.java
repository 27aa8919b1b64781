/*
 * Holds one payment line of an order: code, name, amount and content. It is Serializable, so it
 * can be passed as one object. Code, amount and content have setters, while the name is read-only.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

/**
 * 订单的支付明细
 */
public class PaymentsBean implements Serializable {

    private String PaymentCode = "";
    private String PaymentName = "";
    private double PayAmount;
    private String PayContent = "";

    public String getPaymentCode() {
        return PaymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        PaymentCode = paymentCode;
    }

    public String getPaymentName() {
        return PaymentName;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    public void setPayContent(String payContent) {
        PayContent = payContent;
    }
}
