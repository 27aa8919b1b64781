/*
 * Bundles the two parts of a quick deduction result, the recorded order and its receipt; both
 * start null and have no setters.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.QuickDeductionRecordBean;

/**
 * 快速扣次结果
 */
public class QuickDeductionBean {

    private QuickDeductionRecordBean FixedOrder;
    private PrintBean Ticket;

    public QuickDeductionRecordBean getFixedOrder() {
        return FixedOrder;
    }

    public PrintBean getTicket() {
        return Ticket;
    }
}
