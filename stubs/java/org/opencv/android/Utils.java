// Stand-in for OpenCV's Android helpers: copies a Bitmap into a Mat (rows = height, cols = width, 4 channels).
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        mat.create(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC4);
        mat.bitmap = bmp.copy(Bitmap.Config.ARGB_8888, false);
    }
}
