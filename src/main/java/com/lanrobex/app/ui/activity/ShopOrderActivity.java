/*
 * Lists point-exchange orders of BillType 2 page by page and opens BillExchangeDetailsAct for the
 * tapped one. getOrderList is driven by onCreate, pull-to-refresh and load-more; page 1 replaces
 * orderList and later pages append to it. A page shorter than 20 rows ends load-more. pageIndex
 * holds the last page that loaded, and each request closes the refresh or load-more indicator
 * whether it succeeds or fails.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.BillManageBean;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城订单：分页列出线上兑换（商城）订单，点击打开订单详情。
 */
public class ShopOrderActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private final List<BillManageBean> orderList = new ArrayList<>();
    private BaseQuickAdapter<BillManageBean, BaseViewHolder> adapter;
    /**
     * Set only when a page loads, so load-more after a failure asks for the same next page again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("商城订单");
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recy);

        // The adapter wraps orderList directly; the network callback changes that list and then
        // notifies.
        adapter = new BaseQuickAdapter<BillManageBean, BaseViewHolder>(R.layout.item_shop_order, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, BillManageBean item) {
                helper.setText(R.id.tv_bill_code, item.getBillCode());
                helper.setText(R.id.tv_card_name, item.getCardName());
                // The empty-string concatenation passes the create time to DateUtils.getDate as a
                // String.
                helper.setText(R.id.tv_time, DateUtils.getDate("" + item.getCreateTime()));
                // Shows points then money on one line, as "<points>积分  <RMB mark><money>", both
                // formatted by showDouble.
                helper.setText(R.id.tv_total, CommonUtils.showDouble(item.getDiscountPoint(), true) + "积分  "
                        + CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getDiscountMoney(), true));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            BillManageBean item = orderList.get(position);
            // The detail screen receives the order id as "OrderID" and the order's user name as
            // "controller".
            startActivity(new Intent(this, BillExchangeDetailsAct.class)
                    .putExtra("OrderID", item.getId()).putExtra("controller", item.getUserName()));
        });
        refreshLayout.setOnRefreshListener(layout -> getOrderList(1));
        refreshLayout.setOnLoadMoreListener(layout -> getOrderList(pageIndex + 1));
        getOrderList(1);
    }

    private void getOrderList(int page) {
        Map<String, String> params = new HashMap<>();
        // These keys are lowercase, unlike the other list screens here, and are sent exactly as
        // written.
        params.put("page", "" + page);
        params.put("rows", "20");
        params.put("BillType", "2"); // the shop's online orders
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetPCExchangeOrderPage", params, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
                hideLoading();
                pageIndex = page;
                if (page == 1) {
                    orderList.clear();
                }
                List<BillManageBean> list = result == null || result.getData() == null ? null : result.getData().getList();
                if (list != null) {
                    orderList.addAll(list);
                }
                // The empty-data layout is attached only once the merged list is empty, for
                // example after a page-1 load with no orders.
                if (orderList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                // A null list or fewer than 20 rows marks the end. A full page of 20 leaves
                // load-more enabled, so the next pull may return an empty page.
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Closes only the indicator that is active, since a load started in onCreate began without a
     * pull.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
}
