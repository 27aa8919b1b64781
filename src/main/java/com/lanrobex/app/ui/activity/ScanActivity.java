/*
 * Scans a code with the camera through a ZBarView whose delegate is this activity. It returns the
 * first decoded text as the scan_result extra with RESULT_OK, then closes. The boolean barcode
 * extra switches the view to one-dimensional barcode mode limited to the scan box. The camera
 * starts in onResume and stops in onPause and onStop, and the view is released in onDestroy.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read once in onCreate; onResume applies it every time the screen returns to the foreground.
     */
    private boolean isBarScan = false;//是否是扫条形码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homescan);
        ButterKnife.bind(this);
        isBarScan = getIntent().getBooleanExtra("barcode", false);
        iniview();
    }

    private void iniview() {
        // Set before onResume starts the camera, so decoded results reach this activity.
        mZBarView.setDelegate(this);
        View v = initToolbar(toolbar);
        TextView title = v.findViewById(com.hb.dialog.R.id.title);
        title.setText("扫一扫");
    }

    @Override
    protected void onResume() {
        // Restarted and reconfigured on every resume because onPause stops the camera.
        mZBarView.startCamera();
        if (isBarScan) {
            mZBarView.changeToScanBarcodeStyle();
            // In barcode mode, only the area inside the scan box is decoded.
            mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
            mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null);
            mZBarView.setType(BarcodeType.ONE_DIMENSION, null);
        }else{
            mZBarView.setType(BarcodeType.ALL, null);
        }
        // Starts recognition with the scan frame shown; results arrive in onScanQRCodeSuccess.
        mZBarView.startSpotAndShowRect();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onPause() {
        mZBarView.stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.i("result", "result:" + result);
        Intent intent = new Intent();
        intent.putExtra("scan_result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera error only shows a toast; the screen stays open.
        ToastUtil.show("打开相机出错");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Consuming back in dispatchKeyEvent stops both key down and key up before any other
        // handler, so back never closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }
}
