/*
 * Shows a paged, pull-to-refresh list of exchange orders from the
 * GeneralInterface/GetPCExchangeOrderPage endpoint inside a BillManageActivity host. onCreateView
 * binds the views and calls initData, which connects the adapter to the shared arrayList and
 * starts the first load. The refresh and load-more gestures call getData again. getData writes
 * paging keys into the host's convertRequestParams map, so the host's filter values and this
 * fragment's paging go out in one request. The inner adapter turns each BillManageBean's numeric
 * codes into display labels and opens the detail screen on tap when the user holds the detail
 * permission.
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
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.lanrobex.app.ui.activity.ExchangeRevokeDetailsAct;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRevokeFragment extends Fragment {
    /**
     * Host activity, cast in initData; it supplies the permission map, the request parameters and
     * the loading dialog, and stays null until onCreateView has run.
     */
    private BillManageActivity activity;
    private BillManageAdapter adapter;
    /**
     * The adapter holds this same list by reference, and getData changes it in place and then
     * notifies the adapter, so the field must never be reassigned.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent as "page"; a refresh resets it and load-more advances it before
     * fetching.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this,view);
        // initData uses recyclerView and refreshLayout, so it has to run after ButterKnife.bind
        // has filled them.
        initData();
        return view;
    }

    private void initData(){
        activity = (BillManageActivity)getActivity();
        adapter = new BillManageAdapter(R.layout.item_bill_convertnew,arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        // Only this first load shows the host's dialog; gesture loads rely on the refresh header
        // or footer as their indicator.
        getData(true,true);

        refreshLayout.setOnRefreshListener(refresh -> getData(true,false));

        // The page is advanced before the request so that it asks for the next page; onFailure
        // steps it back if that load fails.
        refreshLayout.setOnLoadMoreListener(refresh -> {
            pageIndex++;
            getData(false,false);
        });
    }

    /**
     * isRefresh restarts from page 1 and isShowDialog toggles the host's loading dialog; without
     * the exchange view permission key, no request is made.
     */
    public void getData(boolean isRefresh,boolean isShowDialog){
        if(!activity.permmission.containsKey("app.order.center.order.exchange.view")){
            return;
        }
        if(isRefresh)
            pageIndex = 1;

        // The map belongs to the activity, so these keys persist between calls and each call
        // overwrites the previous page; the fixed 20 rows matches the end-of-data check in
        // onSuccess.
        activity.convertRequestParams.put("page",""+pageIndex);
        activity.convertRequestParams.put("rows","20");

        if(isShowDialog)
            ((BillManageActivity)getActivity()).showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetPCExchangeOrderPage", activity.convertRequestParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>,String,String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
                if(isShowDialog)
                    activity.hideLoading();

                List<BillManageBean> beans = null;
                // A null at any level or an empty list leaves beans null, which the code below
                // treats like an empty page.
                if(result!=null&&result.getData()!=null&&result.getData().getList()!=null&&result.getData().getList().size()>0){
                    beans = result.getData().getList();
                }
                // On page 1 the response replaces the list contents; on later pages it is
                // appended.
                if(pageIndex==1)
                    arrayList.clear();
                if(beans!=null&&beans.size()>0){
                    arrayList.addAll(beans);
                }
                // The empty view is set only when nothing at all is loaded after merging, not when
                // just a later page is empty.
                if(arrayList.size()==0){
                    adapter.setEmptyView(R.layout.no_data_empty,recyclerView);
                }
                adapter.notifyDataSetChanged();

                // The flag is cleared first and then set again if needed: a page of 13 rows marks
                // the end and stops load-more, while a full 20 leaves it open.
                refreshLayout.resetNoMoreData();
                if(beans==null||beans.size()<20){
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if(isShowDialog)
                    activity.hideLoading();
                // A failed load-more steps the page back, so loading from page 2 to 3 that fails
                // leaves pageIndex at 2 and the next attempt requests page 3 again.
                if(!isRefresh)
                    pageIndex--;
                finishRefresh();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Closes whichever indicator is active (the header for pull-to-refresh, the footer for
     * load-more), so one call serves both gesture paths.
     */
    private void finishRefresh(){
        if(refreshLayout.getState().isHeader)
            refreshLayout.finishRefresh();
        if(refreshLayout.getState().isFooter){
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Binds each order to an item_bill_convertnew row; it captures the fragment to reach its
     * context, the activity field and startActivity.
     */
    class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {

        public BillManageAdapter(int layoutResId, @Nullable List<BillManageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillManageBean item) {

            LinearLayout llItem = helper.getView(R.id.ll_item);
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvCardNumber = helper.getView(R.id.tv_card_number);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvOrderNumber = helper.getView(R.id.tv_order_number);
            TextView tvOrderType = helper.getView(R.id.tv_order_type);
            TextView tvExchangeType = helper.getView(R.id.tv_exchange_type);
            TextView tvExchangeMethod = helper.getView(R.id.tv_exchange_method);
            TextView tvPoint = helper.getView(R.id.tv_point);
            TextView tvMoney = helper.getView(R.id.tv_money);
            TextView tvSendMethod = helper.getView(R.id.tv_send_method);
            TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
            TextView tvController = helper.getView(R.id.tv_controller);
            TextView tvShop = helper.getView(R.id.tv_shop);

            StringUtil.glideLoadImg(ExchangeRevokeFragment.this.getContext(),ivAvatar,item.getAvatar(),R.drawable.header_default ,null);
            tvName.setText(item.getCardName());
            tvCardNumber.setText(item.getCardID());
            // createTime is turned into a string before DateUtils formats it.
            tvTime.setText(DateUtils.getDate(""+item.getCreateTime()));
            tvOrderNumber.setText(item.getBillCode());

            // Order type 1 or 2 picks a label and anything else shows "-"; the same code also
            // decides the shipping and status branch further down.
            if(item.getOrderType()==1)
                tvOrderType.setText("线下兑换");
            else if(item.getOrderType()==2)
                tvOrderType.setText("线上兑换");
            else tvOrderType.setText("-");

            if(item.getExchangeOrderType()==1)
                tvExchangeType.setText("礼品");
            else if(item.getExchangeOrderType()==2)
                tvExchangeType.setText("优惠券");
            else if(item.getExchangeOrderType()==3)
                tvExchangeType.setText("券包");
            else tvExchangeType.setText("-");

            // The exchange type decides which amount columns are filled: types 0 and 2 show
            // points, types 1 and 2 show money, and any other code leaves both as "-".
            if(item.getExchangeType()==0){//纯积分
                tvExchangeMethod.setText("纯积分");
                tvPoint.setText(CommonUtils.showDouble(item.getDiscountPoint(),true)+"积分");
                tvMoney.setText("-");
            }else if(item.getExchangeType()==1){//纯现金
                tvExchangeMethod.setText("纯现金");
                tvPoint.setText("-");
                tvMoney.setText(CommonUtils.getRMBMark()+CommonUtils.showDouble(item.getDiscountMoney(),true));
            }else if(item.getExchangeType()==2){//积分+现金
                tvExchangeMethod.setText("积分 + 现金");
                tvPoint.setText(CommonUtils.showDouble(item.getDiscountPoint(),true)+"积分");
                tvMoney.setText(CommonUtils.getRMBMark()+CommonUtils.showDouble(item.getDiscountMoney(),true));
            }else{//免费
                tvExchangeMethod.setText("免费");
                tvPoint.setText("-");
                tvMoney.setText("-");
            }

            // Order type 1 shows no send method and shows a status label only for status 7. Every
            // other order type, including unknown codes, maps logistics 0 to 3 and status 1 to 7,
            // and shows "-" for anything else.
            if(item.getOrderType()==1){//线下兑换
                tvSendMethod.setText("-");
                if(item.getStatus()==7){
                    tvOrderStatus.setText("已撤单");
                }else{
                    tvOrderStatus.setText("-");
                }
            }else{
                if(item.getLogisticsWay()==0)
                    tvSendMethod.setText("快递发货");
                else if(item.getLogisticsWay()==1)
                    tvSendMethod.setText("门店自提");
                else if(item.getLogisticsWay()==2)
                    tvSendMethod.setText("门店核销");
                else if(item.getLogisticsWay()==3)
                    tvSendMethod.setText("系统自动");
                else
                    tvSendMethod.setText("-");

                if(item.getStatus()==1)
                    tvOrderStatus.setText("待核销");
                else if(item.getStatus()==2)
                    tvOrderStatus.setText("已核销");
                else if(item.getStatus()==3)
                    tvOrderStatus.setText("待发货");
                else if(item.getStatus()==4)
                    tvOrderStatus.setText("待收货");
                else if(item.getStatus()==5)
                    tvOrderStatus.setText("已完成");
                else if(item.getStatus()==6)
                    tvOrderStatus.setText("已发放");
                else if(item.getStatus()==7)
                    tvOrderStatus.setText("已撤单");
                else
                    tvOrderStatus.setText("-");
            }
            tvController.setText(item.getUserName());
            tvShop.setText(item.getShopName());

            // The detail permission is read from ActivityShareData at click time, not from the
            // activity map that getData checks. The order id and operator name are passed as
            // extras.
            llItem.setOnClickListener(v -> {
                if(ActivityShareData.getmInstance().getMapPermission().containsKey("app.order.center.order.exchange.detail")){
                    Intent intent = new Intent();
                    intent.setClass(activity,ExchangeRevokeDetailsAct.class);
                    intent.putExtra("OrderID",item.getId());
                    intent.putExtra("controller",item.getUserName());
                    startActivity(intent);
                }else{
                    ToastUtil.show("您没有权限执行此操作，请联系管理员");
                }
            });

        }
    }
}
