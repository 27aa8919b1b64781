/*
 * Holds a store's receipt template as one PrintTemplateBean, which has no setter here and is null
 * until filled.
 */
package com.lanrobex.app.net.http.response;

/**
 * 门店小票模板设置
 */
public class TemplateSettingBean {

    private PrintTemplateBean TicketTemplate;

    public PrintTemplateBean getTicketTemplate() {
        return TicketTemplate;
    }
}
