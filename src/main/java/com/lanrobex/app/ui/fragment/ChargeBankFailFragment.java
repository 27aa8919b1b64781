/*
 * Shows a paged list of bank order records from the GetBankOrderLogByPage endpoint, with pull to
 * refresh and load more. Request parameters live in the host activity's chargeParams map, where
 * getData writes the page number before each post; the host must therefore be a BankFailActivity,
 * and its other entries are sent unchanged. Results collect in arrayList, which the adapter shows
 * directly: page 1 replaces it and later pages append. Each row can post a pay-status check
 * through ObserverManager and opens a details screen when tapped.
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

import java.util.ArrayList;
import java.util.List;

public class ChargeBankFailFragment extends Fragment{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BillManageAdapter adapter;
    /**
     * The adapter uses this list as its data, so it is changed in place and never replaced.
     */
    private List<BankFailBean> arrayList = new ArrayList<>();
    /**
     * One-based page last requested; load more raises it before the request, and a failed load
     * more lowers it again.
     */
    private int pageIndex = 1;
    private BankFailActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this, inflate);
        initData();
        return inflate;
    }

    private void initData() {
        // The cast throws if the fragment sits in any other activity, and getData depends on this
        // reference.
        activity = (BankFailActivity) getActivity();

        adapter = new BillManageAdapter(R.layout.item_bill_bankfail,arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Only this first load shows the activity's loading indicator; pulls rely on the refresh
        // header instead.
        getData(true,true);

        refreshLayout.setOnRefreshListener(refreshLayout-> getData(true,false));
        refreshLayout.setOnLoadMoreListener(refreshLayout ->{
            // The page is raised before the request, so load more after the first page sends "2".
            pageIndex+=1;
            getData(false,false);
        });
    }

    public void getData(boolean isRefresh,boolean isShowLoading){
        if (isRefresh){
            pageIndex = 1;
        }
        activity.chargeParams.put("Page", pageIndex + "");
        // The page is captured now because pageIndex can change before the response arrives, and
        // the callback must know whether this was page 1.
        final int requestPage = pageIndex;

        if (isShowLoading){
            activity.showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetBankOrderLogByPage", activity.chargeParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BankFailBean>,String,String>>() {
            @Override
            public void onSuccess(int code,BaseResult<CommonListBean<BankFailBean>,String,String> catalogBeanBaseResult) {
                if (isShowLoading){
                    activity.hideLoading();
                }

                List<BankFailBean> list = null;
                // A missing result, data object or list, or an empty list, all leave list null,
                // and the code below treats that as the last page.
                if (catalogBeanBaseResult != null && catalogBeanBaseResult.getData() != null && catalogBeanBaseResult.getData().getList() != null && catalogBeanBaseResult.getData().getList().size() > 0) {
                    list = catalogBeanBaseResult.getData().getList();
                }
                // Only a first-page response clears the rows, so a refresh replaces the list while
                // later pages append.
                if (requestPage == 1){
                    arrayList.clear();
                }
                if (list != null){
                    if (list.size() > 0){
                        arrayList.addAll(list);
                    }
                }
                if (arrayList.size() == 0){
                    adapter.setEmptyView(R.layout.no_data_empty,recyclerView);
                }
                adapter.notifyDataSetChanged();
                // The no-more-data flag is cleared and then set again only for a short page: with
                // 20 rows more can load, while 7 rows or none end paging.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                // finishRefresh stops whichever of the header or footer animations is running, so
                // one helper serves both gestures.
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String erroMsg) {
                if (isShowLoading){
                    activity.hideLoading();
                }
                // Undoing the increment lets the next load more request the same page again; a
                // failed page 3 sets the index back to 2.
                if (!isRefresh && pageIndex > 1){
                    pageIndex -= 1;
                }
                finishRefresh();
                ToastUtil.show(erroMsg);
            }
        });
    }
    private void finishRefresh(){
        if (refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter){
            refreshLayout.finishLoadMore();
        }
    }

    class BillManageAdapter extends BaseQuickAdapter<BankFailBean,BaseViewHolder> {

        public BillManageAdapter(int layoutResId, @Nullable List<BankFailBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankFailBean item) {
            LinearLayout llItem = helper.getView(R.id.ll_item);

            TextView tvSerialnumber = helper.getView(R.id.tv_serialnumber);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvMoney = helper.getView(R.id.tv_money);
            TextView tvStatus = helper.getView(R.id.tv_status);
            TextView tvFaildesc = helper.getView(R.id.tv_faildesc);

            BgFrameLayout bgfOrder = helper.getView(R.id.bgf_order);
            tvSerialnumber.setText(item.getPayFlowNo());
            // The creation time is a numeric string, parsed as a long before formatting.
            tvTime.setText(TimeUtil.getTimeByLong(Long.parseLong(item.getCreateTime())));

            tvMoney.setText(CommonUtils.getRMBMark()+CommonUtils.showDouble(item.getPayMoney(),true));

            // Rows are reused, so the check button and the failure text are reset on every bind
            // before the state decides what to show.
            bgfOrder.setVisibility(View.GONE);
            bgfOrder.setOnClickListener(null);

            tvFaildesc.setVisibility(View.GONE);
            tvFaildesc.setText("");
            // State 3 shows as failed with the server's error message, or a fixed text when that
            // is empty; state 1 shows as paid, and any other state as unpaid.
            if (item.getState() == 3) {
                tvStatus.setText("处理失败");
                tvFaildesc.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getErrorMsg())) {
                    tvFaildesc.setText("单据异常，补单失败，请联系技术人员处理！");
                } else {
                    tvFaildesc.setText(item.getErrorMsg());
                }
            } else {
                if (item.getState() == 1) {
                    tvStatus.setText("支付成功");
                } else {
                    tvStatus.setText("未支付");
                }

                bgfOrder.setVisibility(View.VISIBLE);
                // The check button appears only for states other than 3. It sends the order id,
                // creation time and flow number under a fixed action to whichever observer handles
                // pay-status checks.
                bgfOrder.setOnClickListener(v -> {

                    ObserverManager.getManager().sendNotify(new Intent("observer.bankfail.checkpaystatus").putExtra("orderId", item.getId())
                            .putExtra("time", item.getCreateTime()).putExtra("flowNo", item.getPayFlowNo()));
                });
            }
            // Tapping the row opens the details screen for this record's id, flagged as a member
            // charge.
            llItem.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(activity, BankFailDetailsActivity.class);
                intent.putExtra("isMemberCharge",true);
                intent.putExtra("Id",item.getId());
                startActivity(intent);
            });
        }
    }
}
