/*
 * Shows a paged, pull-to-refresh list of membership card orders inside BillManageActivity, using
 * that activity's permission map and its shared vipParams filter map. onCreateView binds the
 * views, gives the adapter the fragment-owned arrayList and starts a first load with the
 * activity's loading indicator. Refresh reloads from page 1, and load-more asks for the next page.
 * getData puts the page number into vipParams, posts it to the card-order endpoint and either
 * replaces or extends arrayList. Each row shows the card, its amount and an order-type label, and
 * opens BillDetailsActivity when the detail right set through the setters is on.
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

public class BillRegistrationFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Null until onCreateView runs, and getData checks for that before touching the activity's
     * maps.
     */
    private BillManageActivity activity;
    private BillManageAdapter adapter;
    /**
     * Page number sent as "Page", starting at 1; load-more raises it before the request and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;//页码
    /**
     * Shared with the adapter, so clearing or appending here changes the rows shown after the next
     * notifyDataSetChanged.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();
    private boolean canViewDetails;

    public void setCanViewDetails(boolean canViewDetails) {
        this.canViewDetails = canViewDetails;
    }

    /**
     * Both flags are only forwarded to the detail screen when a row is tapped.
     */
    private boolean canPrint, canRevokeorder;

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    public void setCanRevokeorder(boolean canRevokeorder) {
        this.canRevokeorder = canRevokeorder;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this, view);
        // This fragment expects BillManageActivity as its host; with any other activity this cast
        // throws.
        activity = (BillManageActivity) getActivity();
        adapter = new BillManageAdapter(R.layout.item_bill_vip, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The first load shows the activity's loading dialog; the listeners below load silently
        // because the refresh layout shows its own header or footer.
        getData(true, true);
        refreshLayout.setOnRefreshListener(refreshlayout -> getData(true, false));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Moving to the next page before calling getData means a successful response appends
            // that page, and onFailure steps back on error.
            pageIndex++;
            getData(false, false);
        });
        return view;
    }

    /**
     * isFirstLoad restarts paging at page 1, and isShowLoading controls whether the activity's
     * loading indicator is shown and later hidden.
     */
    public void getData(boolean isFirstLoad, boolean isShowLoading) {
        if (activity == null) {
            return;
        }
        // Users without this card-order view permission get no request, and the current rows stay
        // as they are.
        if (!activity.permmission.containsKey("app.cashier.order.memcardorder.view")) {
            return;
        }
        if (isFirstLoad) {
            pageIndex = 1;
        }

        // vipParams belongs to the activity, so any filters it keeps there are sent together with
        // this page number.
        activity.vipParams.put("Page", "" + pageIndex);
        // Fixed per request, so a slow response to page 1 still clears the list even if a
        // load-more has since raised pageIndex.
        final int requestPage = pageIndex;
        if (isShowLoading) {
            activity.showLoading();
        }
        NetClient.postJsonAsyn(
                "GeneralInterface/GetMemCardOrderByPaged",
                activity.vipParams,
                new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
                        if (isShowLoading) {
                            activity.hideLoading();
                        }
                        List<BillManageBean> list = null;
                        // Every null or empty link in the response chain is treated as a page with
                        // no rows.
                        if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                            list = result.getData().getList();
                        }
                        // A page-1 response replaces everything and later pages append: 20 rows,
                        // then 20, then 3, give 43 rows.
                        if (requestPage == 1) {
                            arrayList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            arrayList.addAll(list);
                        }

                        //空数据显示
                        if (arrayList.size() == 0) {
                            // Set only when no rows exist at all, so an empty later page keeps the
                            // rows already shown.
                            adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                        adapter.notifyDataSetChanged();
                        // A full page of 20 leaves load-more on, while any shorter or empty page
                        // marks the list as complete until the next success resets the flag.
                        refreshLayout.resetNoMoreData();
                        if (list == null || list.size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (isShowLoading) {
                            activity.hideLoading();
                        }
                        // Refresh failures keep pageIndex at 1; a failed load of page 4 drops it
                        // back to 3 so the next load-more asks for page 4 again.
                        if (!isFirstLoad && pageIndex > 1) {
                            pageIndex--;
                        }
                        finishRefresh();
                        ToastUtil.show(errorMsg);
                    }
                });
    }

    /**
     * 结束刷新、加载
     */
    private void finishRefresh() {
        // Reads the layout state so a refresh header or a load-more footer is closed only when it
        // is the active one.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Non-static inner class, so row clicks see the fragment's flags at tap time and start the
     * detail screen from the fragment.
     */
    class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {

        BillManageAdapter(int layoutResId, @Nullable List<BillManageBean> data) {
            super(layoutResId, data);
        }

        private BillRegistrationFragment getOuter() {
            return BillRegistrationFragment.this;
        }

        @Override
        protected void convert(BaseViewHolder helper, BillManageBean item) {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_card_number = helper.getView(R.id.tv_card_number);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_order_number = helper.getView(R.id.tv_order_number);
            TextView tv_consume_money = helper.getView(R.id.tv_consume_money);
            TextView tv_typename = helper.getView(R.id.tv_typename);
            TextView tv_type = helper.getView(R.id.tv_type);
            TextView tv_shop = helper.getView(R.id.tv_shop);
            TextView tv_jifen = helper.getView(R.id.tv_jifen);
            TextView tv_controller = helper.getView(R.id.tv_controller);

            // header_default is passed as the default image for the avatar.
            GeneralUtils.glideLoadImg(BillRegistrationFragment.this.getContext(), iv_avatar, item.getAvatar(), R.drawable.header_default, null);
            tv_name.setText(item.getCardName());
            tv_card_number.setText(item.getCardID());
            // The numeric CreateTime is converted to a string and formatted by DateUtils.getDate.
            tv_time.setText(DateUtils.getDate("" + item.getCreateTime()));
            tv_order_number.setText(item.getBillCode());
            // Shows the card amount rather than a total, with a yen sign and showDouble called
            // with true, unlike points, which use false.
            tv_consume_money.setText("¥ " + CommonUtils.showDouble(item.getCardMoney(), true));
            tv_shop.setText(item.getShopName());
            tv_jifen.setText(CommonUtils.showDouble(item.getTotalPoint(), false));
            // 19: card term extension order
            if (item.getOrderType() == 19) {
                tv_typename.setText("延期金额");
                tv_type.setText("延期");
            }
            // 20: card sale order
            if (item.getOrderType() == 20) {
                tv_typename.setText("售卡金额");
                tv_type.setText("售卡");
            }
            tv_controller.setText(item.getUserName());
            // The listener is replaced on every bind so it always refers to the item now shown in
            // this row.
            ll_item.setOnClickListener((View v) -> {
                if (getOuter().canViewDetails) {
                    Intent intent = new Intent();
                    // Passes the order type and id, the Bill_Manage marker, the print and revoke
                    // flags and printType 103 to BillDetailsActivity.
                    intent.setClass(activity, BillDetailsActivity.class);
                    intent.putExtra("orderType", item.getOrderType());
                    intent.putExtra("OrderID", item.getId());
                    intent.putExtra("Bill_Manage", true);
                    intent.putExtra("canPrint", getOuter().canPrint);
                    intent.putExtra("canRevokeorder", getOuter().canRevokeorder);
                    intent.putExtra("printType", 103);
                    getOuter().startActivity(intent);
                }
            });

        }
    }
}
