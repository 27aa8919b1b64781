/*
 * Lists for a return: the configured payment options and the refund payments. Both start null and
 * have no setters.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 退货可用的支付方式
 */
public class ReturnBean {

    private List<PaymentConfigBean> Payments;
    private List<PaymentsBean> RefundPayments;

    public List<PaymentConfigBean> getPayments() {
        return Payments;
    }

    public List<PaymentsBean> getRefundPayments() {
        return RefundPayments;
    }
}
