package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.shell.R;

/**
 * 支出管理：后台没有支出的接口，只显示说明。
 */
public class PayoutManageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout_manage);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("支出管理");
        ((TextView) findViewById(R.id.tv_tip)).setText("暂不支持支出管理，请在后台操作");
    }
}
