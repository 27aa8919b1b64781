/*
 * Shows a paged, pull-to-refresh list of consume orders fetched from the server, and opens a
 * detail screen when a row is tapped. The fragment must be hosted by BillManageActivity, whose
 * permission map gates loading and whose consumeParams map carries the filters; getData writes the
 * page number into that shared map before each post. The success callback rebuilds or extends
 * arrayList, which the adapter renders in place. The four permission flags come from setters and
 * are read only when a row is tapped, so the host may set them any time before then.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class BillConsumeFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Cast from getActivity() in onCreateView; hosting this fragment in any other activity fails
     * there with a ClassCastException, and getData reads both the permission map and consumeParams
     * from it.
     */
    private BillManageActivity activity;
    /**
     * One-based page number sent as "Page". Load-more raises it before calling getData, a refresh
     * resets it to 1, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private BillManageAdapter adapter;
    /**
     * Backing list handed to the adapter once in onCreateView. It is only changed in place
     * (clear/addAll) and then announced with notifyDataSetChanged, so it must never be reassigned.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();
    private boolean canViewDetails;
    private boolean canPrint;
    private boolean canRevokeorder;
    private boolean canReturn;

    public void setCanViewDetails(boolean canViewDetails) {
        this.canViewDetails = canViewDetails;
    }

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    public void setCanRevokeorder(boolean canRevokeorder) {
        this.canRevokeorder = canRevokeorder;
    }

    public void setCanReturnGoods(boolean canReturn) {
        this.canReturn = canReturn;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this, view);
        activity = (BillManageActivity) getActivity();

        adapter = new BillManageAdapter(R.layout.item_bill_consume, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The first load shows the activity's loading dialog; later pull-to-refresh and load-more
        // calls rely on the layout's own header and footer instead.
        getData(true, true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData(true, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so getData sends the next page; onFailure steps it
            // back if that page fails.
            pageIndex++;
            getData(false, false);
        });
        return view;
    }

    /**
     * isRefresh restarts at page 1. isShowLoadinfDialog shows the activity's loading dialog here
     * and hides it in whichever callback runs.
     */
    public void getData(boolean isRefresh, boolean isShowLoadinfDialog) {

        if (activity == null) {
            return;
        }
        // Without this permission key no request is made and the list stays as it is.
        if (!activity.permmission.containsKey("app.workbench.order.nooilconsume.view")) {
            return;
        }
        if (isRefresh) {
            pageIndex = 1;
        }
        //设置分页参数
        activity.consumeParams.put("Page", "" + pageIndex);
        final int requestPage = pageIndex;

        if (isShowLoadinfDialog) {
            activity.showLoading();
        }

        NetClient.postJsonAsyn("GeneralInterface/GetNoOilsConsumeOrderPage", activity.consumeParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
                if (isShowLoadinfDialog) {
                    activity.hideLoading();
                }
                List<BillManageBean> list = null;
                // A null result, missing data, a null list and an empty list all leave list null,
                // so the steps below treat them alike.
                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    list = result.getData().getList();
                }
                // Decided by the page this request asked for, not the page number at response time.
                // Page 1 replaces the rows; any later page appends to them.
                if (requestPage == 1) {
                    arrayList.clear();
                }
                if (list != null && list.size() > 0) {
                    arrayList.addAll(list);
                }
                // The empty view is attached only when the accumulated rows, not just this page,
                // are zero.
                if (arrayList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();
                // The no-more flag is cleared first and then set again for a short page. For
                // example, page 3 returning 12 rows sets it, and a later refresh returning 20 rows
                // leaves load-more enabled.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (isShowLoadinfDialog) {
                    activity.hideLoading();
                }
                // Only a failed load-more is undone. For example, pageIndex 3 fails and drops to
                // 2, so the next load-more asks for page 3 again. A failed refresh leaves it at 1.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                finishRefresh();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Starts the layout's refresh, which runs the refresh listener set in onCreateView and so
     * getData(true, false).
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * Checks the layout state so that one helper ends either the header refresh or the footer
     * load-more, whichever started the request.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Binds one BillManageBean to an item_bill_consume row and wires its tap to the detail screen.
     */
    class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {

        BillManageAdapter(int layoutResId, @Nullable List<BillManageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BillManageBean item) {

            LinearLayout ll_item = helper.getView(R.id.ll_item);
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_card_number = helper.getView(R.id.tv_card_number);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_order_number = helper.getView(R.id.tv_order_number);
            TextView tv_consume_money = helper.getView(R.id.tv_consume_money);
            TextView tv_type = helper.getView(R.id.tv_type);
            TextView tv_shop = helper.getView(R.id.tv_shop);
            TextView tv_jifen = helper.getView(R.id.tv_jifen);
            TextView tv_controller = helper.getView(R.id.tv_controller);

            GeneralUtils.glideLoadImg(getContext(), iv_avatar, item.getAvatar(), R.drawable.header_default, null);
            tv_name.setText(item.getCardName());
            tv_card_number.setText(item.getCardID());
            // createTime is turned into a string by concatenation before DateUtils formats it.
            tv_time.setText(DateUtils.getDate("" + item.getCreateTime()));
            tv_order_number.setText(item.getBillCode());
            // Money is formatted with showDouble(..., true) behind a currency sign, while points
            // below use showDouble(..., false).
            tv_consume_money.setText("\u00a5 "
                    + CommonUtils.showDouble(item.getTotalMoney(), true));
            tv_shop.setText(item.getShopName());
            tv_jifen.setText(CommonUtils.showDouble(item.getTotalPoint(), false));
            tv_type.setText(item.getTypeName());
            tv_controller.setText(item.getUserName());

            // Taps do nothing unless canViewDetails was set; the other three flags are forwarded
            // as extras to the detail screen.
            ll_item.setOnClickListener(v -> {
                if (canViewDetails) {
                    Intent intent = new Intent();
                    intent.setClass(activity, BillDetailsActivity.class);
                    intent.putExtra("orderType", item.getOrderType());
                    intent.putExtra("OrderID", item.getId());
                    intent.putExtra("Bill_Manage", true);
                    intent.putExtra("canPrint", canPrint);
                    intent.putExtra("canRevokeorder", canRevokeorder);
                    intent.putExtra("canReturn",canReturn);
                    // printType follows orderType: 1, 18 or 21 give 0; 2 gives 1; 4 gives 102; 5
                    // gives 101; any other value also gives 1. For example, orderType 21 sends 0.
                    if(item.getOrderType() == 1 || item.getOrderType() == 18 || item.getOrderType() == 21 ) {
                        intent.putExtra("printType",0);
                    }else if (item.getOrderType() == 2) {
                        intent.putExtra("printType",1);
                    }else if (item.getOrderType() == 4) {
                        intent.putExtra("printType",102);
                    }else if(item.getOrderType() == 5){
                        intent.putExtra("printType",101);
                    }else {
                        intent.putExtra("printType",1);
                    }
                    startActivity(intent);
                }
            });
        }
    }
}
