/*
 * Page of consumption-record summaries; the list is null until set.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 消费记录分页
 */
public class ConsumeOrderListBean {

    private List<ConsumeOrderBean> list;

    public List<ConsumeOrderBean> getList() {
        return list;
    }
}
