package com.lanrobex.app.scan.car;

/**
 * Plain stand-in for the native licence-plate recogniser (a JNI library that can't be had): no
 * recogniser is ever loaded (handle 0) and no plate is found, so the scan screen runs with manual
 * input only.
 */
public class PlateRecognition {
    public static long InitPlateRecognizer(String cascadeFile, String finemappingPrototxt,
                                           String finemappingCaffemodel, String segmentationPrototxt,
                                           String segmentationCaffemodel, String characterPrototxt,
                                           String characterCaffemodel, String segmentationFreePrototxt,
                                           String segmentationFreeCaffemodel) {
        return 0L;
    }

    public static void ReleasePlateRecognizer(long handle) {
    }

    public static PlateInfo PlateInfoRecognization(long matAddr, long handle) {
        return null;
    }
}
