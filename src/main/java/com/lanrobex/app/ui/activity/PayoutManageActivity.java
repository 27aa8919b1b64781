/*
 * Pages through outlay records from GeneralInterface/GetOutlayPage into a list that the adapter
 * renders directly, and removes an entry through GeneralInterface/DelOutlayInfo. The first load,
 * pull-to-refresh and a RESULT_OK return from AddPayoutActivity all request page 1, which replaces
 * the list. Load-more requests the page after pageIndex and appends to the list. outlays and
 * pageIndex change only inside success callbacks. Each request shows the loading indicator until
 * its callback hides it.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.OutlayBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.PayoutAdapter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支出管理：分页列出本店的支出（新的在前），确认后删除；「新增支出」打开 AddPayoutActivity，保存后重新加载第一页。
 */
public class PayoutManageActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * This is the same list instance the adapter was built with, so it is changed in place and
     * then followed by notifyDataSetChanged rather than replaced.
     */
    private final List<OutlayBean> outlays = new ArrayList<>();
    private PayoutAdapter adapter;
    /**
     * Holds the last page that loaded successfully. It changes only on success, so a failed
     * load-more asks for the same next page again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout_manage);
        View bar = initToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) bar.findViewById(com.hb.dialog.R.id.title)).setText("支出管理");
        View add = bar.findViewById(R.id.ll_right_lay);
        add.setVisibility(View.VISIBLE);
        ((TextView) bar.findViewById(R.id.tv_righttitle)).setText("新增支出");
        // Request code 170 must match the check in onActivityResult.
        add.setOnClickListener(v -> startActivityForResult(new Intent(this, AddPayoutActivity.class), 170));
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PayoutAdapter(R.layout.payout_item, outlays);
        recyclerView.setAdapter(adapter);
        // The adapter shows this view whenever outlays is empty, including after a page-1 load
        // that returned nothing.
        adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // position indexes outlays, the list the adapter displays.
            OutlayBean outlay = outlays.get(position);
            // The title is the RMB mark followed by the amount formatted by showDouble. Nothing is
            // sent unless the positive button is pressed.
            new MaterialDialog.Builder(this).title("是否删除支出" + CommonUtils.getRMBMark() + CommonUtils.showDouble(outlay.getMoney(), true) + "?")
                    .positiveText("确认").negativeText("取消").onPositive((dialog, which) -> deleteOutlay(outlay)).show();
        });
        refreshLayout.setOnRefreshListener(layout -> getOutlayPage(1));
        // Requests pageIndex + 1, so after pages 1 and 2 have loaded it requests page 3.
        refreshLayout.setOnLoadMoreListener(layout -> getOutlayPage(pageIndex + 1));
        getOutlayPage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK leaves the list untouched.
        if (resultCode == RESULT_OK && requestCode == 170) {
            getOutlayPage(1);
        }
    }

    private void getOutlayPage(int page) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("Page", "" + page);
        // The page size of 20 must agree with the 20 used to detect the last page in onSuccess.
        params.put("Rows", "20");
        NetClient.postJsonAsyn("GeneralInterface/GetOutlayPage", params, new NetClient.ResultCallback<BaseResult<CommonListBean<OutlayBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<OutlayBean>, String, String> result) {
                hideLoading();
                pageIndex = page;
                // A page-1 result replaces the list, while later pages append to it.
                if (page == 1) {
                    outlays.clear();
                }
                // A null result or null data is treated like an empty page. On page 1 it empties
                // the list, and on any page it stops further load-more.
                List<OutlayBean> list = result == null || result.getData() == null ? null : result.getData().getList();
                if (list != null) {
                    outlays.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // The no-more-data flag is reset first so that a refresh after reaching the end
                // re-enables load-more; it is set again if this page is short. For example, 45
                // records load as 20, 20 and 5 rows, and the 5-row page marks the end. With
                // exactly 40 records, the third request returns 0 rows and marks the end then.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                // Closes whichever refresh or load-more animation started this request.
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // Indicators are closed on failure too, otherwise the header or footer would stay
                // spinning.
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /** The row goes only after the server confirms the deletion. */
    private void deleteOutlay(OutlayBean outlay) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("Id", outlay.getId());
        NetClient.postJsonAsyn("GeneralInterface/DelOutlayInfo", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                hideLoading();
                // Removes the instance that was captured when the dialog opened.
                outlays.remove(outlay);
                adapter.notifyDataSetChanged();
                ToastUtil.show("支出删除成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    private void finishRefresh() {
        // Each state is checked separately so that only the indicator actually running is
        // finished. A load started from code, such as the first one, matches neither state.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
}
