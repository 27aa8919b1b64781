/*
 * Shows a paged, pull-to-refresh list of bank payment order logs inside BankFailActivity, which
 * supplies consumeParams and the loading indicator. onCreateView binds the views and calls
 * initData, which attaches the adapter, loads page 1 and registers refresh and load-more listeners
 * that both call getData. getData writes the page into the shared params, posts them, and replaces
 * or extends the list in the callback. Rows that are not in the failed state get a query button
 * that sends a pay-status check through ObserverManager, and tapping any row opens
 * BankFailDetailsActivity with the order id.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.data.bean.BankFailBean;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.BankFailActivity;
import com.lanrobex.app.ui.activity.BankFailDetailsActivity;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConsumeBankFailFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BillManageAdapter adapter;
    private BankFailActivity activity;
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter; it is cleared for page 1 and appended to for later
     * pages, then the adapter is notified.
     */
    private List<BankFailBean> arrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this, inflate);

        initData();

        return inflate;
    }


    private void initData() {
        // The host must be a BankFailActivity, otherwise this cast throws ClassCastException.
        activity = (BankFailActivity) getActivity();
        adapter = new BillManageAdapter(R.layout.item_bill_bankfail, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        getData(true, true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; onFailure lowers it again after a failed
                // load-more.
                pageIndex++;
                getData(false, false);
            }
        });

    }


    public void getData(boolean takeFirst, boolean showLoading) {

        if (takeFirst) {
            pageIndex = 1;
        }

        // The page goes into the activity's shared consumeParams, so any filters the activity has
        // set there are sent with it.
        activity.consumeParams.put("Page", pageIndex + "");
        // Captures the page this request asked for, which decides whether the callback replaces
        // the list or appends to it.
        final int requestPage = pageIndex;

        if (showLoading)
            activity.showLoading();

        NetClient.postJsonAsyn("GeneralInterface/GetBankOrderLogByPage", activity.consumeParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BankFailBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<CommonListBean<BankFailBean>, String, String> response) {
                if (showLoading) activity.hideLoading();
                List<BankFailBean> temp = null;
                // A null response, null data, null list or empty list all leave temp null.
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    temp = response.getData().getList();
                }

                //下拉刷新时清空
                if (requestPage == 1) {
                    // Keyed on the page this request asked for: page 1 replaces the list, and
                    // later pages append.
                    arrayList.clear();
                }
                if (temp != null && temp.size() > 0) {
                    arrayList.addAll(temp);
                }
                if (arrayList.size() == 0)
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                adapter.notifyDataSetChanged();
                // Clears an earlier no-more-data state; a page with fewer than 20 rows turns it
                // back on below.
                refreshLayout.resetNoMoreData();

                //没有数据 不允许上拉加载
                if (temp == null || temp.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int status, String msg) {
                if (showLoading) activity.hideLoading();
                // Any failed load-more lowers the page while it is above 1, e.g. a failed request
                // for page 2 returns pageIndex to 1.
                if (!takeFirst && pageIndex > 1) pageIndex--;
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }


    private void finishRefresh() {
        // The header and footer are checked separately so whichever one is active gets finished.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }


    class BillManageAdapter extends BaseQuickAdapter<BankFailBean, BaseViewHolder> {
        public BillManageAdapter(int layoutResId, @Nullable List<BankFailBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankFailBean item) {
            LinearLayout ll_item;
            TextView tv_serialnumber, tv_time;
            TextView tv_money, tv_status, tv_faildesc;
            BgFrameLayout bgf_order;
            ll_item = helper.getView(R.id.ll_item);
            tv_serialnumber = helper.getView(R.id.tv_serialnumber);
            tv_time = helper.getView(R.id.tv_time);
            tv_money = helper.getView(R.id.tv_money);
            tv_status = helper.getView(R.id.tv_status);
            tv_faildesc = helper.getView(R.id.tv_faildesc);
            bgf_order = helper.getView(R.id.bgf_order);

            tv_serialnumber.setText(item.getPayFlowNo());
            // createTime must parse as a long; a null or non-numeric value throws
            // NumberFormatException while the row is bound.
            tv_time.setText(TimeUtil.getTimeByLong(Long.parseLong(item.getCreateTime())));
            tv_money.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getPayMoney(), true));

            // Resets the query button and failure text before the state check, because a recycled
            // row may still show them from a previous item.
            bgf_order.setVisibility(View.GONE);
            bgf_order.setOnClickListener(null);
            tv_faildesc.setVisibility(View.GONE);
            tv_faildesc.setText("");

            // State 3 shows the failure label with the server's error text, or a fixed message
            // when that text is empty, and gets no query button.
            if (item.getState() == 3) {
                tv_status.setText("处理失败");
                tv_faildesc.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getErrorMsg())) {
                    tv_faildesc.setText("单据异常，补单失败，请联系技术人员处理！");
                } else {
                    tv_faildesc.setText(item.getErrorMsg());
                }

            } else {
                // State 1 shows as paid and every other state as unpaid; both cases get the query
                // button.
                if (item.getState() == 1) {
                    //支付成功
                    tv_status.setText("支付成功");
                } else {
                    //未支付
                    tv_status.setText("未支付");
                }

                //查询按钮
                bgf_order.setVisibility(View.VISIBLE);
                // Broadcasts "observer.bankfail.checkpaystatus" with orderId, time and flowNo to
                // observers registered with ObserverManager; this fragment does not handle the
                // result itself.
                bgf_order.setOnClickListener(v -> {
                    //发起查询
                    ObserverManager.getManager().sendNotify(new Intent("observer.bankfail.checkpaystatus").putExtra("orderId", item.getId()).putExtra("time", item.getCreateTime()).putExtra("flowNo", item.getPayFlowNo()));
                });
            }

            // Every row opens the details screen whatever its state.
            ll_item.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(activity, BankFailDetailsActivity.class);
                intent.putExtra("Id", item.getId());
                startActivity(intent);
            });

        }
    }

}
