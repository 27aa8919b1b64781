/*
 * Sets a fixed toolbar title, then copies the master name, mobile and address from the
 * MasterInfoBean passed in the intent into three text views.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.response.MasterInfoBean;
import com.selsalor.shell.R;

/**
 * 联系我们：显示个人中心取到的操作员信息（contactinfo）。
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("联系我们");

        // The cast assumes the extra was stored as a MasterInfoBean; any other Serializable type
        // throws ClassCastException here.
        MasterInfoBean info = (MasterInfoBean) getIntent().getSerializableExtra("contactinfo");
        // Without the extra, the three text views keep whatever text the layout gives them.
        if (info != null) {
            ((TextView) findViewById(R.id.tv_contact_name)).setText(info.getMasterName());
            ((TextView) findViewById(R.id.tv_contact_phone)).setText(info.getMobile());
            ((TextView) findViewById(R.id.tv_contact_address)).setText(info.getAddress());
        }
    }
}
