/*
 * Changes the operator's password. It shows the "masteraccount" extra and, on confirm, checks the
 * old password, the new password's length and the confirmation in that order, stopping at the
 * first one that fails. It then posts OldPwd and NewPwd to GeneralInterface/UpdateMasterPwd.
 * Success closes the screen; failure shows the returned message.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码：操作员 masteraccount 的原密码、新密码与确认密码，校验后提交。
 */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("修改密码");
        ((TextView) findViewById(R.id.tv_account)).setText(getIntent().getStringExtra("masteraccount"));
        final EditText etOldPwd = findViewById(R.id.et_old_pwd);
        final EditText etNewPwd = findViewById(R.id.et_new_pwd);
        final EditText etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.rtv_confirm).setOnClickListener(v -> {
            String newPwd = etNewPwd.getText().toString().trim();
            if (TextUtils.isEmpty(etOldPwd.getText().toString().trim())) {
                ToastUtil.show("请输入原密码");
            } else if (newPwd.length() < 6) {
                ToastUtil.show("新密码至少6位");
            } else if (!newPwd.equals(etConfirmPwd.getText().toString().trim())) {
                ToastUtil.show("两次输入的密码不一致");
            } else {
                Map<String, String> param = new HashMap<>();
                // The old password is sent trimmed, the same as the value checked for emptiness
                // above.
                param.put("OldPwd", etOldPwd.getText().toString().trim());
                param.put("NewPwd", newPwd);
                showLoading();
                NetClient.postJsonAsyn("GeneralInterface/UpdateMasterPwd", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> result) {
                        hideLoading();
                        ToastUtil.show("密码修改成功");
                        // This closes the screen without calling setResult, unlike the card-number
                        // screen.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
