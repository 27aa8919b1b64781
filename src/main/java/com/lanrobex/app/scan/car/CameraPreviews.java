/*
 * Opens the camera when the surface appears, closes it when the surface goes, and feeds preview
 * frames to the plate recogniser. onPreviewFrame drops frames while the recognizing flag is set.
 * It hands one frame at a time to a new worker thread, which turns the NV21 bytes into a JPEG and
 * then a Bitmap and posts any non-empty plate result. The camera field is shared by the surface
 * callbacks, the torch switch and the release path, and is null whenever no camera is open.
 */
package com.lanrobex.app.scan.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selsalor.modulebase.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Camera preview for plate recognition: each preview frame, one at a time on a worker thread, goes
 * to PlateRecognitionManage; a recognised plate is posted on EventBus.
 */
public class CameraPreviews extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    /**
     * Set on the preview-callback thread before a worker starts and cleared by that worker;
     * volatile makes the cleared value visible to the next frame.
     */
    private volatile boolean recognizing = false;

    public CameraPreviews(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null on a device with no back-facing camera, and then nothing
            // is set up.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Rotates only what the surface shows; the frame bytes given to onPreviewFrame keep
            // the sensor's orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            // Continuous focus is set only when the camera lists it, since setParameters rejects
            // an unsupported mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(params);
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.e(" open camera failed: " + e.getMessage());
            // Releases whatever was opened before the failure, so the camera isn't held after a
            // partial set-up.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed first so that no frame reaches onPreviewFrame for a camera
            // that is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Turns the torch on or off.
     */
    public void setFlashModle(boolean open) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (recognizing || data == null || !PlateRecognitionManage.getInstance().isInitPlateRecognizer()) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Set before the thread starts, so frames that arrive in the meantime return at the check
        // above.
        recognizing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    YuvImage yuv = new YuvImage(data, ImageFormat.NV21, width, height, null);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    yuv.compressToJpeg(new Rect(0, 0, width, height), 90, out);
                    byte[] jpeg = out.toByteArray();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                    PlateInfo info = PlateRecognitionManage.getInstance().simpleRecog(bitmap, 10);
                    if (info != null && info.plateName != null && !info.plateName.isEmpty()) {
                        EventBus.getDefault().post(info);
                    }
                } finally {
                    // In finally so that a failed decode or recognition still lets the next frame
                    // through.
                    recognizing = false;
                }
            }
        }).start();
    }
}
