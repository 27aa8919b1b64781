package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrobex.app.common.util.HandlerUtils;
import com.selsalor.shell.R;

/**
 * Splash screen. After 1800 ms it opens LoginActivity and finishes itself, so Back does not return
 * here.
 */
public class StarActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);
        HandlerUtils.HandlerHolder handler=new HandlerUtils.HandlerHolder(StarActivity.this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(StarActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1800);    //延时1.8秒
    }
}
