// Stand-in for OpenCV's image processing: resizes a Mat (its Bitmap, when it holds one) to the given size.
package org.opencv.imgproc;

import android.graphics.Bitmap;

import org.opencv.core.Mat;
import org.opencv.core.Size;

public class Imgproc {
    public static void resize(Mat src, Mat dst, Size dsize) {
        int width = (int) Math.round(dsize.width);
        int height = (int) Math.round(dsize.height);
        Bitmap scaled = src.bitmap != null && width > 0 && height > 0
                ? Bitmap.createScaledBitmap(src.bitmap, width, height, true) : null;
        dst.create(height, width, src.type());
        dst.bitmap = scaled;
    }
}
