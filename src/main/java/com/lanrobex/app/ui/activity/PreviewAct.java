/*
 * Shows the image whose address arrives as the img string extra, loaded into iv_photo through
 * GeneralUtils.glideLoadImg, and closes when the image is tapped.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.selsalor.shell.R;

public class PreviewAct extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_preview);
        ButterKnife.bind(this);
        // iv_photo is bound by ButterKnife.bind on the line above, so loading must come after it.
        GeneralUtils.glideLoadImg(this, iv_photo, getIntent().getStringExtra("img"), 0, null);
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @BindView(R.id.iv_photo)
    ImageView iv_photo;
}
