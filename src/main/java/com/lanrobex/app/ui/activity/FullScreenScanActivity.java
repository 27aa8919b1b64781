/*
 * Camera scan screen that returns the first decoded code to its caller. It registers itself as the
 * ZBarView delegate. Whether it reads only barcodes or every code type comes from the "barcode"
 * intent extra, and that choice is applied each time the camera starts in onResume. A successful
 * decode puts the text in "scan_result", returns RESULT_OK and finishes. The camera is stopped on
 * pause and stop and released on destroy.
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

/**
 * 全屏扫描
 */
public class FullScreenScanActivity extends BaseActivity implements QRCodeView.Delegate {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.zbarview)
  ZBarView mZBarView;

  /**
   * Set from the "barcode" extra in onCreate and read on each resume. Defaults to scanning all
   * code types.
   */
  private boolean isBarScan = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_homescan);
    ButterKnife.bind(this);
    isBarScan = getIntent().getBooleanExtra("barcode", false);
    iniview();
  }

  private void iniview() {
    mZBarView.setDelegate(this);
    View toolView = initToolbar(toolbar);
    TextView tv_title = toolView.findViewById(com.hb.dialog.R.id.title);
    tv_title.setText("扫一扫");
  }

  @Override
  protected void onResume() {
    // The camera starts and the decode types are set on every resume, because onPause and onStop
    // stop the camera.
    mZBarView.startCamera();
    if (isBarScan) {
      // 只识别条形码
      mZBarView.changeToScanBarcodeStyle();
      // In barcode mode only the area inside the scan box is decoded, with the barcode-style box.
      mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
      mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null);
      mZBarView.setType(BarcodeType.ONE_DIMENSION, null);
    } else {
      // 识别所有类型的码
      mZBarView.setType(BarcodeType.ALL, null);
    }
    // 显示扫描框，并开始识别
    mZBarView.startSpotAndShowRect();
    super.onResume();
  }

  @Override
  protected void onStop() {
    // Stopping in both onStop and onPause makes sure the camera is released whichever callback
    // runs.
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

  /*--------------------- QRCodeView.Delegate--------------------------------*/

  @Override
  public void onScanQRCodeSuccess(String s) {
    LogUtils.i("result", "result:" + s);
    Intent intent = new Intent();
    intent.putExtra("scan_result", s);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onScanQRCodeOpenCameraError() {
    ToastUtil.show("打开相机出错");
  }

  @Override
  public void onCameraAmbientBrightnessChanged(boolean isDark) {
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

}
