/*
 * Screen that asks for confirmation before revoking an exchange order passed in through the
 * intent. onCreate binds the views, limits the remark, shows the password row when the login
 * settings ask for it, and lists up to two refund amounts from the order's payments. Confirming
 * checks the password when required, then posts the order id, remark and password to the revoke
 * endpoint. On success it returns RESULT_OK to the caller and closes; cancelling just closes.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.OrderDetailsBean;
import com.lanrobex.app.data.bean.OrderInnerPayments;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillExchangeRevokeActivity extends BaseActivity {

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_pwd)
    EditText etPWD;
    @BindView(R.id.ll_pwd)
    LinearLayout llPWD;
    @BindView(R.id.ll_payments)
    LinearLayout llPayments;
    @BindView(R.id.bgf_cancle)
    BgFrameLayout bgf_cancle;
    @BindView(R.id.bgf_sure)
    BgFrameLayout bgf_sure;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exchange_revoke);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; every field use below depends on it.
        ButterKnife.bind(this);

        // The remark rejects emoji input through the shared filter and is capped at 200
        // characters.
        etRemark.setFilters(new InputFilter[]{CommonUtils.getNoEmojiFilter(), new InputFilter.LengthFilter(200)});

        // Login info and its system arguments are null-checked first; if either is missing, the
        // password row keeps the visibility its layout gives it, and the confirm check follows
        // that visibility.
        if (NakeApplication.getInstance().getLoginInfo() != null && NakeApplication.getInstance().getLoginInfo().getSysArguments() != null) {
            // IsEnableRevokePwd 为1时启用撤单超级密码
            if (NakeApplication.getInstance().getLoginInfo().getSysArguments().getIsEnableRevokePwd() == 1) {
                llPWD.setVisibility(View.VISIBLE);
            }
        }

        // The order arrives as a serialized extra; when it is absent no refund rows are shown and
        // the confirm button gets no listener, so only cancel responds.
        final OrderDetailsBean dateList = (OrderDetailsBean) getIntent().getSerializableExtra("exchangeDetailsBean");
        if (dateList != null) {
            final List<OrderInnerPayments> payments = dateList.getPayments();
            // At most the first two payments are shown, each only when its amount is above zero,
            // and the second is looked at only if the first was shown. For amounts 50 and 20 both
            // rows appear, for 50 and 0 one row appears, and for 0 and 20 no row appears.
            if (payments != null && payments.size() > 0) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                OrderInnerPayments order1 = payments.get(0);
                if (order1.getPayAmount() > 0) {
                    String paymentname = order1.getPaymentName();
                    double payAmount = order1.getPayAmount();
                    View view = layoutInflater.inflate(R.layout.item_exchange_pay, null);
                    ((TextView) view.findViewById(R.id.tv_name)).setText(paymentname + "应退：");
                    // A payment named 积分 (points) is shown as a plain number in dark grey; any
                    // other payment gets the currency mark prefix and red text.
                    if (paymentname.equals("积分")) {
                        ((TextView) view.findViewById(R.id.tv_amount)).setText(CommonUtils.showDouble(payAmount, true));
                        ((TextView) view.findViewById(R.id.tv_amount)).setTextColor(0xFF333333);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_amount)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(payAmount, true));
                        ((TextView) view.findViewById(R.id.tv_amount)).setTextColor(0xFFFF3A3A);
                    }
                    llPayments.addView(view);
                    if (payments.size() > 1) {
                        OrderInnerPayments order2 = payments.get(1);
                        if (order2.getPayAmount() > 0) {
                            String paymentname2 = order2.getPaymentName();
                            double payAmount2 = order2.getPayAmount();
                            View view2 = layoutInflater.inflate(R.layout.item_exchange_pay, null);
                            ((TextView) view2.findViewById(R.id.tv_name)).setText(paymentname2 + "应退：");
                            if (paymentname2.equals("积分")) {
                                ((TextView) view2.findViewById(R.id.tv_amount)).setText(CommonUtils.showDouble(payAmount2, true));
                                ((TextView) view2.findViewById(R.id.tv_amount)).setTextColor(0xFF333333);
                            } else {
                                ((TextView) view2.findViewById(R.id.tv_amount)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(payAmount2, true));
                                ((TextView) view2.findViewById(R.id.tv_amount)).setTextColor(0xFFFF3A3A);
                            }
                            llPayments.addView(view2);
                        }
                    }
                    // Requests a redraw after the rows are added; the redraw is posted, so it
                    // takes effect on a later frame.
                    llPayments.postInvalidate();
                }
            }

            // Confirm demands the password only while its row is visible, so the visibility set in
            // onCreate is the single switch for this check.
            bgf_sure.setOnClickListener(v -> {
                //OrderID 订单号 ,String
                //Remark 备注  ,String
                //RevokePwd 超级密码  ,String
                //PaymentCode 支付码  ,String
                if (llPWD.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(etPWD.getText().toString())){
                    ToastUtil.show("请输入超级密码");
                }else {
                    final Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("OrderID", dateList.getId());
                    paramMap.put("Remark", etRemark.getText().toString());
                    paramMap.put("RevokePwd", etPWD.getText().toString());
                    // PaymentCode is sent as an empty string, so the key is present with no value.
                    paramMap.put("PaymentCode", "");
                    // The loading indicator is hidden in both callbacks, so each path out of the
                    // request must keep its hideLoading call.
                    showLoading();
                    NetClient.postJsonAsyn("GeneralInterface/RevokeExchangeOrder", paramMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<String,String,String> data) {
                            hideLoading();
                            ToastUtil.show("撤单成功");
                            // RESULT_OK tells the opening screen that the order was revoked; the
                            // empty intent carries no data.
                            setResult(RESULT_OK,new Intent());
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

        // Cancel finishes without setting a result, so the caller receives RESULT_CANCELED.
        bgf_cancle.setOnClickListener(view -> {
            finish();
        });
    }
}
