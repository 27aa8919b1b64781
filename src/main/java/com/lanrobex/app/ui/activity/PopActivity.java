/*
 * Shows a dialog-style screen that acts on one order passed in the intent and picks its content
 * from the order status or from the isNewExchangeSendOut flag. Status 1 or the flag gives shipping
 * entry, statuses 7 and 10 give refund amounts, and status 8 gives product write-off with
 * commission staff. refreshView fills ll_dtadd with inflated rows whose positions matter, because
 * onActivityResult and sendOut later fetch child 0 and child 1 by index. The confirm button
 * dispatches to sendOut, orderConsume or orderWriteOff, and each posts JSON through NetClient and
 * finishes with a result code on success.
 */
package com.lanrobex.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.LogistBean;
import com.lanrobex.app.data.bean.OrderDetailsBean;
import com.lanrobex.app.data.bean.OrderInnerPayments;
import com.lanrobex.app.data.bean.OrderProduct;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 弹出层
 */
public class PopActivity extends BaseActivity {
    @BindView(R.id.tv_acttitle)
    TextView tv_acttitle;
    @BindView(R.id.ll_dtadd)
    LinearLayout ll_dtadd;
    @BindView(R.id.tv_jinshj)
    TextView tv_jinshj;
    @BindView(R.id.bgf_cancle)
    BgFrameLayout bgf_cancle;
    @BindView(R.id.bgf_sure)
    BgFrameLayout bgf_sure;
    /**
     * Order read from the orderDetailsBean extra. When it is null, refreshView never runs, so
     * neither the confirm nor the cancel button gets a listener.
     */
    private OrderDetailsBean bean;
    /**
     * Courier returned by LogistActivity under request 1000. sendOut refuses to post while this is
     * still null.
     */
    private LogistBean logistBean;
    /**
     * When true, the screen shows shipping entry and posts to DeliverPointMallOrder, whatever the
     * order status is.
     */
    private boolean isNewExchangeSendOut;
    private LayoutInflater inflater;
    /**
     * Reset to false in onCreate and set only in refreshView for status 7 or 10 when
     * IsEnableRevokePwd is 1. It makes orderConsume require the password field and send it.
     */
    private boolean openPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    private int IsEnableRevokePwd;
    /**
     * Request-shaped copy of the chosen commission staff. It is rebuilt on each request-2000
     * result and serialised to JSON by orderWriteOff.
     */
    private ArrayList<HXStasffBean> toServiceStaff = new ArrayList<>();
    /**
     * Staff list as returned by CommissionEmployeeActivity. It is passed back as the StaffList
     * extra each time the picker is reopened.
     */
    private ArrayList<StaffAndClassBean> selectStaffList = new ArrayList<>();
    /**
     * Payment methods from the login's system arguments after onCreate drops codes 010, 020 and
     * 003. Its order fixes the item positions in the refund-failure dialog.
     */
    private List<PaymentConfigBean> paymentConfigBeanList;
    /**
     * Payment method used by a status-10 refund. It starts as the entry named 余额 (balance), if
     * there is one, and the dialog's confirm button replaces it.
     */
    private PaymentConfigBean currentPaymentConfig;
    private AlertDialog paymentDialog;
    /**
     * Checked position in the payment dialog, kept across openings. As an int field it starts at
     * 0, the first listed method.
     */
    int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pop);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        isNewExchangeSendOut = intent.getBooleanExtra("isNewExchangeSendOut", false);
        // The password row starts hidden here, and only refreshView can show it, for the two
        // refund statuses.
        openPwd = false;
        ll_pwd.setVisibility(View.GONE);
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            SysArgumentsBean sysArgumentsBean = loginBean.getSysArguments();
            if (sysArgumentsBean != null) {
                IsEnableRevokePwd = sysArgumentsBean.getIsEnableRevokePwd();
                paymentConfigBeanList = sysArgumentsBean.getPaymentConfig();
                if (paymentConfigBeanList != null && paymentConfigBeanList.size() > 0) {
                    // Removing in place shifts later items left, so size and i are both
                    // decremented to re-check the same index. With codes [010, 001], removing
                    // index 0 moves 001 to index 0, and i-- makes the next pass test it.
                    for (int i = 0, size = paymentConfigBeanList.size(); i < size; i++) {
                        if (paymentConfigBeanList.get(i).getCode().equals("010")
                                || paymentConfigBeanList.get(i).getCode().equals("020")
                                || paymentConfigBeanList.get(i).getCode().equals("003")) {
                            paymentConfigBeanList.remove(i);
                            size--;
                            i--;
                        }
                    }
                    // If several entries are named 余额, the last one wins. If none is,
                    // currentPaymentConfig stays null and a status-10 confirm does nothing until a
                    // method is picked in the dialog.
                    for (PaymentConfigBean bean : paymentConfigBeanList) {
                        if (bean.getName().equals("余额")) {
                            currentPaymentConfig = bean;
                        }
                    }
                }
            }
        }
        bean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetailsBean");
        if (bean != null) {
            refreshView();
        }

    }

    /**
     * Rebuilds ll_dtadd from scratch and wires the two buttons. For shipping and write-off, the
     * row added first and the row added second must keep that order, since later code finds them
     * with getChildAt(0) and getChildAt(1).
     */
    private void refreshView() {
        inflater = LayoutInflater.from(this);
        tv_jinshj.setVisibility(View.GONE);
        ll_dtadd.removeAllViews();
        // The super-password row is offered only for status 7 (refund) and status 10 (refund
        // failed), and only when system arguments enable it.
        if (bean.getStatus() == 7 || bean.getStatus() == 10) {
            if (IsEnableRevokePwd == 1) {
                openPwd = true;
                ll_pwd.setVisibility(View.VISIBLE);
            }
        }
        // The flag overrides the status, so an exchange shipment always gets the courier rows.
        if (isNewExchangeSendOut) {
            sendOutInfo();
        } else {
            if (bean.getStatus() == 1) {
                sendOutInfo();
            }
            if (bean.getStatus() == 7) {
                tv_acttitle.setText("订单退款");
                tv_jinshj.setVisibility(View.VISIBLE);
                // The loop runs payments.size()+1 times: row 0 holds the total and row i shows
                // payment i-1. With two payments, three rows are added.
                for (int i = 0; i < bean.getPayments().size() + 1; i++) {
                    @SuppressLint("InflateParams")
                    View view = inflater.inflate(R.layout.item_pop_01, null);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                    ImageView iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
                    if (i == 0) {
                        tv_title.setText("应退总额");
                        // Total to refund is discount money plus postage minus single amount. For
                        // example, 100 + 10 − 20 gives 90, shown with a ¥ prefix after
                        // CommonUtils.showDouble formats it.
                        tv_content.setText("¥" + CommonUtils.showDouble((bean.getDiscountMoney() + bean.getPostage() - (bean.getSingleAmount())), true));
                        iv_arrow.setVisibility(View.GONE);
                    } else {
                        if (bean.getPayments() != null) {
                            if (bean.getPayments().size() > 0) {
                                tv_title.setText(bean.getPayments().get(i - 1).getPaymentName()
                                        + "应退");
                                tv_content.setText("¥" + CommonUtils.showDouble(bean.getPayments().get(i - 1).getPayAmount(), true));
                                iv_arrow.setVisibility(View.GONE);
                            }
                        }
                    }
                    ll_dtadd.addView(view);
                }
            }
            // Write-off layout: row 0 shows the name of the detail at getCurrentProductPosition,
            // and row 1 is the commission staff row that onActivityResult fills after request
            // 2000.
            if (bean.getStatus() == 8) {
                tv_acttitle.setText("商品核销");
                @SuppressLint("InflateParams")
                View view = inflater.inflate(R.layout.item_pop_01, null);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                ImageView iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
                tv_title.setText("品名");
                tv_content.setText(bean.getDetails().get(bean.getCurrentProductPosition()).getGoodsName());
                iv_arrow.setVisibility(View.GONE);
                ll_dtadd.addView(view);
                @SuppressLint("InflateParams")
                View view1 = inflater.inflate(R.layout.item_pop_01, null);
                LinearLayout ll_item = (LinearLayout) view1.findViewById(R.id.ll_item);
                TextView tv_title1 = (TextView) view1.findViewById(R.id.tv_title);
                tv_title1.setText("提成员工");
                // Sends the current selection to the picker so it can return an updated StaffList
                // under request 2000.
                ll_item.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("StaffType", 2);
                    intent.putExtra("StaffList", selectStaffList);
                    intent.setClass(PopActivity.this, CommissionEmployeeActivity.class);
                    startActivityForResult(intent, 2000);
                });
                ll_dtadd.addView(view1);
            }
            // Same row structure as status 7 but built from item_pop_03. Rows whose payment name
            // is 微信 or 支付宝 show a failure tip and a selector that opens the alternate-payment
            // dialog.
            if (bean.getStatus() == 10) {
                tv_acttitle.setText("退款失败");
                tv_acttitle.setTextColor(0xFFFF514C);
                for (int i = 0; i < bean.getPayments().size() + 1; i++) {
                    @SuppressLint("InflateParams")
                    View view = inflater.inflate(R.layout.item_pop_03, null);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                    LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                    TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                    LinearLayout ll_select = (LinearLayout) view.findViewById(R.id.ll_select);
                    if (i == 0) {
                        tv_title.setText("应退总额");
                        tv_content.setText("¥" + CommonUtils.showDouble((bean.getDiscountMoney() + bean.getPostage() - (bean.getSingleAmount())), true));
                        ll_bottom.setVisibility(View.GONE);
                    } else {
                        if (bean.getPayments() != null) {
                            if (bean.getPayments().size() > 0) {
                                tv_title.setText(bean.getPayments().get(i - 1).getPaymentName()
                                        + "应退");
                                tv_content.setText("¥" + CommonUtils.showDouble(bean.getPayments().get(i - 1).getPayAmount(), true));
                                ll_bottom.setVisibility(View.GONE);
                                // The bottom section stays hidden for every other payment name, so
                                // only those two rows can change the refund method.
                                if (bean.getPayments().get(i - 1).getPaymentName().equals("微信")
                                        || bean.getPayments().get(i - 1).getPaymentName().equals("支付宝")) {
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    if (bean.getPayments().get(i - 1).getPaymentName().equals("微信")) {
                                        tv_tip.setText("微信退款失败");
                                    } else {
                                        tv_tip.setText("支付宝退款失败");
                                    }
                                    ll_select.setOnClickListener(v -> {
                                        getAlertTranseInfo();
                                    });
                                }
                            }
                        }
                    }
                    ll_dtadd.addView(view);
                }
            }
        }
        // The flag forces shipping; otherwise the status picks the action. Status 7 refunds with
        // an empty payment code, status 10 refunds to currentPaymentConfig and does nothing while
        // it is null, and other statuses do nothing.
        bgf_sure.setOnClickListener(v -> {
            if (isNewExchangeSendOut) {
                sendOut();
            } else {
                switch (bean.getStatus()) {
                    case 1:
                        sendOut();
                        break;
                    case 7:
                        orderConsume("");
                        break;
                    case 8:
                        orderWriteOff();
                        break;
                    case 10:
                        if (currentPaymentConfig != null) {
                            orderConsume(currentPaymentConfig.getCode());
                        }
                        break;
                }
            }
        });
        // Cancel just closes the screen without setting a result.
        bgf_cancle.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Adds the courier picker as child 0 and the tracking-number field as child 1.
     * onActivityResult writes into child 0's tv_content and sendOut reads child 1's et_content, so
     * this order must hold.
     */
    private void sendOutInfo() {
        tv_acttitle.setText("物流信息");
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.item_pop_01, null);
        LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_title.setText("选择物流");
        tv_content.setHint("请选择物流公司");
        // Opens the courier list under request 1000, whose result is handled in onActivityResult.
        ll_item.setOnClickListener(v -> {
            startActivityForResult(new Intent().setClass(PopActivity.this, LogistActivity.class), 1000);
        });
        ll_dtadd.addView(view);
        @SuppressLint("InflateParams")
        View view1 = inflater.inflate(R.layout.item_pop_02, null);
        TextView tv_title1 = (TextView) view1.findViewById(R.id.tv_title);
        EditText et_content = (EditText) view1.findViewById(R.id.et_content);
        tv_title1.setText("物流单号");
        et_content.setHint("请输入物流单号");
        ll_dtadd.addView(view1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves every field and view unchanged; the resultCode is not
        // consulted.
        if (data != null) {
            if (requestCode == 1000) {
                // Stores the courier and shows its name in child 0, the courier row added by
                // sendOutInfo.
                logistBean = (LogistBean) data.getSerializableExtra("logistBean");
                LinearLayout linearLayout = (LinearLayout) ll_dtadd.getChildAt(0);
                if (linearLayout != null) {
                    TextView tv_content = (TextView) linearLayout.findViewById(R.id.tv_content);
                    if (tv_content != null) {
                        tv_content.setText(logistBean.getExpName());
                    }
                }
            }
            if (requestCode == 2000 && data != null) {
                // Both lists are cleared first, so an empty or missing StaffList wipes the
                // previous selection and blanks the row.
                selectStaffList.clear();
                toServiceStaff.clear();
                ArrayList<StaffAndClassBean> staffAndClassBeans = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                StringBuilder staffNames = new StringBuilder();
                if (staffAndClassBeans != null && staffAndClassBeans.size() > 0) {
                    selectStaffList.addAll(staffAndClassBeans);
                    for (int i = 0; i < staffAndClassBeans.size(); i++) {
                        // Names are joined with commas and no trailing comma, so [A, B] gives
                        // "A,B".
                        staffNames.append(staffAndClassBeans.get(i).getStaffName());
                        if (i != staffAndClassBeans.size() - 1) {
                            staffNames.append(",");
                        }
                        HXStasffBean hxStasffBean = new HXStasffBean();
                        hxStasffBean.setStaffId(staffAndClassBeans.get(i).getId());
                        // Commission money becomes text through string concatenation, because the
                        // request model stores it as a String.
                        hxStasffBean.setCommissionMoney(staffAndClassBeans.get(i).getCommissionMoney() + "");
                        hxStasffBean.setRemark(staffAndClassBeans.get(i).getRemark());
                        toServiceStaff.add(hxStasffBean);
                    }
                }
                // Child 1 is the commission staff row added by the status-8 branch of refreshView.
                LinearLayout linearLayout = (LinearLayout) ll_dtadd.getChildAt(1);
                if (linearLayout != null) {
                    TextView tv_content = (TextView) linearLayout.findViewById(R.id.tv_content);
                    if (tv_content != null) {
                        if (TextUtils.isEmpty(staffNames.toString())) {
                            tv_content.setText("");
                        } else {
                            tv_content.setText(staffNames.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a single-choice dialog over paymentConfigBeanList. Confirming stores the checked
     * method in currentPaymentConfig and writes its name into tv_select of every row titled 微信应退
     * or 支付宝应退. With a null or empty list, no dialog is created.
     */
    private void getAlertTranseInfo() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        if (paymentConfigBeanList != null && paymentConfigBeanList.size() > 0) {
            String[] items = new String[paymentConfigBeanList.size()];
            for (int i = 0; i < paymentConfigBeanList.size(); i++) {
                items[i] = paymentConfigBeanList.get(i).getName();
            }
            // 设置单选列表项
            alertDialog.setSingleChoiceItems(items, currentIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This only records the tap; nothing else changes until the positive button is
                    // pressed.
                    currentIndex = which;
                }
            });
            alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideLoading();
                    currentPaymentConfig = paymentConfigBeanList.get(currentIndex);
                    // Rows are matched by their title text, which refreshView built as the payment
                    // name plus 应退.
                    for (int i = 0; i < ll_dtadd.getChildCount(); i++) {
                        TextView tv_title = (TextView) ll_dtadd.getChildAt(i).findViewById(R.id.tv_title);

                        if (tv_title.getText().toString().equals("微信应退")
                                || tv_title.getText().toString().equals("支付宝应退")) {
                            TextView tv_select = (TextView) ll_dtadd.getChildAt(i)
                                    .findViewById(R.id.tv_select);
                            if (currentPaymentConfig != null) {
                                tv_select.setText(currentPaymentConfig.getName());
                            }
                        }
                    }
                }
            });
            paymentDialog = alertDialog.create();
            paymentDialog.show();
        }
        // Runs after show() so the window exists. Width becomes 95% of the display width, so 1080
        // px gives 1026 px, and height wraps the content.
        if (paymentDialog != null) {
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            android.view.WindowManager.LayoutParams p = paymentDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.95); //宽度设置为屏幕的0.95
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            paymentDialog.getWindow().setAttributes(p);
        }
    }


    /**
     * 发货接口
     */
    private void sendOut() {
        // Checks run in order: a courier must be chosen, then child 1 must hold a non-empty
        // tracking number. Each failure shows a toast and sends nothing.
        if (logistBean == null) {
            ToastUtil.show("请选择物流公司");
            return;
        }

        String expCode = "";
        LinearLayout linearLayout = (LinearLayout) ll_dtadd.getChildAt(1);
        if (linearLayout != null) {
            EditText et_content = (EditText) linearLayout.findViewById(R.id.et_content);
            if (et_content != null) {
                expCode = et_content.getText().toString();
            }
        }

        if (TextUtils.isEmpty(expCode)) {
            ToastUtil.show("请输入物流单号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (bean != null) {
            params.put("OrderID", bean.getId());
        }
        // ExpressCode carries the courier's simple name and ExpressName its display name.
        params.put("ExpressCode", logistBean.getSimpleName());
        params.put("ExpressName", logistBean.getExpName());
        params.put("ExpressNo", expCode);
        // The flag picks both the endpoint and the success result: RESULT_OK for
        // DeliverPointMallOrder, 200 for DeliverMallOrder. On failure the server message is
        // toasted and the screen stays open for a retry.
        if (isNewExchangeSendOut) {
            NetClient.postJsonAsyn("GeneralInterface/DeliverPointMallOrder", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String,
                        String, String> bean) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                }
            });
        } else {
            NetClient.postJsonAsyn("GeneralInterface/DeliverMallOrder", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String,
                        String, String> bean) {
                    setResult(200, new Intent());
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                }
            });
        }
    }

    //核销商品
    private void orderWriteOff() {
        // WriteOffId is the id of the detail at the current product position, the same item named
        // in row 0.
        if (bean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("WriteOffType", "1");
            params.put("WriteOffId", bean.getDetails().get(bean.getCurrentProductPosition())
                    .getId());
            // Staffs is sent as one JSON string, and only when commission staff were chosen.
            if (toServiceStaff.size() > 0) {
                Gson gson = new Gson();
                params.put("Staffs", gson.toJson(toServiceStaff));
            }
            NetClient.postJsonAsyn("GeneralInterface/WriteOffMallOrder", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String,
                        String, String> bean) {
                    setResult(200, new Intent());
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                }
            });
        }
    }

    //订单退款
    private void orderConsume(String PaymentCode) {
        // When openPwd is set, an empty password is rejected before any request is sent.
        // PaymentCode is empty for status 7 and the chosen method's code for status 10.
        if (bean != null) {
            if (openPwd) {
                if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    ToastUtil.show("请输入超级密码");
                    return;
                }
            }
            Map<String, String> parmas = new HashMap<>();
            parmas.put("OrderID", bean.getId());
            parmas.put("PaymentCode", PaymentCode);
            if (openPwd) {
                parmas.put("RevokePwd", et_pwd.getText().toString());
            }
            NetClient.postJsonAsyn("GeneralInterface/RevokeConsumeOrder", parmas, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String,
                        String, String> bean) {
                    ToastUtil.show("退款成功");
                    setResult(200, new Intent());
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Failure code 300907 also closes the screen with result 200, and the server
                    // message is still shown.
                    if (300907 == code) {
                        setResult(200, new Intent());
                        finish();
                    }
                    ToastUtil.show(msg);
                }
            });
        }
    }
}
