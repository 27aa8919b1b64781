/*
 * Shows the toolbar title and three string extras in text views, with no network calls. An extra
 * that was not passed yields null, which TextView displays as empty text.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.shell.R;

/**
 * 个人信息：姓名、手机号、地址（personalname、personalphone、personaladdr）。
 */
public class PersonalActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // initToolbar returns a view that holds the title TextView, whose id comes from the
        // com.hb.dialog resources.
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("个人信息");
        ((TextView) findViewById(R.id.tv_personal_name)).setText(getIntent().getStringExtra("personalname"));
        ((TextView) findViewById(R.id.tv_personal_phone)).setText(getIntent().getStringExtra("personalphone"));
        ((TextView) findViewById(R.id.tv_personal_addr)).setText(getIntent().getStringExtra("personaladdr"));
    }
}
