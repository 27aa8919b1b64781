/*
 * Shows the details of one top-up order and lets a user with the revoke permission cancel it.
 * onCreate reads the OrderID extra and fetches the order into tempOrder and the views. It also
 * builds the list of refund-method names from the login's payment configuration. The confirm
 * button opens a dialog asking for a password and remark; submitting hides the dialog and posts
 * RevokeTopUpOrder. Success closes the screen with a result code, while error code 300907 reopens
 * the same dialog in refund-failed mode. There, a refund method picked from a second dialog is
 * mapped back to its payment code and sent with the next attempt.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ActInfoBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.TopUpOrderDetailBean;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.card_num_text)
    TextView cardNumText;
    @BindView(R.id.ordernum_text)
    TextView ordernumText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_activityinfo)
    TextView tvActivityinfo;
    @BindView(R.id.tv_payinfo)
    TextView tvPayinfo;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    /**
     * Points at the selection label in the refund dialog's current content. showFrame sets it, and
     * the payment-type dialog's callback writes to it but skips it while it is still null.
     */
    private TextView tvSelect;
    /**
     * Created on first use and reused across attempts. refundOrder sets it back to null after
     * success or a final failure, so the next showFrame builds a new one.
     */
    private MDialog mDialog = null;

    private String orderID = "";

    /**
     * Order returned by the detail request; onClick will not open the refund dialog until it is
     * set.
     */
    private TopUpOrderDetailBean tempOrder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargedetail);
        ButterKnife.bind(this);
        iniview();

        // A missing extra leaves orderID null and skips the fetch; onClick then rejects any revoke
        // attempt because the ID is empty.
        orderID = getIntent().getStringExtra("OrderID");
        if (orderID != null)
            getOrderData(orderID, this);
        paylist = NakeApplication.getInstance().getLoginInfo().getSysArguments().getPaymentConfig();
        array = new ArrayList<>();
        // array keeps only names, in paylist order; selectPayCode later maps a chosen name back to
        // its code by scanning paylist.
        for (PaymentConfigBean p : paylist) {
            LogUtils.v("  " + p.getCode() + "  " + p.getName());
            // These payment codes are not offered as refund methods
            switch (p.getCode()) {
                case "020":
                case "002":
                case "003":
                case "010":
                    continue;
            }
            array.add(p.getName());
        }
    }

    private void iniview() {
        TextView tv = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        tv.setText("充值详情");

        // The revoke button stays visible only when the permission map contains this key; the
        // key's value is not checked.
        if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.order.topup.revokeorder")) {
            rtvConfirm.setVisibility(View.GONE);
        }
    }

    public void getOrderData(final String ID, final Activity mActivity) {
        // Both callbacks call hideLoading, so the indicator is cleared whether the request
        // succeeds or fails.
        showLoading();
        Map<String, String> param = new HashMap<>();

        param.put("OrderID", ID);
        NetClient.postJsonAsyn("GeneralInterface/GetTopUpOrderByDetail", param, new NetClient.ResultCallback<BaseResult<TopUpOrderDetailBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<TopUpOrderDetailBean, String, String> data) {
                hideLoading();
                LogUtils.d("  查询 成功了 ");
                TopUpOrderDetailBean order = data.getData();
                // A null order leaves every view at its layout default and tempOrder null, which
                // blocks the revoke dialog.
                if (order != null) {
                    tempOrder = order;
                    String headerURL = order.getAvatar();
                    // Only server-relative paths are loaded, with the image host put in front. For
                    // example, "/img/a.png" becomes ImageAddr + "/img/a.png". Any other value
                    // leaves the view as it was.
                    if (!TextUtils.isEmpty(headerURL) && headerURL.startsWith("/")) {
                        RequestOptions requestOptions = new RequestOptions();
                        // RoundedCorners takes its radius in pixels, so the corner size does not
                        // scale with screen density.
                        requestOptions.transforms(new CenterCrop(), new RoundedCorners(13));
                        requestOptions.placeholder(R.drawable.header_default);
                        String loadURL = NakeApplication.ImageAddr + headerURL;
                        Glide.with(mActivity).load(loadURL).apply(requestOptions).into(ctivMemHeader);
                    }
                    String name = order.getCardName();
                    if (name == null)
                        name = "";
                    nameText.setText(name);
                    String cardnum = order.getCardID();
                    if (cardnum == null)
                        cardnum = "";
                    cardNumText.setText(cardnum);
                    String phone = order.getMobile();
                    if (phone == null)
                        phone = "";
                    phoneText.setText(phone);
                    String billcode = order.getBillCode();
                    if (billcode == null)
                        billcode = "";
                    ordernumText.setText(billcode);
                    tvRechargeMoney.setText("¥" + CommonUtils.showDouble(order.getTotalMoney(), true));

                    List<ActInfoBean> acts = order.getActInfo();
                    if (acts != null && acts.size() > 0) {
                        // Only the first activity's message is shown, even when several are
                        // attached.
                        tvActivityinfo.setText(acts.get(0).getActMsg());
                    }
                    List<PaymentsBean> payments = order.getPayments();
                    if (payments != null && payments.size() > 0) {
                        String payinfo = "";
                        // Pairs are joined with no separator, so two payments give "A:¥x" directly
                        // followed by "B:¥y".
                        for (PaymentsBean payment : payments) {
                            payinfo += payment.getPaymentName() + ":¥" + CommonUtils.showDouble(payment.getPayAmount(), true);
                        }
                        tvPayinfo.setText(payinfo);
                    }
                    tvRealMoney.setText("¥" + CommonUtils.showDouble(order.getRealMoney(), true));
                    tvCreatetime.setText(DateUtils.getTimeByLong(order.getCreateTime()));
                    String name2 = order.getUserName();
                    if (name2 == null)
                        name2 = "";
                    tvOperatorName.setText(name2);
                    String shopname = order.getShopName();
                    if (shopname == null)
                        shopname = "";
                    tvShopName.setText(shopname);
                    String remark = order.getRemark();
                    if (remark == null)
                        remark = "";
                    tvRemark.setText(remark);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }


    @OnClick(R.id.rtv_confirm)
    public void onClick() {
        // Returns early when CommonUtils.isFastClick reports a repeated tap, before any other
        // check.
        if (CommonUtils.isFastClick())
            return;
        if (TextUtils.isEmpty(orderID)) {
            ToastUtil.show("订单号不能为空");
            return;
        }
        if (tempOrder == null) {
            ToastUtil.show("未获取到订单数据");
            return;
        }
        // false opens the dialog in normal revoke mode, with the refund-method row left as the
        // layout defines it.
        showFrame(false);
    }


    private MaterialDialog payTypeDialog = null;
    private List<PaymentConfigBean> paylist = null;
    private List<String> array = null;
    /**
     * Code of the refund method chosen in the current dialog. It is cleared on every showFrame, so
     * a reopened dialog starts with none chosen.
     */
    private String payCode = "";

    private void showFrame(boolean refundFailed) {
        if (mDialog == null)
            mDialog = new MDialog(this, R.style.MyDialog);
        mDialog.show();
        payCode = "";
        Window window = mDialog.getWindow();
        // Setting the content again inflates a fresh layout, so the password and remark fields
        // start empty and every lookup below gets the new views.
        window.setContentView(R.layout.order_refund_frame);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        EditText etPasswd = window.findViewById(R.id.et_input_passwd);
        EditText etRemark = window.findViewById(R.id.et_remark);
        TextView shouldRefundText = window.findViewById(R.id.tv_should_refund_total);
        RoundTextView cancelButton = window.findViewById(R.id.cancel);
        RoundRelativeLayout selectLayout = window.findViewById(R.id.rrl_refund_select);
        // Kept in a field because the payment-type dialog is built once and writes the chosen name
        // into whichever label is current.
        tvSelect = window.findViewById(R.id.tv_select_info);
        LinearLayout llSelectPay = window.findViewById(R.id.ll_select_pay);
        int paysize = 0;
        if (tempOrder.getPayments() != null) {
            paysize = tempOrder.getPayments().size();
        }
        RoundTextView okButton = window.findViewById(R.id.ok);
        // Copies the formatted recharge amount already shown on the page rather than working it
        // out again.
        shouldRefundText.setText(tvRechargeMoney.getText().toString());

        // Refund-failed mode shows the refund-method row and a red failure title.
        if (refundFailed) {
            llSelectPay.setVisibility(View.VISIBLE);
            tvTitle.setText("退款失败");
            tvTitle.setTextColor(Color.parseColor("#ffff0000"));
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.isShowing())
                    mDialog.dismiss();
                // Restores the normal title, colour and hidden row on the current content's views
                // before closing.
                tvTitle.setText("整单撤单");
                tvTitle.setTextColor(Color.parseColor("#0ABE84"));
                llSelectPay.setVisibility(View.GONE);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.v(" 点击确认  ");
                String passwd = etPasswd.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();
                // An empty password shows the field's hint as the message and keeps the dialog
                // open.
                if (TextUtils.isEmpty(passwd)) {
                    ToastUtil.show(etPasswd.getHint().toString());
                    return;
                }
                // hide rather than dismiss keeps mDialog, so a 300907 failure can show it again
                // through showFrame(true).
                if (mDialog.isShowing())
                    mDialog.hide();
                refundOrder(remark, passwd);
            }
        });
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType();
            }
        });
    }

    private void refundOrder(String remark, String passwd) {
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        param.put("Remark", remark);
        param.put("RevokePwd", passwd);
        // PaymentCode is always sent. It is empty unless a refund method was picked since the
        // dialog was last opened.
        if (TextUtils.isEmpty(payCode))
            param.put("PaymentCode", "");
        else
            param.put("PaymentCode", payCode);

        NetClient.postJsonAsyn("GeneralInterface/RevokeTopUpOrder", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> data) {
                hideLoading();
                LogUtils.v(" 成功了");
                // Dismissed and dropped so that any later showFrame builds a new dialog.
                mDialog.dismiss();
                mDialog = null;
                closeDetailRefresh();
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                LogUtils.v(" code:  " + code);
                // This code reopens the dialog in refund-failed mode so a refund method can be
                // chosen. Any other failure dismisses and releases the hidden dialog and shows a toast.
                if (300907 == code) {
                    showFrame(true);
                } else {
                    if (mDialog != null)
                        mDialog.dismiss();
                    mDialog = null;
                    ToastUtil.show(message, 2000);
                }
            }
        });
    }

    private void closeDetailRefresh() {
        // Hands result code 10001 back to the starting activity before closing this screen.
        setResult(10001);
        finish();
    }


    private void selectPayType() {
        if (payTypeDialog == null) {
            // Built once from array, and later calls reuse this instance, so its items are those
            // in array when it was first built.
            payTypeDialog = new MaterialDialog.Builder(this)
                    .title("请选退款方式 ")
                    .positiveText("确认")
                    .items(array)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            LogUtils.v("   " + which + "   " + text);
                            // The null checks keep the callback from writing to a label when no
                            // refund dialog has been shown yet.
                            if (text != null && tvSelect != null) {
                                tvSelect.setText(text);
                                selectPayCode(text.toString());
                            }
                            return true;
                        }
                    })
                    .build();
        }
        payTypeDialog.show();
    }


    private void selectPayCode(String text) {
        // Scans every config without stopping, so if two share the chosen name, the last one's
        // code wins. With no match, payCode keeps its previous value.
        for (PaymentConfigBean config : paylist) {
            if (text.equals(config.getName())) {
                payCode = config.getCode();
            }
        }
    }
}
