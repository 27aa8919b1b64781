/*
 * Shows the shop name, code, login account and password carried by the launching intent. On the
 * start button, it copies the displayed values into LoginActivity's static fields, returns
 * RESULT_OK and closes. onCreate must inflate the layout and bind the views before iniview writes
 * the extras into them. The back key is intercepted, so the button is the exit this screen offers.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;

/**
 * @action:注册成功提示页
 */
public class RegistSuccessActivity extends BaseActivity {

    @BindView(R.id.TvShopName)
    TextView TvShopName;
    @BindView(R.id.TvCode)
    TextView TvCode;
    @BindView(R.id.TvUseName)
    TextView TvUseName;
    @BindView(R.id.TvPassword)
    TextView TvPassword;
    @BindView(R.id.BtnStartUse)
    Button BtnStartUse;
    @BindView(R.id.TvVersion)
    TextView TvVersion;

    /**
     * Set in onCreate before iniview runs, since iniview reads the extras from it.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registsuccess);
        ButterKnife.bind(this);
        TvVersion.setText("V1.0.61");
        intent = getIntent();
        iniview();
    }

    private void iniview() {
        // A missing extra yields null, which TextView shows as empty text.
        TvShopName.setText(intent.getStringExtra("CompanyName"));
        TvCode.setText(intent.getStringExtra("CompanyCode"));
        TvUseName.setText(intent.getStringExtra("LoginAccount"));
        TvPassword.setText(intent.getStringExtra("LoginPassword"));
    }

    @OnClick(R.id.BtnStartUse)
    public void onViewClicked() {
        // Values are read from the views rather than the intent, so a missing extra reaches
        // LoginActivity as an empty string, not null.
        LoginActivity.compCode = TvCode.getText().toString();
        LoginActivity.userAccount = TvUseName.getText().toString();
        LoginActivity.userPassword = TvPassword.getText().toString();
        NakeApplication.getInstance().setQuitActivity(null,false,false);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Super is not called for back, so the default back handling that would close the activity
        // never starts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            LogUtils.v("    按下了back键   onKeyDown()   ");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
