/*
 * Shows one order's details and runs the actions allowed on it: reprint, transfer to another
 * operator, whole-order revoke, and return or refund of single items. onCreate reads the intent
 * extras and calls getOrderData, which picks an endpoint by orderType, stores the reply in
 * orderDetailsBean, wires the action buttons and calls setVisibleStatus to fill sections and item
 * lists. Item rows set the current item fields and open showReturnDialog, which asks getReturnInfo
 * for the refund split before returnGoodNow or returnVenueNow posts it. Server status 300907 on
 * any revoke or return reopens that dialog in refund-failed mode.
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
import android.text.InputFilter;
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
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ActInfoBean;
import com.lanrobex.app.data.bean.FuelGivenBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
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
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Almost all state lives in fields because the network callbacks, the inner adapters and the
 * dialog listeners all run later and need the loaded order, the selected item and the refund
 * split. The ButterKnife-bound views below exist only after ButterKnife.bind in onCreate, so
 * nothing may touch them before that call.
 */
public class BillDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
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
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_consume_type)
    TextView tvConsumeType;
    @BindView(R.id.tv_consume_amount)
    TextView tvConsumeAmount;
    @BindView(R.id.ll_czaccount)
    LinearLayout llCzaccount;
    @BindView(R.id.tv_czaccount)
    TextView tvAzaccount;
    @BindView(R.id.ll_czje)
    LinearLayout llCzje;
    @BindView(R.id.ll_ccje)
    LinearLayout llCcje;
    @BindView(R.id.ll_zsje)
    LinearLayout llZsje;
    @BindView(R.id.ll_dzje)
    LinearLayout llDzje;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_rechargetime_amount)
    TextView tvRechargetimeAmount;
    @BindView(R.id.tv_given_amount)
    TextView tvGivenAmount;
    @BindView(R.id.tv_dz_amount)
    TextView tvDzAmount;
    @BindView(R.id.tv_ponit_pay)
    TextView tvPonitPay;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_yqje)
    TextView tvYQje;
    @BindView(R.id.tv_yqsc)
    TextView tvYqsc;
    @BindView(R.id.ll_xflx)
    LinearLayout llXflx;
    @BindView(R.id.ll_zdje)
    LinearLayout llZdje;
    @BindView(R.id.ll_yhxx)
    LinearLayout llYhxx;
    @BindView(R.id.ll_yfje)
    LinearLayout llYfje;
    @BindView(R.id.ll_yfjf)
    LinearLayout llYfjf;
    @BindView(R.id.ll_yqsc)
    LinearLayout llYqsc;
    @BindView(R.id.ll_yqskje)
    LinearLayout llYqskje;
    @BindView(R.id.wlv_yh_list)
    WrapListView wlvYHList;
    @BindView(R.id.wlv_cd)
    WrapListView wlvVenues;
    @BindView(R.id.ll_hdjf)
    LinearLayout llHdjf;

    @BindView(R.id.tv_order_number)
    TextView ordernumText;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_activity_desc)
    TextView tvActivityDesc;
    @BindView(R.id.tv_payinfo)
    TextView tvPayinfo;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    @BindView(R.id.ll_pointpayment)
    LinearLayout llPointpayment;
    @BindView(R.id.tv_pointpayinfo)
    TextView tvPointpayinfo;

    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.bgf_transe)
    BgFrameLayout bgfTranse;
    @BindView(R.id.bgf_revokeorder)
    BgFrameLayout bgfRevokeorder;
    @BindView(R.id.bgf_print)
    BgFrameLayout bgfPrint;
    @BindView(R.id.ll_cdpart)
    LinearLayout llCdpart;
    @BindView(R.id.tv_cdr)
    TextView tvCdr;
    @BindView(R.id.tv_cdtime)
    TextView tvCdtime;
    @BindView(R.id.tv_cdremark)
    TextView tvCdremark;
    @BindView(R.id.ll_oil_detail)
    LinearLayout llOilDetail;

    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;

    @BindView(R.id.tv_gun)
    TextView tv_gun;
    @BindView(R.id.tv_oil)
    TextView tv_oil;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;

    @BindView(R.id.ll_cd)
    LinearLayout llCDDeatils;
    @BindView(R.id.rv_goods)
    WrapListView wlvGoods;
    @BindView(R.id.ll_soncar_mark)
    LinearLayout llSoncarMark;

    @BindView(R.id.tv_yq_name)
    TextView tv_yq_name;
    @BindView(R.id.wlv_givenlist)
    WrapListView wlv_givenlist;
    @BindView(R.id.ll_givenlist)
    LinearLayout llGivenlist;



    /**
     * Selects the detail endpoint, the revoke endpoint, which sections are shown and which rows
     * get a return button. It comes from the "orderType" extra and defaults to 0, which falls into
     * the general consume endpoints and the default switch branch.
     */
    private int orderType;
    /**
     * Stays "" until onCreate reads the "OrderID" extra; getStringExtra yields null when the extra
     * is absent, and TextUtils.isEmpty treats that null like "" so no request is made.
     */
    private String orderID = "";
    /**
     * True only when opened with the "Bill_Manage" extra; without it no action button is shown at
     * all, and no item row gets a return button.
     */
    private boolean billManage;

    private LoginBean loginBean;
    private ConsumeOrderDetailBean orderDetailsBean;

    /**
     * Permission flags passed in by the caller; canPrint gates the reprint button, canRevokeorder
     * the whole-order revoke, and canReturn the per-item return buttons in both adapters.
     */
    private boolean canPrint;
    private boolean canRevokeorder;
    private boolean canReturn;
    /**
     * Picks the reprint endpoint in getPrintData and the transfer Type in showTranseDialog; -1 is
     * the default when the extra is missing, and printing is then skipped with an error log.
     */
    private int printType;

    /**
     * Kept so a new single-choice chooser is built only when there is none or the previous one is
     * no longer showing.
     */
    private MaterialDialog payTypeDialog;
    private LinearLayout ll_select_pay, ll_payments;
    private RelativeLayout selectPay;
    /**
     * Names offered in the refund-method chooser, rebuilt from returnFailedPayments on each tap so
     * it follows the latest getReturnInfo reply.
     */
    private List<String> selectPayItemNames = new ArrayList<>();
    /**
     * Payment code sent as PaymentCode by revoke and return requests; reset to "" each time
     * showReturnDialog runs, so only a choice made in refund-failed mode is ever sent.
     */
    private String refundPayCode = "";
    /**
     * Set from the system argument IsEnableRevokePwd == 1; when true the revoke dialog shows the
     * password row and refuses to submit with an empty password.
     */
    private boolean superPassWordOpen;
    /**
     * Blocks the OK button of a return or refund until the newest getReturnInfo reply has arrived,
     * so returnGoodNow and returnVenueNow never post a refund total left over from an earlier item
     * or count.
     */
    private boolean infoLoaded;
    /**
     * Counter of getReturnInfo calls; each reply compares its own number with this field and is
     * dropped if a newer request was sent meanwhile.
     */
    private int returnInfoSeq;
    private TextView tvTitle, tvSelect, tvRefundTotal;
    @BindView(R.id.ll_yhhd)
    LinearLayout llYhhd;
    private EditText et_shitui_count; //退货退款 商品商品数量
    private EditText etPasswd;
    private EditText etReamrk;
    private RoundTextView rtCancel, rtOK;
    /**
     * Sum of the refund split shown in the dialog, sent as TotalMoney by returns; refreshPayments
     * and the empty-split branch of getReturnInfo both reset it before setting it.
     */
    private double refundTotalMoney;
    /**
     * One dialog instance reused for revoke, goods return and venue refund; its content is
     * re-inflated on each normal show, and the refund-failed mode reuses the views from the
     * previous show.
     */
    private MDialog revokeAndReturnDialog;
    /**
     * The item whose return button was pressed. The goods branch tests currentGoodBean first, so a
     * time-product click clears it and the goods click leaves currentTimeBean as it is.
     */
    private ConsumeOrderDetailBean.DetailsBean currentGoodBean;
    private ConsumeOrderDetailBean.TimeProduct currentTimeBean;
    private ConsumeOrderDetailBean.VenueBean currentVenueBean;
    /**
     * Quantity parsed from the return-count field by its TextWatcher, clamped to the item's
     * refundable quantity before getReturnInfo is called.
     */
    private double currentCount;
    /**
     * Refund split from the last getReturnInfo reply; sent back as JSON in RefundPayments, or as
     * "" when null or empty.
     */
    private List<PaymentsBean> alreadyPayments;
    private SysArgumentsBean sysArgumentsBean;
    /**
     * Refund methods offered when a refund fails. It starts as the shop payment config from the
     * login system arguments and is replaced by the payable methods of each getReturnInfo reply
     * that lists any.
     */
    private List<PaymentConfigBean> returnFailedPayments = new ArrayList<>();
    /**
     * Operators a bill can be transferred to, fetched once and cached; getBillTranseDialog asks
     * the server again only while the list is empty.
     */
    private List<TranseUserBean> transeUserList = new ArrayList<>();
    MDialog dillTranseDialog;
    /**
     * userSelectIndex is the confirmed operator choice used for the transfer request;
     * recordSelectUserIndex holds the pending choice inside the chooser until confirm, cancel or
     * back settles it.
     */
    private int userSelectIndex, recordSelectUserIndex;
    /**
     * Last reprint payload, kept so onActivityResult can print it again with request code 3000.
     */
    private PrintBean currentBillPrintBean;

    /**
     * Reads the order and permission extras, sets the title, seeds the refund-method list and
     * password flag from the login system arguments, then loads the order. getOrderData runs only
     * with a non-empty order ID, so without one the screen stays with its layout defaults.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumptiondetails);
        // Must run right after setContentView, since every @BindView field is null until bound and
        // initToolbar below uses toolbar.
        ButterKnife.bind(this);
        loginBean = NakeApplication.getInstance().getLoginInfo();
        this.orderID = getIntent().getStringExtra("OrderID");
        this.orderType = getIntent().getIntExtra("orderType", 0);
        this.billManage = getIntent().getBooleanExtra("Bill_Manage", false);
        this.canPrint = getIntent().getBooleanExtra("canPrint", false);
        this.canRevokeorder = getIntent().getBooleanExtra("canRevokeorder", false);
        this.canReturn = getIntent().getBooleanExtra("canReturn", false);
        this.printType = getIntent().getIntExtra("printType", -1);

        View toolbarView = initToolbar(toolbar);
        TextView tv_title = (TextView) toolbarView.findViewById(com.hb.dialog.R.id.title);
        // Title choice: billManage wins over orderType, so a recharge order (100) opened from bill
        // management still gets the generic bill-detail title.
        if (billManage) {
            tv_title.setText("单据详情");
        } else if (orderType == 100) {
            tv_title.setText("充值详情");
        } else {
            tv_title.setText("消费详情");
        }
        // Cleared before filling so the list holds only the current system config, not entries
        // from an earlier pass.
        returnFailedPayments.clear();
        if (NakeApplication.getInstance().getLoginInfo() != null && NakeApplication.getInstance().getLoginInfo().getSysArguments() != null) {
            sysArgumentsBean = NakeApplication.getInstance().getLoginInfo().getSysArguments();
            returnFailedPayments.addAll(sysArgumentsBean.getPaymentConfig());
            if (sysArgumentsBean.getIsEnableRevokePwd() == 1) {
                superPassWordOpen = true;
            }
        }
        // Loading is skipped when the "OrderID" extra is missing or empty.
        if (!TextUtils.isEmpty(orderID)) {
            getOrderData();
        }
    }

    /**
     * Requests the order detail and, on success, rebuilds the action bar and hands off to
     * setVisibleStatus. It is also called after each successful return or refund, so the callback
     * first hides every button and drops its listener before deciding again. Endpoint by
     * orderType: 100, 200 and 300 have their own, 19 and 20 share one, and every other value goes
     * to GetConsumeOrderData.
     */
    public void getOrderData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderID);
        String urlString = "";
        if (orderType == 100) {
            urlString = "GeneralInterface/GetTopUpOrderByDetail";
        } else if (orderType == 200) {
            urlString = "GeneralInterface/GetRechargeCountOrderByDetail";
        } else if (orderType == 300) {
            urlString = "GeneralInterface/GetRedeemOrderByDetail";
        } else if (orderType == 20 || orderType == 19) {
            urlString = "GeneralInterface/GetMemCardOrderByDetail";
        } else {
            urlString = "GeneralInterface/GetConsumeOrderData";
        }
        NetClient.postJsonAsyn(urlString, params, new NetClient.ResultCallback<BaseResult<ConsumeOrderDetailBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<ConsumeOrderDetailBean, String, String> result) {
                // Reset before re-deciding, so a button shown for the previous state of the order,
                // such as revoke before a partial return, does not survive a reload.
                hideLoading();
                llCdpart.setVisibility(View.GONE);
                llControl.setVisibility(View.GONE);
                bgfTranse.setVisibility(View.GONE);
                bgfRevokeorder.setVisibility(View.GONE);
                bgfPrint.setVisibility(View.GONE);
                bgfTranse.setOnClickListener(null);
                bgfRevokeorder.setOnClickListener(null);
                bgfPrint.setOnClickListener(null);
                // When the reply carries no data, everything stays hidden and setVisibleStatus is
                // not called, so the sections keep what they showed before.
                orderDetailsBean = result.getData();
                if (orderDetailsBean != null) {
                    // All three actions exist only in bill management. Reprint needs canPrint;
                    // transfer is shown whenever billManage is true; revoke needs canRevokeorder
                    // and passes the checks below.
                    if (billManage) {
                        if (canPrint) {
                            llControl.setVisibility(View.VISIBLE);
                            bgfPrint.setVisibility(View.VISIBLE);
                            bgfPrint.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    LogUtils.f("  check click reprint ");
                                    // Orders of types 100, 200, 300, 19 and 20 can arrive without
                                    // a nested order object, in which case the top-level ID is the
                                    // order ID to reprint.
                                    if (orderDetailsBean.getOrder() == null) {
                                        getPrintData(orderDetailsBean.getId());
                                    } else {
                                        getPrintData(orderDetailsBean.getOrder().getId());
                                    }
                                }
                            });
                        }
                        // Transfer is shown for every loaded order in bill management without a
                        // permission check; getBillTranseDialog loads or reuses the operator list.
                        llControl.setVisibility(View.VISIBLE);
                        bgfTranse.setVisibility(View.VISIBLE);
                        bgfTranse.setOnClickListener(v -> getBillTranseDialog());
                        // canShow starts true and any single failed check turns it false; it is
                        // never turned back on later.
                        boolean canShow = true;
                        if (canRevokeorder) {
                            if (orderDetailsBean.getOrder() == null) {
                                if (orderDetailsBean.getRevokeState() == 1) {
                                    //已经整单撤销
                                    canShow = false;
                                } else {
                                    //未整单撤销
                                    canShow = true;
                                }
                            } else {
                                if (orderDetailsBean.getOrder().getRevokeState() == 1) {
                                    //已经整单撤销
                                    canShow = false;
                                }
                            }
                            // For these five types only the revoke state counts; for all others
                            // the item lists must be untouched as well.
                            if (orderType == 100 ||
                                    orderType == 200 ||
                                    orderType == 300 ||
                                    orderType == 20 ||
                                    orderType == 19) {
                                //这些单据类型不检查明细的可退数量
                            } else {
                                // Whole-order revoke is hidden once any goods line has been partly
                                // returned. For example, a line with Number 3 and RefundableQty 2
                                // sets canShow to false.
                                if (orderDetailsBean.getDetails() != null && orderDetailsBean.getDetails().size() > 0) {
                                    for (ConsumeOrderDetailBean.DetailsBean detailsBean : orderDetailsBean.getDetails()) {
                                        if (detailsBean.getRefundableQty() < detailsBean.getNumber()) {
                                            canShow = false;
                                        }
                                    }
                                }
                                if (orderDetailsBean.getVenueDetails() != null && orderDetailsBean.getVenueDetails().size() > 0) {
                                    for (ConsumeOrderDetailBean.VenueBean venueBean : orderDetailsBean.getVenueDetails()) {
                                        // Venue and time lines use a different test: only a
                                        // refundable quantity of exactly 0 hides revoke, so a
                                        // partly returned line keeps it visible.
                                        if (venueBean.getRefundableQty() == 0) {
                                            canShow = false;
                                        }
                                    }
                                }
                                if (orderDetailsBean.getTimDetails() != null && orderDetailsBean.getTimDetails().size() > 0) {
                                    for (ConsumeOrderDetailBean.TimeProduct timeProduct : orderDetailsBean.getTimDetails()) {
                                        if (timeProduct.getRefundableQty() == 0) {
                                            canShow = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            canShow = false;
                        }
                        // The revoke button opens showReturnDialog in revoke mode; the action bar
                        // itself may already be visible because of print or transfer.
                        if (canShow) {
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
                    // Runs only with a non-null orderDetailsBean, which every branch of
                    // setVisibleStatus reads without a null check.
                    setVisibleStatus();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });

    }

    /**
     * Fills the sections for the loaded order. It starts by hiding every optional row, because it
     * runs again after each return, then sets the revoke section, shows the rows for the current
     * orderType and fills header, amounts and discount lines, and finally builds the fuel, venue
     * and goods lists. orderDetailsBean must be set before the call.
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
        // Revoke state is read from the nested order when there is one and from the top-level bean
        // otherwise. This has to happen before setBaseInfo, which fills the revoker name, time and
        // remark only while llCdpart is visible.
        if (order == null) {
            if (orderDetailsBean.getRevokeState() == 1) {//已撤单
                llCdpart.setVisibility(View.VISIBLE);
            }
        } else {
            if (order.getRevokeState() == 1) {//已整单撤销
                llCdpart.setVisibility(View.VISIBLE);
            }
        }
        // Each case shows its own rows and labels; an orderType not listed, such as 0, shows none
        // of them and only the revoke section and item lists below.
        switch (orderType) {
            case 19:
                llXflx.setVisibility(View.VISIBLE);
                llYqskje.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llYqsc.setVisibility(View.VISIBLE);
                tvTypeName.setText("交易时间");
                tv_yq_name.setText("延期金额");
                // Types 19 and 20 pass null so setBaseInfo reads member, bill and operator data
                // from the top-level bean instead of a nested order.
                setBaseInfo(null);
                tvConsumeType.setText("延期");
                tvYqsc.setText(orderDetailsBean.getDelayTime());
                // Both types put the card money into the same amount row and share tv_yq_name as
                // its label; type 19 also shows the delay time row.
                tvYQje.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getCardMoney(), true));
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            case 20:
                llXflx.setVisibility(View.VISIBLE);
                llYqskje.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                tv_yq_name.setText("售卡金额");
                tvTypeName.setText("交易时间");
                setBaseInfo(null);
                tvConsumeType.setText("售卡");
                tvYQje.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getCardMoney(), true));
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            case 1:
            case 2:
            case 4:
            case 5:
            case 9:
            case 10:
            case 18:
            case 21:
            case 22:
                // Consume types 1, 2, 4, 5, 9, 10, 18, 21 and 22 share one layout; header, amounts
                // and discount lines are filled only when the nested order exists, while payments
                // are filled either way.
                llXflx.setVisibility(View.VISIBLE);
                llZdje.setVisibility(View.VISIBLE);
                llYfje.setVisibility(View.VISIBLE);
                llHdjf.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhxx.setVisibility(View.VISIBLE);
                llYhhd.setVisibility(View.VISIBLE);
                tvTypeName.setText("消费时间");
                // The sub-card row is hidden first and shown only for an order flagged with
                // IsDaughterCard == 1, because the same screen is reused across reloads.
                if (order != null) {
                    setBaseInfo(order);
                    llSoncarMark.setVisibility(View.GONE);
                    if (order.getIsDaughterCard() == 1) {
                        llSoncarMark.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_card_number)).setText("子卡卡号：" + order.getDauCardID());
                        ((TextView) findViewById(R.id.tv_card_name)).setText("子卡姓名：" + order.getDauCardName());
                    }
                    tvActivityDesc.setText("无");
                    // Builds the activity text from entries whose ActTypeName equals "优惠活动",
                    // joined by "、". For example, two such entries with messages A and B give
                    // "A、B"; with no match or a null entry skipped, the text stays "无".
                    if (orderDetailsBean.getActInfo() != null && orderDetailsBean.getActInfo().size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                            if (orderDetailsBean.getActInfo().get(i) == null ||
                                    ((ActInfoBean) orderDetailsBean.getActInfo().get(i)).getActTypeName() == null ||
                                    !((ActInfoBean) orderDetailsBean.getActInfo().get(i)).getActTypeName().equals("优惠活动")) {
                                continue;
                            }
                            // The separator goes before every entry except the first, so there is
                            // no leading or trailing "、".
                            if (builder.length() > 0) {
                                builder.append("、");
                            }
                            builder.append(((ActInfoBean) orderDetailsBean.getActInfo().get(i)).getActMsg());
                        }
                        if (!TextUtils.isEmpty(builder.toString())) {
                            tvActivityDesc.setText(builder.toString());
                        }
                    }
                    tvConsumeType.setText(order.getTypeName());
                    tvConsumeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));
                    tvPayMoney.setText("¥ " + CommonUtils.showDouble(order.getActualPayAmount(), true));
                    tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));
                    List<String> yhInfos = new ArrayList<>();
                    // Discount saving is TotalMoney minus DiscountMoney. For example, 200.00
                    // before discount and 180.00 after adds a line of 20.00; a zero or negative
                    // difference adds nothing.
                    if ((order.getTotalMoney() - order.getDiscountMoney()) > 0) {
                        yhInfos.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                    }
                    if (order.getSingleAmount() > 0) {
                        yhInfos.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                    }
                    if (order.getZeroAmount() > 0) {
                        yhInfos.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                    }
                    if (order.getActivityAmount() > 0) {
                        yhInfos.add("活动优惠：¥ " + CommonUtils.showDouble(order.getActivityAmount(), true));
                    }
                    if (order.getCouponAmount() > 0) {
                        yhInfos.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                    }
                    // "无" is added when no saving is positive, so the list never shows empty.
                    if (yhInfos.size() == 0) {
                        yhInfos.add("无");
                    }
                    wlvYHList.setAdapter(new YHAdapter(this, yhInfos, R.layout.item_text_normal));
                }
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            case 100://充值
                LoginBean bean = loginBean;

                // The account row appears only when the login's SoftModuleJson text contains
                // "oils.oilsaccount"; AccountType 1, 2 and 3 get their own labels and any other
                // value the balance label.
                if (bean != null && bean.getSoftModuleJson().contains("oils.oilsaccount")) {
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
                llCzje.setVisibility(View.VISIBLE);
                llZsje.setVisibility(View.VISIBLE);
                llDzje.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhhd.setVisibility(View.VISIBLE);
                tvTypeName.setText("充值时间");
                setBaseInfo(null);
                tvActivityDesc.setText("无");
                if (orderDetailsBean.getActInfo() != null && orderDetailsBean.getActInfo().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                        if (orderDetailsBean.getActInfo().get(i) == null ||
                                ((ActInfoBean) orderDetailsBean.getActInfo().get(i)).getActTypeName() == null ||
                                !((ActInfoBean) orderDetailsBean.getActInfo().get(i)).getActTypeName().equals("优惠活动")) {
                            continue;
                        }
                        if (builder.length() > 0) {
                            builder.append("、");
                        }
                        builder.append(((ActInfoBean) orderDetailsBean.getActInfo().get(i)).getActMsg());
                    }
                    if (!TextUtils.isEmpty(builder.toString())) {
                        tvActivityDesc.setText(builder.toString());
                    }
                }
                tvRechargeAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getTotalMoney(), true));
                // Given amount is credited money minus paid money. For example, RealMoney 120.00
                // and TotalMoney 100.00 show a gift of 20.00.
                tvGivenAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getRealMoney() - orderDetailsBean.getTotalMoney(), true));

                tvDzAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getRealMoney(), true));
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            case 200://充次
                llCcje.setVisibility(View.VISIBLE);

                llYfje.setVisibility(View.VISIBLE);
                llHdjf.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhxx.setVisibility(View.VISIBLE);
                tvTypeName.setText("充次时间");
                if (order != null) {
                    setBaseInfo(order);
                    List<String> yhInfos = new ArrayList<>();
                    // Same saving lines as consume orders except that no activity line is built
                    // here, since type 200 never checks ActivityAmount.
                    if ((order.getTotalMoney() - order.getDiscountMoney()) > 0) {
                        yhInfos.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                    }
                    if (order.getSingleAmount() > 0) {
                        yhInfos.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                    }
                    if (order.getZeroAmount() > 0) {
                        yhInfos.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                    }
                    if (order.getCouponAmount() > 0) {
                        yhInfos.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                    }
                    if (yhInfos.size() == 0) {
                        yhInfos.add("无");
                    }
                    wlvYHList.setAdapter(new YHAdapter(this, yhInfos, R.layout.item_text_normal));
                    tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));
                    tvRechargetimeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));
                    // Payable amount is the discounted money minus the whole-order, rounding and
                    // coupon savings. For example, 180.00 − 5.00 − 0.50 − 10.00 shows 164.50.
                    double needPay = order.getDiscountMoney() - order.getSingleAmount() - order.getZeroAmount() - order.getCouponAmount();
                    tvPayMoney.setText("¥ " + CommonUtils.showDouble(needPay, true));

                }
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            // Point redemption shows the order's TotalMoney in both the points-payable and the
            // point-payment rows, and fills nothing when the nested order is missing.
            case 300://积分兑换
                llYfjf.setVisibility(View.VISIBLE);
                llPointpayment.setVisibility(View.VISIBLE);
                tvTypeName.setText("兑换时间");
                if (order != null) {
                    setBaseInfo(order);
                    tvPonitPay.setText(CommonUtils.showDouble(order.getTotalMoney(), true));
                    tvPointpayinfo.setText(CommonUtils.showDouble(order.getTotalMoney(), true));
                }
                break;
            default:

                break;
        }
        //油品数据
        llOilDetail.setVisibility(View.GONE);
        // Item sections are hidden before being rebuilt for the same reason as the rows above: a
        // reload may follow a return.
        llGoodsDetail.setVisibility(View.GONE);
        llCDDeatils.setVisibility(View.GONE);
        List<ConsumeOrderDetailBean.OilBean> oilDetails = orderDetailsBean.getOilDetails();
        List<ConsumeOrderDetailBean.VenueBean> venueDetails = orderDetailsBean.getVenueDetails();
        List<ConsumeOrderDetailBean.DetailsBean> details = orderDetailsBean.getDetails();
        List<ConsumeOrderDetailBean.TimeProduct> timDetails = orderDetailsBean.getTimDetails();
        List<FuelGivenBean> oilGiveawayDetails = orderDetailsBean.getOilGiveawayDetails();
        // Type 10 shows only the first fuel entry and the giveaway list; every other type shows
        // venue lines and a combined goods list instead.
        if (orderType == 10) {
            if (oilDetails != null && oilDetails.size() > 0) {
                ConsumeOrderDetailBean.OilBean oilBean = oilDetails.get(0);
                if (oilBean != null) {
                    llOilDetail.setVisibility(View.VISIBLE);
                    tv_gun.setText(oilBean.getOilGunNum());
                    tv_oil.setText(oilBean.getGoodsName());
                    tv_count.setText(CommonUtils.showDouble(oilBean.getNumber(), true) + oilBean.getUnit());
                    tv_totalprice.setText("¥ " + CommonUtils.showDouble(oilBean.getTotalMoney(), true));
                }
            }
            // The giveaway list is hidden first and shown again only when the reply has entries.
            llGivenlist.setVisibility(View.GONE);
            if (oilGiveawayDetails != null && oilGiveawayDetails.size() > 0) {
                List<FuelGivenBean> mGivelist = new ArrayList<>();
                llGivenlist.setVisibility(View.VISIBLE);
                mGivelist.addAll(oilGiveawayDetails);
                OilGivenAdapter oilGivenAdapter = new OilGivenAdapter(BillDetailsActivity.this, mGivelist, R.layout.item_zpitem);
                wlv_givenlist.setAdapter(oilGivenAdapter);
            }
        } else {
            // Venue lines get their own list and adapter; a copy of the reply list is passed to
            // the adapter.
            if (venueDetails != null && venueDetails.size() > 0) {
                llCDDeatils.setVisibility(View.VISIBLE);
                List<ConsumeOrderDetailBean.VenueBean> venueBeans = new ArrayList<>();
                venueBeans.addAll(venueDetails);
                VenueAdapter venueAdapter = new VenueAdapter(BillDetailsActivity.this, venueBeans, R.layout.item_cdxf);
                wlvVenues.setAdapter(venueAdapter);
            }
            // Goods and time products share one adapter and one list, goods first and then time
            // lines. GoodsAdapter tells them apart by instanceof.
            List<Object> goodsList = new ArrayList<>();
            if (details != null && details.size() > 0) {
                llGoodsDetail.setVisibility(View.VISIBLE);
                goodsList.addAll(details);
            }
            if (timDetails != null && timDetails.size() > 0) {
                llGoodsDetail.setVisibility(View.VISIBLE);
                goodsList.addAll(timDetails);
            }
            // The adapter is set only when there is at least one line; otherwise the section stays
            // hidden.
            if (goodsList.size() > 0) {
                GoodsAdapter goodsAdapter = new GoodsAdapter(BillDetailsActivity.this, goodsList, R.layout.item_bill_detail);
                wlvGoods.setAdapter(goodsAdapter);
            }
        }
    }

    /**
     * Static because it needs nothing from the activity. Shows a fuel giveaway line as a read-only
     * row of picture, name and count.
     */
    static class OilGivenAdapter extends CommonAdapter<FuelGivenBean> {
        private Context context;

        OilGivenAdapter(Context context, List<FuelGivenBean> bps, int itemLayoutId) {
            super(context, bps, itemLayoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, final FuelGivenBean item, int position) {
            ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_stock = (TextView) holder.getView(R.id.tv_stock);
            ImageView iv_minus = (ImageView) holder.getView(R.id.iv_minus);
            TextView tv_number = (TextView) holder.getView(R.id.tv_number);
            ImageView iv_add = (ImageView) holder.getView(R.id.iv_add);

            // The quantity controls of the row layout are hidden so the row cannot be edited;
            // INVISIBLE keeps their space, so the row keeps its size.
            iv_add.setVisibility(View.INVISIBLE);
            iv_minus.setVisibility(View.INVISIBLE);
            tv_number.setVisibility(View.INVISIBLE);
            GeneralUtils.setGoodImg(context, iv_pic, item.getGoodsType(), item.getImages());
            // The count is cast to int, so any fraction is dropped: 2.0 shows as 2, and 2.7 also
            // as 2.
            tv_stock.setText("数量 " + (int) item.getGiveawayNum());
            tv_name.setText(item.getGoodsName());

        }
    }

    /**
     * Fills the member header, bill number and time, shop, operator and remark, and, when the
     * revoke section is visible, the revoker fields. With a null order the top-level bean is the
     * source; otherwise the nested order is, and only that branch handles the plate number.
     */
    private void setBaseInfo(ConsumeOrderDetailBean.OrderBean order) {
        if (order == null) {
            //会员信息
            String picUrl = orderDetailsBean.getAvatar();
            RequestOptions requestOptions = new RequestOptions();
            // Glide center-crops the avatar and rounds its corners by 13 pixels; the placeholder
            // shows while loading and is passed with a 0 second argument to the shared loader.
            requestOptions.transforms(new CenterCrop(), new RoundedCorners(13));
            requestOptions.placeholder(R.drawable.ic_operator_male);
            GeneralUtils.glideLoadImg(this, ctivMemHeader, picUrl, 0, requestOptions);
            nameText.setText(orderDetailsBean.getCardName());
            cardNumText.setText(orderDetailsBean.getCardID());
            phoneText.setText(orderDetailsBean.getMobile());
            //单据信息
            ordernumText.setText(orderDetailsBean.getBillCode());
            tvCreatetime.setText(DateUtils.getTimeByLong(orderDetailsBean.getCreateTime()));
            //操作信息
            tvShopName.setText(orderDetailsBean.getShopName());
            tvOperatorName.setText(orderDetailsBean.getUserName());
            tvRemark.setText(orderDetailsBean.getRemark());
            // Depends on setVisibleStatus having already set llCdpart, so revoke details are
            // written only for revoked orders.
            if (llCdpart.getVisibility() == View.VISIBLE) {
                tvCdr.setText(orderDetailsBean.getRevokeUserName());
                tvCdtime.setText(DateUtils.getTimeByLong(orderDetailsBean.getRevokeTime()));
                tvCdremark.setText(orderDetailsBean.getRevokeRemark());
            }

        } else {
            //会员信息
            String picUrl = order.getAvatar();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transforms(new CenterCrop(), new RoundedCorners(13));
            requestOptions.placeholder(R.drawable.ic_operator_male);
            GeneralUtils.glideLoadImg(this, ctivMemHeader, picUrl, 0, requestOptions);
            nameText.setText(order.getCardName());
            cardNumText.setText(order.getCardID());
            phoneText.setText(order.getMobile());
            //车牌号
            llCar.setVisibility(View.GONE);
            LoginBean bean = loginBean;
            if (bean != null && bean.getSoftModuleJson().contains("oils.manager.oilstation.oilgood")) {
                if (!TextUtils.isEmpty(order.getPlateNumber())) {
                    llCar.setVisibility(View.VISIBLE);
                    carNumber.setText(order.getPlateNumber());
                }
            }
            //单据信息
            ordernumText.setText(order.getBillCode());
            tvCreatetime.setText(DateUtils.getTimeByLong(order.getCreateTime()));
            //操作信息
            tvShopName.setText(order.getShopName());
            tvOperatorName.setText(order.getUserName());
            tvRemark.setText(order.getRemark());
            if (llCdpart.getVisibility() == View.VISIBLE) {
                tvCdr.setText(order.getRevokeUserName());
                tvCdtime.setText(DateUtils.getTimeByLong(order.getRevokeTime()));
                tvCdremark.setText(order.getRevokeRemark());
            }
        }

    }


    /**
     * Opens the revoke, goods-return or venue-refund dialog, or switches the open one to
     * refund-failed mode. isRevokeorder picks revoke; otherwise isGoodsReturnOrRefund picks goods
     * or time lines over venues; isReturnFailed asks for a new refund method. Cancel and OK are
     * rebound on each call so OK uses this call's flags. Exceptions are caught and only printed.
     */
    private void showReturnDialog(boolean isRevokeorder, boolean isGoodsReturnOrRefund, boolean isReturnFailed) {
        try {
            // Failed mode needs the views from an earlier normal show, so it applies only when the
            // dialog exists; otherwise the normal branch builds the dialog afresh.
            if (this.revokeAndReturnDialog != null && isReturnFailed) {
                //退款失败：只能重新选择退款方式
                et_shitui_count.setEnabled(false);
                refundPayCode = "";
                tvTitle.setText("退款失败");
                tvTitle.setTextColor(Color.parseColor("#ffff0000"));
                this.ll_select_pay.setVisibility(View.VISIBLE);
                // Each tap rebuilds the name list from returnFailedPayments, so it reflects the
                // methods from the latest getReturnInfo reply.
                this.selectPay.setOnClickListener(v -> {
                    selectPayItemNames.clear();
                    for (PaymentConfigBean bean : returnFailedPayments) {
                        String code = bean.getCode();
                        if (code.equals("003") || code.equals("010") || code.equals("020")) {
                            //这些付款方式不可选为退款方式
                            continue;
                        }
                        if (code.equals("002")) { //卡号为空或为"0000"时不可选
                            String cardID = "";
                            if (orderDetailsBean.getOrder() == null) {
                                cardID = orderDetailsBean.getCardID();
                            } else {
                                cardID = orderDetailsBean.getOrder().getCardID();
                            }
                            if (cardID == null || cardID.equals("0000")) {
                                continue;
                            }
                        }
                        selectPayItemNames.add(bean.getName());
                    }
                    // The single-choice dialog is rebuilt on every click, so it offers the current
                    // names.
                    if (payTypeDialog == null || !payTypeDialog.isShowing()) {
                        // Preselection -1 leaves no item checked. The callback writes the picked
                        // name to tvSelect and looks its code up by name; if two methods share a
                        // name, the last match sets refundPayCode.
                        payTypeDialog = new MaterialDialog.Builder(BillDetailsActivity.this)
                                .title("请选择退款方式 ")
                                .positiveText("确认")
                                .items(selectPayItemNames)
                                .itemsCallbackSingleChoice(
                                        -1,
                                        (dialog, view1, which, text) -> {
                                            if (text != null && tvSelect != null) {
                                                tvSelect.setText(text);
                                                for (PaymentConfigBean bean : returnFailedPayments) {
                                                    if (text.toString().equals(bean.getName())) {
                                                        refundPayCode = bean.getCode();
                                                    }
                                                }
                                            }
                                            // Returning true lets the tapped item become the
                                            // selection.
                                            return true;
                                        }).build();
                    }
                    payTypeDialog.show();
                });
            } else {
                LogUtils.w("----------------------->Trace ");
                // A normal show always clears the refund code, so first attempts send PaymentCode
                // as "".
                refundPayCode = "";
                // The dialog is created once and reused; onDestroy dismisses and drops it.
                if (revokeAndReturnDialog == null) {
                    revokeAndReturnDialog = new MDialog(this, R.style.MyDialog);
                }
                // show() comes before setContentView on the window, and the content is inflated
                // again on every normal show, so every view field below points to fresh views with
                // no old listeners or text.
                revokeAndReturnDialog.show();
                Window window = revokeAndReturnDialog.getWindow();
                if (window != null) {
                    window.setContentView(R.layout.order_refund_frame);
                    TextView tv_total_typename = (TextView) window.findViewById(R.id.tv_total_typename);
                    LinearLayout ll_cantuicount = (LinearLayout) window.findViewById(R.id.ll_cantui_count);
                    LinearLayout ll_shitui_count = (LinearLayout) window.findViewById(R.id.ll_shitui_count);
                    LinearLayout ll_password = (LinearLayout) window.findViewById(R.id.ll_password);
                    LinearLayout ll_remark = (LinearLayout) window.findViewById(R.id.ll_remark);
                    LinearLayout ll_tip = (LinearLayout) window.findViewById(R.id.ll_tip);
                    TextView tvCantuiCount = (TextView) window.findViewById(R.id.tv_cantuicount);
                    tvTitle = (TextView) window.findViewById(R.id.tv_title);
                    ll_payments = (LinearLayout) window.findViewById(R.id.ll_payments);
                    ll_select_pay = (LinearLayout) window.findViewById(R.id.ll_select_pay);
                    et_shitui_count = (EditText) window.findViewById(R.id.et_shitui_count);
                    tvRefundTotal = (TextView) window.findViewById(R.id.tv_should_refund_total);
                    selectPay = (RelativeLayout) window.findViewById(R.id.rrl_refund_select);
                    tvSelect = (TextView) window.findViewById(R.id.tv_select_info);
                    etPasswd = (EditText) window.findViewById(R.id.et_input_passwd);
                    etReamrk = (EditText) window.findViewById(R.id.et_remark);
                    rtCancel = (RoundTextView) window.findViewById(R.id.cancel);
                    rtOK = (RoundTextView) window.findViewById(R.id.ok);
                    // Every optional row is hidden first; the chosen mode then shows only its own
                    // rows.
                    ll_payments.setVisibility(View.GONE);
                    ll_select_pay.setVisibility(View.GONE);
                    ll_cantuicount.setVisibility(View.GONE);
                    ll_shitui_count.setVisibility(View.GONE);
                    ll_password.setVisibility(View.GONE);
                    ll_remark.setVisibility(View.GONE);
                    ll_tip.setVisibility(View.GONE);
                    // Re-enabled here because refund-failed mode disables the count field.
                    et_shitui_count.setEnabled(true);
                    tv_total_typename.setText("应退总额");
                    if (isRevokeorder) {
                        //撤单
                        tvTitle.setText("整单撤单");
                        // Point redemptions refund points, so the total label changes;
                        // refreshPayments shows the order's TotalMoney for this type.
                        if (orderType == 300) {
                            tv_total_typename.setText("应退积分");
                        }
                        if (superPassWordOpen) {
                            ll_password.setVisibility(View.VISIBLE);
                        }
                        ll_remark.setVisibility(View.VISIBLE);
                        // Revoke uses the order's own payments as the refund split, so OK can be
                        // pressed without waiting for getReturnInfo.
                        refreshPayments(orderDetailsBean.getPayments());
                    } else {
                        //退货
                        ll_tip.setVisibility(View.VISIBLE);
                        // Goods and time lines both come from GoodsAdapter; venue lines come from
                        // VenueAdapter with isGoodsReturnOrRefund false.
                        if (isGoodsReturnOrRefund) {
                            if (currentGoodBean != null) {//商品
                                tvTitle.setText(currentGoodBean.getGoodsName());
                                ll_cantuicount.setVisibility(View.VISIBLE);
                                ll_shitui_count.setVisibility(View.VISIBLE);
                                // Every edit re-parses the count and requests a new refund split,
                                // so the shown total tracks the count being typed.
                                et_shitui_count.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // Empty input, a leading "." or a lone "." count as 0;
                                        // getReturnInfo is still called with that 0.
                                        currentCount = 0;
                                        String value = s.toString();
                                        if (!TextUtils.isEmpty(value)) {
                                            // Input starting with "." is not parsed because the
                                            // decimal input type can produce it.
                                            if (!value.startsWith(".")) {
                                                if (!value.equals(".")) {
                                                    currentCount = Double.parseDouble(value);
                                                    //设置光标
                                                    et_shitui_count.setSelection(value.length());
                                                }
                                            }
                                        }
                                        if (currentGoodBean != null) {
                                            // A count above the refundable quantity is clamped.
                                            // For example, typing 5 when 3 is refundable sets the
                                            // text to 3; that setText runs this watcher again with
                                            // 3, which passes the check, so there is no loop.
                                            if (currentCount > currentGoodBean.getRefundableQty()) {
                                                currentCount = currentGoodBean.getRefundableQty();
                                                et_shitui_count.setText(currentGoodBean.getRefundableQty() + "");
                                            }
                                            // Called on every change, even when the count was
                                            // clamped, so infoLoaded goes false until the newest
                                            // reply arrives.
                                            getReturnInfo(true, currentCount, currentGoodBean.getGoodsType(), currentGoodBean.getGoodsID(), currentGoodBean.getId());
                                        }
                                    }
                                });
                                // The watcher is attached before the default count is set below,
                                // so that setText triggers the first getReturnInfo.
                                tvCantuiCount.setText(currentGoodBean.getRefundableQty() + "");
                                InputFilter[] filters = new InputFilter[1];
                                // Items that are not weighed accept digits only; weighed items
                                // accept decimals. The two filters differ only in their last
                                // argument, 0 here and 3 below.
                                if (currentGoodBean.getIsWeighable() == 0) {
                                    //不称重
                                    et_shitui_count.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    filters[0] = new EditInputFilter(0, 0, 8, 0);
                                    et_shitui_count.setFilters(filters);
                                } else {
                                    et_shitui_count.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    filters[0] = new EditInputFilter(0, 0, 8, 3);
                                    et_shitui_count.setFilters(filters);
                                }
                                //可退数量大于等于1默认输入1
                                if (currentGoodBean.getIsWeighable() == 1) {
                                    // Weighed items default to 1, or to the whole refundable
                                    // quantity when it is below 1. For example, 0.4 refundable
                                    // fills 0.4.
                                    if (currentGoodBean.getRefundableQty() >= 1) {
                                        et_shitui_count.setText("1");
                                    } else {
                                        et_shitui_count.setText(currentGoodBean.getRefundableQty() + "");
                                    }
                                } else {
                                    // Items that are not weighed get 1 only when at least 1 is
                                    // refundable; otherwise the field stays empty and no split is
                                    // requested.
                                    if (currentGoodBean.getRefundableQty() >= 1) {
                                        et_shitui_count.setText("1");
                                    }
                                }
                            } else {//计次
                                if (currentTimeBean != null) {
                                    tvTitle.setText(currentTimeBean.getGoodsName());
                                    // A time line is always returned whole, so the split is
                                    // requested for a count of 1 with no count field shown.
                                    getReturnInfo(true, 1, currentTimeBean.getGoodsType(), currentTimeBean.getGoodsID(), currentTimeBean.getId());
                                }
                            }
                        } else {
                            if (currentVenueBean != null) {
                                tvTitle.setText(currentVenueBean.getVenueName());
                                // Venue refunds pass the venue ID in the goods-ID slot with a
                                // count and type of 0; getReturnInfo then sends it as VenueID.
                                getReturnInfo(false, 0, 0, currentVenueBean.getVenueID(), currentVenueBean.getId());
                            }
                        }
                    }
                }
            }

            // Reached in both modes, so cancel also works after a refund failure.
            rtCancel.setOnClickListener(v -> {
                hintKeyBoard();
                if (BillDetailsActivity.this.revokeAndReturnDialog.isShowing()) {
                    BillDetailsActivity.this.revokeAndReturnDialog.dismiss();
                }
            });
            //确认
            rtOK.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The keyboard is hidden before any check so a toast is not covered.
                    hintKeyBoard();
                    // In refund-failed mode nothing is sent until a new method is chosen.
                    if (isReturnFailed && TextUtils.isEmpty(refundPayCode)) {
                        ToastUtil.show("请选择新的退款方式");
                        return;
                    }
                    LogUtils.w("--------->Trace  returnFailed: " + isReturnFailed);
                    // Revoke does not wait for getReturnInfo, since its split comes from the order
                    // itself.
                    if (isRevokeorder) {
                        //撤单
                        String pwd = etPasswd.getText().toString().trim();
                        String remark = etReamrk.getText().toString().trim();
                        // The password is required only when superPassWordOpen; otherwise an empty
                        // password is sent as is.
                        if (superPassWordOpen) {
                            if (TextUtils.isEmpty(pwd)) {
                                ToastUtil.show("请先输入撤单密码");
                                return;
                            }
                        }
                        // The last argument is the IsBankCardRevoke value; this is the only call
                        // of revokeOrder and it passes 0.
                        revokeOrder(pwd,remark, 0);
                    } else {
                        // Pressing OK while a split request is pending, or after one failed, does
                        // nothing, without a message.
                        if (!infoLoaded) {
                            return;
                        }
                        //退货
                        if (isGoodsReturnOrRefund) {
                            if (currentGoodBean != null) {//商品
                                // The count is parsed again from the field with the same rules as
                                // the watcher, so the posted number equals what is shown.
                                String countStr = et_shitui_count.getText().toString();
                                double backCount = 0;
                                if (!TextUtils.isEmpty(countStr)) {
                                    if (!countStr.startsWith(".")) {
                                        if (!countStr.equals(".")) {
                                            backCount = Double.parseDouble(countStr);
                                        }
                                    }
                                }
                                // A count of 0, from empty or "." input, is rejected with a
                                // message.
                                if (backCount > 0) {
                                    returnGoodNow(backCount);
                                } else {
                                    ToastUtil.show("退货数量必须大于0");
                                }
                            } else {//计次
                                // Time lines go through returnGoodNow with a count of 1, which
                                // then sends the time line's IDs because currentGoodBean is null.
                                if (currentTimeBean != null) {
                                    returnGoodNow(1);
                                }
                            }
                        } else {
                            LogUtils.w("----------------------->Trace ");
                            // The venue branch does not check currentVenueBean; returnVenueNow
                            // leaves out VenueID and Id when it is null.
                            returnVenueNow();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building or binding the dialog is only printed, leaving the
            // screen as it was.
            e.printStackTrace();
        }
    }

    /**
     * Shows a split as one row per payment and sums it into refundTotalMoney. For example, rows of
     * 30.00 and 20.50 give a total of 50.50. The rows are cleared first and the total starts from
     * 0, so repeated calls never add up; ll_payments is null before the first dialog show, so
     * nothing is drawn then.
     */
    private void refreshPayments(List<PaymentsBean> items) {
        refundTotalMoney = 0;
        if (ll_payments != null) {
            //添加付款方式
            ll_payments.removeAllViews();
            if (items != null && items.size() > 0) {
                ll_payments.setVisibility(View.VISIBLE);
                LayoutInflater from = LayoutInflater.from(this);
                for (PaymentsBean bean : items) {
                    //付款方式 布局
                    View convertView = from.inflate(R.layout.item_refund_payment, null);
                    TextView tv_payname = (TextView) convertView.findViewById(R.id.tv_payname);
                    EditText et_paycount = (EditText) convertView.findViewById(R.id.et_paycount);
                    tv_payname.setText(bean.getPaymentName() + "应退");
                    // The amount is written into an EditText row, and nothing here reads those
                    // rows back; returns send refundTotalMoney and the stored split instead.
                    et_paycount.setText("¥ " + CommonUtils.showDouble(bean.getPayAmount(), true));
                    ll_payments.addView(convertView);
                    // The total counts every payment in the list, so it equals the sum of the rows
                    // drawn.
                    refundTotalMoney += bean.getPayAmount();
                }
            }
        }
        if (tvRefundTotal != null) {
            // Point redemptions show the order's TotalMoney instead of the sum; this reads the
            // nested order without a null check.
            if (orderType == 300) {
                tvRefundTotal.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getOrder().getTotalMoney(), true));
            } else {
                tvRefundTotal.setText("¥ " + CommonUtils.showDouble(refundTotalMoney, true));
            }
        }
    }

    /**
     * 撤单
     *
     * @param revokePwd
     * @param state     IsBankCardRevoke 参数
     */
    private void revokeOrder(String revokePwd, String remark, int state) {
        // Revokes the whole order through the endpoint that matches orderType, in the same
        // grouping as getOrderData. Success finishes the screen, because the revoked order has
        // nothing left to act on; status 300907 switches the still-open dialog to refund-failed
        // mode so the same revoke can be retried with a chosen PaymentCode.
        String urlString = "";
        if (orderType == 100) {
            urlString = "GeneralInterface/RevokeTopUpOrder";
        } else if (orderType == 200) {
            urlString = "GeneralInterface/RevokeRechargeCountOrder";
        } else if (orderType == 300) {
            urlString = "GeneralInterface/RevokeRedeemOrder";
        } else if (orderType == 20 || orderType == 19) {
            urlString = "GeneralInterface/RevokeMemCardOrder";
        } else {
            urlString = "GeneralInterface/RevokeConsumeOrder";
        }
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderID);
        params.put("RevokePwd", revokePwd);
        params.put("PaymentCode", refundPayCode);
        params.put("Remark", remark);
        // Source is sent as "3" by every revoke, return and refund request here.
        params.put("Source", "3");
        // The int is sent as its decimal text, so the 0 passed by showReturnDialog becomes "0".
        params.put("IsBankCardRevoke", state + "");
        LogUtils.f("RevokeOrder PARAMS:" + GeneralUtils.getGsonUtil().toJson(params));
        showLoading();
        NetClient.postJsonAsyn(urlString, params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                // The dialog is still open when the reply comes, because OK does not dismiss it;
                // it is closed only on success.
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                hideLoading();
                ToastUtil.show("撤单成功");
                //发送刷新通知
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
                // RESULT_OK with an empty intent lets the caller react to the revoke, alongside
                // the list refresh notification sent just before.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                hideLoading();
                // The dialog is left open on failure, so the refund-failed mode can reuse its
                // views.
                if (statusCode == 300907) {
                    showReturnDialog(true, false, true);
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    /**
     * Posts a goods or time-line return with the count, the total and split from the last
     * getReturnInfo reply, and the chosen refund code. Success reloads the same order instead of
     * finishing, since other lines may still be returnable; status 300907 reopens the dialog in
     * refund-failed mode with the count locked.
     */
    private void returnGoodNow(double backCount) {
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderID);
        params.put("Source", "3");
        // A double turns into text with a decimal part, so a count of 2 is sent as "2.0".
        params.put("Number", backCount + "");
        // TotalMoney goes as text formatted by showDouble from the split sum, not as the raw
        // double.
        params.put("TotalMoney", CommonUtils.showDouble(refundTotalMoney, true));
        params.put("PaymentCode", refundPayCode);
        // The stored split goes back as Gson JSON so the server can refund by the same methods it
        // proposed; with no split, "" is sent.
        params.put("RefundPayments", alreadyPayments != null && alreadyPayments.size() > 0 ? new Gson().toJson(alreadyPayments) : "");
        //退货 需要订单详情ID
        if (currentGoodBean != null) {
            params.put("GoodsType", currentGoodBean.getGoodsType() + "");
            params.put("GoodsID", currentGoodBean.getGoodsID());
            params.put("OrderDetailID", currentGoodBean.getId());
        } else {
            // Reached for time lines, where the click handler set currentGoodBean to null; if both
            // are null, no goods fields are sent.
            if (currentTimeBean != null) {
                params.put("GoodsType", currentTimeBean.getGoodsType() + "");
                params.put("GoodsID", currentTimeBean.getGoodsID());
                params.put("OrderDetailID", currentTimeBean.getId());
            }
        }
        LogUtils.f("MemberReturnGoods PARAMS:" + GeneralUtils.getGsonUtil().toJson(params));
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/MemberReturnGoods", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                hideLoading();
                ToastUtil.show("退货成功");
                if (!TextUtils.isEmpty(orderID)) {
                    // Reloading rebuilds buttons and lists, so the returned line shows its lower
                    // refundable quantity and revoke is checked again.
                    getOrderData();
                }
                //发送刷新通知
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
            }

            @Override
            public void onFailure(int statusCode, String message) {
                hideLoading();
                if (statusCode == 300907) {
                    showReturnDialog(false, true, true);
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    /**
     * Posts a refund for the venue line picked in VenueAdapter with the total and split from
     * getReturnInfo. It follows the same success, reload and 300907 rules as returnGoodNow,
     * reopening the dialog in venue mode.
     */
    private void returnVenueNow() {
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderID);
        params.put("TotalMoney", CommonUtils.showDouble(refundTotalMoney, true));
        params.put("PaymentCode", refundPayCode);
        params.put("Source", "3");
        // VenueID and Id are left out when no venue line is selected.
        if (currentVenueBean != null) {
            params.put("VenueID", currentVenueBean.getVenueID());
            params.put("Id", currentVenueBean.getId());
        }
        params.put("RefundPayments", alreadyPayments != null && alreadyPayments.size() > 0 ? new Gson().toJson(alreadyPayments) : "");
        LogUtils.f("RefundVenueConsume PARAMS:" + GeneralUtils.getGsonUtil().toJson(params));
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/RefundVenueConsume", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                hideLoading();
                ToastUtil.show("退款成功");
                // Reload shows the venue line's new refundable quantity and removes its button
                // once nothing is left.
                if (!TextUtils.isEmpty(orderID)) {
                    getOrderData();
                }

                //发送刷新通知
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
            }

            @Override
            public void onFailure(int statusCode, String message) {
                hideLoading();
                if (statusCode == 300907) {
                    showReturnDialog(false, false, true);
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    /**
     * Asks the server how a return of backCount would be refunded. infoLoaded stays false until the
     * latest request's reply arrives, and it also stays false after a failure, which keeps returns blocked.
     */
    private void getReturnInfo(boolean isGoods, double backCount, int goodsType, String goodsID, String id) {
        // Cleared before sending, so OK stays blocked from this moment until a reply for this
        // request arrives.
        infoLoaded = false;
        // Example: typing 1 and then 12 sends requests 1 and 2; if the reply to 1 arrives last,
        // returnInfoSeq is already 2 and it is dropped, so the total shown is the split for 12.
        final int seq = ++returnInfoSeq;
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderID);
        String urlString;
        // Goods and time lines use the goods endpoint with count and detail ID; venues use the
        // venue endpoint, where goodsID carries the venue ID.
        if (isGoods) {
            //退货
            urlString = "GeneralInterface/GetReturnGoodsPayments";
            params.put("GoodsType", goodsType + "");
            params.put("GoodsID", goodsID);
            params.put("Number", backCount + "");
            params.put("OrderDetailID", id);
        } else {
            //退款
            urlString = "GeneralInterface/GetReturnVenueConsumePayments";
            params.put("VenueID", goodsID);
            params.put("Id", id);
        }
        NetClient.postJsonAsyn(urlString, params, new NetClient.ResultCallback<BaseResult<ReturnBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<ReturnBean, String, String> result) {
                // Only the newest request may set infoLoaded or touch the split; the failure
                // callback below has no such check.
                if (seq != returnInfoSeq) {
                    return;
                }
                infoLoaded = true;
                ReturnBean returnBean = result.getData();
                if (returnBean != null) {
                    //可退款方式
                    if (returnBean.getPayments() != null && returnBean.getPayments().size() > 0) {
                        // Replaced only when the reply lists methods, so an empty list keeps the
                        // previous options for refund-failed mode.
                        returnFailedPayments.clear();
                        returnFailedPayments.addAll(returnBean.getPayments());
                    }
                    //应退款信息
                    if (returnBean.getRefundPayments() != null && returnBean.getRefundPayments().size() > 0) {
                        // The split is stored for the return request and drawn with its total in
                        // the dialog.
                        alreadyPayments = returnBean.getRefundPayments();
                        refreshPayments(alreadyPayments);
                    } else {
                        // With no split in the reply, the total shows 0 and no split is kept.
                        alreadyPayments = null;
                        // Any previous total is dropped, so a return posted after this reply sends
                        // TotalMoney as zero formatted by showDouble and RefundPayments as "".
                        refundTotalMoney = 0;
                        if (tvRefundTotal != null) {
                            // Point redemptions still show the order's TotalMoney here, this time
                            // without the currency sign.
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
            public void onFailure(int statusCode, String message) {
                ToastUtil.show(message);
            }
        });

    }

    /**
     * Inner class because rows read orderType, billManage, canReturn and orderDetailsBean and
     * write the current item fields. The list mixes goods lines and time lines, drawn by two
     * branches of convert into one row layout.
     */
    class GoodsAdapter extends CommonAdapter<Object> {

        private Context context;


        GoodsAdapter(Context context, List<Object> bps, int itemLayoutId) {
            super(context, bps, itemLayoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, final Object item, int position) {
            if (item != null) {
                LinearLayout llCantui = (LinearLayout) holder.getView(R.id.ll_cantui);
                ImageView iv_good_img = (ImageView) holder.getView(R.id.iv_good_img);
                TextView tv_good_name = (TextView) holder.getView(R.id.tv_good_name);
                TextView tv_goods_specs = (TextView) holder.getView(R.id.tv_goods_specs);
                TextView tv_good_stock_mark = (TextView) holder.getView(R.id.tv_good_stock_mark);
                TextView tv_good_stock_num = (TextView) holder.getView(R.id.tv_good_stock_num);
                TextView tv_good_canreturn_num = (TextView) holder.getView(R.id.tv_canreturn_num);
                TextView tv_good_total_price_mark = (TextView) holder.getView(R.id.tv_pricemark);
                TextView tv_good_total_price = (TextView) holder.getView(R.id.tv_good_total_price);
                BgFrameLayout bgf_tui = (BgFrameLayout) holder.getView(R.id.bgf_tui);
                TextView tv_tui = (TextView) holder.getView(R.id.tv_tui);
                // Goods line: picture, name, total with a points or currency label, quantity,
                // optional spec, refundable quantity and a return button.
                if (item instanceof ConsumeOrderDetailBean.DetailsBean) {
                    //商品
                    ConsumeOrderDetailBean.DetailsBean bean = (ConsumeOrderDetailBean.DetailsBean) item;
                    GeneralUtils.setGoodImg(context, iv_good_img, bean.getGoodsType(), bean.getImages());
                    tv_good_name.setText(bean.getGoodsName());
                    // Point redemptions label the total as points instead of money.
                    if (orderType == 300) {
                        tv_good_total_price_mark.setText("积分 ");

                    } else {
                        tv_good_total_price_mark.setText("总价 " + CommonUtils.getRMBMark());
                    }

                    tv_good_total_price.setText(CommonUtils.showDouble(bean.getTotalMoney(), true));
                    tv_good_stock_mark.setText("数量 ");
                    // For orderType 200, an IsLimit of 0 shows "不限次" in place of the quantity.
                    if (orderType == 200) {
                        if (bean.getIsLimit() == 0) {//充次单：0为不限次
                            tv_good_stock_num.setText("不限次");
                        } else {
                            tv_good_stock_num.setText(CommonUtils.showDouble(bean.getNumber(), true));
                        }
                    } else {
                        tv_good_stock_num.setText(CommonUtils.showDouble(bean.getNumber(), true));
                    }
                    tv_goods_specs.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bean.getSpecsName())) {
                        tv_goods_specs.setVisibility(View.VISIBLE);
                        tv_goods_specs.setText(bean.getSpecsName() + "  ");
                    }


                    llCantui.setVisibility(View.GONE);
                    bgf_tui.setOnClickListener(null);
                    bgf_tui.setVisibility(View.GONE);
                    // The same five types that skip the refundable check for revoke also get no
                    // refundable row and no return button here.
                    if (orderType == 100 ||
                            orderType == 200 ||
                            orderType == 300 ||
                            orderType == 20 ||
                            orderType == 19) {
                        //这些单据类型不显示可退数量和退货按钮
                    } else {
                        tv_tui.setText("退货");
                        llCantui.setVisibility(View.VISIBLE);
                        // A refundable quantity of exactly 0 is written as "0" instead of going
                        // through showDouble.
                        if (bean.getRefundableQty() == 0) {
                            tv_good_canreturn_num.setText("0");
                        } else {
                            tv_good_canreturn_num.setText(CommonUtils.showDouble(bean.getRefundableQty(), true));
                        }

                        // The button needs a nested order, bill management, an order not revoked
                        // (RevokeState 0), the canReturn flag and a positive refundable quantity;
                        // anything else leaves the button hidden and without a listener, as set
                        // above, which matters because rows are recycled.
                        if (orderDetailsBean != null && orderDetailsBean.getOrder() != null && billManage &&
                                orderDetailsBean.getOrder().getRevokeState() == 0 && canReturn && bean.getRefundableQty() > 0) {
                            //未撤单
                            bgf_tui.setVisibility(View.VISIBLE);
                            bgf_tui.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // The line is captured by the listener, so the dialog works on
                                    // the row that was tapped even after the list scrolls.
                                    currentGoodBean = bean;
                                    BillDetailsActivity.this.showReturnDialog(false, true, false);
                                }
                            });
                        }
                    }
                } else if (item instanceof ConsumeOrderDetailBean.TimeProduct) {
                    //计次
                    tv_tui.setText("退款");
                    // Time line: the row shows total duration in place of quantity and the
                    // discounted money as its price.
                    ConsumeOrderDetailBean.TimeProduct bean = (ConsumeOrderDetailBean.TimeProduct) item;
                    GeneralUtils.setGoodImg(context, iv_good_img, bean.getGoodsType(), bean.getImages());
                    tv_good_name.setText(bean.getGoodsName());
                    tv_good_stock_mark.setText("总时长 ");
                    tv_good_stock_num.setText(bean.getChargingDuration());
                    // Price is DiscountMoney, not TotalMoney as for goods lines; the price label
                    // is not set in this branch.
                    tv_good_total_price.setText(CommonUtils.showDouble(bean.getDiscountMoney(), true));
                    bgf_tui.setVisibility(View.GONE);
                    bgf_tui.setOnClickListener(null);
                    // Same conditions as for goods lines, with the refundable check nested; the
                    // row's refundable area is not touched here.
                    if (orderDetailsBean != null && orderDetailsBean.getOrder() != null &&
                            billManage && orderDetailsBean.getOrder().getRevokeState() == 0 && canReturn) {
                        if (bean.getRefundableQty() > 0) {
                            //未撤单
                            bgf_tui.setVisibility(View.VISIBLE);
                            bgf_tui.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // Clearing currentGoodBean makes showReturnDialog and
                                    // returnGoodNow take their time-line branches for this item.
                                    currentGoodBean = null;
                                    currentTimeBean = bean;
                                    BillDetailsActivity.this.showReturnDialog(false, true, false);
                                }
                            });
                        }
                    }
                }
            }
        }
    }


    /**
     * Draws venue lines with charge type, start and end time, length, money and note, and offers a
     * refund button; inner class for the same shared fields as GoodsAdapter.
     */
    class VenueAdapter extends CommonAdapter<ConsumeOrderDetailBean.VenueBean> {

        VenueAdapter(Context context, List<ConsumeOrderDetailBean.VenueBean> bps, int itemLayoutId) {
            super(context, bps, itemLayoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final ConsumeOrderDetailBean.VenueBean item, int position) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_start_time = (TextView) holder.getView(R.id.tv_start_time);
            TextView tv_end_time = (TextView) holder.getView(R.id.tv_end_time);
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            TextView tv_money = (TextView) holder.getView(R.id.tv_money);
            TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);
            BgFrameLayout bgf_tui = (BgFrameLayout) holder.getView(R.id.bgf_tui);
            // ChargesType 0, 1 and 2 add their suffix to the name; any other value shows the bare
            // venue name.
            if (item.getChargesType() == 0) {
                tv_name.setText(item.getVenueName() + "(计时)");
            } else if (item.getChargesType() == 1) {
                tv_name.setText(item.getVenueName() + "(限时)");
            } else if (item.getChargesType() == 2) {
                tv_name.setText(item.getVenueName() + "(套餐)");
            } else {
                tv_name.setText(item.getVenueName());
            }
            tv_start_time.setText(DateUtils.getTimeByLong(item.getStartTime()));
            tv_end_time.setText(DateUtils.getTimeByLong(item.getEndTime()));
            tv_time.setText(item.getTimeLength());
            tv_money.setText("¥ " + CommonUtils.showDouble(item.getTotalMoney(), true));
            String str = "";
            // Lines with NoCharge == 1 prefix the note with "(不计费)". For example, a charge type
            // text of X gives "(不计费)X"; other lines show the charge type text alone.
            if (item.getNoCharge() == 1) {
                str = "(不计费)";
                if (!TextUtils.isEmpty(item.getChargeType())) {
                    str = str + item.getChargeType();
                }
            } else {
                str = item.getChargeType();
            }
            tv_desc.setText(str);
            bgf_tui.setVisibility(View.GONE);
            bgf_tui.setOnClickListener(null);
            // Hidden and unbound first, because recycled rows may carry a listener from another
            // line.
            if (orderDetailsBean != null && orderDetailsBean.getOrder() != null && billManage &&
                    orderDetailsBean.getOrder().getRevokeState() == 0 && canReturn) {
                //未撤单  不是不计费
                if (item.getNoCharge() != 1) {
                    if (item.getRefundableQty() > 0) {
                        bgf_tui.setVisibility(View.VISIBLE);
                        bgf_tui.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Sets the venue line for showReturnDialog and returnVenueNow;
                                // goods and time selections are left as they are, but the venue
                                // branch does not read them.
                                currentVenueBean = item;
                                BillDetailsActivity.this.showReturnDialog(false, false, false);
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Fetches a reprint payload for the given ID, choosing the endpoint by printType: 2, 3, 5 and
     * 103 have their own, and every other value, -1 included, uses the consume endpoint. The
     * payload is kept in currentBillPrintBean, so request 3000 can print it again.
     */
    private void getPrintData(String orderId) {//重打相应参数
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderId);
        String urlString = "";
        if (printType == 2) {
            urlString = "GeneralInterface/TopUpOrderRePrint";
        } else if (printType == 3) {
            urlString = "GeneralInterface/RechargeCountOrderRePrint";
        } else if (printType == 5) {
            urlString = "GeneralInterface/RedeemOrderRePrint";
        } else if (printType == 103) {
            urlString = "GeneralInterface/MemCardOrderRePrint";
        } else {
            urlString = "GeneralInterface/ConsumeOrderRePrint";
        }
        showLoading();
        NetClient.postJsonAsyn(urlString, params, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<PrintBean, String, String> result) {
                hideLoading();
                if (result != null && result.getData() != null) {
                    currentBillPrintBean = result.getData();
                    // The request still runs when printType is -1; only the print call is skipped
                    // and the case logged.
                    if (printType != -1) {
                        ActivityShareData.getmInstance().GenernalPrint(true, false, currentBillPrintBean, null, printType);
                    } else {
                        LogUtils.e("wrong printType: " + printType);
                    }
                } else {
                    LogUtils.e("reprint result.getData() is null");
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                hideLoading();
                LogUtils.e("getPrintData onFailure：statusCode" + statusCode + "  message: " + message);
                ToastUtil.show(message);
            }
        });
    }


    /**
     * On request code 3000, prints the cached reprint payload again, but only when printType is
     * set, a payload exists and the Bluetooth printer reports itself connected; otherwise a toast
     * says it is not connected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.f("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3000:
                if (printType != -1) {
                    if (currentBillPrintBean != null) {
                        // Without a connection nothing is queued; a later request 3000 result will
                        // try again.
                        if (BluetoothPrinter.getInstance().isConnected()) {
                            ActivityShareData.getmInstance().GenernalPrint(true, false, currentBillPrintBean, null, printType);
                        } else {
                            ToastUtil.show("蓝牙打印机未连接");
                        }
                    }
                }
                break;
        }
    }

    /**
     * The revoke and return dialog is dismissed before the activity goes away so its window is not
     * left attached to a destroyed activity; the transfer dialog is not handled here.
     */
    @Override
    protected void onDestroy() {
        if (this.revokeAndReturnDialog != null) {
            if (this.revokeAndReturnDialog.isShowing()) {
                this.revokeAndReturnDialog.dismiss();
            }
            // Nulled so a late network callback finds no dialog to dismiss.
            this.revokeAndReturnDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the transfer dialog, first loading the operator list when the cache is empty. Nothing
     * happens without login info. A load that returns no operators still opens the dialog, which
     * then reports there is no one to choose, and the next press asks the server again.
     */
    private void getBillTranseDialog() {
        if (transeUserList.size() > 0) {
            showTranseDialog();
        } else {
            if (loginBean != null) {
                Map<String, String> params = new HashMap<>();
                params.put("CreateUid", loginBean.getMasterID());
                params.put("ShopId", loginBean.getShopID());
                showLoading();
                NetClient.postJsonAsyn("GeneralInterface/GetMasterInfoForAppOrderTransfer", params, new NetClient.ResultCallback<BaseResult<List<TranseUserBean>, String, String>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResult<List<TranseUserBean>, String, String> result) {
                        hideLoading();
                        // Cleared before adding so the cache holds only this reply.
                        transeUserList.clear();
                        if (result != null && result.getData() != null) {
                            transeUserList.addAll(result.getData());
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
     * Shows the transfer dialog: pick a target operator, enter a password and post the transfer,
     * which on success notifies the list and finishes like a revoke. The dialog object is reused,
     * but its content is inflated again on every show, so the operator text and password always
     * start empty.
     */
    private void showTranseDialog() {
        if (dillTranseDialog == null) {
            dillTranseDialog = new MDialog(this, R.style.MyDialog);
        }
        dillTranseDialog.show();
        Window window = dillTranseDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_order_transe);
            LinearLayout ll_operator = (LinearLayout) window.findViewById(R.id.ll_operator);
            TextView tv_operator = (TextView) window.findViewById(R.id.tv_operator);
            EditText et_input_passwd = (EditText) window.findViewById(R.id.et_input_passwd);
            RoundTextView btn_cancel = (RoundTextView) window.findViewById(R.id.cancel);
            RoundTextView btn_ok = (RoundTextView) window.findViewById(R.id.ok);
            tv_operator.setText("");
            et_input_passwd.setText("");
            // Names follow the order of transeUserList, so a chooser index maps straight back to
            // the operator at that index.
            List<String> selectUserNames = new ArrayList<>();
            if (transeUserList.size() > 0) {
                for (int i = 0; i < transeUserList.size(); i++) {
                    selectUserNames.add(transeUserList.get(i).getUserName());
                }
            }
            // The chooser preselects the confirmed index, which is 0 before any choice, so the
            // first operator is marked even though the text field is still empty.
            ll_operator.setOnClickListener(v -> {
                if (selectUserNames.size() > 0) {
                    String[] ss = selectUserNames.toArray(new String[selectUserNames.size()]);
                    new AlertDialog.Builder(this)
                            .setTitle("选择操作员")
                            .setPositiveButton("确认", (dialog, which) -> {
                                // Confirm commits the pending index and shows that name. For
                                // example, with 0 confirmed, tapping 2 then confirm makes both
                                // indexes 2.
                                userSelectIndex = recordSelectUserIndex;
                                tv_operator.setText(ss[userSelectIndex]);
                            })
                            .setOnKeyListener((dialog, keyCode, event) -> {
                                // Back drops the pending choice; returning false lets the dialog
                                // still close as usual.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    recordSelectUserIndex = userSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                // Cancel also reverts the pending index, so the next open marks
                                // the confirmed operator again.
                                recordSelectUserIndex = userSelectIndex;
                            })
                            .setSingleChoiceItems(ss, userSelectIndex, (dialog, which) -> {
                                // A tap only records the pending index; nothing changes until
                                // confirm.
                                recordSelectUserIndex = which;
                            }).show();
                } else {
                    ToastUtil.show("无其他操作员可转移");
                }
            });
            btn_cancel.setOnClickListener(v -> {
                if (dillTranseDialog.isShowing()) {
                    dillTranseDialog.dismiss();
                }
            });
            // The target must have been confirmed (non-empty text) and a password entered before
            // anything is sent.
            btn_ok.setOnClickListener(v -> {
                String userStr = tv_operator.getText().toString();
                String password = et_input_passwd.getText().toString().trim();
                if (TextUtils.isEmpty(userStr)) {
                    ToastUtil.show("请选择目标操作员");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入验证密码");
                    return;
                }
                if (!TextUtils.isEmpty(orderID)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("OrderId", orderID);
                    // userSelectIndex is the confirmed choice, matching the name shown in
                    // tv_operator.
                    params.put("MasterId", transeUserList.get(userSelectIndex).getId());
                    params.put("CreateUid", loginBean.getMasterID());
                    params.put("Password", password);
                    // The transfer Type follows printType: 2 sends "3", 3 sends "4", 5 sends "5",
                    // 7 sends "1", and any other value, -1 included, sends "2".
                    if (printType == 2) {
                        //充值
                        params.put("Type", "3");
                    } else if (printType == 3) {
                        //充次
                        params.put("Type", "4");
                    } else if (printType == 5) {
                        //积分
                        params.put("Type", "5");
                    } else if (printType == 7) {
                        params.put("Type", "1");
                    } else {
                        //消费
                        params.put("Type", "2");
                    }
                    showLoading();
                    NetClient.postJsonAsyn("GeneralInterface/OrderTransferForApp", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                        @Override
                        public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                            hideLoading();
                            if (dillTranseDialog.isShowing()) {
                                dillTranseDialog.dismiss();
                            }
                            ToastUtil.show("转移成功");
                            //发送刷新通知
                            ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
                            setResult(RESULT_OK, new Intent());
                            finish();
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
