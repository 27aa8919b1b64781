/*
 * Displays read-only logistics details for an exchange order. After setting the toolbar title,
 * three text views show the String extras expressName, expressType and expressNumber from the
 * starting Intent. There is no further logic, and a missing extra gives null, which leaves that
 * view empty.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.shell.R;

/**
 * 物流信息：兑换单的快递公司、编码与单号。
 */
public class LogistInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logist_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("物流信息");
        ((TextView) findViewById(R.id.tv_express_name)).setText(getIntent().getStringExtra("expressName"));
        ((TextView) findViewById(R.id.tv_express_type)).setText(getIntent().getStringExtra("expressType"));
        ((TextView) findViewById(R.id.tv_express_number)).setText(getIntent().getStringExtra("expressNumber"));
    }
}
