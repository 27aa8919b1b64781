package com.lanrobex.app.ui.activity;

/**
 * 打印设置：与 PrintingSettingsNewActivity 是同一界面。
 */
public class PrintingSettingsActivity extends PrintingSettingsNewActivity {
}
