/*
 * Shows a screen with no title bar that closes itself 1.5 seconds after creation. It posts a
 * delayed finish on a handler and removes that callback in onDestroy, so the callback cannot fire
 * after the activity is gone.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.lanrobex.app.common.util.HandlerUtils;
import com.selsalor.shell.R;

public class CutBackActivity extends AppCompatActivity {

    private HandlerUtils.HandlerHolder handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.cut_back_activity);

        handler = new HandlerUtils.HandlerHolder(this);

        runnable = new Runnable() {
            public void run() {
                finish();
            }
        };

        handler.postDelayed(runnable, 1500); // 1.5秒自动关闭它
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
