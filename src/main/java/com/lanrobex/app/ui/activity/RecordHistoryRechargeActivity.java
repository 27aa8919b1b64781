/*
 * Shows a member's recharge orders as a paged list with pull-to-refresh and load-more, and opens
 * bill details for the tapped order. Paging works as in the consumption history: pageIndex is the
 * last page that returned rows, and refresh clears the list and reloads page 1. Load-more asks for
 * the next page, and finshloading closes the active gesture before results are merged. The adapter
 * is also told to show account types when the login info's module JSON text contains
 * "oils.oilsaccount".
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.RechargeRecordBean;
import com.lanrobex.app.data.bean.RechargeRecordList;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.HistoricalRechargeAdapter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史充值记录
 */
public class RecordHistoryRechargeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page that returned rows. Only a non-empty success moves it, so a failed or empty page
     * is requested again by the next load-more.
     */
    int pageIndex = 1;

    String cardID;

    List<RechargeRecordBean> rechargeRecordBeans = new ArrayList<>();
    HistoricalRechargeAdapter historicalRechargeAdapter;
    private LoginBean loginBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical);
        ButterKnife.bind(this);

        iniview();
    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("历史充值记录");
        cardID = getIntent().getStringExtra("MemID");
        // When this is null, the module check is skipped and the adapter keeps its default.
        loginBean = NakeApplication.getInstance().getLoginInfo();
        historicalRechargeAdapter = new HistoricalRechargeAdapter(R.layout.historical_item, rechargeRecordBeans);

        //油品权限
        if (loginBean != null) {
            // A plain substring test on the module JSON text, not a parsed lookup.
            if (loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                historicalRechargeAdapter.setShowAccountType(true);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(historicalRechargeAdapter);

        historicalRechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.v("  点击了 "+position);
                // Adapter position indexes this list directly, as the adapter renders it and no
                // headers are added here.
                RechargeRecordBean rechargeRecordBean=rechargeRecordBeans.get(position);
                Intent intent =new Intent(RecordHistoryRechargeActivity.this, BillDetailsActivity.class);
                intent.putExtra("OrderID",rechargeRecordBean.getId());
                intent.putExtra("orderType",100);//100会员充值
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex =1;
                // Cleared now so the loading layout appears. finshloading clears the list again on
                // the response while the header is still active.
                rechargeRecordBeans.clear();
                listloading();
                getMemLevelList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMemLevelList(pageIndex+1);
            }
        });

        listloading();
        getMemLevelList(1);
    }

    private void getMemLevelList(final int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("rows", "20");
        params.put("memId", cardID);
        NetClient.postJsonAsyn("StatisticalReport/GetMemTopUpOrderPage", params, new NetClient.ResultCallback<BaseResult<RechargeRecordList, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<RechargeRecordList, String, String> response) {
                // Has to come before addAll, since during a refresh it empties the list and would
                // otherwise drop the new page.
                finshloading();
                if (response.getData() != null && response.getData().getList().size()>0){
                    rechargeRecordBeans.addAll(response.getData().getList());
                    historicalRechargeAdapter.notifyDataSetChanged();
                    // For example, at pageIndex 1 a load-more asks for page 2, and pageIndex
                    // becomes 2 only when that page has rows.
                    pageIndex = page;
                }else {
                    // An empty page disables further load-more and puts the empty-record layout in
                    // place of the loading one.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    historicalRechargeAdapter.setEmptyView(R.layout.record_empty, recyclerView);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                finshloading();
                // Paging state is untouched on failure, so the next load-more repeats the same
                // page.
                historicalRechargeAdapter.setEmptyView(R.layout.record_empty, recyclerView);
            }
        });
    }

    //加载动画
    void listloading() {
        // Sets the loading layout as the empty view and redraws at once, so a cleared list shows
        // it.
        historicalRechargeAdapter.setEmptyView(R.layout.list_loading, recyclerView);
        historicalRechargeAdapter.notifyDataSetChanged();
    }

    void finshloading() {
        // isHeader marks an active refresh and isFooter an active load-more. The first load from
        // iniview sets neither.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
            rechargeRecordBeans.clear();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
}
