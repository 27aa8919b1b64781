package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

/**
 * 修改密码：操作员 masteraccount 的原密码、新密码与确认密码。
 * 后台没有修改操作员密码的接口，校验通过后只提示。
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
                ToastUtil.show("暂不支持修改密码，请在后台修改");
            }
        });
    }
}
