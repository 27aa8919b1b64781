package com.lanrobex.app.push.bean;

import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.ResOrderBean;

/**
 * Receipt pushed for printing ("printcontent" of PushPrintBean, or the websocket PrintMsg): the
 * template, the order, and whether to print the logo and the QR code.
 */
public class PrintContent {
    private PrintTemplateBean Template;
    private ResOrderBean Order;
    private int IsPrintLogo;
    private int IsPrintQrcode;

    public PrintTemplateBean getTemplate() {
        return Template;
    }

    public ResOrderBean getOrder() {
        return Order;
    }

    public int getIsPrintLogo() {
        return IsPrintLogo;
    }

    public int getIsPrintQrcode() {
        return IsPrintQrcode;
    }
}
