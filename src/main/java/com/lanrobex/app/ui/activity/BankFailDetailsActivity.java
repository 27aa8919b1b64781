/*
 * Loads one failed bank-card order record from the server by the "Id" intent extra, fills the
 * detail screen from it, and lets the operator re-check the card payment and then either complete
 * or close the order. Data flows initData → setVisibleStatus → setBaseInfo and the two list
 * adapters, and setVisibleStatus also stores currentOrderId, currentFlowNo and orderType, which
 * later steps read. Tapping bgfOrder opens a confirm dialog that runs queryPayState. The check
 * result arrives either through the LuckPayFactory callback or through onActivityResult (request
 * codes 1001, 1002 and 1003). Each result ends in doBankSupplement or handleBankPayFail, which
 * post with currentOrderId, so the detail load must have set it first.
 */
package com.lanrobex.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.BankFailDetailBean;
import com.lanrobex.app.data.bean.NewLanDiPayResultBean;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.data.bean.StarPosPayCheckBean;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.ui.adapter.YHAdapter;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankFailDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.card_num_text)
    TextView cardNumText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.tv_order_number)
    TextView ordernumText;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_consume_type)
    TextView tvConsumeType;
    @BindView(R.id.tv_consume_amount)
    TextView tvConsumeAmount;
    @BindView(R.id.tv_activity_desc)
    TextView tvActivityDesc;
    @BindView(R.id.tv_czaccount)
    TextView tvAzaccount;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_given_amount)
    TextView tvGivenAmount;
    @BindView(R.id.tv_dz_amount)
    TextView tvDzAmount;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.tv_rechargetime_amount)
    TextView tvRechargetimeAmount;
    @BindView(R.id.tv_ponit_pay)
    TextView tvPonitPay;
    @BindView(R.id.tv_pointpayinfo)
    TextView tvPointpayinfo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_payinfo)
    TextView tvPayinfo;
    @BindView(R.id.tv_paystatus)
    TextView tvPaystatus;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_yhhd)
    LinearLayout llYhhd;
    @BindView(R.id.ll_yhxx)
    LinearLayout llYhxx;
    @BindView(R.id.ll_zsje)
    LinearLayout llZsje;
    @BindView(R.id.ll_dzje)
    LinearLayout llDzje;
    @BindView(R.id.ll_pointpayment)
    LinearLayout llPointpayment;
    @BindView(R.id.wlv_yh_list)
    WrapListView wlvYHList;
    @BindView(R.id.rv_goods)
    WrapListView wlvGoods;
    @BindView(R.id.ll_czaccount)
    LinearLayout llCzaccount;
    @BindView(R.id.ll_czje)
    LinearLayout llCzje;
    @BindView(R.id.bgf_order)
    BgFrameLayout bgfOrder;
    @BindView(R.id.tv_yqsc)
    TextView tvYqsc;
    @BindView(R.id.tv_yqje)
    TextView tvYQje;
    @BindView(R.id.ll_zdje)
    LinearLayout llZdje;
    @BindView(R.id.ll_yqsc)
    LinearLayout llYqsc;
    @BindView(R.id.ll_ccje)
    LinearLayout llCcje;
    @BindView(R.id.ll_yfje)
    LinearLayout llYfje;
    @BindView(R.id.ll_yfjf)
    LinearLayout llYfjf;
    @BindView(R.id.ll_yqskje)
    LinearLayout llYqskje;
    @BindView(R.id.ll_hdjf)
    LinearLayout llHdjf;
    @BindView(R.id.ll_soncar_mark)
    LinearLayout llSoncarMark;
    @BindView(R.id.tv_yq_name)
    TextView tv_yq_name;

    @BindView(R.id.tv_oil)
    TextView tv_oil;
    @BindView(R.id.tv_gun)
    TextView tv_gun;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;

    @BindView(R.id.ll_oil_detail)
    LinearLayout llOilDetail;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.ll_givenlist)
    LinearLayout llGivenlist;
    @BindView(R.id.wlv_givenlist)
    WrapListView wlv_givenlist;
    /**
     * Server response from GetBankOrderLogDetail; null until the first load succeeds, and replaced
     * on every reload that initData triggers.
     */
    private BankFailDetailBean orderDetailsBean;
    /**
     * Order type taken from the nested order. It keeps its previous value (0 at start) when the
     * response has no nested order, and it is also read by GoodsAdapter while rows are bound.
     */
    private int orderType;
    /**
     * Record id sent as "Id" to both the supplement and the fail endpoints; stays "" until
     * setVisibleStatus finds a bill to copy it from.
     */
    private String currentOrderId = "";
    /**
     * Bill code passed as the query key to both payment-check routes.
     */
    private String currentFlowNo = "";
    private String currentFlowNoTime = "";
    /**
     * Session login info. It is checked again before each module-flag lookup, and its soft-module
     * list decides whether the account row and the plate row can appear.
     */
    private LoginBean loginBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without login info the activity closes before setContentView, so no view is bound and no
        // request is sent.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }

        setContentView(R.layout.activity_bankfaildetails);
        ButterKnife.bind(this);
        // initToolbar returns the inflated toolbar view, and its title child is looked up by an id
        // from the dialog library's R class.
        View inflate = initToolbar(toolbar);
        TextView tvTitle = inflate.findViewById(com.hb.dialog.R.id.title);
        tvTitle.setText("单据详情");
        initData();
    }

    /**
     * Builds the listener that receives the result of the check started in leshuaPayCheck and
     * hands it to the factory singleton. queryPayState calls this before each check, so the
     * listener that is registered always belongs to this activity instance.
     */
    private void setLuckPayCallBack() {
        LuckPayFactory.LuckPayInterfaceCallBack luckPayInterfaceCallBack = new LuckPayFactory.LuckPayInterfaceCallBack() {
            @Override
            public void setPayResult(int type, int payMathon, int paytype, boolean hasError, double amount, String specialDatqParam1, String specialDatqParam2, String specialDatqParamErrorMsg, Object sdkPosParam, Object actionResultObject, Object payResultObject, Object errorObject) {
                // On error the SDK message becomes the fail remark, and an empty message falls
                // back to a generic one, so the server always gets a non-empty Remark.
                if (hasError) {
                    if (TextUtils.isEmpty(specialDatqParamErrorMsg)) {
                        handleBankPayFail("处理错误");
                        LogUtils.f("LuckPayCallBack PayResult hasError");
                    } else {
                        handleBankPayFail(specialDatqParamErrorMsg);
                        LogUtils.f("LuckPayCallBack PayResult：" + specialDatqParamErrorMsg);
                    }
                } else {
                    // A successful result supplements the order with the bank time rebuilt from
                    // the bean's date and time. A success that carries no result object is treated
                    // as "no record found".
                    if (payResultObject != null) {
                        NewLanDiPayResultBean bean = (NewLanDiPayResultBean) payResultObject;
                        doBankSupplement(dealPayTime(bean.getDATE(), bean.getTIME()));
                    } else {
                        handleBankPayFail("未查询到银行卡支付记录");
                    }
                }
            }

            // Every action result, whatever its hasError flag, is reported as a payment failure,
            // using the SDK text when one is present.
            @Override
            public void setActionResult(int type, int payMathon, boolean hasError, double amount, Object sdkPosParam, Object actionResultObject, Object payResultObject, Object errorObject, String specialDataParam) {
                if (TextUtils.isEmpty(specialDataParam)) {
                    handleBankPayFail("处理错误");
                    LogUtils.f("LuckPayCallBack ActionResult hasError");
                } else {
                    handleBankPayFail(specialDataParam);
                    LogUtils.f("LuckPayCallBack ActionResult：" + specialDataParam);
                }
            }
        };
        LuckPayFactory.getInstance().setPayInterfaceCallBack(luckPayInterfaceCallBack);
    }

    /**
     * Sends the record id from the "Id" extra and fills the screen from the answer. With no id
     * nothing is requested and the screen stays unfilled. The reload after a failed supplement or
     * fail post comes back through here.
     */
    private void initData() {
        String operateCode = getIntent().getStringExtra("Id");
        if (!TextUtils.isEmpty(operateCode)) {
            Map<String, String> map = new HashMap<>();
            map.put("Id", operateCode);
            showLoading();

            NetClient.postJsonAsyn("GeneralInterface/GetBankOrderLogDetail", map, new NetClient.ResultCallback<BaseResult<BankFailDetailBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<BankFailDetailBean, String, String> result) {
                    hideLoading();
                    // If the data is null, setVisibleStatus does nothing, so the previous contents
                    // stay on screen.
                    orderDetailsBean = result.getData();
                    setVisibleStatus();
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        }
    }


    /**
     * Renders the loaded record in two modes, chosen by the "isMemberCharge" extra: a member
     * top-up, whose fields sit on the top-level bean, or an order, whose fields sit on the nested
     * OrderBean. In both modes it sets the ids used by the payment check, and it ends by setting
     * up the status button.
     */
    private void setVisibleStatus() {
        if (orderDetailsBean != null) {
            // Every optional row is hidden first, so a reload after a failed post starts from a
            // clean layout before the branch below shows the rows that apply.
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
            Intent intent = getIntent();
            // Defaults to false, so a caller that omits the extra always gets the order layout.
            boolean isMemberCharge = intent.getBooleanExtra("isMemberCharge", false);
            if (isMemberCharge) {
                tvConsumeType.setText("充值");

                // The account row needs the "oils.oilsaccount" module. Account types 1, 2 and 3
                // map to the gasoline, diesel and natural-gas labels, and any other value maps to
                // the balance account.
                if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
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

                tvTypeName.setText("充值时间");


                // A null order makes setBaseInfo read the member, bill and time fields from the
                // top-level bean, since a top-up has no nested order.
                BankFailDetailBean.OrderBean order = null;
                setBaseInfo(order);
                tvActivityDesc.setText("无");
                // Joins the messages of entries whose type name is "优惠活动", putting "、" only
                // between items: two matches with messages A and B give "A、B". Null entries and
                // other types are skipped, and with no match the text stays "无".
                if (!(orderDetailsBean.getActInfo() == null || orderDetailsBean.getActInfo().size() <= 0)) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                        if (orderDetailsBean.getActInfo().get(i) != null) {
                            if (!(orderDetailsBean.getActInfo().get(i).getActTypeName() == null) && orderDetailsBean.getActInfo().get(i).getActTypeName().equals("优惠活动")) {
                                if (builder.length() > 0) {
                                    builder.append("、");
                                }
                                builder.append((orderDetailsBean.getActInfo().get(i).getActMsg()));
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(builder.toString())) {
                        tvActivityDesc.setText(builder.toString());
                    }
                }
                // The given amount is credited minus paid, for example RealMoney 110 and
                // TotalMoney 100 show a gift of ¥ 10. The credited row shows RealMoney itself.
                tvRechargeAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getTotalMoney(), true));
                tvGivenAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getRealMoney() - orderDetailsBean.getTotalMoney(), true));
                tvDzAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getRealMoney(), true));

                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(CommonUtils.getPayments(payments)));
                }

                // Top-up records take their bill code, id and creation time from the top-level
                // bean. The order branch takes them from the nested order instead.
                currentFlowNo = orderDetailsBean.getBillCode();
                currentOrderId = orderDetailsBean.getId();
                currentFlowNoTime = orderDetailsBean.getCreateTime();
                setPaystatus(orderDetailsBean.getState());
            } else {

                // When the nested order is absent, none of the type branches run and the ids keep
                // their earlier values, so only the detail lists and the status are refreshed.
                BankFailDetailBean.OrderBean order = orderDetailsBean.getOrder();
                if (orderDetailsBean.getOrder() != null) {
                    BankFailDetailBean.OrderBean order1 = orderDetailsBean.getOrder();
                    currentFlowNo = order1.getBillCode();
                    currentOrderId = order1.getId();
                    currentFlowNoTime = order1.getCreateTime();
                    // Types 1, 2, 10 and 12 get a label in this chain. Type 20 gets its label
                    // inside its own branch further down, and any other type leaves the label as
                    // it was.
                    orderType = order1.getOrderType();
                    if (orderType == 1) {
                        tvConsumeType.setText("快速消费");
                    } else if (orderType == 2) {
                        tvConsumeType.setText("商品消费");
                    } else if (orderType == 10) {
                        tvConsumeType.setText("油品消费");
                    } else if (orderType == 12) {
                        tvConsumeType.setText("充次续次");
                    }
                    // Oil orders (type 10) show the full-order amount, paid amount, payment,
                    // remark and discount rows. Their discount list is built the same way as for
                    // types 1 and 2.
                    if (orderType == 10) {
                        llZdje.setVisibility(View.VISIBLE);
                        llYfje.setVisibility(View.VISIBLE);
                        llPayment.setVisibility(View.VISIBLE);
                        llRemark.setVisibility(View.VISIBLE);
                        llYhxx.setVisibility(View.VISIBLE);

                        tvTypeName.setText("消费时间");


                        if (order != null) {
                            setBaseInfo(order);

                            // The sub-card row is hidden first and shown only when IsDaughterCard
                            // is 1, and it then shows that sub-card's id and name.
                            llSoncarMark.setVisibility(View.GONE);
                            if (order.getIsDaughterCard() == 1) {
                                llSoncarMark.setVisibility(View.VISIBLE);
                                TextView tvCadNumber = findViewById(R.id.tv_card_number);
                                tvCadNumber.setText("子卡卡号：" + order.getDauCardID());
                                TextView tvCardname = findViewById(R.id.tv_card_name);
                                tvCardname.setText("子卡姓名：" + order.getDauCardName());
                            }
                            tvActivityDesc.setText("无");
                            if (orderDetailsBean.getActInfo() != null && orderDetailsBean.getActInfo().size() > 0) {
                                StringBuilder builder = new StringBuilder();

                                for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                                    if (orderDetailsBean.getActInfo().get(i) != null) {
                                        if (!(orderDetailsBean.getActInfo().get(i).getActTypeName() == null) && orderDetailsBean.getActInfo().get(i).getActTypeName().equals("优惠活动")) {
                                            if (builder.length() > 0) {
                                                builder.append("、");
                                            }
                                            builder.append((orderDetailsBean.getActInfo().get(i).getActMsg()));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(builder.toString())) {
                                    tvActivityDesc.setText(builder.toString());
                                }
                            }
                            // The consumed amount is the order's TotalMoney, the paid amount is
                            // ActualPayAmount, and points are shown without the currency flag.
                            tvConsumeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));
                            tvPayMoney.setText("¥ " + CommonUtils.showDouble(order.getActualPayAmount(), true));
                            tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));

                            // Each positive discount becomes one line. The first line is
                            // TotalMoney minus DiscountMoney: 100 minus 90 gives "折扣优惠：¥ 10". When
                            // every term is zero or negative, the single line "无" keeps the list
                            // from being empty.
                            List<String> yhlist = new ArrayList<>();
                            if ((order.getTotalMoney() - order.getDiscountMoney()) > 0) {
                                yhlist.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                            }
                            if (order.getSingleAmount() > 0) {
                                yhlist.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                            }
                            if (order.getZeroAmount() > 0) {
                                yhlist.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                            }
                            if (order.getActivityAmount() > 0) {
                                yhlist.add("活动优惠：¥ " + CommonUtils.showDouble(order.getActivityAmount(), true));
                            }
                            if (order.getCouponAmount() > 0) {
                                yhlist.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                            }
                            if (yhlist.size() == 0) {
                                yhlist.add("无");
                            }
                            YHAdapter adapter = new YHAdapter(this, yhlist, R.layout.item_text_normal);
                            wlvYHList.setAdapter(adapter);
                        }
                        if (payments != null && payments.size() > 0) {
                            tvPayinfo.setText(Html.fromHtml(CommonUtils.getPayments(payments)));
                        }
                    } else if (orderType == 12) {
                        // Types 12 (top-up of times) show the times amount instead of the
                        // full-order amount. Their discount list has no activity-discount line.
                        llCcje.setVisibility(View.VISIBLE);
                        llYfje.setVisibility(View.VISIBLE);
                        llPayment.setVisibility(View.VISIBLE);
                        llRemark.setVisibility(View.VISIBLE);
                        llYhxx.setVisibility(View.VISIBLE);

                        tvTypeName.setText("充次时间");

                        if (order != null) {
                            setBaseInfo(order);

                            List<String> yhlist = new ArrayList<>();
                            if ((order.getTotalMoney() - order.getDiscountMoney()) > 0) {
                                yhlist.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                            }
                            if (order.getSingleAmount() > 0) {
                                yhlist.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                            }
                            if (order.getZeroAmount() > 0) {
                                yhlist.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                            }

                            if (order.getCouponAmount() > 0) {
                                yhlist.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                            }
                            if (yhlist.size() == 0) {
                                yhlist.add("无");
                            }
                            YHAdapter adapter = new YHAdapter(this, yhlist, R.layout.item_text_normal);
                            wlvYHList.setAdapter(adapter);

                            tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));
                            tvRechargetimeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));
                            // Paid amount is derived rather than read: DiscountMoney minus
                            // whole-order, rounding-off and coupon amounts, for example 90 − 5 −
                            // 0.5 − 10 = 74.5.
                            double payMoney = order.getDiscountMoney() - order.getSingleAmount() - order.getZeroAmount() - order.getCouponAmount();

                            tvPayMoney.setText("¥ " + CommonUtils.showDouble(payMoney, true));
                        }
                        if (payments != null && payments.size() > 0) {
                            tvPayinfo.setText(Html.fromHtml(CommonUtils.getPayments(payments)));
                        }

                    } else if (orderType == 20) {
                        // Card sales (type 20) use the card-sale row, relabelled "售卡金额", with
                        // CardMoney from the top-level bean. Member and bill info also come from
                        // the top level through setBaseInfo(null), even though a nested order
                        // exists.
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

                    } else if (orderType == 1 ||
                            orderType == 2) {
                        // Quick (type 1) and goods (type 2) orders follow the same layout and
                        // calculations as oil orders, except that the oil detail block below is
                        // not used for them.
                        llZdje.setVisibility(View.VISIBLE);
                        llYfje.setVisibility(View.VISIBLE);
                        llPayment.setVisibility(View.VISIBLE);
                        llRemark.setVisibility(View.VISIBLE);
                        llYhxx.setVisibility(View.VISIBLE);

                        tvTypeName.setText("消费时间");


                        if (order != null) {
                            setBaseInfo(order);

                            llSoncarMark.setVisibility(View.GONE);
                            if (order.getIsDaughterCard() == 1) {
                                llSoncarMark.setVisibility(View.VISIBLE);
                                TextView tvCadNumber = findViewById(R.id.tv_card_number);
                                tvCadNumber.setText("子卡卡号：" + order.getDauCardID());
                                TextView tvCardname = findViewById(R.id.tv_card_name);
                                tvCardname.setText("子卡姓名：" + order.getDauCardName());
                            }
                            tvActivityDesc.setText("无");
                            if (orderDetailsBean.getActInfo() != null && orderDetailsBean.getActInfo().size() > 0) {
                                StringBuilder builder = new StringBuilder();

                                for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                                    if (orderDetailsBean.getActInfo().get(i) != null) {
                                        if (!(orderDetailsBean.getActInfo().get(i).getActTypeName() == null) && orderDetailsBean.getActInfo().get(i).getActTypeName().equals("优惠活动")) {
                                            if (builder.length() > 0) {
                                                builder.append("、");
                                            }
                                            builder.append((orderDetailsBean.getActInfo().get(i).getActMsg()));
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(builder.toString())) {
                                    tvActivityDesc.setText(builder.toString());
                                }
                            }

                            tvConsumeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));
                            tvPayMoney.setText("¥ " + CommonUtils.showDouble(order.getActualPayAmount(), true));
                            tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));

                            List<String> yhlist = new ArrayList<>();
                            if ((order.getTotalMoney() - order.getDiscountMoney()) > 0) {
                                yhlist.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                            }
                            if (order.getSingleAmount() > 0) {
                                yhlist.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                            }
                            if (order.getZeroAmount() > 0) {
                                yhlist.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                            }
                            if (order.getActivityAmount() > 0) {
                                yhlist.add("活动优惠：¥ " + CommonUtils.showDouble(order.getActivityAmount(), true));
                            }
                            if (order.getCouponAmount() > 0) {
                                yhlist.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                            }
                            if (yhlist.size() == 0) {
                                yhlist.add("无");
                            }
                            YHAdapter adapter = new YHAdapter(this, yhlist, R.layout.item_text_normal);
                            wlvYHList.setAdapter(adapter);
                        }
                        if (payments != null && payments.size() > 0) {
                            tvPayinfo.setText(Html.fromHtml(CommonUtils.getPayments(payments)));
                        }
                    }
                }
                // Both detail blocks are hidden before one is chosen, so a reload never leaves a
                // stale block visible.
                llOilDetail.setVisibility(View.GONE);
                llGoodsDetail.setVisibility(View.GONE);

                List<BankFailDetailBean.OilBean> oilBeanList = orderDetailsBean.getOilDetails();
                List<BankFailDetailBean.DetailsBean> beanlist = orderDetailsBean.getDetails();
                List<BankFailDetailBean.TimeProduct> timeProductList = orderDetailsBean.getTimDetails();
                List<OilGivenBean> oilGiveawayDetails = orderDetailsBean.getOilGiveawayDetails();

                // For type 10 only the first oil line is shown, along with the gift list when the
                // response has one. Every other type, including 0 when there was no nested order,
                // goes to the goods list.
                if (orderType == 10) {
                    if (oilBeanList != null && oilBeanList.size() > 0) {
                        BankFailDetailBean.OilBean oilBean = oilBeanList.get(0);
                        if (oilBean != null) {
                            llOilDetail.setVisibility(View.VISIBLE);
                            tv_gun.setText(oilBean.getOilGunNum());
                            tv_oil.setText(oilBean.getGoodsName());
                            // The quantity is shown with the unit attached directly after the
                            // number.
                            tv_count.setText(CommonUtils.showDouble(oilBean.getNumber(), true) + oilBean.getUnit());
                            tv_totalprice.setText("¥ " + CommonUtils.showDouble(oilBean.getTotalMoney(), true));
                        }
                    }
                    llGivenlist.setVisibility(View.GONE);
                    if (oilGiveawayDetails != null && oilGiveawayDetails.size() > 0) {
                        llGivenlist.setVisibility(View.VISIBLE);
                        List<OilGivenBean> beans = new ArrayList<>();
                        // The gift entries are copied into a new list before being given to the
                        // adapter.
                        beans.addAll(oilGiveawayDetails);
                        OilGivenAdapter givenAdapter = new OilGivenAdapter(this, beans, R.layout.item_zpitem);
                        wlv_givenlist.setAdapter(givenAdapter);
                    }

                } else {
                    // Goods details and time products share one adapter list, with goods first and
                    // time products after. GoodsAdapter tells them apart by runtime class.
                    List<Object> objectList = new ArrayList<>();

                    if (beanlist != null && beanlist.size() > 0) {
                        llGoodsDetail.setVisibility(View.VISIBLE);
                        objectList.addAll(beanlist);
                    }
                    if (timeProductList != null && timeProductList.size() > 0) {
                        llGoodsDetail.setVisibility(View.VISIBLE);
                        objectList.addAll(timeProductList);
                    }
                    if (objectList.size() > 0) {
                        GoodsAdapter adapter = new GoodsAdapter(this, objectList, R.layout.item_bill_detail);

                        wlvGoods.setAdapter(adapter);
                    }
                }
                // In the order mode the status is set after the lists, so the button reflects the
                // state of the same response.
                setPaystatus(orderDetailsBean.getState());
            }
        }
    }

    /**
     * State 3 shows "处理失败" and hides the check button. State 1 shows paid, and any other value
     * shows unpaid. In both of those cases the button is shown and opens the confirm dialog. The
     * listener is cleared first, so a reload that now has state 3 leaves no action attached.
     */
    private void setPaystatus(int state) {
        bgfOrder.setVisibility(View.GONE);
        bgfOrder.setOnClickListener(null);
        if (state == 3) {
            tvPaystatus.setText("处理失败");
        } else {
            if (state == 1) {
                tvPaystatus.setText("支付成功");
            } else {
                tvPaystatus.setText("未支付");
            }
            bgfOrder.setVisibility(View.VISIBLE);
            final BankFailDetailsActivity activity = this;
            // Only the positive button starts a check, through queryPayState. The dialog is built
            // on each tap.
            bgfOrder.setOnClickListener(v -> new MaterialDialog.Builder(activity)
                    .title("是否确认验证支付状态并补单?")
                    .positiveText("确认")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> {
                        queryPayState();
                    })
                    .onNeutral((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show());
        }
    }

    /**
     * Fills the member header, bill number, time, shop, operator and remark, either from the given
     * order or, when it is null, from the top-level bean. CreateTime is parsed as a long before
     * TimeUtil formats it, so it must hold digits only.
     */
    private void setBaseInfo(BankFailDetailBean.OrderBean order) {
        //消费类型复用setBaseInfo(order)，有Order传Order信息，没有就传null
        if (order == null) {
            String avatar = orderDetailsBean.getAvatar();
            RequestOptions requestOptions = new RequestOptions();
            // The avatar is center-cropped and then given corners with a radius of 13. The
            // placeholder is shown until Glide loads the image.
            requestOptions.transforms(new CenterCrop(),new RoundedCorners(13));
            requestOptions.placeholder(R.drawable.ic_operator_male);
            StringUtil.glideLoadImg(this, ctivMemHeader, avatar, 0, requestOptions);

            nameText.setText(orderDetailsBean.getCardName());
            cardNumText.setText(orderDetailsBean.getCardID());
            phoneText.setText(orderDetailsBean.getMobile());

            ordernumText.setText(orderDetailsBean.getBillCode());
            tvCreatetime.setText(TimeUtil.getTimeByLong(Long.parseLong(orderDetailsBean.getCreateTime())));
            tvShopName.setText(orderDetailsBean.getShopName());
            tvOperatorName.setText(orderDetailsBean.getUserName());
            tvRemark.setText(orderDetailsBean.getRemark());

        } else {
            String avatar = order.getAvatar();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transforms(new CenterCrop(),new RoundedCorners(13));
            requestOptions.placeholder(R.drawable.ic_operator_male);
            StringUtil.glideLoadImg(this, ctivMemHeader, avatar, 0, requestOptions);

            nameText.setText(order.getCardName());
            cardNumText.setText(order.getCardID());
            phoneText.setText(order.getMobile());
            // The plate row appears only for orders, only with the
            // "oils.manager.oilstation.oilgood" module, and only when a plate number is present.
            // In the null branch this row is left untouched.
            llCar.setVisibility(View.GONE);
            if (!(loginBean == null)) {
                if (loginBean.getSoftModuleJson().contains("oils.manager.oilstation.oilgood") && !TextUtils.isEmpty(order.getPlateNumber())) {
                    llCar.setVisibility(View.VISIBLE);
                    carNumber.setText(order.getPlateNumber());
                }
            }

            ordernumText.setText(order.getBillCode());
            tvCreatetime.setText(TimeUtil.getTimeByLong(Long.parseLong(order.getCreateTime())));
            tvShopName.setText(order.getShopName());
            tvOperatorName.setText(order.getUserName());
            tvRemark.setText(order.getRemark());
        }
    }


    /**
     * Handles the three external payment-query screens by request code. Each result either
     * supplements the order with a bank time or reports a failure. When no Intent comes back, none
     * of the branches runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 新大陆支付查询结果处理
            if (requestCode == 1001) {
                // hasError stays true unless REJCODE is "00". A non-"00" code therefore shows a
                // toast and is also reported as a failure below.
                boolean hasError = true;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String str = (String) extras.getSerializable("RESPONSE");
                    if (!TextUtils.isEmpty(str)) {
                        LogUtils.f("调用成功----->" + str);
                        // The RESPONSE extra is a JSON string parsed with fastjson, and its DATE
                        // and TIME feed dealPayTime.
                        NewLanDiPayResultBean resultBean = JSONObject.parseObject(str, NewLanDiPayResultBean.class);
                        if (resultBean != null) {
                            String rejCode = resultBean.getREJCODE();
                            if (!TextUtils.isEmpty(rejCode) && rejCode.equals("00")) {
                                hasError = false;
                                doBankSupplement(dealPayTime(resultBean.getDATE(), resultBean.getTIME()));
                            } else {
                                ToastUtil.show("查询到该订单未完成支付");
                            }
                        } else {
                            LogUtils.e("   str 2 json failed " + str);
                        }

                    } else {
                        LogUtils.e(" 调用失败  no RESPONSE");
                    }
                } else {
                    LogUtils.e(" no extras data ");
                }
                if (hasError) {
                    handleBankPayFail("未查询到银行卡支付记录");
                }
            }
            //富友支付查询处理
            if (requestCode == 1002) {
                // A result with no extras is treated as "no record". With extras, RESULT_OK
                // supplements using the "date" and "time" strings, and any other code posts the
                // "reason" extra as the remark.
                if (data.getExtras() != null) {
                    if (resultCode == RESULT_OK) {
                        doBankSupplement(dealPayTime(data.getStringExtra("date"), data.getStringExtra("time")));
                    } else {
                        String reason = data.getExtras().getString("reason");
                        LogUtils.f(" reason: " + reason);
                        handleBankPayFail(reason);
                    }
                } else {
                    handleBankPayFail("未查询到银行卡支付记录");
                }
            }

            // StarPos 支付查询处理
            if (requestCode == 1003) {
                // RESULT_OK supplements only when msg_tp is "0310" and txndetail parses with a
                // non-empty local time. That time is sent as it is, not through dealPayTime. In
                // other RESULT_OK cases no request is sent.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    switch (resultCode) {
                        case RESULT_OK: {
                            // 交易成功
                            String msgTp = bundle.getString("msg_tp");
                            LogUtils.f("  msgTp:  " + msgTp);
                            if (TextUtils.equals(msgTp, "0310")) {
                                String txndetail = bundle.getString("txndetail");
                                if (!TextUtils.isEmpty(txndetail)) {
                                    LogUtils.f(" txndetail: " + txndetail);
                                    StarPosPayCheckBean checkJsonBean = GeneralUtils.getGsonUtil().fromJson(txndetail, StarPosPayCheckBean.class);
                                    if (checkJsonBean != null && !TextUtils.isEmpty(checkJsonBean.getTranslocaltime())) {
                                        doBankSupplement(checkJsonBean.getTranslocaltime());
                                    }
                                }
                            }
                            break;
                        }
                        // Cancelled results use the bundle's "reason" as the remark. Any other
                        // result code falls back to the generic no-record text.
                        case RESULT_CANCELED: {
                            // 交易失败
                            handleBankPayFail(bundle.getString("reason"));
                            break;
                        }
                        default: {
                            handleBankPayFail("未查询到银行卡支付记录");
                            break;
                        }
                    }
                } else {
                    handleBankPayFail("未查询到银行卡支付记录");
                }
            }
        }
    }

    /**
     * Builds the supplement time by concatenating the current calendar year, the date and the
     * time, with no separators. If either part is empty it returns "", which is still posted as
     * SupplementTime.
     */
    private String dealPayTime(String date, String time) {
        String payTime = "";
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
            payTime = String.valueOf(year).concat(date).concat(time);
        }
        LogUtils.f("dealPayTime: " + payTime);
        return payTime;
    }


    /**
     * The callback is registered first, then checkPayState receives both routes as method
     * references. Which route runs for this login is decided inside LuckPayFactory.
     */
    private void queryPayState() {
        LogUtils.f("currentFlowNo: " + currentFlowNo);
        setLuckPayCallBack();
        LuckPayFactory.checkPayState(loginBean, this::leshuaPayCheck, this::fuyouPayCheck);
    }

    /**
     * Runs the factory query on a new thread with request type 100 and the bill code. Its answer
     * returns through the listener set in setLuckPayCallBack, so that listener must already be
     * registered.
     */
    private void leshuaPayCheck() {
        new Thread(() -> {
            LuckPayFactory.getInstance().doPay(
                    100,//支付结果查询
                    0,
                    null,
                    currentFlowNo,
                    null,
                    0,
                    null,
                    null);
        }).start();
    }

    /**
     * Starts an external activity by explicit component name. The debug flag picks between two
     * package names, and its result comes back to onActivityResult as request 1002.
     */
    private void fuyouPayCheck() {
        try {
            String packageName = "com.fuiou.pay.fzgpos";
            if (Constant.bankDebugOpen) {
                packageName = "com.nakepay.pay.fzgpos";
            }
            String className = packageName + ".support.PosSupportActivity";
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            // Both the current order number and the trace to query are set to the same bill code,
            // and printing of the bank receipt is turned off.
            intent.putExtra("version", "1.0.7");
            intent.putExtra("transType", 62);
            intent.putExtra("orderNumber", currentFlowNo);// 现在的订单号
            intent.putExtra("oldTrace", currentFlowNo);// 要查询的订单号
            intent.putExtra("isPrintTicket", false);// 是否打印小票，如果为true：会打印银行小票，false：不打印
            LogUtils.f(" req prams: " + intent.getExtras().toString());
            // SwipeCardFactory is told of the state change before the external screen takes the
            // foreground.
            SwipeCardFactory.getInstance().appStateChanged(0);
            startActivityForResult(intent, 1002);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("fuyouPayCheck 未安装 富友富掌柜");
            e.printStackTrace();
            ToastUtil.show("未安装 富友富掌柜");
        } catch (Exception e) {
            LogUtils.e("fuyouPayCheck Exception");
            e.printStackTrace();
        }
    }


    /**
     * Posts the record id and bank time to complete the order. Both outcomes notify the bill-list
     * observers. On success the screen closes, and on failure it reloads through initData so the
     * current status is shown again.
     */
    private void doBankSupplement(String supplementTime) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", currentOrderId);
        map.put("SupplementTime", supplementTime);

        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/HandleBankSupplement", map, new NetClient.ResultCallback<BaseResult<String, String,
                String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show("银行卡支付订单补单成功");
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
                initData();
            }
        });
    }

    /**
     * Closes the record on the server with msg as its Remark. On success the toast repeats that
     * remark. On failure the server's message, which shadows the outer msg, is shown and the
     * record is reloaded.
     */
    private void handleBankPayFail(final String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", currentOrderId);
        map.put("Remark", msg);
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/HandleBankPayFail", map, new NetClient.ResultCallback<BaseResult<String, String,
                String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show(msg);
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
                ObserverManager.getManager().sendNotify(new Intent("observer.billmanagelist.refresh"));
                initData();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Clears the listener set in setLuckPayCallBack before the activity goes away.
        LuckPayFactory.getInstance().setPayInterfaceCallBack(null);
        super.onDestroy();
    }

    /**
     * Binds gift lines for oil orders into the shared goods-picker row layout, showing only the
     * picture, name and count.
     */
    class OilGivenAdapter extends CommonAdapter<OilGivenBean> {
        private Context context;

        OilGivenAdapter(Context context, List<OilGivenBean> list, int layoutId) {
            super(context, list, layoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, final OilGivenBean bean, int p) {

            // The row layout also holds the stock and quantity-editing controls, so the editors
            // are made INVISIBLE, which keeps their space in the layout.
            ImageView ivPic = holder.getView(R.id.iv_pic);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvStock = holder.getView(R.id.tv_stock);
            ImageView ivMinus = holder.getView(R.id.iv_minus);
            TextView tvAmount = holder.getView(R.id.tv_number);
            ImageView ivAdd = holder.getView(R.id.iv_add);
            //不显示数量输入和+-
            ivAdd.setVisibility(View.INVISIBLE);
            ivMinus.setVisibility(View.INVISIBLE);
            tvAmount.setVisibility(View.INVISIBLE);

            //设置数据
            GeneralUtils.setGoodImg(context, ivPic, bean.getGoodsType(), bean.getImages());
            // The gift count is cast to int, so a fraction is dropped, for example 2.9 shows as
            // "数量 2".
            tvStock.setText("数量 " + String.valueOf(((int) bean.getGiveawayNum())));
            tvName.setText(bean.getGoodsName());

        }
    }

    /**
     * Binds goods lines and time-product lines in one list. The row's look is chosen by the item's
     * class, and some labels also depend on the activity's current orderType.
     */
    class GoodsAdapter extends CommonAdapter<Object> {
        private Context context;

        GoodsAdapter(Context context, List<Object> list, int layoutId) {
            super(context, list, layoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, final Object object, int p) {
            if (object != null) {
                ImageView ivMargin = holder.getView(R.id.iv_good_img);
                TextView tvName = holder.getView(R.id.tv_good_name);
                TextView tvSubName = holder.getView(R.id.tv_goods_specs);
                TextView tvStockMark = holder.getView(R.id.tv_good_stock_mark);
                TextView tvStockNum = holder.getView(R.id.tv_good_stock_num);
                TextView tvPricetMark = holder.getView(R.id.tv_pricemark);
                TextView tvPrice = holder.getView(R.id.tv_good_total_price);
                BgFrameLayout bgfTui = holder.getView(R.id.bgf_tui);
                // bgfTui is hidden in every row of this screen.
                bgfTui.setVisibility(View.GONE);
                if (object instanceof BankFailDetailBean.DetailsBean) {
                    BankFailDetailBean.DetailsBean orderBean = (BankFailDetailBean.DetailsBean) object;
                    GeneralUtils.setGoodImg(context, ivMargin, orderBean.getGoodsType(), orderBean.getImages());
                    tvName.setText(orderBean.getGoodsName());
                    // The price label turns into points for orderType 300. For every other type it
                    // shows the total with the currency mark.
                    if (orderType == 300) {
                        tvPricetMark.setText("积分 ");
                    } else {
                        tvPricetMark.setText("总价 " + CommonUtils.getRMBMark());
                    }
                    tvPrice.setText(CommonUtils.showDouble(orderBean.getTotalMoney(), true));
                    tvStockMark.setText("数量 ");
                    // For orderType 200, an IsLimit of 0 shows "不限次" instead of the number.
                    // Otherwise the number is formatted as money.
                    if (orderType == 200) {
                        if (orderBean.getIsLimit() == 0) {
                            tvStockNum.setText("不限次");
                        } else {
                            tvStockNum.setText(CommonUtils.showDouble(orderBean.getNumber(), true));
                        }
                    } else {
                        tvStockNum.setText(CommonUtils.showDouble(orderBean.getNumber(), true));
                    }


                    // The specs line is hidden unless a specs name exists, because the text is set
                    // only when one does.
                    tvSubName.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(orderBean.getSpecsName())) {
                        tvSubName.setVisibility(View.VISIBLE);
                        tvSubName.setText(orderBean.getSpecsName() + "  ");
                    }
                } else if (object instanceof BankFailDetailBean.TimeProduct) {
                    // Time products show their total duration text in the quantity slot and
                    // DiscountMoney as the price.
                    BankFailDetailBean.TimeProduct orderBean = (BankFailDetailBean.TimeProduct) object;
                    GeneralUtils.setGoodImg(context, ivMargin, orderBean.getGoodsType(), orderBean.getImages());
                    tvName.setText(orderBean.getGoodsName());
                    tvStockMark.setText("总时长 ");
                    tvStockNum.setText(orderBean.getChargingDuration());
                    tvPrice.setText(CommonUtils.showDouble(orderBean.getDiscountMoney(), true));
                }


            }
        }


    }
}
