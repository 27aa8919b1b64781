/*
 * Shows the outcome of a goods redemption: the order number, the points paid to two decimals, and
 * the time. The time comes from the "CreateTime" extra, or the current device time if absent. The
 * save button and the toolbar's ll_finsh_op area both end the screen with RESULT_OK through
 * onViewClicked.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.selsalor.shell.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SuccessfulRedemptionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_point)
    TextView tvPayPoint;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemptionsuccessful);
        ButterKnife.bind(this);
        iniview();
    }


    private void iniview() {
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        title.setText("兑换成功");
        ((LinearLayout)view.findViewById(R.id.ll_finsh_op)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(rtvSave);
            }
        });
        ResOrderBean orderBean = (ResOrderBean) getIntent().getSerializableExtra("order_data");
        // Without an "order_data" extra, the order number and points keep whatever the layout
        // shows.
        if(orderBean!=null){
            tvOrderNo.setText(orderBean.getBillCode());
            // The total is converted with Double.valueOf and printed with two decimals, e.g. 12.5
            // becomes "12.50". String.format without a Locale uses the device locale, so the
            // decimal separator can differ.
            tvPayPoint.setText(String.format("%.2f", Double.valueOf(orderBean.getTotalPoint())));
        }
        String time = getIntent().getStringExtra("CreateTime");
        if (time == null) time = getCurTime();
        tvPayTime.setText(time);
    }

    @OnClick({R.id.toolbar, R.id.rtv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toolbar taps are routed here by the binding but deliberately do nothing.
            case R.id.toolbar:
                break;
            case R.id.rtv_save://保存
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private String getCurTime() {
        // Formats the device's current local time as year-month-day hours:minutes:seconds on a
        // 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = simpleDateFormat.format(curDate);
        return time;
    }

}
