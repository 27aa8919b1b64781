/*
 * Thin facade over StringUtil for hex and short-to-byte conversion, plus a null-or-zero-length
 * check.
 */
package com.selsalor.modulebase.utils;

import com.lanrobex.app.common.util.StringUtil;

public class StringUtils {

    public static boolean isEmpty(String str) {
        // Text of only spaces counts as non-empty.
        return str == null || str.length() == 0;
    }

    public static String toHexStr(byte[] bytes) {
        return StringUtil.toHexStr(bytes);
    }

    public static byte[] shortToByteArray(short a) {
        return StringUtil.shortToByteArray(a);
    }
}
