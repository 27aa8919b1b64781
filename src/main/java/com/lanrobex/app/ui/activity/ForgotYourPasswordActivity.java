/*
 * Second step of password recovery, where the user types a new password twice and the confirm
 * button is enabled only while both fields are non-empty. A click re-checks both trimmed values
 * and their equality. It then posts the enterprise code, received from ForgetPasswordActivity's
 * "companyCode" extra, together with the password to RetrievePassword. On success a toast is shown
 * and the activity closes; on failure the server message is shown and the user can retry.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

public class ForgotYourPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.EdNewPassword)
    EditText EdNewPassword;
    @BindView(R.id.EdConfirmNewPassword)
    EditText EdConfirmNewPassword;
    @BindView(R.id.BtnConfirmModification)
    TextView BtnConfirmModification;
    @BindView(R.id.TvVersion)
    TextView TvVersion;

    /**
     * Filled from the launching intent in iniview; getStringExtra returns null when the extra is
     * absent.
     */
    private String componyCode = "";//企业编码
    private boolean bEd1 = false;//是否输入了第一行
    private boolean bEd2 = false;//是否输入了第二行

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotyour);
        ButterKnife.bind(this);
        TvVersion.setText("V1.0.61");
        iniview();
        // Runs after iniview, which is where componyCode is read, and TextUtils.isEmpty covers
        // both null and empty. The return only ends onCreate, so the screen stays usable.
        if (TextUtils.isEmpty(componyCode)) {
            ToastUtil.show("未获取到企业号");
            return;
        }
    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("忘记密码");
        // Read before the watchers are set, and onCreate relies on this order for its empty check.
        componyCode = getIntent().getStringExtra("companyCode");
        EdNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Untrimmed length, so a field holding only spaces enables the button but trims to
                // empty on click and shows that field's hint.
                if (s.toString().length() > 0) {
                    bEd1 = true;
                } else {
                    bEd1 = false;
                }
                updateConfirmBtnState();
            }
        });
        EdConfirmNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    bEd2 = true;
                } else {
                    bEd2 = false;
                }
                updateConfirmBtnState();
            }
        });

    }

    @OnClick(R.id.BtnConfirmModification)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BtnConfirmModification:
                String EdNewPasswordString = EdNewPassword.getText().toString().trim();
                String EdConfirmNewPasswordString = EdConfirmNewPassword.getText().toString().trim();
                if (TextUtils.isEmpty(EdNewPasswordString)) {
                    ToastUtil.show(EdNewPassword.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(EdConfirmNewPasswordString)) {
                    ToastUtil.show(EdConfirmNewPassword.getHint().toString());
                    return;
                }

                // Compared after trimming, so values that differ only in surrounding spaces count
                // as equal.
                if (!EdConfirmNewPasswordString.equals(EdNewPasswordString)) {
                    ToastUtil.show("两次输入密码不一致");
                    return;
                }
                // Both strings are equal at this point; the trimmed confirm value is the one sent.
                RetrievePassword(EdConfirmNewPasswordString);
                break;
            default:
                break;
        }
    }

    /**
     * Full opacity when enabled and 0.6 alpha when disabled, using the same flag-driven pattern as
     * the previous screen.
     */
    private void updateConfirmBtnState() {
        if (bEd1 && bEd2) {
            BtnConfirmModification.setEnabled(true);
            BtnConfirmModification.setAlpha(1f);
        } else {
            BtnConfirmModification.setEnabled(false);
            BtnConfirmModification.setAlpha(0.6f);
        }
    }

    /**
     * 找回密码
     *
     * @param Password
     */
    public void RetrievePassword(String Password) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("CompCode", componyCode);
        map.put("Password", Password);
        // The request carries only the enterprise code, the password and a fixed AgentTag, with no
        // phone number or SMS code.
        map.put("AgentTag", "nake");
        NetClient.postJsonAsyn("GeneralInterface/RetrievePassword", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("修改成功！");
                // Closing after success ends this step; ForgetPasswordActivity closes itself only
                // if it receives RESULT_OK for request 240.
                closeActivity();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoading();
                ToastUtil.show(error_msg);
            }
        });
    }

}
