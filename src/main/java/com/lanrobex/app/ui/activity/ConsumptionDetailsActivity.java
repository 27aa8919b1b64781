/*
 * Shows one order, fetched by ID, on a detail screen whose server endpoints and visible rows
 * depend on the orderType extra. With the Bill_Manage extra it can also offer a reprint, a
 * whole-order revoke, and per-line returns for goods, timed products and venues. onCreate reads
 * the extras and the login settings, then getOrderData stores the response in orderDetailsBean and
 * calls setVisibleStatus and setBaseInfo, which fill the views and attach adapters whose rows open
 * showReturnDialog. The dialog gets the refund breakdown from getReturnInfo before revokeOrder,
 * returnGoodNow or returnVenueNow posts. A 300907 failure reopens the dialog so the user can pick
 * a new refund method, stored in refundPayCode. A bank-card revoke runs through searchBankPayInfo
 * and LuckPayFactory.doPay, and its result comes back in onActivityResult.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.util.EditInputFilter;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BankRevokeBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConsumeOrderDetailBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ReturnBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.net.http.response.TranseUserBean;
import com.lanrobex.app.ui.adapter.YHAdapter;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费 充值订单详情 单据详情
 */
public class ConsumptionDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wlv_cd)
    WrapListView wlvVenues;
    @BindView(R.id.rv_goods)
    WrapListView wlvGoods;
    @BindView(R.id.wlv_yh_list)
    WrapListView wlvYHList;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.card_num_text)
    TextView cardNumText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.tv_order_number)
    TextView ordernumText;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_activity_desc)
    TextView tvActivityDesc;
    @BindView(R.id.tv_consume_type)
    TextView tvConsumeType;
    @BindView(R.id.tv_consume_amount)
    TextView tvConsumeAmount;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.tv_payinfo)
    TextView tvPayinfo;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_yq_name)
    TextView tv_yq_name;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.ll_dzje)
    LinearLayout llDzje;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.ll_yfje)
    LinearLayout llYfje;
    @BindView(R.id.ll_ccje)
    LinearLayout llCcje;

    @BindView(R.id.ll_xflx)
    LinearLayout llXflx;
    @BindView(R.id.ll_zdje)
    LinearLayout llZdje;

    /**
     * The print, revoke and transfer buttons sit inside llControl; getOrderData hides all of them
     * and clears their listeners on every successful load before re-enabling the ones the
     * permissions allow.
     */
    @BindView(R.id.bgf_print)
    BgFrameLayout bgfPrint;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.ll_oil_detail)
    LinearLayout llOilDetail;
    @BindView(R.id.ll_cd)
    LinearLayout llCDDeatils;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_gun)
    TextView tv_gun;
    @BindView(R.id.tv_oil)
    TextView tv_oil;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;

    @BindView(R.id.ll_czje)
    LinearLayout llCzje;
    @BindView(R.id.ll_hdjf)
    LinearLayout llHdjf;
    @BindView(R.id.ll_zsje)
    LinearLayout llZsje;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_given_amount)
    TextView tvGivenAmount;
    @BindView(R.id.tv_dz_amount)
    TextView tvDzAmount;

    @BindView(R.id.ll_yhhd)
    LinearLayout llYhhd;
    @BindView(R.id.ll_yhxx)
    LinearLayout llYhxx;

    @BindView(R.id.ll_pointpayment)
    LinearLayout llPointpayment;
    @BindView(R.id.tv_ponit_pay)
    TextView tvPonitPay;
    @BindView(R.id.tv_pointpayinfo)
    TextView tvPointpayinfo;
    @BindView(R.id.ll_yfjf)
    LinearLayout llYfjf;

    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.bgf_revokeorder)
    BgFrameLayout bgfRevokeorder;
    @BindView(R.id.bgf_transe)
    BgFrameLayout bgfTranse;

    @BindView(R.id.ll_yqsc)
    LinearLayout llYqsc;
    @BindView(R.id.tv_yqsc)
    TextView tvYqsc;

    /**
     * Holds the revoker, revoke time and revoke remark; setVisibleStatus shows it when the revoke
     * state is 1, and setBaseInfo fills it only if it is already visible, so the visibility must
     * be set before setBaseInfo runs.
     */
    @BindView(R.id.ll_cdpart)
    LinearLayout llCdpart;
    @BindView(R.id.tv_cdr)
    TextView tvCdr;
    @BindView(R.id.tv_cdtime)
    TextView tvCdtime;
    @BindView(R.id.tv_cdremark)
    TextView tvCdremark;

    @BindView(R.id.ll_yqskje)
    LinearLayout llYqskje;
    @BindView(R.id.tv_yqje)
    TextView tvYQje;

    @BindView(R.id.ll_czaccount)
    LinearLayout llCzaccount;
    @BindView(R.id.tv_rechargetime_amount)
    TextView tvRechargetimeAmount;
    @BindView(R.id.tv_czaccount)
    TextView tvAzaccount;

    /**
     * Shown only in consume-type orders whose order has IsDaughterCard == 1; the sub-card number
     * and name views inside it are looked up by findViewById, not bound.
     */
    @BindView(R.id.ll_soncar_mark)
    LinearLayout llSoncarMark;
    @BindView(R.id.ll_givenlist)
    LinearLayout llGivenlist;
    @BindView(R.id.wlv_givenlist)
    WrapListView wlv_givenlist;

    /**
     * Response of the latest successful getOrderData; null until then and briefly null again after
     * a transfer. The adapters, the return dialog and the bank checks all read from it.
     */
    private ConsumeOrderDetailBean orderDetailsBean;
    /**
     * Set to true in onCreate when the system argument IsEnableRevokePwd is 1; it makes the revoke
     * password row visible and required, and sends searchBankPayInfo through the password check
     * first.
     */
    boolean superPassWordOpen;
    private String orderID = "";
    /**
     * Read from the orderType extra (0 when absent). It picks the detail endpoint in getOrderData,
     * the revoke endpoint in revokeOrder and the switch branch in setVisibleStatus; 100, 200, 300,
     * 19 and 20 get their own endpoints, anything else uses the consume endpoints.
     */
    private int orderType;
    /**
     * Only when true are the reprint, revoke and per-row return buttons considered at all;
     * canPrint, canRevokeorder and canReturn then narrow which of them appear.
     */
    private boolean billManage;
    private boolean canPrint;
    private boolean canRevokeorder;
    private boolean canReturn;
    /**
     * -1 when the extra is missing, which makes getPrintData fetch data but skip printing. Its
     * value also chooses the reprint endpoint and the Type sent with an order transfer.
     */
    private int printType;
    /**
     * Refund breakdown returned by the latest getReturnInfo, or null when the server returned
     * none; return requests send it as JSON in RefundPayments.
     */
    private List<PaymentsBean> alreadyPayments;
    private LoginBean loginBean;
    private SysArgumentsBean sysArgumentsBean;

    /**
     * These dialog views are looked up when the return dialog gets a fresh content view. The
     * refund-failure path reuses them without inflating again, so it depends on a normal dialog
     * having been shown first.
     */
    private RoundTextView rtOK;
    private RoundTextView rtCancel;

    private LinearLayout ll_payments;
    private LinearLayout ll_select_pay;
    private TextView tvRefundTotal;

    /**
     * Sum of PayAmount over the payments listed in the dialog, recomputed by refreshPayments and
     * zeroed by getReturnInfo when there is no breakdown; sent as TotalMoney in return requests.
     */
    private double refundTotalMoney;
    private EditText et_shitui_count;
    private TextView tvTitle;
    private RelativeLayout selectPay;
    private TextView tvSelect;
    private EditText etPasswd;
    private EditText etReamrk;

    private MDialog revokeAndReturnDialog;
    /**
     * Quantity typed into the return field, parsed by the text watcher and capped at the line's
     * refundable quantity.
     */
    private double currentCount;
    /**
     * The row whose return button was last tapped. For a goods or timed-product return,
     * currentGoodBean is checked before currentTimeBean, which is why the timed-product click
     * clears currentGoodBean.
     */
    private ConsumeOrderDetailBean.DetailsBean currentGoodBean;
    private ConsumeOrderDetailBean.TimeProduct currentTimeBean;
    private ConsumeOrderDetailBean.VenueBean currentVenueBean;

    /**
     * Kept after a reprint fetch so onActivityResult can print it once the printer settings screen
     * returns.
     */
    private PrintBean currentBillPrintBean;
    /**
     * infoLoaded blocks the OK button of a partial return until a refund query has answered;
     * returnInfoSeq numbers those queries so a late answer to an older one is dropped.
     */
    private boolean infoLoaded;
    private int returnInfoSeq;
    /**
     * Empty except after the user picks a method in the refund-failure picker; sent as PaymentCode
     * and required by OK only in that failure mode.
     */
    private String refundPayCode = "";

    private MaterialDialog payTypeDialog;
    private List<String> selectPayItemNames = new ArrayList<>();
    /**
     * Source list for the refund-failure picker. It starts as the configured payment methods and
     * is replaced by the server's list whenever getReturnInfo returns a non-empty one.
     */
    private List<PaymentConfigBean> returnFailedPayments = new ArrayList<>();
    /**
     * Kept so onDestroy can tell whether a callback was registered with LuckPayFactory and remove
     * it.
     */
    private LuckPayFactory.LuckPayInterfaceCallBack payInterfaceCallBack = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumptiondetails);
        ButterKnife.bind(this);

        // Cached once; the module checks, the bank channel check and the transfer requests all
        // read this copy.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();

        Intent intent = getIntent();
        // A missing OrderID leaves this null, and then no data is requested at all.
        orderID = intent.getStringExtra("OrderID");
        orderType = intent.getIntExtra("orderType", 0);
        billManage = intent.getBooleanExtra("Bill_Manage", false);
        canPrint = intent.getBooleanExtra("canPrint", false);
        canRevokeorder = intent.getBooleanExtra("canRevokeorder", false);
        canReturn = intent.getBooleanExtra("canReturn", false);
        printType = intent.getIntExtra("printType", -1);

        View toolbarView = initToolbar(this.toolbar);
        // The title view id comes from the dialog library's R class, so the toolbar layout
        // returned by initToolbar must contain that id.
        TextView tvTitle = toolbarView.findViewById(com.hb.dialog.R.id.title);
        // Bill management gets one fixed title; otherwise orderType 100 gets the recharge title
        // and every other type the consume title.
        if (billManage) {
            tvTitle.setText("单据详情");
        } else {
            //消费订单
            if (orderType == 100) {
                tvTitle.setText("充值详情");
            } else {
                tvTitle.setText("消费详情");
            }
        }

        // The fallback refund method list starts from the configured PaymentConfig; if login info
        // or its system arguments are missing it stays empty.
        returnFailedPayments.clear();
        if (NewNakeApplication.getInstance().getLoginInfo() != null) {
            if (NewNakeApplication.getInstance().getLoginInfo().getSysArguments() != null) {
                sysArgumentsBean = NewNakeApplication.getInstance().getLoginInfo().getSysArguments();
                returnFailedPayments.addAll(sysArgumentsBean.getPaymentConfig());
                if (sysArgumentsBean.getIsEnableRevokePwd() == 1) {
                    superPassWordOpen = true;
                }
            }
        }

        // Bank card revoke results come back through the pay factory's callback.
        payInterfaceCallBack = new ConsumptionDetailsActivityPayCallback(this);
        // Registered before any request so a bank revoke started later already has a receiver;
        // onDestroy removes it.
        LuckPayFactory.getInstance().setPayInterfaceCallBack(payInterfaceCallBack);
        if (!TextUtils.isEmpty(orderID)) {
            getOrderData();
        }
    }

    /**
     * Asks the server for the order's details on an endpoint chosen by orderType, shows the
     * loading view until the answer comes, then rebuilds the action buttons and hands drawing to
     * setVisibleStatus. It also runs again after a successful return or transfer to refresh the
     * screen.
     */
    public void getOrderData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("OrderID", orderID);
        String interfaceName = "GeneralInterface/GetConsumeOrderData";
        // The chain matches the one in revokeOrder; a type not listed falls through to the
        // consume-order endpoint.
        if (orderType == 100) {
            interfaceName = "GeneralInterface/GetTopUpOrderByDetail";//充值详情
        } else if (orderType == 200) {
            interfaceName = "GeneralInterface/GetRechargeCountOrderByDetail";//充次详情
        } else if (orderType == 300) {
            interfaceName = "GeneralInterface/GetRedeemOrderByDetail";//兑换
        } else if (orderType == 19 || orderType == 20) {
            interfaceName = "GeneralInterface/GetMemCardOrderByDetail";//延期 售卡
        }
        NetClient.postJsonAsyn(interfaceName, map, new NetClient.ResultCallback<BaseResult<ConsumeOrderDetailBean, String,
                String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ConsumeOrderDetailBean, String, String> result) {
                hideLoading();

                // Everything is reset first because this callback also serves refreshes; without
                // it a button shown for the previous state, such as revoke before a partial
                // return, would stay usable.
                llCdpart.setVisibility(View.GONE);
                llControl.setVisibility(View.GONE);
                bgfTranse.setVisibility(View.GONE);
                bgfRevokeorder.setVisibility(View.GONE);
                bgfPrint.setVisibility(View.GONE);

                bgfTranse.setOnClickListener(null);
                bgfRevokeorder.setOnClickListener(null);
                bgfPrint.setOnClickListener(null);

                // With null data the reset above still applies, so the screen keeps its old rows
                // but loses every action button.
                orderDetailsBean = result.getData();
                if (orderDetailsBean != null) {
                    if (billManage) {
                        if (canPrint) {//可以打印
                            llControl.setVisibility(View.VISIBLE);
                            bgfPrint.setVisibility(View.VISIBLE);
                            bgfPrint.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    LogUtils.f("  check click reprint ");
                                    // Recharge and card orders carry their fields on the top level
                                    // with no nested order, so the top-level id is used then;
                                    // other types use the nested order's id.
                                    if (orderDetailsBean.getOrder() == null) {
                                        getPrintData(orderDetailsBean.getId());
                                    } else {
                                        getPrintData(orderDetailsBean.getOrder().getId());
                                    }
                                }
                            });
                        }
                        // Starts from the user's revoke permission and drops it if the order is
                        // already revoked (revoke state 1) or, for consume types, if any line has
                        // been partly or fully returned.
                        boolean filterRevokeWithUserPermission = canRevokeorder;
                        if (filterRevokeWithUserPermission) {
                            if (orderDetailsBean.getOrder() == null && orderDetailsBean.getRevokeState() == 1) {
                                filterRevokeWithUserPermission = false;
                            }
                            if (orderDetailsBean.getOrder() != null) {
                                if (orderDetailsBean.getOrder().getRevokeState() == 1) {
                                    filterRevokeWithUserPermission = false;
                                }
                            }
                            if (orderType != 100 && orderType != 200 && orderType != 300
                                    && orderType != 19 && orderType != 20) {
                                if (orderDetailsBean.getDetails() != null && orderDetailsBean.getDetails().size() > 0) {
                                    for (ConsumeOrderDetailBean.DetailsBean goods : orderDetailsBean.getDetails()) {
                                        // A goods line counts as touched when its refundable
                                        // quantity is below the sold quantity; for example number
                                        // 3 with refundable 2 hides the whole-order revoke.
                                        if (goods.getRefundableQty() < goods.getNumber()) {
                                            filterRevokeWithUserPermission = false;
                                        }
                                    }
                                }
                                if (orderDetailsBean.getVenueDetails() != null && orderDetailsBean.getVenueDetails().size() > 0) {
                                    for (ConsumeOrderDetailBean.VenueBean vbean : orderDetailsBean.getVenueDetails()) {
                                        // Venue and timed lines are only checked for a refundable
                                        // quantity of zero, unlike goods lines, which are compared
                                        // with their sold number.
                                        if (vbean.getRefundableQty() == 0) {
                                            filterRevokeWithUserPermission = false;
                                        }
                                    }
                                }
                                if (orderDetailsBean.getTimDetails() != null && orderDetailsBean.getTimDetails().size() > 0) {
                                    for (ConsumeOrderDetailBean.TimeProduct tbean : orderDetailsBean.getTimDetails()) {
                                        if (tbean.getRefundableQty() == 0) {
                                            filterRevokeWithUserPermission = false;
                                        }
                                    }
                                }
                            }
                        }

                        if (filterRevokeWithUserPermission) {
                            llControl.setVisibility(View.VISIBLE);
                            bgfRevokeorder.setVisibility(View.VISIBLE);
                            bgfRevokeorder.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    showReturnDialog(true, false, false);
                                }
                            });
                        }
                    }
                    // Runs after the buttons are set up and only when data arrived;
                    // setVisibleStatus assumes orderDetailsBean is not null.
                    setVisibleStatus();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Hides every optional row, then shows the set that belongs to orderType and fills it from the
     * nested order, or from the top-level fields for recharge and card types. It ends by building
     * the oil, venue and goods lists below the summary.
     */
    private void setVisibleStatus() {
        llXflx.setVisibility(View.GONE);
        llZdje.setVisibility(View.GONE);
        llYhhd.setVisibility(View.GONE);
        llYhxx.setVisibility(View.GONE);
        llYfje.setVisibility(View.GONE);
        llHdjf.setVisibility(View.GONE);

        llCzaccount.setVisibility(View.GONE);
        llCzje.setVisibility(View.GONE);
        llZsje.setVisibility(View.GONE);
        llDzje.setVisibility(View.GONE);
        llYqsc.setVisibility(View.GONE);
        llCcje.setVisibility(View.GONE);

        llYfjf.setVisibility(View.GONE);
        llYqskje.setVisibility(View.GONE);

        llPayment.setVisibility(View.GONE);
        llPointpayment.setVisibility(View.GONE);
        llRemark.setVisibility(View.GONE);
        LogUtils.w("---------------------->Trace ");

        List<PaymentsBean> payments = orderDetailsBean.getPayments();
        ConsumeOrderDetailBean.OrderBean order = orderDetailsBean.getOrder();
        // The revoke state lives on the nested order when there is one and on the top-level bean
        // otherwise; this must run before any setBaseInfo call because setBaseInfo only fills the
        // revoke rows when they are visible.
        if (order == null) {
            if (orderDetailsBean.getRevokeState() == 1) {
                llCdpart.setVisibility(View.VISIBLE);
            }
        } else {
            if (order.getRevokeState() == 1) {
                llCdpart.setVisibility(View.VISIBLE);
            }
        }

        // These types share one layout: consume type, bill amount, paid amount, points, payments,
        // remark and the discount breakdown.
        switch (orderType) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 9:
            case 10:
            case 18:
            case 21:
            case 22:
                llXflx.setVisibility(View.VISIBLE);
                llZdje.setVisibility(View.VISIBLE);
                llYfje.setVisibility(View.VISIBLE);
                llHdjf.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhxx.setVisibility(View.VISIBLE);
                llYhhd.setVisibility(View.VISIBLE);

                tvTypeName.setText("消费时间");

                // Without a nested order these types keep the summary rows visible but fill none
                // of them.
                if (order != null) {
                    setBaseInfo(order);

                    llSoncarMark.setVisibility(View.GONE);
                    if (order.getIsDaughterCard() == 1) {//子卡
                        llSoncarMark.setVisibility(View.VISIBLE);
                        TextView tv_card_number = findViewById(R.id.tv_card_number);
                        tv_card_number.setText("子卡卡号：" + order.getDauCardID());
                        TextView tv_card_name = findViewById(R.id.tv_card_name);
                        tv_card_name.setText("子卡姓名：" + order.getDauCardName());
                    }

                    // Falls back to the "无" text unless at least one entry's type name equals the
                    // literal checked below; matching messages are joined with 、, so messages A
                    // and B show as "A、B".
                    tvActivityDesc.setText("无");
                    {
                        if (orderDetailsBean.getActInfo() != null && orderDetailsBean.getActInfo().size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                                if (orderDetailsBean.getActInfo().get(i) != null) {
                                    if (orderDetailsBean.getActInfo().get(i).getActTypeName() != null) {
                                        if (orderDetailsBean.getActInfo().get(i).getActTypeName().equals("优惠活动")) {
                                            if (builder.length() > 0) {
                                                builder.append("、");
                                            }
                                            builder.append(orderDetailsBean.getActInfo().get(i).getActMsg());
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(builder.toString())) {
                                tvActivityDesc.setText(builder.toString());
                            }
                        }
                    }

                    tvConsumeType.setText(order.getTypeName());
                    tvConsumeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));
                    tvPayMoney.setText("¥ " + CommonUtils.showDouble(order.getActualPayAmount(), true));

                    tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));

                    // DiscountMoney holds the amount after discount, so the first line is the
                    // difference; total 100 and DiscountMoney 90 give a 10.00 discount line. A
                    // lone "无" entry is added when no discount is positive.
                    List<String> list = new ArrayList<>();
                    if (order.getTotalMoney() - order.getDiscountMoney() > 0) {
                        list.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                    }
                    if (order.getSingleAmount() > 0) {
                        list.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                    }
                    if (order.getZeroAmount() > 0) {
                        list.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                    }
                    if (order.getActivityAmount() > 0) {
                        list.add("活动优惠：¥ " + CommonUtils.showDouble(order.getActivityAmount(), true));
                    }
                    if (order.getCouponAmount() > 0) {
                        list.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                    }
                    if (list.size() == 0) {
                        list.add("无");
                    }
                    wlvYHList.setAdapter(new YHAdapter(this, list, R.layout.item_text_normal));

                }
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(CommonUtils.getPayments(payments)));
                }
                break;
            // Count-recharge orders have no activity description and no activity-discount line;
            // the paid amount is derived instead of read.
            case 200:
                llCcje.setVisibility(View.VISIBLE);
                llYfje.setVisibility(View.VISIBLE);
                llHdjf.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhxx.setVisibility(View.VISIBLE);

                tvTypeName.setText("充次时间");

                if (order != null) {
                    setBaseInfo(order);
                    List<String> list = new ArrayList<>();
                    if (order.getTotalMoney() - order.getDiscountMoney() > 0) {
                        list.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                    }
                    if (order.getSingleAmount() > 0) {
                        list.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                    }
                    if (order.getZeroAmount() > 0) {
                        list.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                    }
                    if (order.getCouponAmount() > 0) {
                        list.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                    }
                    if (list.size() == 0) {
                        list.add("无");
                    }
                    wlvYHList.setAdapter(new YHAdapter(this, list, R.layout.item_text_normal));

                    tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));
                    tvRechargetimeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));//金额

                    // Paid amount is the discounted money minus the whole-order, rounding and
                    // coupon discounts; for example 90 − 5 − 0.5 − 0 gives 84.50.
                    double amount = order.getDiscountMoney() - order.getSingleAmount() - order.getZeroAmount() - order.getCouponAmount();
                    tvPayMoney.setText("¥ " + CommonUtils.showDouble(amount, true));
                }
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(CommonUtils.getPayments(payments)));
                }
                break;
            // For redemption orders TotalMoney is shown as the points paid, in both the points row
            // and the payment-info row.
            case 300:
                llYfjf.setVisibility(View.VISIBLE);
                llPointpayment.setVisibility(View.VISIBLE);
                tvTypeName.setText("兑换时间");
                if (order != null) {
                    setBaseInfo(order);
                    tvPonitPay.setText(CommonUtils.showDouble(order.getTotalMoney(), true));
                    tvPointpayinfo.setText(CommonUtils.showDouble(order.getTotalMoney(), true));

                }
                break;
            // Recharge orders have no nested order, so everything below reads the top-level bean
            // and setBaseInfo is called with null.
            case 100:
                //判断是否包含油品账户
                if (loginBean != null) {
                    // The account row appears only when the module list contains the oil-account
                    // key; AccountType 1, 2 and 3 get named labels and any other value the
                    // balance-account label.
                    if (loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                        llCzaccount.setVisibility(View.VISIBLE);
                        if (orderDetailsBean.getAccountType() == 1) {
                            tvAzaccount.setText("汽油账户");
                        } else if (orderDetailsBean.getAccountType() == 2) {
                            tvAzaccount.setText("柴油账户");
                        } else if (orderDetailsBean.getAccountType() == 3) {
                            tvAzaccount.setText("天然气账户");
                        } else {
                            tvAzaccount.setText("余额账户");
                        }
                    }
                }
                llCzje.setVisibility(View.VISIBLE);
                llZsje.setVisibility(View.VISIBLE);
                llDzje.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhhd.setVisibility(View.VISIBLE);

                tvTypeName.setText("充值时间");
                setBaseInfo(null);

                tvActivityDesc.setText("无");
                {
                    if (orderDetailsBean.getActInfo() != null && orderDetailsBean.getActInfo().size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                            if (orderDetailsBean.getActInfo().get(i) != null) {
                                if (orderDetailsBean.getActInfo().get(i).getActTypeName() != null) {
                                    if (orderDetailsBean.getActInfo().get(i).getActTypeName().equals("优惠活动")) {
                                        if (builder.length() > 0) {
                                            builder.append("、");
                                        }
                                        builder.append(orderDetailsBean.getActInfo().get(i).getActMsg());
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(builder.toString())) {
                            tvActivityDesc.setText(builder.toString());
                        }
                    }
                }

                tvRechargeAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getTotalMoney(), true));//金额

                // Gift amount is the credited money minus the paid money; paying 100 and receiving
                // 120 shows 20.00 given.
                double zsje = orderDetailsBean.getRealMoney() - orderDetailsBean.getTotalMoney();
                tvGivenAmount.setText("¥ " + CommonUtils.showDouble(zsje, true));//赠送金额

                double sdje = orderDetailsBean.getRealMoney();
                tvDzAmount.setText("¥ " + CommonUtils.showDouble(sdje, true));//实到金额

                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(CommonUtils.getPayments(payments)));
                }
                break;
            // Card sale and extension reuse the shared amount row and only change its label;
            // extension additionally shows the extension period text from the server.
            case 20://售卡
                llXflx.setVisibility(View.VISIBLE);
                llYqskje.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                tv_yq_name.setText("售卡金额");
                tvTypeName.setText("交易时间");
                setBaseInfo(null);

                tvConsumeType.setText("售卡");
                tvYQje.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getCardMoney(), true));

                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(CommonUtils.getPayments(payments)));
                }
                break;
            case 19://延期
                llXflx.setVisibility(View.VISIBLE);
                llYqskje.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llYqsc.setVisibility(View.VISIBLE);
                tvTypeName.setText("交易时间");
                tv_yq_name.setText("延期金额");
                setBaseInfo(null);

                tvConsumeType.setText("延期");
                tvYqsc.setText(orderDetailsBean.getDelayTime());
                tvYQje.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getCardMoney(), true));

                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(CommonUtils.getPayments(payments)));
                }
                break;
            default:
                break;
        }


        // Order type 10 shows only the first oil line and any giveaway items; every other type
        // shows venue rows and a merged goods list instead.
        llGoodsDetail.setVisibility(View.GONE);
        llOilDetail.setVisibility(View.GONE);
        llCDDeatils.setVisibility(View.GONE);

        List<ConsumeOrderDetailBean.OilBean> oilDetails = orderDetailsBean.getOilDetails();
        List<ConsumeOrderDetailBean.VenueBean> venueList = orderDetailsBean.getVenueDetails();
        List<ConsumeOrderDetailBean.DetailsBean> goodsList = orderDetailsBean.getDetails();
        List<ConsumeOrderDetailBean.TimeProduct> timeList = orderDetailsBean.getTimDetails();

        List<OilGivenBean> oilGiveList = orderDetailsBean.getOilGiveawayDetails();
        if (orderType == 10) {
            if (oilDetails != null && oilDetails.size() > 0) {
                ConsumeOrderDetailBean.OilBean bean = oilDetails.get(0);
                if (bean != null) {
                    llOilDetail.setVisibility(View.VISIBLE);
                    tv_gun.setText(bean.getOilGunNum());
                    tv_oil.setText(bean.getGoodsName());
                    tv_count.setText(CommonUtils.showDouble(bean.getNumber(), true) + bean.getUnit());
                    tv_totalprice.setText("¥ " + CommonUtils.showDouble(bean.getTotalMoney(), true));
                }
            }

            llGivenlist.setVisibility(View.GONE);
            if (oilGiveList != null && oilGiveList.size() > 0) {
                llGivenlist.setVisibility(View.VISIBLE);
                List<OilGivenBean> list = new ArrayList<>();
                list.addAll(oilGiveList);
                OilGivenAdapter adapter = new OilGivenAdapter(this, list, R.layout.item_zpitem);
                wlv_givenlist.setAdapter(adapter);
            }

        } else {
            if (venueList != null && venueList.size() > 0) {
                llCDDeatils.setVisibility(View.VISIBLE);
                List<ConsumeOrderDetailBean.VenueBean> list = new ArrayList<>();
                list.addAll(venueList);
                VenueAdapter adapter = new VenueAdapter(this, list, R.layout.item_cdxf);
                wlvVenues.setAdapter(adapter);
            }

            // Plain goods and timed products go into one Object list so one ListView can show
            // both; GoodsAdapter tells them apart with instanceof.
            List<Object> goodsAllList = new ArrayList<>();
            if (goodsList != null && goodsList.size() > 0) {
                llGoodsDetail.setVisibility(View.VISIBLE);
                goodsAllList.addAll(goodsList);
            }
            if (timeList != null && timeList.size() > 0) {
                llGoodsDetail.setVisibility(View.VISIBLE);
                goodsAllList.addAll(timeList);
            }

            if (goodsAllList.size() > 0) {
                GoodsAdapter adapter = new GoodsAdapter(this, goodsAllList, R.layout.item_bill_detail);
                wlvGoods.setAdapter(adapter);
            }
        }
    }

    /**
     * Fills the member header, the bill fields and, when visible, the revoke fields. A null
     * argument makes it read the top-level bean, which is how recharge and card orders, which have
     * no nested order, are shown.
     */
    private void setBaseInfo(ConsumeOrderDetailBean.OrderBean orderBean) {
        if (orderBean == null) {
            String avatar = orderDetailsBean.getAvatar();
            RequestOptions options = new RequestOptions();
            // Both branches load the avatar centre-cropped with 13-pixel rounded corners and the
            // male operator image as placeholder.
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.drawable.ic_operator_male);
            StringUtil.glideLoadImg(this, ctivMemHeader, avatar, 0, options);
            nameText.setText(orderDetailsBean.getCardName());
            cardNumText.setText(orderDetailsBean.getCardID());
            phoneText.setText(orderDetailsBean.getMobile());

            ordernumText.setText(orderDetailsBean.getBillCode());
            tvCreatetime.setText(TimeUtil.getTimeByLong(orderDetailsBean.getCreateTime()));
            tvShopName.setText(orderDetailsBean.getShopName());
            tvOperatorName.setText(orderDetailsBean.getUserName());
            tvRemark.setText(orderDetailsBean.getRemark());

            if (llCdpart.getVisibility() == View.VISIBLE) {
                tvCdr.setText(orderDetailsBean.getRevokeUserName());
                tvCdtime.setText(TimeUtil.getTimeByLong(orderDetailsBean.getRevokeTime()));
                tvCdremark.setText(orderDetailsBean.getRevokeRemark());
            }
        } else {
            String avatar = orderBean.getAvatar();
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.drawable.ic_operator_male);
            StringUtil.glideLoadImg(this, ctivMemHeader, avatar, 0, options);
            nameText.setText(orderBean.getCardName());
            cardNumText.setText(orderBean.getCardID());
            phoneText.setText(orderBean.getMobile());
            // The plate number row only appears when the oil-goods module is enabled and the order
            // carries a plate; it is reset to GONE first so a refresh cannot leave an old plate
            // showing.
            llCar.setVisibility(View.GONE);
            if (loginBean != null) {
                if (loginBean.getSoftModuleJson().contains("oils.manager.oilstation.oilgood")) {
                    if (!TextUtils.isEmpty(orderBean.getPlateNumber())) {
                        llCar.setVisibility(View.VISIBLE);
                        carNumber.setText(orderBean.getPlateNumber());
                    }
                }
            }

            ordernumText.setText(orderBean.getBillCode());
            tvCreatetime.setText(TimeUtil.getTimeByLong(orderBean.getCreateTime()));
            tvShopName.setText(orderBean.getShopName());
            tvOperatorName.setText(orderBean.getUserName());
            tvRemark.setText(orderBean.getRemark());

            if (llCdpart.getVisibility() == View.VISIBLE) {
                tvCdr.setText(orderBean.getRevokeUserName());
                tvCdtime.setText(TimeUtil.getTimeByLong(orderBean.getRevokeTime()));
                tvCdremark.setText(orderBean.getRevokeRemark());
            }
        }
    }


    /**
     * @param goodOrder  整单
     * @param single     商品 计时
     * @param payFailure 退款失败，重新选择退款方式
     */
    final void showReturnDialog(boolean goodOrder, boolean single, boolean payFailure) {
        // Partial returns are refused up front when the order was paid by a real bank card; a
        // whole-order revoke goes on to the bank revoke path instead.
        if (!goodOrder && isRealBankPay()) {
            ToastUtil.show("银行卡刷卡支付，暂不支持退货");
            return;
        }
        try {
            // Failure mode keeps the existing content and the fields captured earlier, locks the
            // quantity, clears any earlier chosen method and shows the picker row; the OK listener
            // bound below then demands a choice.
            if (revokeAndReturnDialog != null && payFailure) {
                et_shitui_count.setEnabled(false);
                refundPayCode = "";
                tvTitle.setText("退款失败");
                tvTitle.setTextColor(Color.parseColor("#ffff0000"));
                ll_select_pay.setVisibility(View.VISIBLE);
                selectPay.setOnClickListener(v -> {
                    selectPayItemNames.clear();
                    // Codes 003, 010 and 020 are never offered; 004 is left out when the order is
                    // a real bank-card payment, and 002 when the order has no card ID or the card
                    // ID is "0000".
                    for (PaymentConfigBean p : returnFailedPayments) {
                        String code = p.getCode();
                        if (code.equals("003") || code.equals("010") || code.equals("020")) {
                            continue;
                        } else if (code.equals("004")) {
                            if (isRealBankPay()) {
                                continue;
                            }
                        } else if (code.equals("002")) {
                            String cardID = orderDetailsBean.getOrder() == null ? orderDetailsBean.getCardID() : orderDetailsBean
                                    .getOrder().getCardID();
                            if (cardID == null || cardID.equals("0000")) {
                                continue;
                            }
                        }

                        selectPayItemNames.add(p.getName());
                    }

                    // The single-choice dialog is rebuilt on every click, so it offers the current
                    // names.
                    if (payTypeDialog == null || !payTypeDialog.isShowing()) {
                        payTypeDialog = new MaterialDialog.Builder(this).
                                title("请选择退款方式 ").
                                positiveText("确认").
                                items(selectPayItemNames).
                                itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                                    if (text != null && tvSelect != null) {
                                        tvSelect.setText(text);
                                        for (PaymentConfigBean payMent : returnFailedPayments) {
                                            if (text.toString().equals(payMent.getName())) {
                                                refundPayCode = payMent.getCode();
                                            }
                                        }
                                    }
                                    // Returning true accepts the selection.
                                    return true;
                                }).build();
                    }
                    payTypeDialog.show();
                });
            } else {
                LogUtils.w("----------------------->Trace ");
                // A normal opening clears any method chosen in an earlier failure round so it is
                // not sent with a new request.
                refundPayCode = "";

                // The dialog object is reused, but setContentView below inflates fresh views each
                // time, which drops text watchers and listeners left from the previous opening.
                if (revokeAndReturnDialog == null) {
                    revokeAndReturnDialog = new MDialog(this, R.style.MyDialog);
                }
                revokeAndReturnDialog.show();
                Window window = revokeAndReturnDialog.getWindow();
                if (window != null) {
                    window.setContentView(R.layout.order_refund_frame);

                    TextView tvTotalTypeName = window.findViewById(R.id.tv_total_typename);
                    LinearLayout llCantuiCount = window.findViewById(R.id.ll_cantui_count);
                    LinearLayout llShituiCount = window.findViewById(R.id.ll_shitui_count);
                    LinearLayout llPassword = window.findViewById(R.id.ll_password);
                    LinearLayout llRemark = window.findViewById(R.id.ll_remark);
                    LinearLayout llTip = window.findViewById(R.id.ll_tip);

                    TextView tvCantuiCount = window.findViewById(R.id.tv_cantuicount);
                    tvTitle = window.findViewById(R.id.tv_title);
                    ll_payments = window.findViewById(R.id.ll_payments);
                    ll_select_pay = window.findViewById(R.id.ll_select_pay);
                    et_shitui_count = window.findViewById(R.id.et_shitui_count);
                    tvRefundTotal = window.findViewById(R.id.tv_should_refund_total);
                    selectPay = window.findViewById(R.id.rrl_refund_select);
                    tvSelect = window.findViewById(R.id.tv_select_info);
                    etPasswd = window.findViewById(R.id.et_input_passwd);
                    etReamrk = window.findViewById(R.id.et_remark);

                    rtCancel = window.findViewById(R.id.cancel);
                    rtOK = window.findViewById(R.id.ok);

                    // Every optional row starts hidden and the role-specific branch below shows
                    // what it needs.
                    ll_payments.setVisibility(View.GONE);
                    ll_select_pay.setVisibility(View.GONE);

                    llCantuiCount.setVisibility(View.GONE);
                    llShituiCount.setVisibility(View.GONE);
                    llPassword.setVisibility(View.GONE);
                    llRemark.setVisibility(View.GONE);
                    llTip.setVisibility(View.GONE);

                    et_shitui_count.setEnabled(true);
                    tvTotalTypeName.setText("应退总额");

                    // Whole-order revoke shows password (if required) and remark rows and lists
                    // the order's own payments as the amounts to refund; redemption orders label
                    // the total as points.
                    if (goodOrder) {
                        tvTitle.setText("整单撤单");
                        if (orderType == 300) {
                            tvTotalTypeName.setText("应退积分");
                        }

                        if (superPassWordOpen) {
                            llPassword.setVisibility(View.VISIBLE);
                        }

                        llRemark.setVisibility(View.VISIBLE);

                        refreshPayments(orderDetailsBean.getPayments());
                    } else {
                        llTip.setVisibility(View.VISIBLE);
                        if (single) {
                            if (currentGoodBean != null) {
                                tvTitle.setText(currentGoodBean.getGoodsName());
                                llCantuiCount.setVisibility(View.VISIBLE);
                                llShituiCount.setVisibility(View.VISIBLE);
                                // Every edit re-queries the refund breakdown for the new quantity;
                                // setText inside this watcher triggers it again, which is harmless
                                // because the second pass is within range.
                                et_shitui_count.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        currentCount = 0;
                                        String cnt = s.toString();
                                        if (!TextUtils.isEmpty(cnt)) {
                                            // Text starting with a dot is treated as 0, so "." or
                                            // ".5" gives 0 and OK later reports that the quantity
                                            // must be positive.
                                            if (!cnt.startsWith(".") && !cnt.equals(".")) {
                                                currentCount = Double.parseDouble(cnt);
                                                et_shitui_count.setSelection(cnt.length());
                                            }
                                        }
                                        if (currentGoodBean != null) {
                                            // Over-limit input is replaced by the refundable
                                            // quantity, rendered through string concatenation of
                                            // the double; for example typing 5 with 2 refundable
                                            // shows "2.0".
                                            if (currentCount > currentGoodBean.getRefundableQty()) {
                                                currentCount = currentGoodBean.getRefundableQty();
                                                et_shitui_count.setText("" + currentGoodBean.getRefundableQty());
                                            }
                                            getReturnInfo(true, currentCount, currentGoodBean.getGoodsType(), currentGoodBean.getGoodsID(), currentGoodBean.getId());
                                        }
                                    }
                                });
                                tvCantuiCount.setText("" + currentGoodBean.getRefundableQty());
                                // Non-weighable goods get integer-only input; weighable goods get
                                // decimal input, with a different EditInputFilter for each.
                                if (currentGoodBean.getIsWeighable() == 0) {
                                    et_shitui_count.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    EditInputFilter editInputFilter = new EditInputFilter(0, 0, 8, 0);
                                    EditInputFilter[] filters = {editInputFilter};
                                    et_shitui_count.setFilters(filters);
                                } else {
                                    et_shitui_count.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                    EditInputFilter editInputFilter = new EditInputFilter(0, 0, 8, 3);
                                    EditInputFilter[] filters = {editInputFilter};
                                    et_shitui_count.setFilters(filters);
                                }
                                // Setting the starting text fires the watcher and so the first
                                // refund query: 1 when at least one unit is refundable, or for
                                // weighable goods the smaller refundable amount, for example 0.4.
                                if (currentGoodBean.getIsWeighable() == 1) {//称重
                                    if (currentGoodBean.getRefundableQty() >= 1) {
                                        et_shitui_count.setText("1");
                                    } else {
                                        et_shitui_count.setText("" + currentGoodBean.getRefundableQty());
                                    }
                                } else {//非称重
                                    if (currentGoodBean.getRefundableQty() >= 1) {
                                        et_shitui_count.setText("1");
                                    }
                                }
                            } else if (currentTimeBean != null) {
                                // Timed products are returned as a whole, so the query uses a
                                // fixed count of 1 and no quantity field is shown.
                                tvTitle.setText(currentTimeBean.getGoodsName());
                                getReturnInfo(true, 1, currentTimeBean.getGoodsType(), currentTimeBean.getGoodsID(), currentTimeBean.getId());
                            }
                        } else {//场地
                            if (currentVenueBean != null) {
                                tvTitle.setText(currentVenueBean.getVenueName());
                                // Venue returns use the venue endpoint; the count and goods type
                                // are unused there, so 0 is passed.
                                getReturnInfo(false, 0, 0, currentVenueBean.getVenueID(), currentVenueBean.getId());
                            }
                        }
                    }
                }
            }

            // Both listeners are bound after either branch, so in failure mode the OK button is
            // rebound with payFailure true and the same role flags.
            rtCancel.setOnClickListener(v -> {
                hintKeyBoard();
                if (revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }

            });

            rtOK.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    hintKeyBoard();
                    // In failure mode OK does nothing until a method has been picked.
                    if (payFailure && TextUtils.isEmpty(refundPayCode)) {
                        ToastUtil.show("请选择新的退款方式");
                        return;
                    }

                    LogUtils.w("--------->Trace  returnFailed: " + payFailure);
                    if (goodOrder) {// 整单
                        String password = etPasswd.getText().toString().trim();
                        String remark = etReamrk.getText().toString().trim();
                        if (superPassWordOpen) {//需要输入密码
                            if (TextUtils.isEmpty(password)) {
                                ToastUtil.show("请先输入撤单密码");
                                return;
                            }
                        }
                        // A bank-card order goes through the bank revoke only on the first
                        // attempt, after the device and pay channel check; a retry after a failure
                        // goes straight to revokeOrder with IsBankCardRevoke 0.
                        if (!payFailure && isRealBankPay()) {
                            String failMessage = LuckPayFactory.checkDeviceAndPayChannel(loginBean);
                            if (failMessage != null) {
                                ToastUtil.show(failMessage);
                            } else {
                                LogUtils.w("----------------------->Trace ");
                                searchBankPayInfo(superPassWordOpen, password, remark, true);
                            }

                        } else {
                            LogUtils.w("----------------------->Trace ");
                            revokeOrder(password, remark, 0);
                        }

                    } else {//单品
                        //信息未加载完毕时不处理
                        if (!infoLoaded) {
                            return;
                        }
                        if (single) {
                            if (currentGoodBean != null) {
                                String cnt = et_shitui_count.getText().toString();
                                double count = 0;
                                if (!TextUtils.isEmpty(cnt)) {
                                    if (!cnt.startsWith(".") && !cnt.equals(".")) {
                                        count = Double.parseDouble(cnt);
                                    }
                                }
                                // A zero or unparsable quantity is rejected here rather than sent
                                // to the server.
                                if (count > 0) {
                                    returnGoodNow(count);
                                } else {
                                    ToastUtil.show("退货数量必须大于0");
                                }
                            } else if (currentTimeBean != null) {
                                returnGoodNow(1);
                            }
                        } else {
                            LogUtils.w("----------------------->Trace ");
                            returnVenueNow();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list of per-method refund rows and recomputes refundTotalMoney as their sum;
     * payments of 30 and 20 give 50.00. Before the dialog has been inflated ll_payments is null,
     * and the total then stays 0.
     */
    private void refreshPayments(List<PaymentsBean> payments) {
        refundTotalMoney = 0;
        if (ll_payments != null) {
            ll_payments.removeAllViews();
            if (payments != null && payments.size() > 0) {
                ll_payments.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(this);
                for (PaymentsBean bean : payments) {
                    View view = inflater.inflate(R.layout.item_refund_payment, null);
                    TextView tvPay = view.findViewById(R.id.tv_payname);
                    EditText etPayCount = view.findViewById(R.id.et_paycount);

                    tvPay.setText(bean.getPaymentName() + "应退");
                    etPayCount.setText("¥ " + CommonUtils.showDouble(bean.getPayAmount(), true));
                    ll_payments.addView(view);

                    refundTotalMoney += bean.getPayAmount();
                }
            }
        }
        if (tvRefundTotal != null) {
            // Redemption orders show the order's total in place of the summed payments, read from
            // the nested order.
            if (orderType == 300) {
                tvRefundTotal.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getOrder().getTotalMoney(), true));
            } else {
                tvRefundTotal.setText("¥ " + CommonUtils.showDouble(refundTotalMoney, true));
            }
        }

    }

    /**
     * Renders venue lines with their charge type label, times and money, and shows a return button
     * only in bill management for an unrevoked order, a charged line and a positive refundable
     * quantity.
     */
    class VenueAdapter extends CommonAdapter<ConsumeOrderDetailBean.VenueBean> {

        VenueAdapter(Context context, List<ConsumeOrderDetailBean.VenueBean> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        @Override
        public void convert(CommonVHolder holder, final ConsumeOrderDetailBean.VenueBean item, int position) {
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvStartTime = holder.getView(R.id.tv_start_time);
            TextView tvEndTime = holder.getView(R.id.tv_end_time);
            TextView tvTime = holder.getView(R.id.tv_time);
            TextView tvMoney = holder.getView(R.id.tv_money);
            TextView tvDesc = holder.getView(R.id.tv_desc);
            BgFrameLayout bgfTui = holder.getView(R.id.bgf_tui);

            // Charge types 0, 1 and 2 add a suffix to the venue name; other values show the name
            // alone.
            if (item.getChargesType() == 0) {
                tvName.setText(item.getVenueName() + "(计时)");
            } else if (item.getChargesType() == 1) {
                tvName.setText(item.getVenueName() + "(限时)");
            } else if (item.getChargesType() == 2) {
                tvName.setText(item.getVenueName() + "(套餐)");
            } else {
                tvName.setText(item.getVenueName());
            }

            tvStartTime.setText(TimeUtil.getTimeByLong(item.getStartTime()));
            tvEndTime.setText(TimeUtil.getTimeByLong(item.getEndTime()));
            tvTime.setText(item.getTimeLength());
            tvMoney.setText("¥ " + CommonUtils.showDouble(item.getTotalMoney(), true));

            String desc;
            // Non-charged lines get a prefix before the charge description, and their return
            // button never appears.
            if (item.getNoCharge() == 1) {
                desc = "(不计费)";
                if (!TextUtils.isEmpty(item.getChargeType())) {
                    desc = "(不计费)" + item.getChargeType();
                }
            } else {
                desc = item.getChargeType();
            }
            tvDesc.setText(desc);

            // Rows are recycled, so the button is reset before the checks decide whether to show
            // it again.
            bgfTui.setVisibility(View.GONE);
            bgfTui.setOnClickListener(null);

            if (orderDetailsBean != null) {
                if (orderDetailsBean.getOrder() != null) {
                    if (billManage) {
                        boolean filterRevokeWithUserPermission = canReturn;
                        // Here any revoke state other than 0 counts as revoked, while the header
                        // checks compare with 1.
                        if (orderDetailsBean.getOrder().getRevokeState() != 0) {//已经撤单
                            filterRevokeWithUserPermission = false;
                        }
                        if (filterRevokeWithUserPermission) {
                            if (item.getNoCharge() != 1) {
                                if (item.getRefundableQty() > 0) {
                                    bgfTui.setVisibility(View.VISIBLE);
                                    bgfTui.setOnClickListener(new OnNoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            // The tapped line is stored before the dialog opens
                                            // because the dialog and returnVenueNow read it from
                                            // the field.
                                            currentVenueBean = item;
                                            showReturnDialog(false, false, false);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Read-only list of oil giveaway items: the quantity stepper controls are hidden and the
     * giveaway number is cut to an int, so 2.7 shows as 2.
     */
    class OilGivenAdapter extends CommonAdapter<OilGivenBean> {

        private Context context;

        OilGivenAdapter(Context context, List<OilGivenBean> list, int layoutResId) {
            super(context, list, layoutResId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, OilGivenBean bean, int position) {
            ImageView iv = holder.getView(R.id.iv_pic);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_stock = holder.getView(R.id.tv_stock);
            ImageView iv_minus = holder.getView(R.id.iv_minus);
            TextView tv_number = holder.getView(R.id.tv_number);
            ImageView iv_add = holder.getView(R.id.iv_add);
            iv_add.setVisibility(View.INVISIBLE);
            iv_minus.setVisibility(View.INVISIBLE);
            tv_number.setVisibility(View.INVISIBLE);

            GeneralUtils.setGoodImg(context, iv, bean.getGoodsType(), bean.getImages());
            tv_stock.setText("数量 " + String.valueOf((int) (bean.getGiveawayNum())));
            tv_name.setText(bean.getGoodsName());
        }
    }

    /**
     * Renders the merged list of goods and timed products, choosing layout text by the item's
     * class, and wires return buttons that record the tapped item before opening the return
     * dialog.
     */
    class GoodsAdapter extends CommonAdapter<Object> {
        private Context context;

        GoodsAdapter(Context context, List<Object> list, int layoutResId) {
            super(context, list, layoutResId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, final Object data, int position) {
            if (data != null) {
                LinearLayout llCantui = holder.getView(R.id.ll_cantui);
                ImageView iv = holder.getView(R.id.iv_good_img);
                TextView tvGoodName = holder.getView(R.id.tv_good_name);
                TextView tvGoodSpecs = holder.getView(R.id.tv_goods_specs);
                TextView tvMark = holder.getView(R.id.tv_good_stock_mark);
                TextView tvNum = holder.getView(R.id.tv_good_stock_num);
                TextView tvCanTui = holder.getView(R.id.tv_canreturn_num);
                TextView tvPriceMark = holder.getView(R.id.tv_pricemark);
                TextView tvGoodTotalPrice = holder.getView(R.id.tv_good_total_price);
                BgFrameLayout bgfTui = holder.getView(R.id.bgf_tui);
                TextView tvTui = holder.getView(R.id.tv_tui);

                if (data instanceof ConsumeOrderDetailBean.DetailsBean) {
                    final ConsumeOrderDetailBean.DetailsBean bean = (ConsumeOrderDetailBean.DetailsBean) data;
                    GeneralUtils.setGoodImg(context, iv, bean.getGoodsType(), bean.getImages());
                    tvGoodName.setText(bean.getGoodsName());
                    // Redemption orders label the price as points, other types as a money total.
                    if (orderType == 300) {
                        tvPriceMark.setText("积分 ");
                    } else {
                        tvPriceMark.setText("总价 " + CommonUtils.getRMBMark());
                    }
                    tvGoodTotalPrice.setText(CommonUtils.showDouble(bean.getTotalMoney(), true));
                    tvMark.setText("数量 ");

                    // Count-recharge lines with IsLimit 0 show the unlimited label in place of a
                    // number.
                    if (orderType == 200 && bean.getIsLimit() == 0) {//不限次
                        tvNum.setText("不限次");
                    } else {
                        tvNum.setText(CommonUtils.showDouble(bean.getNumber(), true));
                    }
                    tvGoodSpecs.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bean.getSpecsName())) {
                        tvGoodSpecs.setVisibility(View.VISIBLE);
                        tvGoodSpecs.setText(bean.getSpecsName() + "  ");
                    }

                    llCantui.setVisibility(View.GONE);
                    bgfTui.setOnClickListener(null);
                    bgfTui.setVisibility(View.GONE);

                    // Only consume types show a refundable count and can get a return button;
                    // recharge, count-recharge, redemption, extension and card-sale lines cannot
                    // be returned here.
                    if (orderType != 100 //充值
                            && orderType != 200 //充次
                            && orderType != 300 //兑换商品
                            && orderType != 19 //延期
                            && orderType != 20 //售卡
                    ) {
                        tvTui.setText("退货");
                        llCantui.setVisibility(View.VISIBLE);
                        if (bean.getRefundableQty() == 0) {
                            tvCanTui.setText("0");
                        } else {
                            tvCanTui.setText(CommonUtils.showDouble(bean.getRefundableQty(), true));
                        }
                        if (orderDetailsBean != null) {
                            if (orderDetailsBean.getOrder() != null) {
                                if (billManage) {
                                    boolean filterRevokeWithUserPermission = canReturn;
                                    if (orderDetailsBean.getOrder().getRevokeState() != 0) {//已经撤单
                                        filterRevokeWithUserPermission = false;
                                    }
                                    if (filterRevokeWithUserPermission) {
                                        if (bean.getRefundableQty() > 0) {
                                            bgfTui.setVisibility(View.VISIBLE);
                                            bgfTui.setOnClickListener(new OnNoDoubleClickListener() {
                                                @Override
                                                public void onNoDoubleClick(View v) {
                                                    // currentTimeBean is not cleared here; the dialog
                                                    // and returnGoodNow check currentGoodBean first, so
                                                    // the goods line still wins.
                                                    currentGoodBean = bean;
                                                    showReturnDialog(false, true, false);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (data instanceof ConsumeOrderDetailBean.TimeProduct) {//计时商品
                    tvTui.setText("退款");
                    final ConsumeOrderDetailBean.TimeProduct bean = (ConsumeOrderDetailBean.TimeProduct) data;
                    GeneralUtils.setGoodImg(context, iv, bean.getGoodsType(), bean.getImages());
                    tvGoodName.setText(bean.getGoodsName());
                    tvMark.setText("总时长 ");
                    tvNum.setText(bean.getChargingDuration());
                    // Timed products show their DiscountMoney as the price and their charging
                    // duration in the quantity slot.
                    tvGoodTotalPrice.setText(CommonUtils.showDouble(bean.getDiscountMoney(), true));

                    bgfTui.setVisibility(View.GONE);
                    bgfTui.setOnClickListener(null);

                    if (orderDetailsBean != null) {
                        if (orderDetailsBean.getOrder() != null) {
                            if (billManage) {
                                boolean returnWit = canReturn;
                                if (orderDetailsBean.getOrder().getRevokeState() != 0) {//已经撤单
                                    returnWit = false;
                                }

                                if (returnWit) {
                                    if (bean.getRefundableQty() > 0) {
                                        bgfTui.setVisibility(View.VISIBLE);
                                        bgfTui.setOnClickListener(new OnNoDoubleClickListener() {
                                            @Override
                                            public void onNoDoubleClick(View v) {
                                                // Clearing currentGoodBean is needed because the
                                                // dialog and returnGoodNow prefer a goods line when
                                                // one is still set.
                                                currentGoodBean = null;
                                                currentTimeBean = bean;
                                                showReturnDialog(false, true, false);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the whole-order revoke on an endpoint chosen by orderType. Success closes the dialog,
     * tells the bill list to refresh and finishes with RESULT_OK; error code 300907 reopens the
     * dialog in refund-failure mode.
     */
    final void revokeOrder(String password, String reamrk, int refundFromBank) {
        String interfaceName = "GeneralInterface/RevokeConsumeOrder";
        if (orderType == 100) {
            interfaceName = "GeneralInterface/RevokeTopUpOrder";
        } else if (orderType == 200) {
            interfaceName = "GeneralInterface/RevokeRechargeCountOrder";
        } else if (orderType == 300) {
            interfaceName = "GeneralInterface/RevokeRedeemOrder";
        } else if (orderType == 19 || orderType == 20) {
            interfaceName = "GeneralInterface/RevokeMemCardOrder";
        }
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        // Password, remark and chosen refund method are sent as typed, including as empty strings;
        // refundFromBank is sent as its decimal text.
        param.put("RevokePwd", password);
        param.put("PaymentCode", refundPayCode);
        param.put("Remark", reamrk);
        param.put("Source", "3");
        param.put("IsBankCardRevoke", refundFromBank + "");

        showLoading();
        NetClient.postJsonAsyn(interfaceName, param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                hideLoading();

                ToastUtil.show("撤单成功");
                // The bill list is told to reload before this screen closes, so it no longer shows
                // the order as active.
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 300907) {
                    showReturnDialog(true, false, true);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Fetches reprint data on an endpoint chosen by printType; 2, 3, 5 and 103 have their own
     * endpoints and any other value uses the consume-order endpoint, including -1.
     */
    private void getPrintData(String id) {
        String interfaceName = "GeneralInterface/ConsumeOrderRePrint";
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", id);
        if (printType == 2) {
            interfaceName = "GeneralInterface/TopUpOrderRePrint";
        } else if (printType == 3) {
            interfaceName = "GeneralInterface/RechargeCountOrderRePrint";
        } else if (printType == 5) {
            interfaceName = "GeneralInterface/RedeemOrderRePrint";
        } else if (printType == 103) {
            interfaceName = "GeneralInterface/MemCardOrderRePrint";
        }

        showLoading();
        NetClient.postJsonAsyn(interfaceName, param, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<PrintBean, String, String> result) {
                hideLoading();
                currentBillPrintBean = result.getData();

                // With printType -1 or no data the result is only logged.
                if (printType != -1 && currentBillPrintBean != null) {
                    //设备自带打印机
                    if (PrinterFactory.deviceHasPrinter()) {
                        ActivityShareData.getmInstance().GenernalPrint(true, currentBillPrintBean, null, printType);
                    } else {
                        //蓝牙打印机
                        if (BluetoothPrinter.getInstance().isConnected()) {
                            ActivityShareData.getmInstance().GenernalPrint(true, currentBillPrintBean, null, printType);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(ConsumptionDetailsActivity.this, PrintingSettingsActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    }

                } else {
                    LogUtils.e(" printType: " + printType);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.f(" code: " + code + " msg: " + msg);
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Request 100 retries a reprint after the printer settings screen; request 3260 is the bank
     * revoke started by searchBankPayInfo, whose result goes to LuckPayFactory.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.f("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (printType != -1 && currentBillPrintBean != null) {
                if (BluetoothPrinter.getInstance().isConnected()) {
                    ActivityShareData.getmInstance().GenernalPrint(true, currentBillPrintBean, null, printType);
                } else {
                    ToastUtil.show("蓝牙打印机未连接");
                }
            }
        } else if (requestCode == 3260) {
            // Clears the loading view that searchBankPayInfo left showing while the bank app ran.
            hideLoading();
            //退款回调
            int payType = LuckPayFactory.getPayInterfaceType(loginBean);
            // Pay types other than 504 are only logged; the result is forwarded either way.
            if (payType != 504) {
                LogUtils.e(" not deal ");
            }
            // Amount and flow number come from the fields searchBankPayInfo stored when doPay
            // started; the 200 matches the value passed to doPay there.
            LuckPayFactory.getInstance().setPayResult(this, data, 200, resultCode, revokeAmount, revokeFlowNo, null,
                    null, null);
        }
    }

    /**
     * Posts a goods or timed-product return with the quantity, the refund total and breakdown from
     * the last getReturnInfo, and the line identifiers. Success reloads the order and notifies the
     * bill list; 300907 reopens the dialog in refund-failure mode as a single return.
     */
    private void returnGoodNow(double count) {
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        param.put("Source", "3");
        param.put("Number", count + "");
        // The total goes out formatted by showDouble rather than as a raw double, so it matches
        // what the dialog displayed.
        param.put("TotalMoney", CommonUtils.showDouble(refundTotalMoney, true));
        param.put("PaymentCode", refundPayCode);
        // An empty string stands in for the breakdown when the last query returned none.
        param.put("RefundPayments", alreadyPayments != null && alreadyPayments.size() > 0 ? new Gson().toJson(alreadyPayments) : "");
        if (currentGoodBean != null) {
            param.put("GoodsType", currentGoodBean.getGoodsType() + "");
            param.put("GoodsID", currentGoodBean.getGoodsID());
            param.put("OrderDetailID", currentGoodBean.getId());
        } else if (currentTimeBean != null) {
            param.put("GoodsType", currentTimeBean.getGoodsType() + "");
            param.put("GoodsID", currentTimeBean.getGoodsID());
            param.put("OrderDetailID", currentTimeBean.getId());
        }

        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/MemberReturnGoods", param, new NetClient.ResultCallback<BaseResult<String, String,
                String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                hideLoading();

                ToastUtil.show("退货成功");
                if (!TextUtils.isEmpty(orderID)) {
                    // The screen is refreshed in place rather than closed, since other lines of
                    // the order may still be returnable.
                    getOrderData();
                }
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 300907) {
                    showReturnDialog(false, true, true);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Venue counterpart of returnGoodNow: the same refund total, chosen method and breakdown,
     * identified by the selected venue's VenueID and line Id. Its success and failure handling
     * match returnGoodNow, with the failure reopening the dialog as a venue return.
     */
    private void returnVenueNow() {
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        param.put("TotalMoney", CommonUtils.showDouble(refundTotalMoney, true));
        param.put("PaymentCode", refundPayCode);
        param.put("Source", "3");

        if (currentVenueBean != null) {
            param.put("VenueID", currentVenueBean.getVenueID());
            param.put("Id", currentVenueBean.getId());
        }
        param.put("RefundPayments", alreadyPayments != null && alreadyPayments.size() > 0 ? new Gson().toJson(alreadyPayments) : "");

        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/RefundVenueConsume", param, new NetClient.ResultCallback<BaseResult<String, String,
                String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                hideLoading();

                ToastUtil.show("退款成功");
                if (!TextUtils.isEmpty(orderID)) {
                    getOrderData();
                }
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 300907) {
                    showReturnDialog(false, false, true);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * infoLoaded stays false from the request until the latest request's successful response. On
     * failure it stays false, so OK does nothing until a later query succeeds.
     */
    private void getReturnInfo(boolean goods, double count, int goodType, String reID, String detailID) {
        // Every call bumps the sequence; if the user types 1 and then 12, queries 1 and 2 go out
        // and a late answer to query 1 is dropped because returnInfoSeq is already 2.
        infoLoaded = false;
        final int seq = ++returnInfoSeq;
        String url = "GeneralInterface/GetReturnVenueConsumePayments";
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        // Goods and timed products send goods type, goods ID, quantity and detail ID to the goods
        // endpoint; venues send only VenueID and Id to the venue endpoint.
        if (goods) {
            url = "GeneralInterface/GetReturnGoodsPayments";
            param.put("GoodsType", goodType + "");
            param.put("GoodsID", reID);
            param.put("Number", count + "");
            param.put("OrderDetailID", detailID);
        } else {
            param.put("VenueID", reID);
            param.put("Id", detailID);
        }
        NetClient.postJsonAsyn(url, param, new NetClient.ResultCallback<BaseResult<ReturnBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ReturnBean, String, String> result) {
                if (seq != returnInfoSeq) {
                    return;
                }
                infoLoaded = true;
                ReturnBean bean = result.getData();
                if (bean != null) {
                    if (bean.getPayments() != null) {
                        if (bean.getPayments().size() > 0) {
                            // The picker list is only replaced when the server offers at least one
                            // method; an empty list keeps the earlier one.
                            returnFailedPayments.clear();
                            returnFailedPayments.addAll(bean.getPayments());
                        }
                    }

                    // A breakdown is listed and summed; without one the total is zeroed, with
                    // redemption orders showing the order total without the currency sign.
                    if (bean.getRefundPayments() != null && bean.getRefundPayments().size() > 0) {
                        alreadyPayments = bean.getRefundPayments();
                        refreshPayments(alreadyPayments);
                    } else {
                        alreadyPayments = null;
                        refundTotalMoney = 0;
                        if (tvRefundTotal != null) {
                            if (orderType == 300) {
                                tvRefundTotal.setText("" + CommonUtils.showDouble(orderDetailsBean.getOrder().getTotalMoney(), true));
                            } else {
                                tvRefundTotal.setText("¥ " + CommonUtils.showDouble(refundTotalMoney, true));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed query leaves infoLoaded false, so OK stays inert for partial returns.
                ToastUtil.show(msg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes the callback registered in onCreate from the shared factory before the activity
        // goes away.
        if (payInterfaceCallBack != null) {
            LuckPayFactory.getInstance().setPayInterfaceCallBack(null);
        }
        // Dismissing before destruction avoids Android's leaked-window error for a dialog still
        // attached to this activity.
        if (revokeAndReturnDialog != null) {
            if (revokeAndReturnDialog.isShowing()) {
                revokeAndReturnDialog.dismiss();
            }
            revokeAndReturnDialog = null;
        }

        super.onDestroy();
    }


    /**
     * True when any payment line of the loaded order has code "004"; false while no order is
     * loaded.
     */
    private boolean isBankPay() {
        List<PaymentsBean> payBeen = null;
        if (orderDetailsBean != null) {
            payBeen = orderDetailsBean.getPayments();
        }
        if (payBeen != null && payBeen.size() > 0) {
            for (PaymentsBean p : payBeen) {
                if (p.getPaymentCode().equals("004")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Written by searchBankPayInfo when doPay accepts the revoke, and read back in
     * onActivityResult for request 3260.
     */
    double revokeAmount = 0;
    String revokePasswd = null;
    String revokeRemark = null;
    String revokeFlowNo = null;

    /**
     * Requires both the factory's bank configuration and a "004" payment on the order.
     */
    private boolean isRealBankPay() {
        boolean res = false;
        // 配置是真银行卡 且 支付方式有银行卡
        if (LuckPayFactory.isRealBankPay() && isBankPay()) {
            res = true;
        }
        return res;
    }

    /**
     * 银行卡退款查找原交易
     */
    final void searchBankPayInfo(boolean superPassWordOpen, String password, String remark, boolean firstSearchRefund) {
        // Runs the bank-card revoke in up to two steps: when the password is required it checks it
        // first, then calls itself with the check off and firstSearchRefund false so the loading
        // view is not shown twice. It then fetches the original card transaction and starts the
        // device revoke.
        Map<String, String> param = new HashMap<>();
        if (firstSearchRefund) {
            showLoading();
        }

        if (superPassWordOpen) {
            param.put("RevokePwd", password);
            NetClient.postJsonAsyn("GeneralInterface/CheckRevokePwd", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                    // The recursion reaches the lookup branch because superPassWordOpen is passed
                    // as false; the password itself is still carried along to be stored.
                    searchBankPayInfo(false, password, remark, false);
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    hideLoading();
                    ToastUtil.show(message);
                }
            });
        } else {
            param.put("OrderID", orderID);
            NetClient.postJsonAsyn("GeneralInterface/FindBackCardRevokeInfo", param, new NetClient.ResultCallback<BaseResult<BankRevokeBean, String,
                    String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<BankRevokeBean, String, String> result) {
                    if (result != null) {
                        BankRevokeBean bean = result.getData();
                        if (bean != null) {
                            String orderFlowNo = bean.getPayFlowNo();
                            LogUtils.f("record order no: " + orderFlowNo);
                            String billCode = bean.getVoucherNo();

                            // doPay returning 0 means the revoke was started; the loading view
                            // then stays up until onActivityResult handles request 3260.
                            if (LuckPayFactory.getInstance().doPay(200, bean.getPayAmount()
                                            , null
                                            , billCode //voucher no
                                            , ConsumptionDetailsActivity.this
                                            , 3260
                                            , orderFlowNo
                                            , bean.getOtherData()) == 0) {
                                // The values are stored only on a successful start, so a failed
                                // start leaves the previous values in place.
                                revokePasswd = password;
                                revokeRemark = remark;
                                revokeFlowNo = orderFlowNo;
                                revokeAmount = bean.getPayAmount();
                            } else {
                                hideLoading();
                                ToastUtil.show("银行卡撤销调用失败");
                            }
                        } else {
                            hideLoading();
                            ToastUtil.show("未获取到银行卡支付信息");
                        }
                    } else {
                        hideLoading();
                        ToastUtil.show("未获取到银行卡支付信息");
                    }
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    LogUtils.e(" statusCode: " + statusCode + "  message: " + message);
                    hideLoading();
                    ToastUtil.show(message);
                }
            });
        }
    }

    // 单据转移功能
    private List<TranseUserBean> transeUserList = new ArrayList<>();
    MDialog dillTranseDialog;
    /**
     * recordSelectUserIndex holds the choice highlighted in the picker; userSelectIndex holds the
     * confirmed one, which the transfer request uses.
     */
    private int recordSelectUserIndex;
    private int userSelectIndex;

    /**
     * Shows the transfer dialog at once when operators are cached; otherwise it fetches them for
     * the logged-in master and shop and shows the dialog even if the list came back empty. Without
     * login info nothing happens.
     */
    private void getBillTranseDialog() {
        if (transeUserList.size() > 0) {
            showTranseDialog();
        } else {
            if (loginBean != null) {
                Map<String, String> param = new HashMap<>();
                param.put("CreateUid", loginBean.getMasterID());
                param.put("ShopId", loginBean.getShopID());
                showLoading();
                NetClient.postJsonAsyn("GeneralInterface/GetMasterInfoForAppOrderTransfer", param, new NetClient.ResultCallback<BaseResult<List<TranseUserBean>, String, String>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResult<List<TranseUserBean>, String, String> result) {
                        hideLoading();

                        transeUserList.clear();
                        if (result != null) {
                            if (result.getData() != null) {
                                transeUserList.addAll(result.getData());
                            }
                        }
                        showTranseDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        hideLoading();
                        ToastUtil.show(message);
                    }
                });
            }
        }
    }

    /**
     * Builds the transfer dialog on a reused MDialog with fresh content, an empty operator and
     * password, and a picker built from the cached operator names.
     */
    private void showTranseDialog() {
        if (dillTranseDialog == null) {
            dillTranseDialog = new MDialog(this, R.style.MyDialog);
        }
        dillTranseDialog.show();
        Window window = dillTranseDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_order_transe);
            LinearLayout llOperator = window.findViewById(R.id.ll_operator);
            TextView tvOperator = window.findViewById(R.id.tv_operator);
            EditText etPasswd = window.findViewById(R.id.et_input_passwd);
            RoundTextView cancel = window.findViewById(R.id.cancel);
            RoundTextView ok = window.findViewById(R.id.ok);

            tvOperator.setText("");
            etPasswd.setText("");

            List<String> data = new ArrayList<>();
            if (transeUserList.size() > 0) {
                for (int i = 0; i < transeUserList.size(); i++) {
                    data.add(transeUserList.get(i).getUserName());
                }
            }

            llOperator.setOnClickListener(v -> {
                if (data.size() > 0) {
                    String[] newData = data.toArray(new String[data.size()]);
                    // Tapping a name only moves the highlight; Confirm commits it and shows the
                    // name, while Cancel or Back restores the last confirmed index. For example,
                    // with 0 confirmed, tapping 2 then Back leaves 0.
                    new AlertDialog.Builder(this)
                            .setTitle("选择操作员")
                            .setPositiveButton("确认", (dialog, which) -> {
                                userSelectIndex = recordSelectUserIndex;
                                tvOperator.setText(newData[userSelectIndex]);
                            }).setOnKeyListener((dialog, keyCode, event) -> {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                // Only the first Back key event resets the highlight, so a held
                                // key does not repeat it.
                                if (event.getRepeatCount() == 0) {
                                    recordSelectUserIndex = userSelectIndex;
                                }
                                break;
                        }
                        return false;
                    }).setNegativeButton("取消", (dialog, which) -> {
                        recordSelectUserIndex = userSelectIndex;
                    }).setSingleChoiceItems(newData, userSelectIndex, (dialog, which) -> {
                        recordSelectUserIndex = which;
                    }).show();
                } else {
                    ToastUtil.show("无其他操作员可转移");
                }
            });

            cancel.setOnClickListener(v -> {
                if (dillTranseDialog.isShowing()) {
                    dillTranseDialog.dismiss();
                }
            });
            ok.setOnClickListener(v -> {
                String operator = tvOperator.getText().toString();
                String passwd = etPasswd.getText().toString().trim();
                if (TextUtils.isEmpty(operator)) {
                    ToastUtil.show("请选择目标操作员");
                    return;
                }
                if (TextUtils.isEmpty(passwd)) {
                    ToastUtil.show("请输入验证密码");
                    return;
                }

                if (!TextUtils.isEmpty(orderID)) {
                    Map<String, String> param = new HashMap<>();
                    param.put("OrderId", orderID);
                    // Uses the confirmed index, which matches the name shown in tvOperator.
                    param.put("MasterId", transeUserList.get(userSelectIndex).getId());
                    param.put("CreateUid", loginBean.getMasterID());
                    param.put("Password", passwd);

                    // printType maps to the transfer Type: 2→3, 3→4, 5→5, 7→1, and any other value
                    // to 2.
                    if (printType == 2) {
                        param.put("Type", "3");
                    } else if (printType == 3) {
                        param.put("Type", "4");
                    } else if (printType == 5) {
                        param.put("Type", "5");
                    } else if (printType == 7) {
                        param.put("Type", "1");
                    } else {
                        param.put("Type", "2");
                    }

                    showLoading();
                    NetClient.postJsonAsyn("GeneralInterface/OrderTransferForApp", param, new NetClient.ResultCallback<BaseResult<String, String,
                            String>>() {
                        @Override
                        public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                            if (dillTranseDialog.isShowing()) {
                                dillTranseDialog.dismiss();
                            }

                            hideLoading();
                            ToastUtil.show("转移成功");
                            // The loaded order is cleared before reloading so nothing reads stale
                            // data while the new request is in flight.
                            orderDetailsBean = null;
                            getOrderData();
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            hideLoading();
                            ToastUtil.show(message);
                        }
                    });
                }
            });
        }
    }
}
