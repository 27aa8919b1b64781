/*
 * Checks the two scan screens under Robolectric. With camera 0 registered through ShadowCamera, a
 * code fed to the ZBarView finishes FullScreenScanActivity with RESULT_OK and the code in the
 * scan_result extra. With no camera info added, ScanActivity shows a camera-error toast and stays
 * open after a code is fed.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.KeyEvent;

import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FullScreenScanActivityTest extends Steps {

    @Test
    public void theCodeShownToTheCameraGoesBackToTheCaller() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        FullScreenScanActivity scan = start(FullScreenScanActivity.class, new Intent().putExtra("barcode", true));
        // A back key release alone must not close the screen, so the later finish can only come
        // from the scan.
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(scan.isFinishing());
        ((ZBarView) scan.findViewById(R.id.zbarview)).showToCamera("6901234567890");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("6901234567890", shadowOf(scan).getResultIntent().getStringExtra("scan_result"));
    }

    @Test
    public void withoutACameraTheScreenSaysSoAndStays() {
        ScanActivity scan = start(ScanActivity.class);
        assertEquals("打开相机出错", ShadowToast.getTextOfLatestToast());
        ((ZBarView) scan.findViewById(R.id.zbarview)).showToCamera("6901234567890");
        assertFalse(scan.isFinishing());
    }
}
