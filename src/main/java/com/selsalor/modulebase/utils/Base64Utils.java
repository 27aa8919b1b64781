/*
 * Converts between Base64 text and images or file contents with the Android Base64 codec; failures
 * are logged and returned as null.
 */
package com.selsalor.modulebase.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Base64Utils {

    /**
     * Decodes a Base64 image, with or without a "data:image/...;base64," prefix. Returns null
     * when the text is no image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        int comma = base64.indexOf(',');
        // Only a prefix starting with "data:" is cut at its first comma, e.g.
        // "data:image/png;base64,iVBOR" keeps "iVBOR"; plain Base64 has no comma and passes
        // unchanged.
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Valid Base64 that is not a decodable image still yields null here, from
            // decodeByteArray.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 文件内容转 Base64（无换行）；读取失败返回 null
     */
    public static String fileEncoder(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            // read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer, sized from file.length(), is full or the stream ends.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
