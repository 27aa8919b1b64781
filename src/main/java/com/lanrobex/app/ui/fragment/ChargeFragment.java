/*
 * Shows a paged, pull-to-refresh list of top-up orders inside BillManageActivity, which supplies
 * the request parameters, the permission map, the login info and the loading indicator used here.
 * onCreateView binds the views and calls initData, which attaches the adapter to arrayList, loads
 * page 1 and registers refresh and load-more listeners that both go through getData. getData
 * writes the page number into the activity's chargeParams and posts them. The callback replaces or
 * extends the shared list and then stops whichever refresh indicator is running. Tapping a row
 * opens ConsumptionDetailsActivity only when the host has enabled detail viewing through the
 * setters.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.BillManageBean;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.lanrobex.app.ui.activity.ConsumptionDetailsActivity;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChargeFragment extends Fragment {
    private BillManageAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; the callbacks change it in place and then call
     * notifyDataSetChanged, so it must not be reassigned after initData.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();
    private BillManageActivity activity;
    /**
     * One-based page of the latest request: a refresh resets it to 1, and load-more raises it
     * before the request is sent.
     */
    private int pageIndex = 1;
    /**
     * Set by the host through the setters below and read only when a row is tapped, so a change
     * made after rows are bound still applies; canPrint and canRevokeorder are only passed on to
     * the details screen.
     */
    private boolean canViewDetails, canPrint, canRevokeorder;

    public void setCanViewDetails(boolean canViewDetails) {
        this.canViewDetails = canViewDetails;
    }

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    public void setCanRevokeorder(boolean canRevokeorder) {
        this.canRevokeorder = canRevokeorder;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this, inflate);

        initData();

        return inflate;
    }

    private void initData() {
        // The host must be a BillManageActivity, otherwise this cast throws ClassCastException.
        activity = (BillManageActivity) getActivity();
        adapter = new BillManageAdapter(R.layout.item_bill_charge, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Only the first load uses the activity's loading dialog; pull-to-refresh passes false
        // because the header already shows progress.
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
                // The page is raised before the request is sent; a failure in getData lowers it
                // again so the same page can be retried.
                pageIndex++;
                getData(false, false);
            }
        });

    }

    public void getData(boolean takeFirst, boolean showLoading) {
        // Without the top-up view permission key no request is made, but finishRefresh still runs
        // so a pulled header or footer does not stay spinning.
        if (!activity.permmission.containsKey("app.workbench.order.topup.view")) {
            //暂无权限
            finishRefresh();
            return;
        }

        if (takeFirst) {
            pageIndex = 1;
        }

        // The page goes into the activity's shared params map, so any other filters the activity
        // has put in chargeParams are sent with it.
        activity.chargeParams.put("Page", pageIndex + "");
        // Captures the page at send time, because pageIndex may change before the callback, e.g. a
        // refresh resets it to 1 while a page-3 load is still in flight.
        final int requestPage = pageIndex;

        if (showLoading)
            ((BillManageActivity) (getActivity())).showLoading();

        NetClient.postJsonAsyn("GeneralInterface/GetTopUpOrderByPaged", activity.chargeParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<CommonListBean<BillManageBean>, String, String> response) {
                if (showLoading) activity.hideLoading();
                List<BillManageBean> temp = null;
                // temp stays null for a null response, null data, a null list or an empty list, so
                // the checks below treat all four cases alike.
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    temp = response.getData().getList();
                }

                //下拉刷新时清空
                if (requestPage == 1) {
                    // This is decided by the page this request asked for: page 1
                    // replaces the list, and later pages append to it.
                    arrayList.clear();
                }
                if (temp != null && temp.size() > 0) {
                    arrayList.addAll(temp);
                }
                // The empty view is set only when the merged list has no rows at all.
                if (arrayList.size() == 0)
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                adapter.notifyDataSetChanged();
                // Clears any earlier no-more-data state, for example after a refresh, and the
                // check below sets it again if this page is short.
                refreshLayout.resetNoMoreData();

                //没有数据 不允许上拉加载
                if (temp == null || temp.size() < 20) {
                    // A page with fewer than 20 rows, or none, turns off further load-more: 20
                    // rows keeps it on, 7 rows turns it off.
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int status, String msg) {
                if (showLoading) activity.hideLoading();
                // Rolls back only a failed load-more whose page is still current; e.g. page 3
                // fails while pageIndex is still 3, so it drops to 2 and the next load-more asks
                // for page 3 again, while a failed page 1 never lowers it.
                if (requestPage > 1 && pageIndex == requestPage) pageIndex--;
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 结束刷新和加载
     */
    private void finishRefresh() {
        // Both states are checked separately, so whichever of the header or footer is active gets
        // finished.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Inner class so that binding and click handling can read the fragment's activity and
     * permission flags.
     */
    class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {
        public BillManageAdapter(int layoutResId, @Nullable List<BillManageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillManageBean item) {
            LinearLayout ll_item;
            ImageView iv_avatar;
            TextView tv_name, tv_card_number;
            TextView tv_time, tv_order_number;
            TextView tv_charge_money;
            TextView tv_givenamount;
            TextView tv_shop;
            TextView tv_controller;

            LinearLayout ll_accounttype;
            ll_item = helper.getView(R.id.ll_item);
            iv_avatar = helper.getView(R.id.iv_avatar);
            tv_name = helper.getView(R.id.tv_name);
            tv_card_number = helper.getView(R.id.tv_card_number);
            tv_time = helper.getView(R.id.tv_time);
            tv_order_number = helper.getView(R.id.tv_order_number);
            tv_charge_money = helper.getView(R.id.tv_charge_money);
            tv_givenamount = helper.getView(R.id.tv_givenamount);
            tv_shop = helper.getView(R.id.tv_shop);
            tv_controller = helper.getView(R.id.tv_controller);

            ll_accounttype = helper.getView(R.id.ll_accounttype);

            // Falls back to the header_default drawable for the avatar.
            StringUtil.glideLoadImg(getContext(), iv_avatar, item.getAvatar(), R.drawable.header_default, null);
            tv_name.setText(item.getCardName());
            tv_card_number.setText(item.getCardID());
            tv_time.setText(DateUtils.getDate(item.getCreateTime() + ""));
            tv_order_number.setText(item.getBillCode());
            // Amounts are shown as "¥ " followed by the value formatted by CommonUtils.showDouble.
            tv_charge_money.setText("¥ " + (CommonUtils.showDouble(item.getTotalMoney(), true)));
            tv_givenamount.setText("¥ " + (CommonUtils.showDouble(item.getGiveMoney(), true)));
            tv_shop.setText(item.getShopName());
            tv_controller.setText(item.getUserName());

            //油账户
            ll_accounttype.setVisibility(View.INVISIBLE);
            // The account-type row is first made INVISIBLE, which keeps its space, and is shown
            // only when the login module list contains "oils.oilsaccount"; resetting it on each
            // bind stops a recycled row from keeping the previous row's visibility. Types 1, 2 and
            // 3 show gasoline, diesel and natural-gas accounts, and any other value shows the
            // balance account.
            if (activity != null && activity.loginBean != null && activity.loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                ll_accounttype.setVisibility(View.VISIBLE);
                if (item.getAccountType() == 1) {
                    helper.setText(R.id.tv_accounttype, "汽油账户");
                } else if (item.getAccountType() == 2) {
                    helper.setText(R.id.tv_accounttype, "柴油账户");
                } else if (item.getAccountType() == 3) {
                    helper.setText(R.id.tv_accounttype, "天然气账户");
                } else {
                    helper.setText(R.id.tv_accounttype, "余额账户");
                }
            }

            // A new listener is set on each bind so a recycled row opens its current item;
            // canViewDetails is checked at tap time.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canViewDetails) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ConsumptionDetailsActivity.class);
                        // Passes the order id and the print and revoke flags on to the details
                        // screen.
                        intent.putExtra("orderType", 100);
                        intent.putExtra("OrderID", item.getId());
                        intent.putExtra("Bill_Manage", true);
                        intent.putExtra("canPrint", canPrint);
                        intent.putExtra("canRevokeorder", canRevokeorder);
                        intent.putExtra("printType", 2);
                        ChargeFragment.this.startActivity(intent);
                    }
                }
            });

        }
    }

}
