/*
 * Shows a screen with only a toolbar: onCreate sets the layout, binds the toolbar, then hands it
 * to the base class's initToolbar and writes a fixed title into the title view that call returns.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.shell.R;

/**
 * @Description: 推荐设置
 */
public class RecommendedSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended);
        // Binding has to follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview(){
        View inflate = initToolbar(toolbar);
        TextView title = inflate.findViewById(com.hb.dialog.R.id.title);
        title.setText("推荐设置");
    }
}
