package com.lanrobex.app.ui.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫码界面：IntentIntegrator 的扫描页，结果由 IntentIntegrator.parseActivityResult 读出。
 */
public class ZxingActivity extends CaptureActivity {
}
