/*
 * Shows the result of a points exchange: the order number and points from the ResOrderBean passed
 * as "order_data", plus the time the screen opened. The toolbar's finish area and the save button
 * both set RESULT_OK and finish, so the caller sees the same result either way.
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

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;

import java.util.Date;

public class SuccessExchangeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_point)
    TextView tvPayPoint;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemptionsuccessful);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        TextView tvTitle = (TextView) view.findViewById(com.hb.dialog.R.id.title);
        tvTitle.setText("兑换成功");
        // This view is looked up inside the toolbar view returned by initToolbar, not in the
        // activity layout.
        LinearLayout llFinsh = (LinearLayout) view.findViewById(R.id.ll_finsh_op);
        ResOrderBean orderBean = (ResOrderBean) getIntent().getSerializableExtra("order_data");
        // Without the extra, the order number and points keep their layout text, but the time is
        // still shown.
        if (orderBean != null) {
            tvOrderNo.setText(orderBean.getBillCode());//订单编号
            tvPayPoint.setText(CommonUtils.showDouble(orderBean.getTotalPoint(), true));
            LogUtils.f("orderBean info:" + GeneralUtils.getGsonUtil().toJson(orderBean));
        }
        // The transaction time is the device's current time when this screen is created, not a
        // value taken from the order.
        String consumeTime = CommonUtils.getDateFormat().format(new Date());
        tvPayTime.setText(consumeTime);//交易时间
        LogUtils.f("SuccessExchangeActivity consumeTime:" + consumeTime);
        // Returning RESULT_OK tells the caller the exchange screen was acknowledged.
        llFinsh.setOnClickListener((v)->{
            setResult(RESULT_OK);
            finish();
        });
        rtvSave.setOnClickListener(v->{
            setResult(RESULT_OK);
            finish();
        });
    }

}
