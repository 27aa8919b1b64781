/*
 * Tests binding and generating table QR codes. Before each test, camera permission is granted and
 * one camera is registered so ScanActivity can run. scan() taps the code image, builds the
 * ScanActivity that tap started, shows its scanner the given text and hands the scanner's result
 * back to the add screen. The first test goes through the checks: no scan yet, a code with no
 * valid number, one bound to another company, then a free one, which is shown and bound to company
 * 10001 on save. The second saves without scanning and expects a new code for the company.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.selsalor.shell.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddQrCodeActivityTest extends Steps {

    @Before
    public void camera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /** Taps the code image, shows the camera the text and hands its reading back to the screen. */
    private static void scan(AddQrCodeActivity screen, String shown) {
        tap(screen.findViewById(R.id.iv_qrcode));
        Intent scanning = shadowOf(screen).getNextStartedActivity();
        // setup takes the scanning activity through create, start and resume, so its scanner view
        // exists.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanning).setup().get();
        ((ZBarView) scan.findViewById(R.id.zbarview)).showToCamera(shown);
        // Reading a code finishes the scan activity at once, so its result code and intent are set
        // before they are passed back.
        assertTrue(scan.isFinishing());
        shadowOf(screen).receiveResult(scanning, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    @Test
    public void aScannedTableCodeIsCheckedAndBound() throws Exception {
        login("admin");
        AddQrCodeActivity add = start(AddQrCodeActivity.class);
        // Choosing bind shows the QR code area; saving before any scan is refused with a toast.
        tap(add.findViewById(R.id.tv_bind));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_qrcode).getVisibility());
        tap(add.findViewById(R.id.tv_action));
        assertEquals("请扫二维码", ShadowToast.getTextOfLatestToast());
        scan(add, "6901234567890");
        assertEquals("无效的二维码编号", ShadowToast.getTextOfLatestToast());
        scan(add, "https://www.vendor.example/mp/restaurant?qrcode=R0002");
        waitUntil(() -> "该二维码已被其他商家绑定".equals(ShadowToast.getTextOfLatestToast()));
        scan(add, "https://www.vendor.example/mp/restaurant?qrcode=R0001");
        waitUntil(() -> text(add, R.id.tv_tip).equals("https://www.vendor.example/mp/restaurant?qrcode=R0001"));
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_copy).getVisibility());
        // Before saving, the scanned code exists on the server with no company.
        assertFalse(server.store.find("qrCodes", "QRCodeNumber", "R0001").has("CompCode"));
        tap(add.findViewById(R.id.tv_action));
        waitUntil(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("10001", server.store.find("qrCodes", "QRCodeNumber", "R0001").get("CompCode").getAsString());
    }

    @Test
    public void aNewTableCodeIsGenerated() throws Exception {
        login("admin");
        AddQrCodeActivity add = start(AddQrCodeActivity.class);
        tap(add.findViewById(R.id.tv_action));
        waitUntil(add::isFinishing);
        // The table starts with two codes, so the third row is the one generated.
        assertEquals(3, server.store.table("qrCodes").size());
        assertEquals("10001", server.store.table("qrCodes").get(2).get("CompCode").getAsString());
    }
}
