/*
 * Shows a pageable, pull-to-refresh list of goods from the GetRechargeCountGoodsListPage endpoint,
 * 20 rows per page, with IsCombo fixed to 0. onCreate asks for page 1 and then builds the views.
 * The refresh and load-more gestures call the same loader with page 1 or page + 1. Each response
 * either replaces (page 1) or extends the list behind the adapter. It then copies current
 * quantities from goods already held in ActivityShareData and ends whichever refresh gesture is
 * active.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.adapter.RechargeCountGoodAdapter;
import com.selsalor.modulebase.utils.LogUtils;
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

public class RechargeCountGoodActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page that returned at least one item. It starts at 0 and moves only on a non-empty
     * response, so after an empty page, load-more asks for the same page number again.
     */
    private int page = 0;

    private RechargeCountGoodAdapter countGoodAdapter = null;
    /**
     * The adapter is given this list by reference, and the loader changes it in place and then
     * notifies the adapter, so it must not be swapped for a new list.
     */
    private List<ShowGoodsBean> addProductBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_count_good);
        ButterKnife.bind(this);
        // The request starts before iniview builds the adapter. The success callback calls
        // countGoodAdapter.notifyDataSetChanged, so it relies on the response arriving after
        // iniview has run.
        getRechargeCountGoodsListPage("",1);
        iniview();
    }

    private void iniview() {
        TextView tv = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        tv.setText("添加商品");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        countGoodAdapter = new RechargeCountGoodAdapter(R.layout.addshop_item, addProductBeans);
        recyclerView.setAdapter(countGoodAdapter);
        countGoodAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRechargeCountGoodsListPage("",1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With page = 3 this asks for page 4, and page becomes 4 only if that response has
                // items.
                getRechargeCountGoodsListPage("",page + 1);
            }
        });
    }


    /**
     * ClassID is sent only when classID is non-empty; every caller here passes "", so no class
     * filter is applied. pageReq is final because the callback reads it.
     */
    public void getRechargeCountGoodsListPage(String classID, final int pageReq) {

        Map<String, String> params = new HashMap<>();

        params.put("Page", pageReq + "");
        params.put("Rows", 20 + "");
        params.put("Key", "");
        if (!TextUtils.isEmpty(classID))
            params.put("ClassID", classID);
        params.put("IsCombo",  "0");

        NetClient.postJsonAsyn("GeneralInterface/GetRechargeCountGoodsListPage", params, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> data) {
                LogUtils.d("  通过分类查询 产品成功了 ");
                // Page 1 means a fresh list, so old rows are dropped before adding. The list is
                // also left empty when page 1 comes back with no items.
                if (pageReq == 1)
                    addProductBeans.clear();
                List<ShowGoodsBean> list = data.getData().getList();
                if (list != null && list.size() > 0) {
                    addProductBeans.addAll(list);
                    // The page items are the same objects just added to addProductBeans, so the
                    // quantities set below also change the rows on screen.
                    List<ShowGoodsBean> shops = ActivityShareData.getmInstance().getShowGoods();
                    if (shops != null && shops.size() > 0) {
                        for (int i = 0; i < shops.size(); i++) {
                            ShowGoodsBean shopTemp = shops.get(i);
                            // For each shared item, the first page item with an equal id takes its
                            // current quantity. For example, a shared item with id 7 and quantity
                            // 2 sets quantity 2 on the page item with id 7.
                            for (ShowGoodsBean showCar : list) {
                                if (showCar.getId().equals(shopTemp.getId())) {
                                    showCar.setCurrentQuantity(shopTemp.getCurrentQuantity());
                                    break;
                                }
                            }
                        }
                    }
                    page = pageReq;
                }
                countGoodAdapter.notifyDataSetChanged();
                // Only the gesture in progress is finished; a load started from onCreate runs with
                // neither header nor footer active and finishes neither.
                if (refreshLayout.getState().isHeader)
                    refreshLayout.finishRefresh();
                if (refreshLayout.getState().isFooter)
                    refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);

                // A failure leaves the list and page unchanged and shows the server message. It
                // still ends any active gesture so the spinner does not stay up.
                if (refreshLayout.getState().isHeader)
                    refreshLayout.finishRefresh();
                if (refreshLayout.getState().isFooter)
                    refreshLayout.finishLoadMore();
            }
        });
    }
}
