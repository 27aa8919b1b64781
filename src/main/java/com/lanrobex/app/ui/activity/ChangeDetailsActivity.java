/*
 * Shows a screen whose toolbar title is set to the change-details heading; onCreate inflates the
 * layout and binds the toolbar before iniview sets the title.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.shell.R;

public class ChangeDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changedetails);
        ButterKnife.bind(this);
        iniview();
    }
    /**
     * The title view is looked up by an id from com.hb.dialog resources inside the toolbar that
     * initToolbar returns.
     */
    private void iniview() {
        Toolbar toolbar = initToolbar(this.toolbar);
        TextView tv = toolbar.findViewById(com.hb.dialog.R.id.title);
        tv.setText("变动详情");
    }

}
