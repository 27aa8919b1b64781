/*
 * Shows the result of a finished checkout: the amount, bill code, joined payment-method names and
 * the current time, taken from the launching Intent. onCreate binds the views, gives the toolbar's
 * close area the same handler as the continue button, and fills the fields. doFinish may broadcast
 * a member-details refresh through ObserverManager, then returns RESULT_OK and closes. Back
 * presses take the same doFinish path.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.Date;
import java.util.List;

public class SuccessPayActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;

    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;

    @BindView(R.id.rl_payments)
    RelativeLayout rlPayments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // initToolbar returns the toolbar's inflated content, so the title and close area are
        // looked up inside it, not in the activity layout.
        View toolView = initToolbar(toolbar);
        TextView title = toolView.findViewById(com.hb.dialog.R.id.title);
        title.setText("收银成功");
        LinearLayout llFinsh = toolView.findViewById(R.id.ll_finsh_op);
        llFinsh.setOnClickListener(view -> {
            onViewClicked();
        });

        // A missing payAmount extra shows as 0.
        double payAmount = intent.getDoubleExtra("payAmount", 0);
        tvPayMoney.setText(CommonUtils.showDouble(payAmount, true));
        ResOrderBean resOrderBean = (ResOrderBean)intent.getSerializableExtra("order_data");
        if (resOrderBean != null) {
            tvOrderNo.setText(resOrderBean.getBillCode());

            // hiddenPayments hides the whole payment-method row. When it is false the row is shown
            // even if the order has no payments, and the method text is left as laid out.
            boolean hiddenPayments = intent.getBooleanExtra("hiddenPayments", false);
            if (hiddenPayments) {
                rlPayments.setVisibility(View.GONE);
            } else {
                rlPayments.setVisibility(View.VISIBLE);
                List<PaymentsBean> payments = resOrderBean.getPayments();
                if (payments != null && payments.size() > 0) {
                    // index only marks whether a name was already added, so '+' goes between
                    // names: payments named Cash and Card give "Cash+Card", and a single payment
                    // gives just its name.
                    int index = 0;
                    String payment = "";
                    for (PaymentsBean bean : payments) {
                        if (index != 0) {
                            payment += "+";
                        }
                        payment += bean.getPaymentName();
                        index = 1;
                    }
                    tvPayMethod.setText(payment);
                }
            }

            // The time shown is when this screen opened, not a time carried by the order.
            String nowTime = CommonUtils.getDateFormat().format(new Date());
            tvPayTime.setText(nowTime);
            LogUtils.f("SuccessPayActivity consumeTime:" + nowTime);
        } else {
            // Without order data, only the amount is filled; the bill code, payment row and time
            // keep their layout defaults.
            LogUtils.f("SuccessPayActivity 未获取到订单数据");
            ToastUtil.show("未获取到订单数据");
        }
    }

    @OnClick(R.id.rtv_continue)
    public void onViewClicked() {
        doFinish();
    }

    private void doFinish() {
        // oilPay defaults to false, so callers that omit it trigger the refresh.
        boolean oilPay = getIntent().getBooleanExtra("oilPay", false);
        if (!oilPay) { //非加油的订单要刷新会员详情列表数据
            ObserverManager.getManager().sendNotify(new Intent("observer.memberdetails.to.refreshoilmember"));
        }
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // doFinish sets RESULT_OK before the default back handling runs, so the caller receives
        // that result and not RESULT_CANCELED.
        doFinish();
        super.onBackPressed();
    }
}
