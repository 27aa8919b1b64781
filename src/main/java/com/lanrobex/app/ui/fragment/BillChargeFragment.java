/*
 * Shows a paged, pull-to-refresh list of top-up orders inside BillManageActivity. onCreateView
 * connects BillManageAdapter to arrayList and loads page 1 with a loading dialog; pulling down
 * reloads page 1 and pulling up advances pageIndex, both through getData. getData writes the page
 * into the activity's chargeParams map, posts it to the paged top-up endpoint, and merges the
 * reply into arrayList. The hosting activity uses the setters to decide whether rows open details
 * and which permissions are passed along.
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
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.BillManageBean;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.BillDetailsActivity;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BillChargeFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The 1-based page for the next request. getData resets it to 1 on refresh, and onFailure
     * steps it back after a failed load-more.
     */
    private int pageIndex = 1;//页码
    /**
     * This same list instance is handed to the adapter, so it is cleared and appended in place and
     * never replaced.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();
    private BillManageAdapter adapter;
    /**
     * These permission flags are read when a row is tapped, so setter calls made after binding
     * still take effect.
     */
    private boolean canViewDetails;
    private boolean canPrint;
    private boolean canRevokeorder;

    private BillManageActivity activity;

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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);

        ButterKnife.bind(this, view);

        // The hosting activity must be a BillManageActivity or this cast throws
        // ClassCastException; its permission map, query parameters and login data are read later.
        activity = (BillManageActivity) getActivity();

        adapter = new BillManageAdapter(R.layout.item_bill_charge, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        getData(true, true);

        // Pulling down reloads page 1 without the loading dialog. Pulling up increments pageIndex
        // before requesting, for example from 1 to 2, and onFailure undoes that step.
        refreshLayout.setOnRefreshListener(layout -> getData(true, false));
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageIndex++;
            getData(false, false);
        });

        return view;
    }

    /**
     * 获取数据
     *
     * @param refresh
     */
    public void getData(boolean refresh, boolean showLoading) {

        // Before onCreateView has run, or without the top-up view permission, nothing is requested
        // and the list and refresh state are left unchanged.
        if (activity == null) {
            return;
        }
        if (!activity.permmission.containsKey("app.workbench.order.topup.view")) {
            return;
        }

        if (refresh) {
            pageIndex = 1;
        }

        // The page number is written as a string into the activity's chargeParams map, so it is
        // sent along with whatever else that map holds.
        activity.chargeParams.put("Page", "" + pageIndex);
        // The page is copied because pageIndex can change before the reply arrives; the copy
        // decides whether the reply replaces the list or extends it.
        final int requestPage = pageIndex;
        if (showLoading)
            activity.showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetTopUpOrderByPaged", activity.chargeParams,
                new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommonListBean<BillManageBean>, String, String> response) {

                        if (showLoading)
                            activity.hideLoading();
                        List<BillManageBean> list = null;

                        // A null response, null data, a null list or an empty list all leave list
                        // null, which later marks the end of the data.
                        if (response != null && response.getData() != null && response.getData().getList() != null
                                && response.getData().getList().size() > 0) {
                            list = response.getData().getList();
                        }

                        // A page-1 reply replaces the contents, so a refresh that returns no rows
                        // ends with an empty list and the empty view.
                        if (requestPage == 1) {
                            arrayList.clear();
                        }

                        if (list != null && list.size() > 0) {
                            arrayList.addAll(list);
                        }
                        if (arrayList.size() == 0) {
                            adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                        adapter.notifyDataSetChanged();


                        // The no-more-data flag is cleared first and set again only when fewer
                        // than 20 rows came back. For example, 20 rows leave load-more enabled,
                        // while 7 rows or none disable it.
                        refreshLayout.resetNoMoreData();
                        if (list == null || list.size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }

                        finishRefresh();

                    }

                    @Override
                    public void onFailure(int code, String eMsg) {

                        if (showLoading)
                            activity.hideLoading();

                        // A failed load-more undoes the earlier increment, so the next pull-up
                        // asks for the same page again; a refresh has already reset the page to 1.
                        if (!refresh && pageIndex > 1) {
                            pageIndex--;
                        }

                        finishRefresh();

                        ToastUtil.show(eMsg);
                    }
                });
    }

    /**
     * 刷新完成
     */
    private void finishRefresh() {
        // Only the indicator that is actually running is stopped: the header for pull-down and the
        // footer for pull-up.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Renders one top-up order per row, filling the item_bill_charge views from BillManageBean and
     * attaching the detail click handler.
     */
    class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {

        BillManageAdapter(int layoutResId, @Nullable List<BillManageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillManageBean item) {

            LinearLayout ll_item = helper.getView(R.id.ll_item);
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_card_number = helper.getView(R.id.tv_card_number);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_order_number = helper.getView(R.id.tv_order_number);
            TextView tv_charge_money = helper.getView(R.id.tv_charge_money);
            TextView tv_givenamount = helper.getView(R.id.tv_givenamount);
            TextView tv_shop = helper.getView(R.id.tv_shop);
            TextView tv_controller = helper.getView(R.id.tv_controller);
            LinearLayout ll_accounttype = helper.getView(R.id.ll_accounttype);

            GeneralUtils.glideLoadImg(BillChargeFragment.this.getContext(), iv_avatar, item.getAvatar(), R.drawable.header_default, null);
            tv_name.setText(item.getCardName());
            tv_card_number.setText(item.getCardID());
            tv_time.setText(DateUtils.getDate("" + item.getCreateTime()));
            tv_order_number.setText(item.getBillCode());
            tv_charge_money.setText("¥ " + CommonUtils.showDouble(item.getTotalMoney(), true));
            tv_givenamount.setText("¥ " + CommonUtils.showDouble(item.getGiveMoney(), true));
            tv_shop.setText(item.getShopName());
            tv_controller.setText(item.getUserName());

            // The account-type row is hidden on every bind, so a recycled row never keeps the
            // previous order's account type. It becomes visible only when the login's soft-module
            // JSON contains oils.oilsaccount.
            ll_accounttype.setVisibility(View.INVISIBLE);
            if (activity != null && activity.loginBean != null &&
                    activity.loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                ll_accounttype.setVisibility(View.VISIBLE);
                // Account type 1 is gasoline, 2 is diesel and 3 is natural gas; any other value,
                // including 0, shows the balance account.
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

            ll_item.setOnClickListener(v -> {
                // Taps do nothing unless details are allowed; the print and revoke flags are
                // passed to the detail screen as extras.
                if (canViewDetails) {
                    Intent intent = new Intent();
                    intent.setClass(activity, BillDetailsActivity.class);
                    intent.putExtra("orderType", 100);
                    intent.putExtra("OrderID", item.getId());
                    intent.putExtra("Bill_Manage", true);
                    intent.putExtra("canPrint", canPrint);
                    intent.putExtra("canRevokeorder", canRevokeorder);
                    intent.putExtra("printType", 2);
                    startActivity(intent);
                }
            });
        }
    }


}
