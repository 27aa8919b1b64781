/*
 * Splash screen that waits 1.8 seconds, then opens LoginActivity and finishes itself. onStop
 * removes the pending runnable so that leaving early does not launch login in the background.
 * onRestart posts it again, so returning restarts the full delay.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrobex.app.common.util.HandlerUtils;
import com.selsalor.shell.R;

public class StarActivity extends AppCompatActivity {
    private HandlerUtils.HandlerHolder handler;
    private Runnable startLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);
        handler=new HandlerUtils.HandlerHolder(StarActivity.this);
        startLogin = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(StarActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing keeps the splash screen out of the back stack.
                finish();
            }
        };
        handler.postDelayed(startLogin, 1800);    //延时1.8秒
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(startLogin, 1800);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(startLogin);
        super.onStop();
    }
}
