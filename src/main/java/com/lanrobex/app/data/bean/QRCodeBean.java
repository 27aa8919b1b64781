/*
 * Read-only QR code answer: an image domain, a QR code path and a QR code URL kept as separate
 * strings.
 */
package com.lanrobex.app.data.bean;

/**
 * Data of CheckQRCodeNumber.
 */
public class QRCodeBean {
    private String ImageDomain;
    private String QRCodePath;
    private String QrCodeUrl;

    public String getImageDomain() {
        return ImageDomain;
    }

    public String getQRCodePath() {
        return QRCodePath;
    }

    public String getQrCodeUrl() {
        return QrCodeUrl;
    }
}
