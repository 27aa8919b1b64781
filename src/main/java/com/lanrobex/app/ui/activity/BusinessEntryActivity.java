/*
 * Shows the mobile payment settings held in the cached login info: channel, merchant code and
 * terminal id, plus a state line. openPaysettingPage starts the screen from any Context.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.shell.R;

/**
 * 移动支付：显示登录信息中的支付通道、商户号与终端号；未开通时提示。
 */
public class BusinessEntryActivity extends BaseActivity {

    public static void openPaysettingPage(Context context) {
        Intent intent = new Intent(context, BusinessEntryActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. From an
        // Activity the screen joins that activity's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_entry);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("移动支付");

        TextView tvChannel = findViewById(R.id.tv_pay_channel);
        TextView tvMerchant = findViewById(R.id.tv_merchant_code);
        TextView tvTerminal = findViewById(R.id.tv_terminal_id);
        TextView tvState = findViewById(R.id.tv_pay_state);
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        // Null when no login info is cached, so the state line falls back to the not-opened
        // prompt.
        String merchantCode = loginBean == null ? null : loginBean.getMerchantCode();
        if (loginBean != null) {
            tvChannel.setText(loginBean.getPayChannelType());
            tvMerchant.setText(merchantCode);
            tvTerminal.setText(loginBean.getTerminalID());
        }
        // The state depends only on the merchant code: null or empty shows the contact prompt, and
        // any other value shows 已开通 whatever the channel or terminal hold.
        tvState.setText(TextUtils.isEmpty(merchantCode) ? "未开通移动支付，请联系客服开通" : "已开通");
    }
}
