/*
 * Shows the shop name and operator passed in as intent extras, then makes one request for the
 * day's totals and fills four text views from the reply. The request spans midnight to 23:59:59 of
 * the device's current date. It is scoped by the logged-in account's shop ID and its getMasterID
 * value. On failure a toast shows the server message and the figures stay as the layout left them.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.DailyStatementStatisticsData;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 业绩详情：当前操作员今日在本店的消费、充值与开卡统计。
 */
public class PerformanceDetailsActivity extends BaseActivity {

    /**
     * These are filled only from the success callback of getTodayData.
     */
    private TextView tvConsumeAmount, tvConsumeCount, tvTopUpAmount, tvOpenCardNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("业绩详情");
        ((TextView) findViewById(R.id.tv_shop_name)).setText(getIntent().getStringExtra("shopname"));
        ((TextView) findViewById(R.id.tv_operator)).setText(getIntent().getStringExtra("operator"));
        tvConsumeAmount = findViewById(R.id.tv_consume_amount);
        tvConsumeCount = findViewById(R.id.tv_consume_count);
        tvTopUpAmount = findViewById(R.id.tv_topup_amount);
        tvOpenCardNum = findViewById(R.id.tv_opencard_num);
        // Called once from onCreate, so the figures do not refresh while the screen stays open.
        getTodayData();
    }

    private void getTodayData() {
        // Takes the device's current date as yyyyMMdd. Both bounds below append a six-digit time,
        // 000000 or 235959, giving 14-digit strings that pass through DateUtils.getDate before
        // being sent.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        Map<String, String> param = new HashMap<>();
        param.put("StartTime", DateUtils.getDate(today + "000000"));
        param.put("EndTime", DateUtils.getDate(today + "235959"));
        // Without login info, both IDs are sent as empty strings; the request is still made.
        param.put("ShopID", loginBean == null ? "" : loginBean.getShopID());
        param.put("UserID", loginBean == null ? "" : loginBean.getMasterID());
        param.put("IsNewAdd", "1");
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetAppReportIndexDailyStatementStatisticsData", param, new NetClient.ResultCallback<BaseResult<DailyStatementStatisticsData, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<DailyStatementStatisticsData, String, String> result) {
                hideLoading();
                // A reply with no data leaves the four views unchanged and shows no message.
                if (result != null && result.getData() != null) {
                    DailyStatementStatisticsData data = result.getData();
                    tvConsumeAmount.setText(CommonUtils.showDouble(data.getConsumeTotalAmount(), true));
                    // Counts are formatted with %d in the default locale.
                    tvConsumeCount.setText(String.format("%d", data.getConsumeCount()));
                    tvTopUpAmount.setText(CommonUtils.showDouble(data.getTopUpTotalAmount(), true));
                    tvOpenCardNum.setText(String.format("%d", data.getOpenCardNum()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
