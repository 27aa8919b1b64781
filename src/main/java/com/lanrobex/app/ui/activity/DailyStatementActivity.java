/*
 * Builds a daily reconciliation statement screen that fetches one day's sales, recharge, member
 * and exchange statistics for a shop and can print the same figures on a Bluetooth printer.
 * onCreate checks the login, works out a default time window from the system report arguments, and
 * stores it in a filter map. iniview wires the toolbar and print button and fires the first
 * request. Each server reply goes through setData, which both fills the on-screen sections and
 * rebuilds printList, so the printed slip always mirrors the last loaded data. The filter screen
 * can send back a new shop, user and time window, which replaces the filter map and triggers a
 * fresh request.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.AppDailyStatementStatisticsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.OpenCardDetailBean;
import com.lanrobex.app.net.http.response.PayTypeBean;
import com.lanrobex.app.net.http.response.PreferentialDetailBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.NewPayTypeAdapter;
import com.lanrobex.app.ui.adapter.OpenCardAdapter;
import com.lanrobex.app.ui.adapter.SalesPayTypeAdapter;
import com.lanrobex.app.ui.view.PayTypeListView;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for the daily statement; the bound views below are grouped by statement section (sales,
 * recharge, account recharge, recharge-count, member stats, card sales, exchange, and an
 * oil-product block shown only for oil stations), and setData writes every one of them on each
 * reply.
 */
public class DailyStatementActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_today)
    TextView tvToday;

    //----销售
    @BindView(R.id.ptlv_sales_info)
    PayTypeListView ptlvSalesInfo;
    @BindView(R.id.tv_sales_discount_amount)
    TextView tvSalesDiscountAmount;
    @BindView(R.id.tv_sales_full_order_preferential)
    TextView tvSalesFullOrderPreferential;
    @BindView(R.id.tv_sales_zero_amount)
    TextView tvSalesZeroAmount;
    @BindView(R.id.tv_sales_preferential_amount)
    TextView tvSalesPreferentialAmount;
    @BindView(R.id.tv_sales_coupon_amount)
    TextView tvSalesCouponAmount;
    @BindView(R.id.tv_sales_total_amount)
    TextView tvSalesTotalAmount;
    @BindView(R.id.tv_sales_post)
    TextView tvSalesPost;
    @BindView(R.id.ll_postage)
    LinearLayout llPostage;

    //----充值
    @BindView(R.id.ptlv_recharge_info)
    PayTypeListView ptlvRechargeInfo;
    @BindView(R.id.tv_recharge_summary)
    TextView tvRechargeSummary;
    @BindView(R.id.tv_recharge_refund)
    TextView tvRechargeRefund;
    @BindView(R.id.tv_recharge_total_hj)
    TextView tvRechargeTotalHj;
    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;

    //----账户充值
    @BindView(R.id.tv_account_summary)
    TextView tvAccountSummary;
    @BindView(R.id.tv_account_refund)
    TextView tvAccountRefund;
    @BindView(R.id.ptlv_account_info)
    PayTypeListView ptlvAccountInfo;
    @BindView(R.id.tv_account_total_hj)
    TextView tvAccountTotalHJ;
    @BindView(R.id.tv_accountgive_amount)
    TextView tvAccountgiveAmount;

    //-----充次
    @BindView(R.id.tv_count_summary)
    TextView tvCountSummary;
    @BindView(R.id.tv_count_discount_amount)
    TextView tvCountDiscountAmount;
    @BindView(R.id.tv_count_full_order_preferential)
    TextView tvCountFullOrderPreferential;
    @BindView(R.id.tv_count_zero_amount)
    TextView tvCountZeroAmount;
    @BindView(R.id.tv_count_preferential_amount)
    TextView tvCountPreferentialAmount;
    @BindView(R.id.tv_count_yhtotal)
    TextView tvCountYHtotal;
    @BindView(R.id.tv_rechargetimes_total_hj)
    TextView tvRechargetimesTotalHj;
    @BindView(R.id.tv_count_refund)
    TextView tvCountRefund;
    @BindView(R.id.ptlv_recharge_count_info)
    PayTypeListView ptlvRechargeCountInfo;

    //------会员统计
    @BindView(R.id.tv_sk_sale)
    TextView tvSKSale;
    @BindView(R.id.tv_vip_sale)
    TextView tvVIPSale;
    @BindView(R.id.tv_vip_add)
    TextView tvVIPAdd;
    @BindView(R.id.ptlv_vipadd_info)
    PayTypeListView ptlvVipaddInfo;

    //-------售卡
    @BindView(R.id.ptlv_cardsales_info)
    PayTypeListView ptlvCardsalesInfo;
    @BindView(R.id.tv_cardsales_total)
    TextView tvCardsalesTotal;
    @BindView(R.id.tv_yq_total)
    TextView tvYQTotal;
    @BindView(R.id.ptlv_yq_info)
    PayTypeListView ptlvYQInfo;
    @BindView(R.id.tv_cardsales_totalAmount)
    TextView tvCardSalesTotalAmount;

    //-----兑换-----
    @BindView(R.id.ptlv_exchange_info)
    PayTypeListView ptlv_exchange_info;
    @BindView(R.id.tv_exchange_summary)
    TextView tv_exchange_summary;
    @BindView(R.id.tv_exchange_refund)
    TextView tv_exchange_refund;
    @BindView(R.id.tv_exchange_total_hj)
    TextView tv_exchange_total_hj;

    //-----油品非油品隐藏
    @BindView(R.id.oil_ptlv_sales_info)
    PayTypeListView oilPtlvSalesInfo;
    /**
     * Oil-product sales views, inside rlOilcontent; they are filled only when the login's module
     * list includes the oil-goods module, otherwise the container is hidden and these views keep
     * their previous text.
     */
    @BindView(R.id.oil_tv_sales_discount_amount)
    TextView oilTvSalesDiscountAmount;
    @BindView(R.id.oil_tv_sales_full_order_preferential)
    TextView oilTvSalesFullOrderPreferential;
    @BindView(R.id.oil_tv_sales_zero_amount)
    TextView oilTvSalesZeroAmount;
    @BindView(R.id.oil_tv_sales_preferential_amount)
    TextView oilTvSalesPreferentialAmount;
    @BindView(R.id.oil_tv_sales_coupon_amount)
    TextView oilTvSalesCouponAmount;
    @BindView(R.id.oil_tv_sales_total_amount)
    TextView oilTvSalesTotalAmount;


    /**
     * Container for the whole oil-product block; iniview shows it or hides it once, using the same
     * module test that setData uses to decide whether to fill it.
     */
    @BindView(R.id.rl_oilcontent)
    RelativeLayout rlOilcontent;
    @BindView(R.id.oil_tv_yhtotal)
    TextView oilTvYHtotal;
    @BindView(R.id.oil_balance_money)
    TextView oilBalanceMoney;
    @BindView(R.id.oil_balance_refund)
    TextView oilBalanceRefund;


    /**
     * Discount total, net sales and refund total for the general (or non-oil) sales section,
     * written near the end of the sales part of setData.
     */
    @BindView(R.id.tv_yhtotal)
    TextView tvYHtotal;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.balance_refund)
    TextView balanceRefund;

    /**
     * Heading of the general sales section; it reads as non-oil sales when the oil block is
     * visible, so the two sales sections do not look like duplicates.
     */
    @BindView(R.id.center_text)
    TextView centerText;

    /**
     * Login snapshot read once in onCreate; it supplies the shop id and name, the system report
     * arguments and the module list that switches the oil section on.
     */
    private LoginBean loginBean;
    /**
     * Current filter: OptMinTime and OptMaxTime as date-plus-time strings, ShopID, UserID and
     * currentSelectTimeIndex. It is sent to the filter screen as a Serializable extra and replaced
     * from that screen's result, and getAppDailyStatementStatisticsData reads it to build each
     * request.
     */
    private Map<String, String> fiterParams = new HashMap<>();
    /**
     * Lines for the printed slip, rebuilt from scratch on every request: cleared when the request
     * starts and refilled by setData, so printing before a reply arrives finds it empty and stops
     * early.
     */
    private List<HandDutyPrintBean> printList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = NakeApplication.getInstance().getLoginInfo();
        SysArgumentsBean sysArgumentsBean = null;
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }
        if (loginBean == null || sysArgumentsBean == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }
        setContentView(R.layout.activity_dailystatement);

        // Binding has to follow setContentView and precede the setText calls below, since the
        // bound fields are null until it runs.
        ButterKnife.bind(this);

        Date begindate;
        Date enddate = new Date();
        boolean isToady = false;
        // Report date type 1 starts the window on the day DateUtils.getYestodayForReport gives;
        // any other value starts it today. The end day is always today.
        if (sysArgumentsBean.getReportSDateType() == 1) {
            //昨天
            begindate = DateUtils.getYestodayForReport();
        } else {
            //今天
            begindate = new Date();
            // Only a today-based window running from 000000 to 235959 counts as a plain full-day
            // range; that flag decides the currentSelectTimeIndex value passed to the filter
            // screen.
            if (sysArgumentsBean.getReportBeginTime().equals("000000") && sysArgumentsBean.getReportEndTime().equals("235959")) {
                isToady = true;
            }
        }

        // Each bound is the day formatted as yyyyMMdd with the six-digit report time appended,
        // giving a fourteen-character yyyyMMddHHmmss string; for example a day string plus the
        // begin time 000000 yields that day at midnight.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String OptMinTime = formatter.format(begindate);
        String OptMaxTime = formatter.format(enddate);
        OptMinTime = OptMinTime + sysArgumentsBean.getReportBeginTime();
        OptMaxTime = OptMaxTime + sysArgumentsBean.getReportEndTime();
        fiterParams.put("OptMinTime", OptMinTime);
        fiterParams.put("OptMaxTime", OptMaxTime);
        // An empty string marks the full-day-today window and -1 marks any other window; the
        // filter screen receives this value with the rest of the map and returns its own choice in
        // the same key.
        fiterParams.put("currentSelectTimeIndex", isToady ? "" : "-1");
        // An empty UserID starts the statement with no user selected; only the shop from the login
        // narrows the first request.
        fiterParams.put("UserID", "");
        fiterParams.put("ShopID", loginBean.getShopID());

        tvShopName.setText(loginBean.getShopName());
        // The date range text is later split on the separator character by setData to build the
        // printed header, so this format must keep exactly one such separator between the two
        // dates.
        tvToday.setText(DateUtils.getDate(OptMinTime) + " 至 " + DateUtils.getDate(OptMaxTime));
        iniview();
    }

    /**
     * Sets up the toolbar title, the filter button and the print button, chooses whether the oil
     * section is visible, and starts the first data request.
     */
    private void iniview() {

        View view = initToolbar(toolbar);
        // The title view id comes from the dialog library's resources, because initToolbar returns
        // the inflated toolbar layout that holds it.
        TextView tv_title = (TextView) view.findViewById(com.hb.dialog.R.id.title);
        tv_title.setText("每日对账单");

        // The second right-hand toolbar slot is made visible and given an icon; clicking it opens
        // the filter screen.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.right_lay_two);
        linearLayout.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) view.findViewById(R.id.right_img_one);
        imageView.setImageResource(R.drawable.rli);


        // Plain substring test on the module JSON text: any occurrence of the oil-goods module key
        // turns on the separate oil-product section and renames the general section to non-oil
        // sales.
        if (loginBean.getSoftModuleJson().contains("oils.manager.oilstation.oilgood")) {
            rlOilcontent.setVisibility(View.VISIBLE);
            centerText.setText("非油品销售情况");
        } else {
            rlOilcontent.setVisibility(View.GONE);
            centerText.setText("销售情况");
        }

        // Printing stays disabled until a reply with data arrives; onSuccess re-enables it just
        // before setData runs.
        tvPrint.setEnabled(false);
        getAppDailyStatementStatisticsData();


        // The no-double-click listener keeps repeated taps from opening several filter screens;
        // request code 200 routes the result back to the filter branch of onActivityResult.
        linearLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(DailyStatementActivity.this, BillFilterActivity.class);
                intent.putExtra("title", "账单筛选");
                // The map is passed as Serializable, so the filter screen gets its own copy and
                // any change it makes reaches this screen only through its result.
                intent.putExtra("params", (Serializable) fiterParams);
                startActivityForResult(intent, 200);
            }
        });

        tvPrint.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The printer's connection state is checked on every tap; with no connection a
                // long toast is shown and nothing is queued.
                if (BluetoothPrinter.getInstance().isConnected()) {
                    printNow();
                } else {
                    ToastUtil.showLongToast("未连接蓝牙打印机");
                }
            }
        });
    }


    /**
     * Hands the prepared lines to the shared print helper; an empty list is logged and skipped, so
     * nothing is sent before the first successful load.
     */
    private void printNow() {
        if (printList != null) {
            if (printList.size() == 0) {
                LogUtils.f("DailyStatementActivity printList null");
                return;
            }
        }
        ActivityShareData.getmInstance().DailyStatementPrint(printList);
        ToastUtil.show("每日对账单正在打印中...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (BluetoothPrinter.getInstance().isConnected()) {
                printNow();
            } else {
                LogUtils.f("DailyStatementActivity 蓝牙打印机未连接");
                ToastUtil.show("蓝牙打印机未连接");
            }
        }
        if (-1 == resultCode && requestCode == 200) {
            if (data != null) {
                // The filter screen returns the whole filter as a serializable string map under
                // the same params key that was sent.
                Map<String, String> mapRes = (Map<String, String>) data.getSerializableExtra("params");

                // Clearing first means keys the filter screen leaves out are dropped rather than
                // kept from the old filter.
                fiterParams.clear();
                fiterParams.put("currentSelectTimeIndex", mapRes.get("currentSelectTimeIndex"));
                // A bound time is copied only when non-empty; an empty one leaves the key absent,
                // so the request map built from fiterParams then carries null for that bound.
                if (!TextUtils.isEmpty(mapRes.get("OptMinTime")))
                    fiterParams.put("OptMinTime", mapRes.get("OptMinTime"));
                if (!TextUtils.isEmpty(mapRes.get("OptMaxTime")))
                    fiterParams.put("OptMaxTime", mapRes.get("OptMaxTime"));
                fiterParams.put("ShopID", mapRes.get("ShopID"));
                String storeName = mapRes.get("ShopName");
                // An empty shop name stands for all shops, and the heading shows the all-stores
                // label instead of a blank.
                if (TextUtils.isEmpty(storeName)) {
                    tvShopName.setText("全部门店");
                } else {
                    tvShopName.setText(storeName);
                }
                fiterParams.put("UserID", mapRes.get("UserID"));


                // The range text is set before the new request because setData later splits this
                // text to build the printed header, so it must already show the new window when
                // the reply arrives.
                tvToday.setText(DateUtils.getDate(mapRes.get("OptMinTime")) + " 至 " + DateUtils.getDate(mapRes.get("OptMaxTime")));

                getAppDailyStatementStatisticsData();
            }
        }
    }

    /**
     * Clears the print lines, builds the request from the current filter, and posts it; on success
     * with data the print button is enabled and setData refreshes the screen and the print lines.
     */
    public void getAppDailyStatementStatisticsData() {
        if (printList != null) {
            printList.clear();
        }

        // The server expects StartTime and EndTime, so the filter's OptMinTime and OptMaxTime are
        // copied under those names along with ShopID and UserID.
        Map<String, String> map = new HashMap<>();
        map.put("StartTime", fiterParams.get("OptMinTime"));
        map.put("EndTime", fiterParams.get("OptMaxTime"));
        map.put("ShopID", fiterParams.get("ShopID"));
        map.put("UserID", fiterParams.get("UserID"));
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetAppDailyStatementStatisticsDataNew", map, new NetClient.ResultCallback<BaseResult<AppDailyStatementStatisticsBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<AppDailyStatementStatisticsBean, String, String> response) {
                hideLoading();
                // A null response or a response with null data does nothing beyond hiding the
                // loading indicator, leaving the views and the print button as they were.
                if (response != null) {
                    if (response.getData() != null) {
                        tvPrint.setEnabled(true);
                        AppDailyStatementStatisticsBean bean = response.getData();
                        // Any exception from setData is logged and swallowed so a malformed reply
                        // cannot crash the screen; printList then holds only the lines added
                        // before the exception.
                        try {
                            setData(bean);
                        } catch (Exception e) {
                            LogUtils.e("GetAppDailyStatementStatisticsDataNew：" + e.toString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Failures hide the loading indicator and show the server or network message as a
                // toast; the previous data stays on screen.
                hideLoading();
                LogUtils.e(" onFailure  " + message);
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Fills every section of the screen and appends the matching print lines in order: optional
     * oil sales, general sales, recharge, account recharge, recharge count, member stats with card
     * sales and extensions, and exchange. At the very end it inserts a four-line header at the top
     * of the list. Each section skips payment types whose sales and refund are both zero.
     */
    private void setData(AppDailyStatementStatisticsBean bean) {

        if (loginBean.getSoftModuleJson().contains("oils.manager.oilstation.oilgood")) {
            printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
            printList.add(new HandDutyPrintBean(true, "油品销售情况"));
            double yhOilMoney;
            double dbOilBalMoney = 0;
            double dbOilReFundMoey = 0;

            // The adapter is reset first so a reply with no oil rows shows an empty list instead
            // of the previous reply's rows.
            oilPtlvSalesInfo.setAdapter(null);
            if (bean.getOilConsumeDetail() != null && bean.getOilConsumeDetail().size() > 0) {
                List<PayTypeBean> newList = new ArrayList<>();
                for (PayTypeBean bean1 : bean.getOilConsumeDetail()) {
                    // A payment type counts only if it has sales or refunds; for example sales 0
                    // and refund 0 is skipped, while sales 0 and refund 5 is kept and listed.
                    if (bean1.getSales() == 0 && bean1.getRefund() == 0) {
                        continue;
                    }
                    newList.add(bean1);
                }
                if (newList.size() > 0) {
                    for (PayTypeBean bean1 : newList) {
                        dbOilBalMoney += bean1.getSales();
                        dbOilReFundMoey += bean1.getRefund();
                        // A payment line shows the refund in brackets only when it is non-zero, so
                        // most lines stay short on the narrow slip.
                        if (bean1.getRefund() == 0) {
                            printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true)));
                        } else {
                            printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true) + "(退款: " + CommonUtils.showDouble(bean1.getRefund(), true) + ")"));
                        }
                    }
                    SalesPayTypeAdapter payTypeAdapter = new SalesPayTypeAdapter(newList, this);
                    oilPtlvSalesInfo.setAdapter(payTypeAdapter);
                }
            }
            if (bean.getOilPreferentialDetail() != null) {
                PreferentialDetailBean detailBean = bean.getOilPreferentialDetail();
                // The oil discount total adds five parts: discount, whole-order, rounding-off,
                // activity and coupon amounts; for example 2 + 3 + 0.5 + 4 + 1 gives 10.5.
                yhOilMoney = detailBean.getDiscountAmount() + detailBean.getSingleAmount() + detailBean.getZeroAmount() + detailBean.getActivityAmount() + detailBean.getCouponAmount();
                oilTvSalesDiscountAmount.setText("¥ " + CommonUtils.showDouble(detailBean.getDiscountAmount(), true));//折扣优惠
                oilTvSalesFullOrderPreferential.setText("¥ " + CommonUtils.showDouble(detailBean.getSingleAmount(), true));//整单优惠
                oilTvSalesZeroAmount.setText("¥ " + CommonUtils.showDouble(detailBean.getZeroAmount(), true));//抹零金额
                oilTvSalesPreferentialAmount.setText("¥ " + CommonUtils.showDouble(detailBean.getActivityAmount(), true));//活动优惠
                oilTvSalesCouponAmount.setText("¥ " + CommonUtils.showDouble(detailBean.getCouponAmount(), true));//优惠券优惠
            } else {
                yhOilMoney = 0;
                oilTvSalesDiscountAmount.setText("¥ 0");
                oilTvSalesFullOrderPreferential.setText("¥ 0");
                oilTvSalesZeroAmount.setText("¥ 0");
                oilTvSalesPreferentialAmount.setText("¥ 0");
                oilTvSalesCouponAmount.setText("¥ 0");
            }
            oilTvYHtotal.setText("优惠总额: ¥ " + CommonUtils.showDouble(yhOilMoney, true));
            // The oil sales total adds net sales, the refund total and the discount total as they
            // stand; for example sales 100, refunds 20 and discounts 10.5 give 130.5.
            double salesOilMoney = dbOilBalMoney + dbOilReFundMoey + yhOilMoney;//油品销售总额
            oilBalanceMoney.setText("¥ " + CommonUtils.showDouble(dbOilBalMoney, true));
            oilBalanceRefund.setText("¥ " + CommonUtils.showDouble(dbOilReFundMoey, true));
            oilTvSalesTotalAmount.setText("合计: " + (int) bean.getOilConsumeCount() + "笔     共: ¥ " + CommonUtils.showDouble(salesOilMoney, true));

            if (dbOilReFundMoey == 0) {
                printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(dbOilBalMoney, true)));
            } else {
                printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(dbOilBalMoney, true) + "(退款: " + CommonUtils.showDouble(dbOilReFundMoey, true) + ")"));
            }

            // An empty detail bean stands in when the server sends no oil discount detail, so the
            // print lines below can read every amount without null checks; its amounts print as
            // whatever the bean's defaults are.
            PreferentialDetailBean detailBean = new PreferentialDetailBean();
            if (bean.getOilPreferentialDetail() != null) {
                detailBean = bean.getOilPreferentialDetail();
            }
            printList.add(new HandDutyPrintBean("折扣优惠: " + CommonUtils.showDouble(detailBean.getDiscountAmount(), true)));
            printList.add(new HandDutyPrintBean("整单优惠: " + CommonUtils.showDouble(detailBean.getSingleAmount(), true)));
            printList.add(new HandDutyPrintBean("抹零金额: " + CommonUtils.showDouble(detailBean.getZeroAmount(), true)));
            printList.add(new HandDutyPrintBean("活动优惠: " + CommonUtils.showDouble(detailBean.getActivityAmount(), true)));
            printList.add(new HandDutyPrintBean("优惠券优惠: " + CommonUtils.showDouble(detailBean.getCouponAmount(), true)));
            // The count is cast to int so the order count prints without a decimal part.
            printList.add(new HandDutyPrintBean("合计: " + (int) bean.getOilConsumeCount() + "笔    共: " + CommonUtils.showDouble(salesOilMoney, true)));
            printList.add(new HandDutyPrintBean("优惠总额: " + CommonUtils.showDouble(yhOilMoney, true)));
        }


        // From here the general sales section always runs, with or without the oil section before
        // it; its heading depends on the same module test.
        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        double yhAmount = 0;
        double dbBalMoney = 0;
        double dbReFundMoey = 0;

        if (loginBean.getSoftModuleJson().contains("oils.manager.oilstation.oilgood")) {
            printList.add(new HandDutyPrintBean(true, "非油品销售情况"));
        } else {
            printList.add(new HandDutyPrintBean(true, "销售情况"));
        }
        ptlvSalesInfo.setAdapter(null);
        if (bean.getConsumeDetail() != null && bean.getConsumeDetail().size() > 0) {

            List<PayTypeBean> newList = new ArrayList<>();
            for (PayTypeBean bean1 : bean.getConsumeDetail()) {
                if (bean1.getSales() == 0 && bean1.getRefund() == 0) {
                    continue;
                }
                newList.add(bean1);
            }
            if (newList.size() > 0) {
                for (PayTypeBean bean1 : newList) {
                    dbBalMoney += bean1.getSales();
                    dbReFundMoey += bean1.getRefund();
                    if (bean1.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true) + "(退款: " + CommonUtils.showDouble(bean1.getRefund(), true) + ")"));
                    }
                }
                SalesPayTypeAdapter payTypeAdapter = new SalesPayTypeAdapter(newList, this);
                ptlvSalesInfo.setAdapter(payTypeAdapter);
            }
        }
        // The postage row is hidden by default and shown again below only when the discount detail
        // reports postage above zero, so old postage never stays visible after a new reply.
        llPostage.setVisibility(View.GONE);

        if (bean.getPreferentialDetail() != null) {
            PreferentialDetailBean detailBean = bean.getPreferentialDetail();

            tvSalesDiscountAmount.setText("¥ " + CommonUtils.showDouble(detailBean.getDiscountAmount(), true));//折扣优惠
            tvSalesFullOrderPreferential.setText("¥ " + CommonUtils.showDouble(detailBean.getSingleAmount(), true));//整单优惠
            tvSalesZeroAmount.setText("¥ " + CommonUtils.showDouble(detailBean.getZeroAmount(), true));//抹零金额
            tvSalesPreferentialAmount.setText("¥ " + CommonUtils.showDouble(detailBean.getActivityAmount(), true));//活动优惠
            tvSalesCouponAmount.setText("¥ " + CommonUtils.showDouble(detailBean.getCouponAmount(), true));//优惠券优惠

            double yunfeiAmout = detailBean.getPostageTotalAmount();
            if (yunfeiAmout > 0) {
                llPostage.setVisibility(View.VISIBLE);
                tvSalesPost.setText("¥ " + CommonUtils.showDouble(yunfeiAmout, true));
            }
            // Same five-part discount sum as the oil section; postage is shown separately and is
            // not part of it.
            yhAmount = detailBean.getDiscountAmount() + detailBean.getSingleAmount() + detailBean.getZeroAmount() + detailBean.getActivityAmount() + detailBean.getCouponAmount();
        } else {
            tvSalesDiscountAmount.setText("¥ 0");
            tvSalesFullOrderPreferential.setText("¥ 0");
            tvSalesZeroAmount.setText("¥ 0");
            tvSalesPreferentialAmount.setText("¥ 0");
            tvSalesCouponAmount.setText("¥ 0");
            tvSalesPost.setText("¥ 0");
        }
        tvYHtotal.setText("优惠总额: ¥ " + CommonUtils.showDouble(yhAmount, true));
        // Sales total is net sales plus refunds plus discounts, the same formula as the oil total;
        // for example 200 + 0 + 15 gives 215.
        double salesAmount = dbBalMoney + dbReFundMoey + yhAmount;//销售总额
        balanceMoney.setText("¥ " + CommonUtils.showDouble(dbBalMoney, true));
        balanceRefund.setText("¥ " + CommonUtils.showDouble(dbReFundMoey, true));
        tvSalesTotalAmount.setText("合计: " + (int) bean.getConsumeCount() + "笔     共: ¥ " + CommonUtils.showDouble(salesAmount, true));


        if (dbReFundMoey == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(dbBalMoney, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(dbBalMoney, true) + "(退款: " + CommonUtils.showDouble(dbReFundMoey, true) + ")"));
        }

        PreferentialDetailBean detailBean = new PreferentialDetailBean();
        if (bean.getPreferentialDetail() != null) {
            detailBean = bean.getPreferentialDetail();
        }
        printList.add(new HandDutyPrintBean("折扣优惠: " + CommonUtils.showDouble(detailBean.getDiscountAmount(), true)));
        printList.add(new HandDutyPrintBean("整单优惠: " + CommonUtils.showDouble(detailBean.getSingleAmount(), true)));
        printList.add(new HandDutyPrintBean("抹零金额: " + CommonUtils.showDouble(detailBean.getZeroAmount(), true)));
        printList.add(new HandDutyPrintBean("活动优惠: " + CommonUtils.showDouble(detailBean.getActivityAmount(), true)));
        printList.add(new HandDutyPrintBean("优惠券优惠: " + CommonUtils.showDouble(detailBean.getCouponAmount(), true)));
        printList.add(new HandDutyPrintBean("合计: " + (int) bean.getConsumeCount() + "笔    共: " + CommonUtils.showDouble(salesAmount, true)));
        printList.add(new HandDutyPrintBean("优惠总额: " + CommonUtils.showDouble(yhAmount, true)));

        // The postage note is printed only when the detail exists and postage is above zero,
        // matching the on-screen rule for showing the postage row.
        if (bean.getPreferentialDetail() != null) {
            double yunfeiAmout = bean.getPreferentialDetail().getPostageTotalAmount();
            if (yunfeiAmout > 0) {
                printList.add(new HandDutyPrintBean("(包含邮费: " + CommonUtils.showDouble(yunfeiAmout, true) + ")"));
            }
        }

        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean(true, "充值情况"));
        double subMemRefund = 0;
        double subMemReNumAmount = 0;
        ptlvRechargeInfo.setAdapter(null);
        // Recharge rows use the same zero filter and line format as sales; the summed sales and
        // refunds feed the summary and refund views, while the total shown after the count comes
        // straight from the server's top-up total.
        if (bean.getTopUpDetail() != null && bean.getTopUpDetail().size() > 0) {
            List<PayTypeBean> newList = new ArrayList<>();
            for (PayTypeBean bean1 : bean.getTopUpDetail()) {
                if (bean1.getSales() == 0 && bean1.getRefund() == 0) {
                    continue;
                }
                newList.add(bean1);
            }
            if (newList.size() > 0) {
                for (PayTypeBean bean1 : newList) {
                    subMemReNumAmount += bean1.getSales();
                    subMemRefund += bean1.getRefund();
                    if (bean1.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true) + "(退款: " + CommonUtils.showDouble(bean1.getRefund(), true) + ")"));
                    }
                }
                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(newList, this);
                ptlvRechargeInfo.setAdapter(payTypeAdapter);
            }
        }

        tvRechargeSummary.setText("¥ " + CommonUtils.showDouble(subMemReNumAmount, true));
        tvRechargeRefund.setText("¥ " + CommonUtils.showDouble(subMemRefund, true));
        // Unlike the sales sections, this total is not computed from the rows: count and amount
        // are both the server's own figures.
        tvRechargeTotalHj.setText("合计: " + (int) bean.getMemberTopUpCount() + "笔     共: ¥ " + CommonUtils.showDouble(bean.getTopUpTotalAmount(), true));
        tvGiveAmount.setText("¥ " + CommonUtils.showDouble(bean.getTopUpGiveAmount(), true));


        if (subMemRefund == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(subMemReNumAmount, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(subMemReNumAmount, true) + "(退款: " + CommonUtils.showDouble(subMemRefund, true) + ")"));
        }

        printList.add(new HandDutyPrintBean("合计: " + (int) bean.getMemberTopUpCount() + "笔    共: " + CommonUtils.showDouble(bean.getTopUpTotalAmount(), true)));
        printList.add(new HandDutyPrintBean("赠送金额: " + CommonUtils.showDouble(bean.getTopUpGiveAmount(), true)));


        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean(true, "账户充值情况"));
        double zMemRefund = 0;
        double zMemReNumAmount = 0;
        ptlvAccountInfo.setAdapter(null);
        // Account top-up rows come in a different type and are converted into PayTypeBean so the
        // shared adapter and print format can be reused.
        if (bean.getAccountTopUpList() != null && bean.getAccountTopUpList().size() > 0) {
            List<AppDailyStatementStatisticsBean.AccountTopUp> accountTopUpList = bean.getAccountTopUpList();

            List<PayTypeBean> newList = new ArrayList<>();
            for (AppDailyStatementStatisticsBean.AccountTopUp bean1 : accountTopUpList) {
                // Rows whose total money and returned money are both zero are dropped, the same
                // rule as the other sections.
                if (bean1.getTotalMoney() == 0 && bean1.getAccountReturnMoney() == 0) {
                    continue;
                }
                PayTypeBean payTypeBean = new PayTypeBean();
                payTypeBean.setName(bean1.getAccountName());
                payTypeBean.setSales(bean1.getTotalMoney());
                payTypeBean.setRefund(bean1.getAccountReturnMoney());
                // Each row's amount is the sum of total money and returned money, computed with
                // CommonUtils.doubleSum.
                payTypeBean.setAmount(CommonUtils.doubleSum(bean1.getTotalMoney(), bean1.getAccountReturnMoney()));
                newList.add(payTypeBean);
            }
            if (newList.size() > 0) {

                for (PayTypeBean bean1 : newList) {
                    zMemReNumAmount += bean1.getSales();
                    zMemRefund += bean1.getRefund();
                    if (bean1.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true) + "(退款: " + CommonUtils.showDouble(bean1.getRefund(), true) + ")"));
                    }
                }

                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(newList, this);
                ptlvAccountInfo.setAdapter(payTypeAdapter);
            }
        }

        tvAccountSummary.setText("¥ " + CommonUtils.showDouble(zMemReNumAmount, true));
        tvAccountRefund.setText("¥ " + CommonUtils.showDouble(zMemRefund, true));
        // Count, amount and gift money here are the server's account top-up figures; only the
        // summary and refund views come from summing the rows.
        tvAccountTotalHJ.setText("合计: " + (int) bean.getAccountTopUpCount() + "笔     共: ¥ " + CommonUtils.showDouble(bean.getAccountTopUpAmount(), true));
        tvAccountgiveAmount.setText("¥ " + CommonUtils.showDouble(bean.getAccountTopUpGiveMoney(), true));

        if (zMemRefund == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(zMemReNumAmount, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(zMemReNumAmount, true) + "(退款: " + CommonUtils.showDouble(zMemRefund, true) + ")"));
        }

        printList.add(new HandDutyPrintBean("合计: " + (int) bean.getAccountTopUpCount() + "笔    共: " + CommonUtils.showDouble(bean.getAccountTopUpAmount(), true)));
        printList.add(new HandDutyPrintBean("赠送金额: " + CommonUtils.showDouble(bean.getAccountTopUpGiveMoney(), true)));

        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean(true, "充次情况"));

        double dhRefund = 0;
        double dhReNumAmount = 0;
        ptlvRechargeCountInfo.setAdapter(null);
        if (bean.getRechargeCountDetail() != null && bean.getRechargeCountDetail().size() > 0) {
            List<PayTypeBean> newList = new ArrayList<>();
            for (PayTypeBean bean1 : bean.getRechargeCountDetail()) {
                if (bean1.getSales() == 0 && bean1.getRefund() == 0) {
                    continue;
                }
                newList.add(bean1);
            }
            if (newList.size() > 0) {
                for (PayTypeBean bean1 : newList) {
                    dhReNumAmount += bean1.getSales();
                    dhRefund += bean1.getRefund();
                    if (bean1.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true) + "(退款: " + CommonUtils.showDouble(bean1.getRefund(), true) + ")"));
                    }
                }
                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(newList, this);
                ptlvRechargeCountInfo.setAdapter(payTypeAdapter);
            }
        }
        double disDhYh;
        if (bean.getRechargeCountPreferentialDetail() != null) {
            PreferentialDetailBean detailBean1 = bean.getRechargeCountPreferentialDetail();
            // The recharge-count discount total adds only four parts: discount, whole-order,
            // rounding-off and coupon; no activity amount is read for this section.
            disDhYh = detailBean1.getDiscountAmount() + detailBean1.getSingleAmount() + detailBean1.getZeroAmount() + detailBean1.getCouponAmount();
            tvCountDiscountAmount.setText("¥ " + CommonUtils.showDouble(detailBean1.getDiscountAmount(), true));//折扣优惠
            tvCountFullOrderPreferential.setText("¥ " + CommonUtils.showDouble(detailBean1.getSingleAmount(), true));//整单优惠
            tvCountZeroAmount.setText("¥ " + CommonUtils.showDouble(detailBean1.getZeroAmount(), true));//抹零金额
            // The view named for preferential amount shows the coupon amount in this section.
            tvCountPreferentialAmount.setText("¥ " + CommonUtils.showDouble(detailBean1.getCouponAmount(), true));//优惠券优惠
        } else {
            disDhYh = 0;
            tvCountDiscountAmount.setText("¥ 0");
            tvCountFullOrderPreferential.setText("¥ 0");
            tvCountZeroAmount.setText("¥ 0");
            tvCountPreferentialAmount.setText("¥ 0");
        }
        tvCountYHtotal.setText("优惠总额:¥ " + CommonUtils.showDouble(disDhYh, true));

        // Recharge-count total is net sales plus discounts plus refunds; for example 50 + 5 + 10
        // gives 65.
        double dhAmount = dhReNumAmount + disDhYh + dhRefund;//充次总额
        tvCountSummary.setText("¥ " + CommonUtils.showDouble(dhReNumAmount, true));
        tvCountRefund.setText("¥ " + CommonUtils.showDouble(dhRefund, true));
        tvRechargetimesTotalHj.setText("合计: " + (int) bean.getMemberRechargeCount() + "笔     共: ¥ " + CommonUtils.showDouble(dhAmount, true));

        if (dhRefund == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(dhReNumAmount, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(dhReNumAmount, true) + "(退款: " + CommonUtils.showDouble(dhRefund, true) + ")"));
        }

        PreferentialDetailBean detailBean1 = new PreferentialDetailBean();
        if (bean.getRechargeCountPreferentialDetail() != null) {
            detailBean1 = bean.getRechargeCountPreferentialDetail();
        }
        printList.add(new HandDutyPrintBean("折扣优惠: " + CommonUtils.showDouble(detailBean1.getDiscountAmount(), true)));
        printList.add(new HandDutyPrintBean("整单优惠: " + CommonUtils.showDouble(detailBean1.getSingleAmount(), true)));
        printList.add(new HandDutyPrintBean("抹零金额: " + CommonUtils.showDouble(detailBean1.getZeroAmount(), true)));
        printList.add(new HandDutyPrintBean("优惠券优惠: " + CommonUtils.showDouble(detailBean1.getCouponAmount(), true)));
        printList.add(new HandDutyPrintBean("合计: " + (int) bean.getMemberRechargeCount() + "笔    共: " + CommonUtils.showDouble(dhAmount, true)));
        printList.add(new HandDutyPrintBean("优惠总额: " + CommonUtils.showDouble(disDhYh, true)));

        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));

        // Member statistics: walk-in consumers, member consumers and new members are shown as
        // whole-number counts with the person unit.
        printList.add(new HandDutyPrintBean(true, "会员统计"));
        tvSKSale.setText((int) bean.getSankeConsumeNum() + "人");

        printList.add(new HandDutyPrintBean("散客消费: " + (int) bean.getSankeConsumeNum() + "人"));
        tvVIPSale.setText((int) bean.getMemberConsumeNum() + "人");

        printList.add(new HandDutyPrintBean("会员消费: " + (int) bean.getMemberConsumeNum() + "人"));
        tvVIPAdd.setText((int) bean.getOpenCardNum() + "人");

        printList.add(new HandDutyPrintBean("新增会员: " + (int) bean.getOpenCardNum() + "人"));
        ptlvVipaddInfo.setAdapter(null);
        // New-member rows with a count of zero are skipped; each kept row is printed as soon as it
        // is accepted, so its print line follows the new-member total.
        if (bean.getOpenCardDetail() != null && bean.getOpenCardDetail().size() > 0) {
            List<OpenCardDetailBean> newList = new ArrayList<>();
            for (OpenCardDetailBean bean1 : bean.getOpenCardDetail()) {
                if (bean1.getNum() != 0) {
                    newList.add(bean1);
                    printList.add(new HandDutyPrintBean(bean1.getName() + ": " + (int) bean1.getNum() + "人"));
                }

            }
            if (newList.size() > 0) {
                OpenCardAdapter openCardAdapter = new OpenCardAdapter(newList, this);
                ptlvVipaddInfo.setAdapter(openCardAdapter);
            }
        }


        // Card sales rows get no separator or heading of their own in the print list; their
        // per-type lines follow the member statistics lines directly.
        double siKaRefund = 0;
        double siKaReNumAmount = 0;
        ptlvCardsalesInfo.setAdapter(null);
        if (bean.getSaleCardDetail() != null && bean.getSaleCardDetail().size() > 0) {
            List<PayTypeBean> newList = new ArrayList<>();
            for (PayTypeBean bean1 : bean.getSaleCardDetail()) {
                if (bean1.getSales() == 0 && bean1.getRefund() == 0) {
                    continue;
                }
                newList.add(bean1);
            }
            if (newList.size() > 0) {
                for (PayTypeBean bean1 : newList) {
                    siKaReNumAmount += bean1.getSales();
                    siKaRefund += bean1.getRefund();
                    if (bean1.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true) + "(退款: " + CommonUtils.showDouble(bean1.getRefund(), true) + ")"));
                    }
                }
                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(newList, this);
                ptlvCardsalesInfo.setAdapter(payTypeAdapter);
            }
        }
        // Card sale total is sales plus refunds; for example 300 + 20 gives 320.
        double siKaSell = siKaReNumAmount + siKaRefund;
        tvCardsalesTotal.setText("售卡总额:¥ " + CommonUtils.showDouble(siKaSell, true));


        // Extension rows use the same filter and line format; their per-type print lines come
        // straight after the card sale lines, before any of the card or extension summary lines.
        ptlvYQInfo.setAdapter(null);
        double delayRefund = 0, delayRchargeUp = 0;
        if (bean.getMemberDelayDetail() != null && bean.getMemberDelayDetail().size() > 0) {
            List<PayTypeBean> newList = new ArrayList<>();
            for (PayTypeBean bean1 : bean.getMemberDelayDetail()) {
                if (bean1.getSales() == 0 && bean1.getRefund() == 0) {
                    continue;
                }
                newList.add(bean1);
            }
            if (newList.size() > 0) {
                for (PayTypeBean bean1 : newList) {
                    delayRchargeUp += bean1.getSales();
                    delayRefund += bean1.getRefund();
                    if (bean1.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true) + "(退款: " + CommonUtils.showDouble(bean1.getRefund(), true) + ")"));
                    }
                }
                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(newList, this);
                ptlvYQInfo.setAdapter(payTypeAdapter);
            }
        }
        // Extension total is sales plus refunds, mirroring the card sale total.
        double delayAmount = delayRchargeUp + delayRefund;
        tvYQTotal.setText("延期总额:¥ " + CommonUtils.showDouble(delayAmount, true));
        // The card sale and extension summaries are printed only after both row lists, so on paper
        // the per-type lines are not directly above their own totals.
        printList.add(new HandDutyPrintBean("售卡总额: " + CommonUtils.showDouble(siKaSell, true)));
        if (siKaRefund == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(siKaReNumAmount, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(siKaReNumAmount, true) + "(退款: " + CommonUtils.showDouble(siKaRefund, true) + ")"));
        }
        printList.add(new HandDutyPrintBean("延期总额: " + CommonUtils.showDouble(delayAmount, true)));
        if (delayRefund == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(delayRchargeUp, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(delayRchargeUp, true) + "(退款: " + CommonUtils.showDouble(delayRefund, true) + ")"));
        }

        // Member card income adds the card sale total and both extension amounts, which equals
        // siKaSell plus delayAmount; for example 320 + 80 gives 400.
        double vipCash = siKaSell + delayRchargeUp + delayRefund;
        tvCardSalesTotalAmount.setText("会员卡总收入:¥ " + CommonUtils.showDouble(vipCash, true));
        printList.add(new HandDutyPrintBean("会员卡总收入: " + CommonUtils.showDouble(vipCash, true)));

        printList.add(new HandDutyPrintBean("- - - - - - - - - - - - - - - - "));
        printList.add(new HandDutyPrintBean(true, "兑换情况"));
        double exchageRchargeUp = 0;
        double exchageRefund = 0;
        ptlv_exchange_info.setAdapter(null);
        if (bean.getExchangeDetail() != null && bean.getExchangeDetail().size() > 0) {
            List<PayTypeBean> newList = new ArrayList<>();
            for (PayTypeBean bean1 : bean.getExchangeDetail()) {
                if (bean1.getSales() == 0 && bean1.getRefund() == 0) {
                    continue;
                }
                newList.add(bean1);
            }
            if (newList.size() > 0) {
                for (PayTypeBean bean1 : newList) {
                    exchageRchargeUp += bean1.getSales();
                    exchageRefund += bean1.getRefund();
                    if (bean1.getRefund() == 0) {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true)));
                    } else {
                        printList.add(new HandDutyPrintBean(bean1.getName() + ": " + CommonUtils.showDouble(bean1.getSales(), true) + "(退款: " + CommonUtils.showDouble(bean1.getRefund(), true) + ")"));
                    }
                }
                NewPayTypeAdapter payTypeAdapter = new NewPayTypeAdapter(newList, this);
                ptlv_exchange_info.setAdapter(payTypeAdapter);
            }
        }

        tv_exchange_summary.setText("¥ " + CommonUtils.showDouble(exchageRchargeUp, true));
        tv_exchange_refund.setText("¥ " + CommonUtils.showDouble(exchageRefund, true));

        // The exchange total line shows the count, the total points and the total amount, and the
        // same string is used both on screen and on the printed slip.
        String exchangeTotal = "合计: " + (int) bean.getMemberExchangeCount() + "笔   共: " + CommonUtils.showDouble(bean.getExchangeTotalPoint(), true) + "  积分 " + CommonUtils.showDouble(bean.getExchangeTotalAmount(), true);
        tv_exchange_total_hj.setText(exchangeTotal);
        if (exchageRefund == 0) {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(exchageRchargeUp, true)));
        } else {
            printList.add(new HandDutyPrintBean("汇总: " + CommonUtils.showDouble(exchageRchargeUp, true) + "(退款: " + CommonUtils.showDouble(exchageRefund, true) + ")"));
        }
        printList.add(new HandDutyPrintBean(exchangeTotal));

        // The header dates come from the range text on screen, which must already show the current
        // window; splitting on the separator gives the start in the first part and the end in the
        // second, each trimmed.
        String time = tvToday.getText().toString();
        String[] times = time.split("至");

        // Each header line is inserted at index 0, so they are added in reverse: the slip finally
        // starts with the shop name, then the title, then the start, then the end.
        printList.add(0, new HandDutyPrintBean(true, "至 " + times[1].trim()));
        printList.add(0, new HandDutyPrintBean(true, "从 " + times[0].trim()));
        printList.add(0, new HandDutyPrintBean(true, "每日对账单"));
        printList.add(0, new HandDutyPrintBean(true, tvShopName.getText().toString()));
    }
}
