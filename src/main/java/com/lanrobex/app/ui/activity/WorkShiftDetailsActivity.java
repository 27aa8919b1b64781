/*
 * Shows the shift-handover details for the record whose "Id" comes from the launching Intent, and
 * lets the user reprint that record. onCreate binds the views, attaches one adapter to topList and
 * one to statisticsList, and then starts the details request. On success, four server lists are
 * turned into ItemBean rows, GeneralUtils.dealHandOverAdapterData fills topList, statisticsList
 * and printList, and a non-empty remark is shown and added to printList. The reprint button posts
 * the same Id to bump the print count, then hands printList, with a count line at its head, to
 * ActivityShareData for printing. printList is only filled by the details request, so a reprint
 * before that request succeeds prints at most the count line.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.WorkShiftBean;
import com.lanrobex.app.net.http.response.WorkShiftDetailsBean;
import com.lanrobex.app.net.http.response.WorkShiftReprintBean;
import com.lanrobex.app.net.http.response.WorkShiftTopBean;
import com.lanrobex.app.ui.adapter.HandDutyAdapter;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkShiftDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wlv_toplist)
    WrapListView wlvToplist;
    @BindView(R.id.wlv_list)
    WrapListView wlvList;
    @BindView(R.id.tv_reprint)
    TextView tvRePrint;
    @BindView(R.id.sc_data)
    ScrollView scData;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.v_remark_divider)
    View vRemarkDivider;

    /**
     * Adapter for the key/value summary rows in wlvToplist; it is built over topList in onCreate.
     */
    private TopAdapter topAdapter;
    private HandDutyAdapter detailsAdapter;
    /**
     * Summary rows passed to topAdapter; the details callback fills this list and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<WorkShiftTopBean> topList = new ArrayList<>();
    /**
     * Statistic rows passed to detailsAdapter and refreshed the same way as topList.
     */
    private ArrayList<WorkShiftBean> statisticsList = new ArrayList<>();
    /**
     * Lines sent to the printer on reprint; the details callback fills it, and rePrintNow adds or
     * replaces the count line at index 0.
     */
    private List<HandDutyPrintBean> printList = new ArrayList<>();
    private WorkShiftDetailsBean workShiftDetailsBean;
    /**
     * One reused instance, so that rePrintNow can find and remove the previous count line before
     * adding the new one.
     */
    private HandDutyPrintBean printNumBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_workshift_details);
        ButterKnife.bind(this);
        // initToolbar returns the toolbar view, and the title TextView is looked up in it by an id
        // from the dialog library's R class.
        TextView titleTv = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        titleTv.setText("交班详情");
        topAdapter = new TopAdapter(this, topList, R.layout.item_handdetailstop);
        wlvToplist.setAdapter(topAdapter);
        detailsAdapter = new HandDutyAdapter(this, statisticsList, R.layout.item_handdetails);
        wlvList.setAdapter(detailsAdapter);

        // Called only after both adapters are attached, because the success callback notifies
        // them.
        getWorkShiftData();

        tvRePrint.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.f(" click repate print btn");
                rePrintNow();
            }
        });
    }

    /**
     * Asks the server to record one more print of this shift and then prints printList, whether or
     * not a count came back.
     */
    private void rePrintNow() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Id", getIntent().getStringExtra("Id"));
        showLoading();

        NetClient.postJsonAsyn("/StatisticalReport/UpdateGMShiftTurnoverPrintNum", params,
                new NetClient.ResultCallback<BaseResult<WorkShiftReprintBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<WorkShiftReprintBean, String, String> response) {
                        // printNum stays 0 when the response or its data is null; then no count
                        // line is added, but printing still goes ahead.
                        double printNum = 0;
                        if (response != null && response.getData() != null) {
                            LogUtils.f("UpdateGMShiftTurnoverPrintNum getdata sucess !! ");
                            printNum =  response.getData().getPrintNum();
                        } else {
                            printNum = 0;
                        }
                        // Created once and flagged as centred, then reused on every later reprint.
                        if (null == printNumBean) {
                            printNumBean = new HandDutyPrintBean();
                            printNumBean.setCenterPlace(true);
                        }
                        // Removing the old instance first keeps a single count line however many
                        // times reprint is pressed.
                        if (printList.contains(printNumBean)) {
                            printList.remove(printNumBean);
                        }
                        // The count line is added only for a positive count, and always at index 0
                        // so it prints above the shift data.
                        if (printNum > 0) {
                            // The double is turned into text with String.valueOf and passed
                            // through CommonUtils.deletePoopZero before being placed in the label.
                            printNumBean.setPrintItem("第" + CommonUtils.deletePoopZero(String.valueOf(printNum)) + "次重打印");
                            //添加到 第一个位置
                            printList.add(0, printNumBean);
                        }

                        LogUtils.f("UpdateGMShiftTurnoverPrintNum START PRINT");
                        // The whole current printList is printed, including the count line when
                        // one was added.
                        ActivityShareData.getmInstance().HandOverDutyPrint(printList);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure nothing is printed; the server message is logged and shown in
                        // a toast.
                        hideLoading();
                        LogUtils.e(" statusCode: " + code + " msg: " + msg);
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Loads the handover statistics for the Intent's Id, turns them into display and print rows,
     * and reveals the content only when data arrives.
     */
    private void getWorkShiftData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Id", getIntent().getStringExtra("Id"));

        showLoading();
        NetClient.postJsonAsyn("/StatisticalReport/FindGMUserShiftTurnoverStatisticsData", params, new NetClient.ResultCallback<BaseResult<WorkShiftDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<WorkShiftDetailsBean, String, String> response) {
                // A null response or null data leaves the lists unchanged, keeps scData in its
                // current state and only shows a toast.
                if (response != null && response.getData() != null) {
                    workShiftDetailsBean = response.getData();
                    LogUtils.f("workShiftDetailsBean：" + GeneralUtils.getGsonUtil().toJson(workShiftDetailsBean));
                    // Exchange goods become rows flagged as exchange, carrying goods name, total
                    // count, total money and total points.
                    List<WorkShiftDetailsBean.ShiftClassExchangBean> exchangBeans = workShiftDetailsBean.getShiftClassExchangList();
                    // Each of the four conversions runs only for a non-empty list; for an empty or
                    // null list its setter is never called.
                    if (exchangBeans != null && exchangBeans.size() > 0) {
                        List<WorkShiftDetailsBean.ItemBean> list = new ArrayList<>();
                        WorkShiftDetailsBean.ItemBean itemBean;
                        for (WorkShiftDetailsBean.ShiftClassExchangBean bean : exchangBeans) {
                            itemBean = new WorkShiftDetailsBean.ItemBean();
                            itemBean.setExchange(true);
                            itemBean.setName(bean.getGoodsName());
                            itemBean.setNumber(bean.getTotalNum());
                            itemBean.setAmount(bean.getTotalMoney());
                            itemBean.setPoint(bean.getTotalPoint());
                            list.add(itemBean);
                        }
                        workShiftDetailsBean.setExchangTranseList(list);
                    }

                    // Coupon rows carry the title and use TotalNum as the amount, with no separate
                    // count.
                    List<WorkShiftDetailsBean.ShiftClassConponBean> conponBeans = workShiftDetailsBean.getShiftClassConponList();
                    if (conponBeans != null && conponBeans.size() > 0) {
                        List<WorkShiftDetailsBean.ItemBean> list = new ArrayList<>();
                        WorkShiftDetailsBean.ItemBean itemBean;
                        for (WorkShiftDetailsBean.ShiftClassConponBean bean : conponBeans) {
                            itemBean = new WorkShiftDetailsBean.ItemBean();
                            itemBean.setCoupon(true);
                            // The row whose title equals this string is flagged as the total row.
                            if (bean.getTitle().equals("合计"))
                                itemBean.setTotal(true);
                            itemBean.setName(bean.getTitle());
                            itemBean.setAmount(bean.getTotalNum());
                            list.add(itemBean);
                        }
                        workShiftDetailsBean.setConponTranseList(list);
                    }

                    // Oil discounts reuse the exchange flag, but their amount is the discount
                    // money rather than a total.
                    List<WorkShiftDetailsBean.ShiftOilDiscountBean> oilDiscountBeans = workShiftDetailsBean.getShiftOilDiscountList();
                    if (oilDiscountBeans != null && oilDiscountBeans.size() > 0) {
                        List<WorkShiftDetailsBean.ItemBean> list = new ArrayList<>();
                        WorkShiftDetailsBean.ItemBean itemBean;
                        for (WorkShiftDetailsBean.ShiftOilDiscountBean bean : oilDiscountBeans) {
                            itemBean = new WorkShiftDetailsBean.ItemBean();
                            itemBean.setExchange(true);
                            itemBean.setName(bean.getGoodsName());
                            itemBean.setNumber(bean.getTotalNum());
                            itemBean.setAmount(bean.getDiscountMoney());
                            list.add(itemBean);
                        }
                        workShiftDetailsBean.setOilDiscountList(list);
                    }

                    // Non-oil sales rows get no flag, only name, count and amount.
                    List<WorkShiftDetailsBean.NoOilSellStatisticsBean> noOilSellStatisticsBeans = workShiftDetailsBean.getNoOilSellStatistics();
                    if (noOilSellStatisticsBeans != null && noOilSellStatisticsBeans.size() > 0) {
                        List<WorkShiftDetailsBean.ItemBean> list = new ArrayList<>();
                        WorkShiftDetailsBean.ItemBean itemBean;
                        for (WorkShiftDetailsBean.NoOilSellStatisticsBean bean : noOilSellStatisticsBeans) {
                            itemBean = new WorkShiftDetailsBean.ItemBean();
                            itemBean.setName(bean.getName());
                            itemBean.setNumber(bean.getNum());
                            itemBean.setAmount(bean.getAmount());
                            list.add(itemBean);
                        }
                        workShiftDetailsBean.setNoOilSellStatisticsList(list);
                    }

                    // Fills the three lists from the converted bean; both adapters are then told
                    // to redraw.
                    GeneralUtils.dealHandOverAdapterData(workShiftDetailsBean, topList, statisticsList, printList);
                    topAdapter.notifyDataSetChanged();
                    detailsAdapter.notifyDataSetChanged();

                    // Both remark views are hidden first and shown again only when a remark
                    // exists.
                    vRemarkDivider.setVisibility(View.GONE);
                    tvRemark.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(workShiftDetailsBean.getRemark())) {
                        vRemarkDivider.setVisibility(View.VISIBLE);
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText("备注：" + workShiftDetailsBean.getRemark());
                        // The print text is read back from the TextView, so it includes the label
                        // prefix, trimmed.
                        String toPrint = tvRemark.getText().toString().trim();
                        // A separator line goes in just before the remark so the remark prints as
                        // its own block.
                        HandDutyPrintBean line = new HandDutyPrintBean("");
                        line.setPrintLine(true);
                        printList.add(line);
                        HandDutyPrintBean printBean = new HandDutyPrintBean(toPrint);
                        printBean.setSortPlace(true);
                        printList.add(printBean);
                    }

                    // The content area becomes visible only after a successful load with data.
                    scData.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show("未获取到交班数据");
                }
                // The loading indicator is hidden on both the data and no-data paths.
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Fills each summary row by writing the bean's name into tv_key and its value into tv_value.
     */
    static class TopAdapter extends CommonAdapter<WorkShiftTopBean> {
        // 上下文对象，ListView的数据源，每个Item的布局ID
        TopAdapter(Context context, List<WorkShiftTopBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, WorkShiftTopBean topBean, int position) {
            TextView tvKey = (TextView) holder.getView(R.id.tv_key);
            TextView tvValue = (TextView) holder.getView(R.id.tv_value);
            tvKey.setText(topBean.getName());
            tvValue.setText(topBean.getValue());
        }
    }
}
