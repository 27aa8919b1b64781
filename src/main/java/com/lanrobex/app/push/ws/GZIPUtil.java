package com.lanrobex.app.push.ws;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * gzip helpers for push and websocket payloads. Compression is the one of
 * com.selsalor.modulebase.utils.GZIPUtil (gzip, then Base64); this class adds the raw-byte and
 * decompressing forms.
 */
public class GZIPUtil {
    /**
     * gzip bytes of str (UTF-8).
     */
    public static byte[] compressToByte(String str) {
        return Base64.decode(com.selsalor.modulebase.utils.GZIPUtil.compress(str), Base64.DEFAULT);
    }

    /**
     * Whether data starts with the gzip magic number 1f 8b.
     */
    public static boolean isGzip(byte[] data) {
        return data != null && data.length >= 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
    }

    /**
     * Text (UTF-8) of gzip bytes; null when they can't be read.
     */
    public static String uncompressGzip(byte[] data) {
        if (data == null) {
            return null;
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Text of Base64-encoded gzip (the form compress gives).
     */
    public static String uncompress(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return base64;
        }
        return uncompressGzip(Base64.decode(base64, Base64.DEFAULT));
    }
}
