/*
 * Assembles a receipt layout from a logo, header items, top items, below fields, bottom items, a
 * footer and a QR code, plus two int switches for logo and QR printing. Every part is null until
 * assigned. The parts are read-only, while the two switches can only be set.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 小票模板
 */
public class PrintTemplateBean {

    private PrintLogoBean Logo;
    private List<PrintHeaderBean> Header;
    private List<PrintTopBean> Top;
    /**
     * Below holds TicketField items, unlike the other sections, which use their own Print types.
     */
    private List<TicketField> Below;
    private List<PrintBottomBean> Bottom;
    private PrintFooterBean Footer;
    private PrintLogoBean Qrcode;
    private int IsPrintLogo;
    private int IsPrintQrcode;

    public PrintLogoBean getLogo() {
        return Logo;
    }

    public List<PrintHeaderBean> getHeader() {
        return Header;
    }

    public List<PrintTopBean> getTop() {
        return Top;
    }

    public List<TicketField> getBelow() {
        return Below;
    }

    public List<PrintBottomBean> getBottom() {
        return Bottom;
    }

    public PrintFooterBean getFooter() {
        return Footer;
    }

    public PrintLogoBean getQrcode() {
        return Qrcode;
    }

    public void setIsPrintLogo(int isPrintLogo) {
        IsPrintLogo = isPrintLogo;
    }

    public void setIsPrintQrcode(int isPrintQrcode) {
        IsPrintQrcode = isPrintQrcode;
    }
}
