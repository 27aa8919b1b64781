/*
 * Shows one member's consumption orders as a paged list with pull-to-refresh and load-more, and
 * opens the bill detail screen for a tapped order. The member id comes from the launching intent,
 * and each page of 20 orders is posted to the report endpoint. Refresh clears the list and asks
 * for page 1, while load-more asks for the page after pageIndex. Each callback first calls
 * finshloading to close the active gesture, then appends the rows to the list the adapter renders.
 * While a request is pending, the adapter's empty view shows a loading layout, which is replaced
 * by an empty-record layout when nothing comes back.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConsumeOrderBean;
import com.lanrobex.app.net.http.response.ConsumeOrderListBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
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
 * 历史消费记录
 */
public class RecordHistoryConsumeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page that returned rows. Load-more requests pageIndex + 1, and this only advances on a
     * non-empty success, so a failed or empty page is asked for again the next time.
     */
    int pageIndex = 1;

    /**
     * Backing list for the adapter. It is changed with clear or addAll and then
     * notifyDataSetChanged, and item clicks read it by adapter position.
     */
    List<ConsumeOrderBean> consumptionRecordBeans = new ArrayList<>();
    ConsumptionRecordAdapter consumptionRecordAdapter;

    String cardID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption);
        ButterKnife.bind(this);

        iniview();
    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("历史消费记录");

        cardID = getIntent().getStringExtra("MemID");
        consumptionRecordAdapter =new ConsumptionRecordAdapter(R.layout.consumption_item, consumptionRecordBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(consumptionRecordAdapter);
        consumptionRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.v("  点击了 "+position);
                // Position maps straight into the list because the adapter renders this same list
                // and no header is added here.
                ConsumeOrderBean consumeOrderBean=consumptionRecordBeans.get(position);
                Intent intent =new Intent(RecordHistoryConsumeActivity.this, BillDetailsActivity.class);
                intent.putExtra("OrderID",consumeOrderBean.getId());
                intent.putExtra("orderType",consumeOrderBean.getOrderType());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex =1;
                // Rows are cleared up front so the loading layout appears. finshloading clears
                // them again when the response arrives, because the header is still active then.
                consumptionRecordBeans.clear();
                listloading();
                getConsumeOrderList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getConsumeOrderList(pageIndex+1);
            }
        });

        listloading();
        getConsumeOrderList(1);
    }

    public void getConsumeOrderList(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", "20");
        params.put("memId", cardID);
        NetClient.postJsonAsyn("StatisticalReport/GetMemOrderLogPage", params, new NetClient.ResultCallback<BaseResult<ConsumeOrderListBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ConsumeOrderListBean, String, String> response) {
                // Must run before addAll: during a pull-to-refresh it clears the list, so calling
                // it afterwards would wipe the page just received.
                finshloading();
                if (response.getData() != null && response.getData().getList().size() > 0) {
                    consumptionRecordBeans.addAll(response.getData().getList());
                    consumptionRecordAdapter.notifyDataSetChanged();
                    // Recorded only after rows arrive. For example, at pageIndex 2 a load-more
                    // asks for page 3, and pageIndex becomes 3 only if that page has rows.
                    pageIndex = page;
                } else {
                    // An empty page ends paging: the footer reports no more data, and the
                    // empty-record layout replaces the loading layout for when the list has no
                    // rows.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    consumptionRecordAdapter.setEmptyView(R.layout.record_empty,recyclerView);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                finshloading();
                // Paging state is left as it was, so the next load-more retries the same page.
                consumptionRecordAdapter.setEmptyView(R.layout.record_empty,recyclerView);
            }
        });
    }

    //加载动画
    void listloading() {
        // Swaps in the loading layout as the empty view and redraws, so a just-cleared list shows
        // it instead of stale rows.
        consumptionRecordAdapter.setEmptyView(R.layout.list_loading, recyclerView);
        consumptionRecordAdapter.notifyDataSetChanged();
    }

    void finshloading() {
        // isHeader is true while a pull-to-refresh runs and isFooter while a load-more runs. The
        // first load from iniview sets neither, so nothing is finished for it.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
            consumptionRecordBeans.clear();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    static class ConsumptionRecordAdapter extends BaseQuickAdapter<ConsumeOrderBean, BaseViewHolder> {
        ConsumptionRecordAdapter(int layoutResId, @Nullable List<ConsumeOrderBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one order to a consumption_item row. The amount gets a ¥ prefix, and the create
         * time is formatted from its long value.
         */
        @Override
        protected void convert(BaseViewHolder helper, ConsumeOrderBean item) {
            helper.setText(R.id.ordernumber_tv, item.getBillCode());
            helper.setText(R.id.amount, "¥"+ CommonUtils.showDouble(item.getTotalMoney(),true));
            helper.setText(R.id.payment, item.getTypeName());
            helper.setText(R.id.consumption, DateUtils.getTimeByLong(item.getCreateTime()));
            helper.setText(R.id.earnpoints, Double.toString(item.getTotalPoint()));
            helper.setText(R.id.shopname, item.getShopName());
            helper.setText(R.id.operator, item.getUserName());

        }
    }
}
