// Stand-in for OpenCV (no native library): an image matrix holding its dimensions and, once filled, its pixels as a Bitmap.
package org.opencv.core;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicLong;

public class Mat {
    private static final AtomicLong NEXT_ADDR = new AtomicLong(1);

    private final long nativeObj = NEXT_ADDR.getAndIncrement();
    private int rows;
    private int cols;
    private int type;
    /** The pixels; stand-in only (OpenCV keeps them natively). */
    public Bitmap bitmap;

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int type() {
        return type;
    }

    /** A distinct handle per Mat; there is no native object behind it. */
    public long getNativeObjAddr() {
        return nativeObj;
    }

    /** Drops the pixels. */
    public void release() {
        bitmap = null;
    }
}
