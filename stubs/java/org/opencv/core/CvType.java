// Stand-in for OpenCV (no native library): the pixel type constant the app uses.
package org.opencv.core;

public final class CvType {
    public static final int CV_8UC4 = 24;
}
