/*
 * Shows a paged list of recharge-count orders fetched from the server and opens
 * BillDetailsActivity when a row is tapped. The host must be BillManageActivity: getData reads its
 * permission map, writes the page number into its shared timesParams query map, and shows its
 * loading dialog. A pull refresh resets to page 1, and load-more increments pageIndex before
 * requesting. The response callback clears or appends to arrayList, which the adapter renders
 * directly. Three flags set by the host decide whether a tap opens details and what the details
 * screen may do.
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

public class BillTimesFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Host activity, cast in onCreateView; getData returns early while it is null.
     */
    private BillManageActivity activity;
    private BillManageAdapter adapter;
    /**
     * One-based page number sent as "Page". Load-more moves it forward, and a failed load-more
     * moves it back.
     */
    private int pageIndex = 1;
    /**
     * This is the same list instance the adapter displays, so changes here show after
     * notifyDataSetChanged.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();
    /**
     * These flags are read when a row is clicked, not when it is bound, so the host may change
     * them after the list is shown.
     */
    private boolean canViewDetails;
    private boolean canPrint;
    private boolean canRevokeorder;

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
        // The view is inflated without a parent, so layout params from the container are not
        // applied to the root.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this, rootView);

        activity = (BillManageActivity) getActivity();

        adapter = new BillManageAdapter(R.layout.item_bill_times, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The first load shows the loading dialog; pull refresh and load-more rely on the refresh
        // layout's own indicators instead.
        getData(true, true);

        refreshLayout.setOnRefreshListener(refreshLayout -> getData(true, false));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            getData(false, false);
        });
        return rootView;
    }

    public void getData(boolean isRefresh, boolean isShowDialog) {
        if (activity == null){
            return;
        }
        // Without this permission no request is made and the list stays as it was.
        if(!activity.permmission.containsKey("app.order.center.order.rechargecount.view")){
            return;
        }
        if (isRefresh) {
            pageIndex = 1;
        }
        // The page goes into the host's shared query map, so any other filters the host has put in
        // timesParams are sent with this request too.
        activity.timesParams.put("Page", "" + pageIndex);
        final int requestPage = pageIndex;

        if (isShowDialog) {
            activity.showLoading();
        }

        NetClient.postJsonAsyn("GeneralInterface/GetRechargeCountOrderByPaged", activity.timesParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
                if (isShowDialog) {
                    activity.hideLoading();
                }

                List<BillManageBean> objetcArrays = null;

                if (result != null && result.getData() != null && result.getData().getList() != null) {
                    if (result.getData().getList().size() > 0) {
                        objetcArrays = result.getData().getList();
                    }
                }

                // Old rows are cleared only when the response arrives, so they stay visible during
                // a refresh. The page this request asked for decides, not pageIndex at that time.
                if (requestPage == 1) {
                    arrayList.clear();
                }

                if (objetcArrays != null && objetcArrays.size() > 0) {
                    arrayList.addAll(objetcArrays);
                }

                // The empty view appears only once nothing at all is listed, for example when page
                // 1 returns no rows.
                if (arrayList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();

                //加载更多 （有几率情况下需要先闭）
                refreshLayout.resetNoMoreData();
                // A page shorter than 20 rows, or an empty one, is taken as the last, so load-more
                // stays off until a later response resets it.
                if (objetcArrays == null || objetcArrays.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }

                finishRefresh();
            }

            @Override
            public void onFailure(int tag, String msg) {
                if (isShowDialog) {
                    activity.hideLoading();
                }

                // A failed load-more rolls the page back so the next attempt asks for the same
                // page again. For example, page 3 fails, pageIndex returns to 2, and the next
                // load-more requests 3 again.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }

                finishRefresh();

                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Ends only the indicator that is currently active, the header for refresh or the footer for
     * load-more, since both paths land here.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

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
            TextView tv_consume_money = helper.getView(R.id.tv_consume_money);
            TextView tv_point = helper.getView(R.id.tv_point);
            TextView tv_shop = helper.getView(R.id.tv_shop);
            TextView tv_controller = helper.getView(R.id.tv_controller);

            GeneralUtils.glideLoadImg(BillTimesFragment.this.getContext(), iv_avatar, item.getAvatar(), R.drawable.header_default, null);
            tv_name.setText(item.getCardName());
            tv_card_number.setText(item.getCardID());
            // CreateTime is turned into a string before formatting, whatever its field type.
            tv_time.setText(DateUtils.getDate("" + item.getCreateTime()));
            tv_order_number.setText(item.getBillCode());
            tv_consume_money.setText("¥ " + CommonUtils.showDouble(item.getTotalMoney(), true));
            tv_point.setText("¥ " + CommonUtils.showDouble(item.getTotalPoint(), false));
            tv_shop.setText(item.getShopName());
            tv_controller.setText(item.getUserName());

            // When canViewDetails is false the tap does nothing. Otherwise the details screen gets
            // the order id plus the print and revoke flags, with orderType 200 and printType 3
            // fixed for this list.
            ll_item.setOnClickListener(view -> {
                if (canViewDetails) {
                    Intent intent = new Intent();
                    intent.setClass(activity, BillDetailsActivity.class);
                    intent.putExtra("orderType", 200);
                    intent.putExtra("OrderID", item.getId());
                    intent.putExtra("Bill_Manage", true);
                    intent.putExtra("canPrint", canPrint);
                    intent.putExtra("canRevokeorder", canRevokeorder);
                    intent.putExtra("printType", 3);
                    startActivity(intent);
                }
            });
        }
    }
}
