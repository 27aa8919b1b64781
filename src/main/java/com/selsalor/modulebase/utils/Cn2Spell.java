/*
 * Maps each character of a string to the initial letter of its GB2312 range, leaving ASCII and
 * unmapped characters as they are.
 */
package com.selsalor.modulebase.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials from the GB2312 code table, whose level-1 characters are ordered by pinyin.
 */
public class Cn2Spell {

    private static final Charset GB2312 = Charset.forName("GB2312");
    // First area-position code of each initial, and the end of level 1
    private static final int[] SEC_POS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * 取汉字拼音首字母（大写），其他字符原样保留
     */
    public static String getPinYinHeadChar(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(headChar(str.charAt(i)));
        }
        return sb.toString();
    }

    private static char headChar(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return c;
        }
        // The two GB2312 bytes minus 160 each give area and position, e.g. bytes 0xB0 0xA1 give
        // 16*100+1 = 1601, the first entry of SEC_POS, and so 'A'.
        int code = ((bytes[0] & 0xFF) - 160) * 100 + ((bytes[1] & 0xFF) - 160);
        for (int i = 0; i < LETTERS.length; i++) {
            // SEC_POS has one entry more than LETTERS, so SEC_POS[i + 1] closes each range; codes
            // outside 1601..5589 match nothing and the character is kept.
            if (code >= SEC_POS[i] && code < SEC_POS[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
