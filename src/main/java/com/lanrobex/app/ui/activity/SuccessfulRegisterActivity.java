/*
 * Shows a payment-success screen built from extras on the launching Intent: the paid amount, the
 * order's bill code, its payment method names joined with "+", and the current time as the payment
 * time. onCreate inflates and binds the views, then iniview fills them. The toolbar's finish area
 * and the continue button both lead to onViewClicked, which notifies observers, sends a broadcast,
 * calls setQuitActivity, returns RESULT_OK and finishes. Back presses are logged and not passed on
 * to the superclass.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SuccessfulRegisterActivity extends BaseActivity {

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
    @BindView(R.id.rtv_continue)
    RoundTextView rtvContinue;

    /**
     * Launching Intent, kept so iniview can read payAmount, order_data and hiddenPayments;
     * onViewClicked reads oilPay through getIntent.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful);
        // Binding must come after setContentView so the annotated fields point at views of this
        // layout before iniview uses them.
        ButterKnife.bind(this);
        intent = getIntent();
        // When there is no Intent, a toast is shown and iniview is skipped, so the views keep
        // their layout defaults.
        if (null == intent) {
            ToastUtil.show("未获取取订单数据");
            return;
        }
        iniview();
    }

    private void iniview() {
        View vToolbar = initToolbar(toolbar);
        TextView mTitle = vToolbar.findViewById(com.hb.dialog.R.id.title);
        mTitle.setText("收银成功");
        // The toolbar's finish area runs the same handler as the continue button.
        LinearLayout llFinshOp = vToolbar.findViewById(R.id.ll_finsh_op);
        llFinshOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });

        // A missing payAmount extra shows as 0.
        double payAmount = intent.getDoubleExtra("payAmount", 0);
        tvPayMoney.setText(CommonUtils.showDouble(payAmount, true));

        ResOrderBean orderBean = (ResOrderBean) intent.getSerializableExtra("order_data");
        if (null != orderBean) {
            tvOrderNo.setText(orderBean.getBillCode());
            // The hiddenPayments extra defaults to false, so the payment row is shown unless the
            // caller asks to hide it.
            boolean isHiddenPayments = intent.getBooleanExtra("hiddenPayments", false);
            if (isHiddenPayments) {
                rlPayments.setVisibility(View.GONE);
            } else {
                rlPayments.setVisibility(View.VISIBLE);
                List<PaymentsBean> payments = orderBean.getPayments();
                if (null != payments) {
                    // isFrst stays false until the first name is added, so "+" goes before every
                    // name but the first: names A, B, C give "A+B+C", and an empty list gives "".
                    boolean isFrst = false;
                    String payName = "";
                    for (PaymentsBean bean : payments) {
                        if (isFrst) {
                            payName += "+";
                        } else {
                            isFrst = true;
                        }
                        payName += bean.getPaymentName();
                    }

                    tvPayMethod.setText(payName);
                }
            }

            // The payment time is the moment this screen is filled, not a time taken from the
            // order.
            tvPayTime.setText(getCurTime());
        }

    }

    private String getCurTime() {
        // Formats with the device's default time zone.
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdformat.format(new Date());
    }

    @OnClick(R.id.rtv_continue)
    public void onViewClicked() {
        // The member refresh notice is sent unless the caller set oilPay to true; the extra
        // defaults to false.
        if (!getIntent().getBooleanExtra("oilPay", false)) {
            ObserverManager.getManager().sendNotify(
                    new Intent("observer.memberdetails.to.refreshoilmember"));
        }
        sendBroadcast(new Intent("room.dill.consumesuccess"));//刷新房台账单
        NewNakeApplication.getInstance().setQuitActivity(null, false,false);
        // The caller gets RESULT_OK with an empty Intent.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning false here without calling super leaves the continue button and the
            // toolbar area as the ways out of this screen.
            case KeyEvent.KEYCODE_BACK: // 按下back键
                LogUtils.v("    按下了back键   onKeyDown()   ");
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
