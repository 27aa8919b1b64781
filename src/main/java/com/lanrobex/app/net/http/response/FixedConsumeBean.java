/*
 * Result of a quick consumption: the fixed-amount order and a print ticket, both null until set.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.FixedAmountBean;

/**
 * 快速消费结果
 */
public class FixedConsumeBean {

    private FixedAmountBean FixedOrder;
    private PrintBean Ticket;

    public FixedAmountBean getFixedOrder() {
        return FixedOrder;
    }

    public PrintBean getTicket() {
        return Ticket;
    }
}
