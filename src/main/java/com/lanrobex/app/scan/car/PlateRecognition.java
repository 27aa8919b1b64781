package com.lanrobex.app.scan.car;

import java.io.File;

/**
 * Plain stand-in for the native licence-plate recogniser (a JNI library that can't be had): it
 * loads when all its model files are there, and reads the plate held in front of the camera
 * (showToCamera) from any frame.
 */
public class PlateRecognition {
    private static volatile String inFront;
    private static long handles;

    /** The plate now in front of the camera; null when none is. */
    public static void showToCamera(String plate) {
        inFront = plate;
    }

    public static synchronized long InitPlateRecognizer(String cascadeFile, String finemappingPrototxt,
                                           String finemappingCaffemodel, String segmentationPrototxt,
                                           String segmentationCaffemodel, String characterPrototxt,
                                           String characterCaffemodel, String segmentationFreePrototxt,
                                           String segmentationFreeCaffemodel) {
        for (String model : new String[]{cascadeFile, finemappingPrototxt, finemappingCaffemodel, segmentationPrototxt,
                segmentationCaffemodel, characterPrototxt, characterCaffemodel, segmentationFreePrototxt, segmentationFreeCaffemodel}) {
            if (!new File(model).isFile()) {
                return 0L;
            }
        }
        return ++handles;
    }

    public static void ReleasePlateRecognizer(long handle) {
    }

    public static PlateInfo PlateInfoRecognization(long matAddr, long handle) {
        String plate = inFront;
        return handle == 0L || plate == null ? null : new PlateInfo(plate);
    }
}
