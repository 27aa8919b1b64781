/*
 * A statistics report screen that fills a custom toolbar with four summary figures and shows a bar
 * chart of recent consumption totals. The map fiterParams holds the shared state: the time window
 * (OptMinTime, OptMaxTime as yyyyMMdd followed by HHmmss), the selected range index, ShopID and
 * UserID. On first visibility, setFirstEnterParams seeds that map. On later visibility,
 * setPageData picks a range through timeSelect, which fetches the summary figures, and then
 * fetches the chart data. The filter screen's result replaces the map and refetches both.
 * initToolbar must run in onCreateView before any timeSelect call, because it assigns the button
 * and text fields that the other methods write to.
 */
package com.lanrobex.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.HandlerUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.DailyStatementStatisticsData;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SevenDaysConsumeStatisticsData;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.BillFilterActivity;
import com.lanrobex.app.ui.activity.DailyStatementActivity;
import com.lanrobex.app.ui.activity.RecordConsumeActivity;
import com.lanrobex.app.ui.activity.RecordMemberActivity;
import com.lanrobex.app.ui.activity.RecordPointActivity;
import com.lanrobex.app.ui.activity.RecordRechargeActivity;
import com.lanrobex.app.ui.view.XYMarkerView;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;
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
 * 统计报表
 */

public class StatisticalReport extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.barchant)
    BarChart barChart;
    @BindView(R.id.ll_barchant_mark)
    LinearLayout llBarchantMark;
    private TextView day_btn;
    private TextView week_btn;
    private TextView month_btn;
    private TextView tv_currenttime;
    private boolean isRunSet = false;

    /**
     * Labels for the chart's X axis. Position i labels the bar whose x is i in values, so
     * setCharData keeps the two lists in step.
     */
    private List<String> xlist = new ArrayList<>();//X轴提示字符串
    private TextView totalsales_num;//销售总额
    private TextView transactionorder_num;//成交订单
    private TextView totalrecharge_num;//充值总额
    private TextView newmember_num;//新增会员

    private Unbinder unbinder = null;
    /**
     * Bar entries for the chart. iniview rebuilds the data set from this list on every refresh.
     */
    private ArrayList<BarEntry> values = new ArrayList<BarEntry>();
    /**
     * Shared filter state that is read by both network requests and by the date label. It is also
     * sent to the filter screen and replaced from its result. currentSelectTimeIndex holds "0",
     * "1" or "2" for day, week or month, "-1" for a configured window, or "" before any choice.
     */
    private Map<String, String> fiterParams = new HashMap<>();

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogUtils.v("  第一次可见 ");
        setFirstEnterParams();
        setChartNoData();

    }

    /**
     * Builds the default window from the logged-in user's report settings. If there are no
     * settings, the window is today from 000000 to 235959 and the index is "". With
     * ReportSDateType 1, the start date comes from DateUtils.getYestodayForReport. Otherwise the
     * start date is today, and the window counts as a plain day only when the begin and end times
     * are exactly 000000 and 235959.
     */
    private void setFirstEnterParams() {
        LoginBean mUserinfo = NakeApplication.getInstance().getLoginInfo();
        SysArgumentsBean sysArgumentsBean = null;
        if (mUserinfo != null) {
            sysArgumentsBean = mUserinfo.getSysArguments();
        }

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        String strTime1 = "";
        String strTime2 = "";
        boolean isDayTitle = true;
        if (sysArgumentsBean != null) {
            Date date1 = null;
            String sDate1 = "", sDate2 = "";
            if (sysArgumentsBean.getReportSDateType() == 1) {
                //开始日期为 昨日----》今天
                date1 = DateUtils.getYestodayForReport();
                isDayTitle = false;

            } else {
                //开始日期 ----》今天
                date1 = new Date();
                // Any custom begin or end time marks the window as not a plain calendar day. The
                // index then becomes "-1", and setPageData keeps this window instead of replacing
                // it with today.
                if (!sysArgumentsBean.getReportBeginTime().equals("000000") || !sysArgumentsBean.getReportEndTime().equals("235959")) {
                    isDayTitle = false;
                }
            }
            sDate1 = sdf.format(date1);
            sDate2 = sdf.format(date);
            strTime1 = sDate1 + sysArgumentsBean.getReportBeginTime();
            strTime2 = sDate2 + sysArgumentsBean.getReportEndTime();

        } else {
            //  今天
            String dateStr = sdf.format(date);
            strTime1 = dateStr + "000000";
            strTime2 = dateStr + "235959";

        }


        fiterParams.put("OptMinTime", strTime1);
        fiterParams.put("OptMaxTime", strTime2);
        // "" makes setPageData choose the day range. "-1" makes it call timeSelect(0), which hits
        // the default case, selects no button and leaves OptMinTime and OptMaxTime as built here.
        fiterParams.put("currentSelectTimeIndex", (isDayTitle == true ? "" : "-1"));

        // Empty ShopID and UserID are passed on as is to both requests.
        fiterParams.put("ShopID", "");
        fiterParams.put("UserID", "");
    }


    /**
     * Maps the stored index to a timeSelect position. "" gives 1 (day). "0", "1" and "2" give 1, 2
     * and 3. "-1" gives 0, which keeps the current window. Values above 2 fall back to 1. It then
     * fetches the chart data, which timeSelect does not do.
     */
    private void setPageData() {
        if (TextUtils.isEmpty(fiterParams.get("currentSelectTimeIndex"))) {
            timeSelect(1);
        } else {
            int _curPos = Integer.parseInt(fiterParams.get("currentSelectTimeIndex"));
            if (_curPos <= 2) {
                timeSelect(_curPos + 1);
            } else {
                timeSelect(1);
            }

        }
        getSevenDaySalesReport();

    }


    @Override
    protected void onFragmentVisibleChange(boolean isSupportVisible) {
        super.onFragmentVisibleChange(isSupportVisible);
        LogUtils.i(" 界面对用户是否可见 isVisible： " + isSupportVisible + "isFirstVisible: " + isFirstVisible());
        if (!isSupportVisible) {
            return;
        }

        // Refreshes on every return to view after the first one, so the current range and the
        // chart are reloaded each time.
        if (!isFirstVisible()) {
            setPageData();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statisiticalreport, container, false);
        // The bound fields must exist before initToolbar uses toolbar and barChart.
        unbinder = ButterKnife.bind(this, view);
        initToolbar();
        return view;
    }


    /**
     * Installs the toolbar as the action bar and replaces the title with the statistical_toolbar
     * layout. The summary, date and range-button fields are assigned only when an action bar is
     * present. The lambdas here and the later permission block depend on those assignments.
     */
    private void initToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            //去掉默认标题 使用我们自己的
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false); //去logo;
            // This layout also contains the time control, which opens the filter screen.
            View view = getLayoutInflater().inflate(R.layout.statistical_toolbar, null);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view, layoutParams);
            totalsales_num = (TextView) view.findViewById(R.id.totalsales_num);
            transactionorder_num = (TextView) view.findViewById(R.id.transactionorder_num);
            totalrecharge_num = (TextView) view.findViewById(R.id.totalrecharge_num);
            newmember_num = (TextView) view.findViewById(R.id.newmember_num);

            tv_currenttime = (TextView) view.findViewById(R.id.tv_currenttime);

            day_btn = (TextView) view.findViewById(R.id.day_btn);
            week_btn = (TextView) view.findViewById(R.id.week_btn);
            month_btn = (TextView) view.findViewById(R.id.month_btn);


            day_btn.setOnClickListener(view1 -> timeSelect(1));
            week_btn.setOnClickListener(view12 -> timeSelect(2));
            month_btn.setOnClickListener(view13 -> timeSelect(3));


            // Request code 200 is the one onActivityResult checks. The map is passed as a
            // Serializable extra so the filter screen can start from the current window, shop and
            // user.
            view.findViewById(com.hb.dialog.R.id.time).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(getActivity(), BillFilterActivity.class);
                    intent.putExtra("title", "统计报表筛选");
                    intent.putExtra("params", (Serializable) fiterParams);
                    intent.putExtra("isStatisticalReport", true);
                    startActivityForResult(intent, 200);
                }
            });


        }
        //沉浸式状态栏
        StatusBarUtil.setGradientColor(getActivity(), toolbar);
        // Without the app.multiple permission, the figures are masked and the chart and its mark
        // layout are hidden. Both fetch methods check the same key and skip their requests.
        if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.multiple")) {
            totalsales_num.setText("***");
            transactionorder_num.setText("***");
            totalrecharge_num.setText("***");
            newmember_num.setText("***");

            barChart.setVisibility(View.GONE);
            llBarchantMark.setVisibility(View.GONE);
        }
    }

    /**
     * @param position 1:按日；2：按周；3：按月；
     */
    private void timeSelect(int position) {
        // Clears all three buttons first so that only the matching one ends up selected. Position
        // 0 or any other unknown value leaves none selected.
        day_btn.setSelected(false);
        week_btn.setSelected(false);
        month_btn.setSelected(false);
        String[] _strarr = null;
        switch (position) {
            case 1:
                //按日
                day_btn.setSelected(true);
                //按日 0代表当天。
                _strarr = DateUtils.getPastDate(0, true, false);
                fiterParams.put("currentSelectTimeIndex", "0");
                break;
            case 2:
                //按周
                week_btn.setSelected(true);
                // 6 past days plus today gives a seven-day window, compared with 0 for the day
                // range.
                _strarr = DateUtils.getPastDate(6, true, false);
                fiterParams.put("currentSelectTimeIndex", "1");
                break;
            case 3:
                //按月
                month_btn.setSelected(true);
                //按月 0: 当月
                _strarr = DateUtils.getPastMonthDate(0, false);
                fiterParams.put("currentSelectTimeIndex", "2");
                break;
            default:
                break;
        }

        // _strarr stays null in the default case, so the existing window is kept. When a range is
        // chosen, the dashes are stripped from the returned dates, and the start and end of the
        // day are appended.
        if (_strarr != null) {
            String strTime1 = _strarr[0].replace("-", "") + "000000";
            String strTime2 = _strarr[1].replace("-", "") + "235959";

            fiterParams.put("OptMinTime", strTime1);
            fiterParams.put("OptMaxTime", strTime2);
        }

        //显示时间
        String begin = DateUtils.getYQDate(fiterParams.get("OptMinTime"));
        String end = DateUtils.getYQDate(fiterParams.get("OptMaxTime"));
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            tv_currenttime.setText("〈  " + begin.substring(5).replace("-", ".") + "-"
                    + end.substring(5).replace("-", ".") + "  〉");
        }

        //刷新 TOp数据
        getDailyStatisticsReport();
    }

    /**
     * 初始化 并且刷新图表
     */
    private void iniview() {
        // The chart can already be unbound when a late response arrives, so setup is skipped.
        if (barChart == null)
            return;

        // Passes values through unchanged. Its only use is as the formatter handed to the marker
        // view.
        final ValueFormatter formatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return super.getFormattedValue(value, axis);
            }


        };

        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f);
        // Each bar at integer x gets the label at the same index in xlist.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xlist));
        xAxis.setDrawAxisLine(false);//不显示x轴线条
        xAxis.setDrawGridLines(false);//不显示网格线
        xAxis.setDrawLabels(true);//显示标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴的位置
        // Granularity 1 allows at most one label per whole x value, which matches one label per
        // bar.
        xAxis.setGranularity(1f);//X轴设置间距
        // This replaces the minimum of 0 set above. Padding half a unit on both sides centres the
        // bars. For example, seven entries at x 0 to 6 give an axis from -0.5 to 6.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum((float) (values.size() - 0.5));

        YAxis leftAxis = barChart.getAxisLeft();
        Legend le = barChart.getLegend();

        le.setEnabled(false);//隐藏 左下角说明
        leftAxis.setTextColor(Color.parseColor("#C1C6D6"));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);//是否设置网格线
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawGridLinesBehindData(true);//是否设置图标的网格线在数据线的后面
        leftAxis.setAxisLineColor(Color.TRANSPARENT);//设置Y轴线为透明色
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        XYMarkerView mv = new XYMarkerView(getActivity(), formatter);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart
        barChart.setScaleEnabled(false);// Turn off zooming
        //去掉默认的右下角 描述
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);


        // The data set is built fresh from values on each call, so setCharData must fill values
        // before calling this method.
        BarDataSet barDataSet = new BarDataSet(values, "");
        barDataSet.setDrawValues(false);//不显示文字
        barDataSet.setGradientColor(Color.parseColor("#3AD7D0"), Color.parseColor("#4AE1B7"));
        BarData barData = new BarData(barDataSet);
        // Each bar takes half of the one-unit slot between x positions.
        barData.setBarWidth(0.5f);
        barChart.setData(barData);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the filter screen launched with code 200 are handled, and only when it
        // returned OK with data.
        if (Activity.RESULT_OK == resultCode && requestCode == 200 && data != null) {
            Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");
            // The map is cleared before copying, so keys missing from the result are dropped.
            // Empty OptMinTime or OptMaxTime values are not stored at all.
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


            // The index is parsed directly, so the result must carry a numeric
            // currentSelectTimeIndex. Values other than 0, 1 or 2 leave every range button
            // unselected.
            int _curPos = Integer.parseInt(params.get("currentSelectTimeIndex"));
            day_btn.setSelected(false);
            week_btn.setSelected(false);
            month_btn.setSelected(false);

            if (_curPos == 0) {
                day_btn.setSelected(true);
            } else if (_curPos == 1) {
                week_btn.setSelected(true);
            } else if (_curPos == 2) {
                month_btn.setSelected(true);
            }
            String begin = DateUtils.getYQDate(fiterParams.get("OptMinTime"));
            String end = DateUtils.getYQDate(fiterParams.get("OptMaxTime"));
            if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                tv_currenttime.setText("〈  " + begin.substring(5).replace("-", ".") + "-"
                        + end.substring(5).replace("-", ".") + "  〉");
            }
            // Both requests are made here because a new shop or user affects the summary figures
            // and the chart. timeSelect alone would refresh only the figures.
            getDailyStatisticsReport();
            getSevenDaySalesReport();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound views are null. The delayed chart task and the network callbacks
        // check barChart for this reason.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Each entry checks its own permission key before opening its screen. Without the key, it
     * shows a toast instead.
     */
    @OnClick({R.id.rechargerecord, R.id.statement, R.id.pointrecord, R.id.consumption_lay, R.id.bgf_vipdata, R.id.bgf_productdata, R.id.bgf_countdata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rechargerecord:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.topup"))
                    startActivity(RecordRechargeActivity.class);
                else
                    ToastUtil.show("没有该功能权限");
                break;
            case R.id.statement:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.statement"))
                    startActivity(DailyStatementActivity.class);
                else
                    ToastUtil.show("没有该功能权限");
                break;
            case R.id.pointrecord:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.point"))
                    startActivity(RecordPointActivity.class);
                else
                    ToastUtil.show("没有该功能权限");
                break;
            // The three entries that share RecordMemberActivity differ only by the dataType extra:
            // 0 here, 2 for goods and 1 for count.
            case R.id.bgf_vipdata:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.member"))
                    startActivity(new Intent(getContext(), RecordMemberActivity.class).putExtra("dataType", 0));
                else
                    ToastUtil.show("没有该功能权限");
                break;
            case R.id.bgf_productdata:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.goods"))
                    startActivity(new Intent(getContext(), RecordMemberActivity.class).putExtra("dataType", 2));
                else
                    ToastUtil.show("没有该功能权限");
                break;
            case R.id.bgf_countdata:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.count"))
                    startActivity(new Intent(getContext(), RecordMemberActivity.class).putExtra("dataType", 1));
                else
                    ToastUtil.show("没有该功能权限");
                break;
            case R.id.consumption_lay:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.consume"))
                    startActivity(RecordConsumeActivity.class);
                else
                    ToastUtil.show("没有该功能权限");
                break;
        }
    }

    //每日流水统计
    private void getDailyStatisticsReport() {
        // Sends the current window, converted through DateUtils.getDate, together with ShopID and
        // UserID. IsNewAdd is fixed at "1".
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.multiple")) {
            Map<String, String> param = new HashMap<>();
            param.put("StartTime", DateUtils.getDate(fiterParams.get("OptMinTime")));
            param.put("EndTime", DateUtils.getDate(fiterParams.get("OptMaxTime")));
            param.put("ShopID", fiterParams.get("ShopID"));
            param.put("UserID", fiterParams.get("UserID"));
            param.put("IsNewAdd", "1");
            LogUtils.f("getDailyStatisticsReport params:" + GeneralUtils.getGsonUtil().toJson(param));
            NetClient.postJsonAsyn("GeneralInterface/GetAppReportIndexDailyStatementStatisticsData", param, new NetClient.ResultCallback<BaseResult<DailyStatementStatisticsData, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<DailyStatementStatisticsData, String, String> response) {
                    LogUtils.d("  成功了 ");
                    hideLoading();
                    // A null response or null data leaves the previous figures in place. The
                    // loading indicator is still hidden.
                    if (response != null && response.getData() != null) {
                        DailyStatementStatisticsData data = response.getData();
                        //销售流水
                        totalsales_num.setText(CommonUtils.showDouble(data.getConsumeTotalAmount(), true));
                        //订单数量
                        transactionorder_num.setText(String.format("%d", data.getConsumeCount()));
                        //充值总额
                        totalrecharge_num.setText(CommonUtils.showDouble(data.getTopUpTotalAmount(), true));
                        //开卡数量
                        newmember_num.setText(String.format("%d", data.getOpenCardNum()));

                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    hideLoading();
                    ToastUtil.show(error);
                }
            });
        }
    }


    //七日统计数据
    private void getSevenDaySalesReport() {
        // Sends only ShopID. The chart therefore does not follow the selected time window, but it
        // does change with the shop chosen in the filter.
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.multiple")) {
            Map<String, String> param = new HashMap<>();
            param.put("ShopID", fiterParams.get("ShopID"));
            NetClient.postJsonAsyn("GeneralInterface/GetAppNearSevenDaysConsumeStatementStatisticsData", param, new NetClient.ResultCallback<BaseResult<List<SevenDaysConsumeStatisticsData>, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<List<SevenDaysConsumeStatisticsData>, String, String> response) {
                    // Both a missing body and a failed request switch the chart to its no-data
                    // text.
                    if (response != null && response.getData() != null) {
                        List<SevenDaysConsumeStatisticsData> data = response.getData();
                        setCharData(data);
                    } else {
                        setChartNoData();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    setChartNoData();
                }
            });
        }
    }

    //没有数据时
    private void setChartNoData() {

        // The update runs after 200 ms through a handler tied to this fragment. The delayed task
        // checks barChart again because the view may have been destroyed during the delay.
        if (!isRunSet) {
            new HandlerUtils.HandlerHolder(this).postDelayed(() -> {
                if (barChart == null)
                    return;
                isRunSet = true;
                barChart.setNoDataText("您当前暂无数据.");
                barChart.setNoDataTextColor(Color.BLACK);
                barChart.invalidate();
                isRunSet = false;
            }, 200);
        }
    }

    private void setCharData(List<SevenDaysConsumeStatisticsData> data) {
        // Clears both lists together so that labels and entries stay index-aligned. Each day's
        // consumption total becomes the bar at x equal to its position. For example, seven days
        // give bars at 0 to 6, labelled with each day value.
        xlist.clear();
        values.clear();
        int _index = 0;
        for (SevenDaysConsumeStatisticsData bean : data) {
            xlist.add(bean.getDay());
            values.add(new BarEntry(_index, (float) bean.getConsumeTotalAmount()));
            _index++;
        }
        LogUtils.d(" 刷新数据 ");
        // iniview reattaches a new data set built from values. notifyDataSetChanged and invalidate
        // then make the chart recompute its ranges and redraw.
        iniview();
        if (barChart != null) {
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        }
    }

}
