package com.lanrobex.app.ui.widget;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes %-escaped (UTF-8) text such as a scanned QR-code URL.
 */
public class UrlEncodeUtil {

    public static String urlDecode(String str) {
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
