/*
 * Records an expense. Tapping tv_action runs addOutlay, which checks amount and reason and then
 * posts Money, Reason and Remark to GeneralInterface/SaveOutlayInfo. On success it shows a toast
 * and calls closeActivity. On failure it shows the returned message and keeps the form.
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
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增支出：金额（必填，大于 0）、原因、备注；保存成功后以 RESULT_OK 返回。
 */
public class AddPayoutActivity extends BaseActivity {

    private EditText etMoney;
    private EditText etReason;
    private EditText etRemark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payout);
        ((TextView) initToolbar((Toolbar) findViewById(R.id.toolbar)).findViewById(com.hb.dialog.R.id.title)).setText("新增支出");
        etMoney = findViewById(R.id.et_money);
        etReason = findViewById(R.id.et_reason);
        etRemark = findViewById(R.id.et_remark);
        // The listener is set only after the three fields are looked up, so addOutlay never reads
        // an unassigned field.
        findViewById(R.id.tv_action).setOnClickListener(v -> addOutlay());
    }

    /** Checks run in on-screen order and stop at the first one that fails. */
    private void addOutlay() {
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.show("请输入支出金额");
            return;
        }
        // Non-empty is not enough: "0" or "-5" is stopped here. The amount is still sent as the
        // trimmed text, not as the parsed number.
        if (CommonUtils.getDoubleValue(money) <= 0) {
            ToastUtil.show("支出金额必须大于0");
            return;
        }
        String reason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show("请输入支出原因");
            return;
        }
        // Loading is shown only after every check has passed, so a failed check never leaves the
        // indicator up.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("Money", money);
        params.put("Reason", reason);
        // The remark is optional and is sent even when empty, unlike money and reason.
        params.put("Remark", etRemark.getText().toString().trim());
        NetClient.postJsonAsyn("GeneralInterface/SaveOutlayInfo", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                hideLoading();
                ToastUtil.show("新增支出成功");
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
