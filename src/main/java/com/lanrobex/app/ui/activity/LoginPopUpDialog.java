/*
 * Shows the terms-and-privacy consent screen and reports the user's choice to the activity that
 * started it. Exit finishes with result code 2, and agree finishes with 1. The two links open
 * pages in CommonWebViewActivity without closing this screen.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.shell.R;

/**
 * 登录页面服务条款与隐私政策确认弹窗
 */

public class LoginPopUpDialog extends Activity {

    @BindView(R.id.tv_toptitle)
    TextView tvToptitle;
    @BindView(R.id.TvService)
    TextView TvService;
    @BindView(R.id.TvPrivaty)
    TextView TvPrivaty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the window do not close it, so the user has to choose exit or agree.
        setFinishOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置背景透明
        // This must be called before setContentView, or Android throws when the window feature is
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_pop_up_dialog);
        ButterKnife.bind(this);
        tvToptitle.setText("欢迎使用智慧油站");
    }


    @OnClick({R.id.bgf_exit, R.id.bgf_agree, R.id.TvService, R.id.TvPrivaty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bgf_exit:
                // Custom result codes: 2 means exit and 1 means agree. A back press sets no code,
                // so the caller gets the default RESULT_CANCELED.
                setResult(2);
                finish();
                break;
            case R.id.bgf_agree:
                setResult(1);
                finish();
                break;
            case R.id.TvService:
                openService();
                break;
            case R.id.TvPrivaty:
                openPrivaty();
                break;
        }
    }

    /**
     * 查看隐私政策
     */
    private void openPrivaty() {
        // Passes the page title and address to the web view screen under the extras keys
        // "TitleName" and "LoadUrl".
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "隐私政策");
        intent.putExtra("LoadUrl", "https://www.company.example/b/jiayouzhan.html");
        startActivity(intent);
    }

    /**
     * 查看服务条款
     */
    private void openService() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "服务条款");
        intent.putExtra("LoadUrl", "https://www.company.example/a/jyzservice.html");
        startActivity(intent);
    }
}
