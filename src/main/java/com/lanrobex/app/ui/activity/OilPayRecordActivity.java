package com.lanrobex.app.ui.activity;

/**
 * 会员加油记录：与 RecordHistoryFuelActivity 是同一界面（读 MemID、isDaughter）。
 */
public class OilPayRecordActivity extends RecordHistoryFuelActivity {
}
