/*
 * Bundles what one receipt print needs: an order, its detail lines, giveaway lines and the
 * template. Each is null until assigned, and all are read-only.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 小票打印数据
 */
public class PrintBean {

    private ResOrderBean Order;
    private List<ResGoodDetail> Details;
    private List<FuelGivenPrintBean> Giveaway;
    private PrintTemplateBean Template;

    public ResOrderBean getOrder() {
        return Order;
    }

    public List<ResGoodDetail> getDetails() {
        return Details;
    }

    public List<FuelGivenPrintBean> getGiveaway() {
        return Giveaway;
    }

    public PrintTemplateBean getTemplate() {
        return Template;
    }
}
