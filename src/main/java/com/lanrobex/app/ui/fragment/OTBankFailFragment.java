/*
 * Shows a paged, pull-to-refresh list of bank payment order logs from
 * GeneralInterface/GetBankOrderLogByPage inside a BankFailActivity host. It uses the same load
 * cycle as the other list fragments: initData starts page 1, and gestures call getData, which
 * writes "Page" into the host's otParams. Each response either replaces or extends the list that
 * the adapter shares. Rows with state 3 show a failure message. Other rows show a button that
 * sends a pay-status check request through ObserverManager. Tapping a row opens
 * BankFailDetailsActivity.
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

public class OTBankFailFragment extends Fragment {
    /**
     * Host activity, cast in initData; it provides otParams and the loading dialog.
     */
    private BankFailActivity activity;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BillManageAdapter adapter;
    /**
     * Shared by reference with the adapter and changed in place by getData.
     */
    private List<BankFailBean> arrayList = new ArrayList<>();
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData(){
        activity = (BankFailActivity) getActivity();
        adapter = new BillManageAdapter(R.layout.item_bill_bankfail,arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        getData(true,true);

        refreshLayout.setOnRefreshListener(refresh -> getData(true,false));

        refreshLayout.setOnLoadMoreListener(refresh -> {
            pageIndex++;
            getData(false,false);
        });
    }

    public void getData(boolean isRefresh,boolean isShowDialog){
        if(isRefresh)
            pageIndex = 1;

        // Only the page number is written here; the end-of-data check below treats fewer than 20
        // rows as the last page.
        activity.otParams.put("Page",""+pageIndex);
        // Snapshot of the page this request asks for, so onSuccess chooses between clear and
        // append by the requested page even if pageIndex changes before the response arrives.
        final int requestPage = pageIndex;

        if(isShowDialog)
            activity.showLoading();

        NetClient.postJsonAsyn("GeneralInterface/GetBankOrderLogByPage", activity.otParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BankFailBean>,String,String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<BankFailBean>, String, String> result) {
                if(isShowDialog)
                    activity.hideLoading();

                List<BankFailBean> beans = null;
                // A null anywhere along the chain or an empty list leaves beans null, which is
                // handled the same as an empty page.
                if(result!=null&&result.getData()!=null&&result.getData().getList()!=null&&result.getData().getList().size()>0){
                    beans = result.getData().getList();
                }
                if(requestPage==1)
                    arrayList.clear();
                if(beans!=null&&beans.size()>0){
                    arrayList.addAll(beans);
                }
                // The empty view is set only when the merged list holds nothing.
                if(arrayList.size()==0){
                    adapter.setEmptyView(R.layout.no_data_empty,recyclerView);
                }
                adapter.notifyDataSetChanged();

                refreshLayout.resetNoMoreData();
                // A short page, for example 7 rows, sets no-more-data so the footer stops loading;
                // a full page keeps load-more open.
                if(beans==null||beans.size()<20){
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if(isShowDialog)
                    activity.hideLoading();
                // A failed load-more rolls the page back, and the guard keeps pageIndex at 1 or
                // above.
                if(!isRefresh && pageIndex > 1)
                    pageIndex--;
                finishRefresh();
                ToastUtil.show(errorMsg);
            }
        });

    }

    /**
     * Ends the pull-to-refresh header or the load-more footer, whichever is running.
     */
    private void finishRefresh(){
        if(refreshLayout.getState().isHeader)
            refreshLayout.finishRefresh();
        if(refreshLayout.getState().isFooter){
            refreshLayout.finishLoadMore();
        }
    }

    class BillManageAdapter extends BaseQuickAdapter<BankFailBean, BaseViewHolder> {

        public BillManageAdapter(int layoutResId, @Nullable List<BankFailBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankFailBean item) {
            // Binds one log entry to an item_bill_bankfail row.
            LinearLayout llItem = helper.getView(R.id.ll_item);
            TextView tvSerialNumber = helper.getView(R.id.tv_serialnumber);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvMoney = helper.getView(R.id.tv_money);
            TextView tvStatus = helper.getView(R.id.tv_status);
            TextView tvFailDesc = helper.getView(R.id.tv_faildesc);
            BgFrameLayout bgfOrder = helper.getView(R.id.bgf_order);

            tvSerialNumber.setText(item.getPayFlowNo());
            // createTime is held as a numeric string and parsed to a long for TimeUtil.
            tvTime.setText(TimeUtil.getTimeByLong(Long.parseLong(item.getCreateTime())));
            tvMoney.setText(CommonUtils.getRMBMark()+ CommonUtils.showDouble(item.getPayMoney(),true));
            // Rows are recycled, so the button and failure text are reset first; otherwise a row
            // that once showed state 3 would keep its message or lose its button.
            bgfOrder.setVisibility(View.GONE);
            bgfOrder.setOnClickListener(null);
            tvFailDesc.setVisibility(View.GONE);
            tvFailDesc.setText("");
            // State 3 shows the failure text, with a fixed fallback message when errorMsg is empty
            // or null; TextUtils.isEmpty covers both cases.
            if(item.getState()==3){//3、处理失败
                tvStatus.setText("处理失败");
                tvFailDesc.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(item.getErrorMsg())){
                    tvFailDesc.setText("单据异常，补单失败，请联系技术人员处理！");
                }else{
                    tvFailDesc.setText(item.getErrorMsg());
                }
            }else{
                // State 1 gets one label, and any state other than 1 or 3 gets the other.
                if(item.getState()==1)
                    tvStatus.setText("支付成功");
                else
                    tvStatus.setText("未支付");
                bgfOrder.setVisibility(View.VISIBLE);
                // The button does not query anything itself: it sends an
                // "observer.bankfail.checkpaystatus" intent through ObserverManager carrying the
                // order id, creation time and flow number, for whichever observer is registered.
                bgfOrder.setOnClickListener(v -> ObserverManager.getManager().sendNotify(new Intent("observer.bankfail.checkpaystatus")
                        .putExtra("orderId",item.getId()).putExtra("time",item.getCreateTime()).putExtra("flowNo",item.getPayFlowNo())));
            }

            // Opens the details screen by Id for every state, with no permission check.
            llItem.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(activity,BankFailDetailsActivity.class);
                intent.putExtra("Id",item.getId());
                startActivity(intent);
            });
        }
    }
}
