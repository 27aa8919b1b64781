/*
 * Hashes text with MD5 and renders the 16-byte digest as lowercase hex; null is hashed as the
 * empty string.
 */
package com.selsalor.modulebase.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utility {

    /**
     * 32 位小写 MD5（UTF-8）
     */
    public static String enc32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking each nibble with 0xF drops the sign of the byte, and forDigit keeps
                // leading zeros: byte 0x0A gives "0a", so the result is always 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
