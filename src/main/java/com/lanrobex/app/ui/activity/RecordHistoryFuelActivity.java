/*
 * Lists a member's fuel purchase orders, 20 per page, with pull-to-refresh and load-more.
 * pageIndex holds the page being requested: refresh sets it to 1, load-more raises it before the
 * call, and a failure lowers it again. Each response replaces the list on page 1 or appends
 * otherwise, then uses the page size to decide whether load-more stays enabled. The member id and
 * a sub-card flag are read from the launching intent on every request.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.FuelPayRecordBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordHistoryFuelActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OilPayRecordAdapter oilPayRecordAdapter;
    /**
     * Page being requested, not the last one loaded. onSuccess checks it against 1 to decide
     * between replacing and appending.
     */
    private int pageIndex = 1;
    private List<FuelPayRecordBean> oilpayRecordBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_oilpay_record);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("历史油品消费记录");

        oilPayRecordAdapter = new OilPayRecordAdapter(R.layout.consumption_item, oilpayRecordBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(oilPayRecordAdapter);
        // Only this first load shows the blocking loading dialog; refresh and load-more rely on
        // the layout's own indicators.
        getRecordList(true);
        //刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getRecordList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; onFailure lowers it back so the same page is retried.
                pageIndex++;
                getRecordList(false);
            }
        });
    }

    private void getRecordList(final boolean showLoadingDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("Page", String.valueOf(pageIndex));
        params.put("Rows", "20");
        params.put("MemID", getIntent().getStringExtra("MemID"));//会员ID
        // The boolean "isDaughter" extra, false when absent, is sent as "1" or "0".
        if (getIntent().getBooleanExtra("isDaughter", false)) {//是否为子卡
            params.put("IsDaughterCard", "1");
        } else {
            params.put("IsDaughterCard", "0");
        }
        if (showLoadingDialog) {
            showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetOilsConsumeOrderInfoPageByMember", params, new NetClient.ResultCallback<BaseResult<CommonListBean<FuelPayRecordBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<FuelPayRecordBean>, String, String> response) {
                if (showLoadingDialog) {
                    hideLoading();
                }
                List<FuelPayRecordBean> list = null;
                // list stays null for a missing response, data or list, or for an empty page, and
                // the code below treats null and empty alike.
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    list = response.getData().getList();
                }
                // Clearing on the response, rather than when the refresh starts, keeps the old
                // rows on screen until the new page is in.
                if (pageIndex == 1) {
                    oilpayRecordBeanList.clear();
                }
                if (list != null && list.size() > 0) {
                    oilpayRecordBeanList.addAll(list);
                }
                // The empty view is set only when the whole list is empty, for example a first
                // page with no rows. An empty later page leaves the loaded rows in place.
                if (oilpayRecordBeanList.size() == 0) {
                    oilPayRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                oilPayRecordAdapter.notifyDataSetChanged();
                // No-more-data is reset on every success and set again only for a short page. With
                // 20 rows load-more stays on, and with 7 it turns off; an empty page that follows
                // a full one turns it off too.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (showLoadingDialog) {
                    hideLoading();
                }
                // Undoes the load-more increment. For example, a failed request for page 3 sets
                // pageIndex back to 2, so the next load-more asks for 3 again; page 1 is never
                // lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishRefresh();
                ToastUtil.show(errMsg);
            }
        });
    }

    private void finishRefresh() {
        // Closes whichever gesture is active; the request from iniview sets neither state.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    static class OilPayRecordAdapter extends BaseQuickAdapter<FuelPayRecordBean, BaseViewHolder> {
        OilPayRecordAdapter(int layoutResId, @Nullable List<FuelPayRecordBean> data) {
            super(layoutResId, data);
        }

        /**
         * Fills the same consumption_item row as the general consumption list, showing the
         * discounted money with a ¥ prefix and a fixed fuel-consumption label as the payment type.
         */
        @Override
        protected void convert(BaseViewHolder helper, FuelPayRecordBean item) {
            helper.setText(R.id.ordernumber_tv, item.getBillCode());
            helper.setText(R.id.amount, "¥" + CommonUtils.showDouble(item.getDiscountMoney(), true));
            helper.setText(R.id.earnpoints, CommonUtils.showDouble(item.getTotalPoint(), false));
            helper.setText(R.id.payment, "油品消费");
            helper.setText(R.id.shopname, item.getShopName());
            helper.setText(R.id.consumption, DateUtils.getTimeByLong(item.getCreateTime()));
            helper.setText(R.id.operator, item.getUserName());
        }
    }
}
