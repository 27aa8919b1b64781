/*
 * Shows a paged list of shift-handover records fetched from the statistical report endpoint, with
 * pull-to-refresh, load-more and a filter screen. onCreate checks the login's system arguments,
 * builds a default time window into fiterParams and loads page 1. The refresh, load-more and
 * filter-result paths each adjust pageIndex and fiterParams before calling getList again. getList
 * posts the filters with the current page and merges the response into dataList, which the inner
 * adapter renders, so pageIndex, fiterParams and dataList are state shared by every path. Tapping
 * a row opens WorkShiftDetailsActivity with that record's Id.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.net.http.response.WorkShiftRecordBean;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkShiftRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent as "page"; reset to 1 on refresh or new filters and incremented
     * before each load-more request.
     */
    private int pageIndex = 1;
    private WorkShiftRecordAdapter workShiftRecordAdapter;
    /**
     * Same list instance handed to the adapter, so clearing or appending here changes what it
     * shows once notified.
     */
    private List<WorkShiftRecordBean.ListBean> dataList = new ArrayList<>();
    /**
     * Filter state passed to and from BillFilterActivity as a Serializable extra; OptMinTime and
     * OptMaxTime hold the time window, while UserID and ShopID start empty.
     */
    private Map<String, String> fiterParams = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        SysArgumentsBean sysArgumentsBean = null;
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }
        // Without the system arguments no default window can be built, so the screen closes before
        // any layout is set or views are bound.
        if (loginBean == null || sysArgumentsBean == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }
        setContentView(R.layout.act_workshift_record);
        ButterKnife.bind(this);
        View toolbarView = initToolbar(toolbar);
        TextView title = toolbarView.findViewById(com.hb.dialog.R.id.title);
        title.setText("交班记录");
        LinearLayout llRightLay = toolbarView.findViewById(R.id.ll_right_lay);
        TextView tvRighttitle = toolbarView.findViewById(R.id.tv_righttitle);
        llRightLay.setVisibility(View.VISIBLE);
        tvRighttitle.setText("筛选");
//        筛选的一些参数
        String beginTime = "";
        String endTime = "";
        boolean reportEqualNonuse = false;
        Date todayDate = new Date();
        Date reportDate = todayDate;
        // Report start type 1 makes the window begin on the day DateUtils.getYestodayForReport
        // returns and end today; any other type keeps both ends on today.
        if (sysArgumentsBean.getReportSDateType() == 1) {
            reportDate = DateUtils.getYestodayForReport();
        } else {
            //营业时间为全天时不指定时间选项
            if (sysArgumentsBean.getReportBeginTime().equals("000000") && sysArgumentsBean.getReportEndTime().equals("235959"))
                reportEqualNonuse = true;
            reportDate = todayDate;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        beginTime = sdf.format(reportDate);
        endTime = sdf.format(todayDate);
        //开始时间
        beginTime += sysArgumentsBean.getReportBeginTime();
        //截止时间
        endTime += sysArgumentsBean.getReportEndTime();
        fiterParams.put("OptMinTime", beginTime);
        fiterParams.put("OptMaxTime", endTime);
        fiterParams.put("currentSelectTimeIndex", !reportEqualNonuse ? "-1" : "");
        fiterParams.put("UserID", "");
        fiterParams.put("ShopID", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        workShiftRecordAdapter = new WorkShiftRecordAdapter(R.layout.item_handover, dataList);
        recyclerView.setAdapter(workShiftRecordAdapter);
        // Only this first load shows the loading dialog; refresh and load-more rely on the refresh
        // layout's own indicators.
        getList(true);
        llRightLay.setOnClickListener(v -> {
            Intent intent = new Intent(WorkShiftRecordActivity.this, BillFilterActivity.class);
            intent.putExtra("title", "交班筛选");
            intent.putExtra("isHandOver", true);
            intent.putExtra("params", (Serializable) fiterParams);
            // Request code 1000 is matched in onActivityResult to apply the returned filters.
            startActivityForResult(intent, 1000);
        });
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        refreshLayout.setDisableContentWhenRefresh(false);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作
        //刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            getList(false);
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageIndex++;
            getList(false);
        });
    }

    /**
     * Builds the request from fiterParams and pageIndex, asking for 20 rows per page;
     * isFirstLoading only controls showing and hiding the loading dialog, and both callbacks end
     * any refresh or load-more animation through finishRefresh.
     */
    public void getList(boolean isFirstLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("StartTime", fiterParams.get("OptMinTime"));
        params.put("EndTime", fiterParams.get("OptMaxTime"));
        params.put("UserID", fiterParams.get("UserID"));
        params.put("ShopID", fiterParams.get("ShopID"));
        params.put("page", String.valueOf(pageIndex));
        params.put("rows", "20");
        if (isFirstLoading) showLoading();
        NetClient.postJsonAsyn("/StatisticalReport/GetMGUserShiftTurnoverStatisticsPage", params, new NetClient.ResultCallback<BaseResult<WorkShiftRecordBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<WorkShiftRecordBean, String, String> baseResult) {
                if (isFirstLoading) hideLoading();

                List<WorkShiftRecordBean.ListBean> workShiftRecordBeans = null;
                // A null result, null data, null list and an empty list are all treated alike as a
                // page with no rows.
                if (baseResult != null && baseResult.getData() != null && baseResult.getData().getList() != null && baseResult.getData().getList().size() > 0) {
                    workShiftRecordBeans = baseResult.getData().getList();
                }
                //第一页时清空
                if (pageIndex == 1) {
                    dataList.clear();
                }
                if (workShiftRecordBeans != null && workShiftRecordBeans.size() > 0) {
                    dataList.addAll(workShiftRecordBeans);
                }

                // The empty view is set only when no rows remain across all loaded pages.
                if (dataList.size() == 0) {
                    workShiftRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                workShiftRecordAdapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                // No-more-data is cleared first and set again only when this page was short: with
                // 45 matching records the pages return 20, 20 and 5, and only the third marks the
                // end and stops further load-more.
                refreshLayout.resetNoMoreData();
                if (workShiftRecordBeans == null || workShiftRecordBeans.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isFirstLoading) hideLoading();
                // Load-more stays disabled after a failure until a later successful response
                // enables it again.
                refreshLayout.setEnableLoadMore(false);
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Closes whichever indicator is active: the header after a pull-to-refresh, the footer after a
     * load-more.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1000 && data != null) {
                Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");
                if (params != null) {
                    //        筛选的一些参数
                    fiterParams.clear();
                    fiterParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                    if (!TextUtils.isEmpty(params.get("OptMinTime"))) {
                        fiterParams.put("OptMinTime", params.get("OptMinTime"));
                    }
                    if (!TextUtils.isEmpty(params.get("OptMaxTime"))) {
                        fiterParams.put("OptMaxTime", params.get("OptMaxTime"));
                    }
                    fiterParams.put("ShopID", params.get("ShopID"));
                    fiterParams.put("UserID", params.get("UserID"));
                    pageIndex = 1;
                    getList(true);
                }
            }
        }
    }

    /**
     * Binds each record to the item_handover layout: handler name, handover type, shop name and
     * the period covered.
     */
    class WorkShiftRecordAdapter extends BaseQuickAdapter<WorkShiftRecordBean.ListBean, BaseViewHolder> {

        WorkShiftRecordAdapter(int layoutResId, @Nullable List<WorkShiftRecordBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkShiftRecordBean.ListBean item) {
            LinearLayout llItem = helper.getView(R.id.ll_item);
            TextView tvhander = helper.getView(R.id.tv_hander);
            TextView tvhandtype = helper.getView(R.id.tv_handtype);
            TextView tvshopname = helper.getView(R.id.tv_shopname);
            TextView tvtime = helper.getView(R.id.tv_time);
            tvhander.setText(item.getUserName());
            //交班类型 1 = 当前门店交接
            if (item.getShiftTurnOverType() == 1) {
                tvhandtype.setText("当前门店");
            } else {
                tvhandtype.setText("当前账户");
            }
            tvshopname.setText(item.getShopName());
            // The period runs from StatisticalTime to TurnOverTime, each formatted by
            // DateUtils.getTimeByLong.
            tvtime.setText(DateUtils.getTimeByLong(item.getStatisticalTime()) + " 至 " + DateUtils.getTimeByLong(item.getTurnOverTime()));
            // Opens the details screen for this record, keyed by its Id.
            llItem.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("Id", item.getId());
                    intent.setClass(WorkShiftRecordActivity.this, WorkShiftDetailsActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
