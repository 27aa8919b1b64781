/*
 * Replaces a member's card number. It shows the "cardno" extra, checks the new number, and posts
 * the member's "memberid" extra as Id with the new CardID to
 * GeneralInterface/SaveMemberManagement. Success sets RESULT_OK and closes the screen. Failure
 * shows the returned message.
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
import com.lanrobex.app.net.http.response.PrintBean;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换卡号：把会员（memberid）的卡号从 cardno 改为新卡号，成功后返回 RESULT_OK。
 */
public class ChangeMembershipActivity extends BaseActivity {

    private EditText etNewCardNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_membership);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("更换卡号");
        // Final so the click lambda can compare against it; it is displayed and compared as
        // passed, without trimming.
        final String oldCardNo = getIntent().getStringExtra("cardno");
        ((TextView) findViewById(R.id.tv_old_card_no)).setText(oldCardNo);
        etNewCardNo = findViewById(R.id.et_new_card_no);
        findViewById(R.id.rtv_confirm).setOnClickListener(v -> {
            String newCardNo = etNewCardNo.getText().toString().trim();
            if (TextUtils.isEmpty(newCardNo)) {
                ToastUtil.show("请输入新卡号");
            } else if (newCardNo.equals(oldCardNo)) {
                ToastUtil.show("新卡号与原卡号相同");
            } else {
                changeCardNo(newCardNo);
            }
        });
    }

    private void changeCardNo(String newCardNo) {
        Map<String, String> params = new HashMap<>();
        // The member id is read from the intent at submit time rather than stored in a field.
        params.put("Id", getIntent().getStringExtra("memberid"));
        params.put("CardID", newCardNo);
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/SaveMemberManagement", params, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<PrintBean, String, String> result) {
                hideLoading();
                ToastUtil.show("卡号更换成功");
                // RESULT_OK is set only after the server accepts the change; leaving any other way
                // keeps the default result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
