/*
 * A product picker for a count-based card: it pages product data from a server list into a
 * RecyclerView and lets the user raise or lower a quantity on each row. Selections arrive in an
 * AccountChargeActGoodBean intent extra; its RechargeCount list seeds selectedProductList, and
 * that list marks matching rows whenever data loads. Each plus or minus tap changes the row's
 * quantity and calls dealSelectedGoods, which rebuilds selectedProductList and the bean's own
 * list. Confirm hands the same bean back as the result, so the caller reads the edited list.
 * Search, pull-to-refresh and load-more all go through getGoodData, which uses the shared
 * pageIndex and searchKey.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.AccountChargeActGoodBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 办次卡选择商品项目的页面
 */
public class TimesGoodAct extends BaseActivity {
    /**
     * Page number of the next request; it is reset to 1 for a new search or refresh and raised by
     * one for load-more.
     */
    private int pageIndex = 1;
    private List<AccountChargeActGoodBean.RechargeCountBean> selectedProductList = new ArrayList<>();//选中的办次商品
    private List<ShowGoodsBean> allProductList = new ArrayList<>();
    /**
     * Key that was sent with the last page-1 request; load-more reuses it.
     */
    private String searchKey = "";
    private AccountChargeActGoodBean accountChargeActGoodBean;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_inputkey)
    EditText etInputkey;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AddProductAdapter addProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_times_good);
        ButterKnife.bind(this);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("选择计次项目");

        //初始化页面首次加载的数据
        accountChargeActGoodBean = (AccountChargeActGoodBean) getIntent().getSerializableExtra("accountChargeActGoodBean");
        // Without the extra, nothing is preselected and dealSelectedGoods does nothing, because it
        // needs the bean.
        if (accountChargeActGoodBean != null) {
            List<AccountChargeActGoodBean.RechargeCountBean> rechargeCount = accountChargeActGoodBean.getRechargeCount();
            if (rechargeCount != null && rechargeCount.size() > 0) {
                selectedProductList.addAll(rechargeCount);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addProductAdapter = new AddProductAdapter(R.layout.item_times_good, allProductList);
        recyclerView.setAdapter(addProductAdapter);
        // The first load shows the loading dialog; refresh and load-more rely on the refresh
        // layout's own indicator instead.
        getGoodData(true);

        // Only the search action starts a new page-1 query; both branches return false, so the
        // keyboard's default handling still runs.
        etInputkey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                pageIndex = 1;
                getGoodData(true);
                return false;
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            hintKeyBoard();
            pageIndex = 1;
            getGoodData(false);
        });
        // The page is raised before the request, so getGoodData sends the next page and keeps the
        // saved searchKey.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            hintKeyBoard();
            pageIndex = pageIndex + 1;
            getGoodData(false);
        });
    }

    /**
     * The keyboard is hidden before either action so it does not stay open over the list or the
     * next screen.
     */
    @OnClick({R.id.iv_search, R.id.rtv_confirm})
    public void onClick(View view) {
        hintKeyBoard();
        switch (view.getId()) {
            case R.id.iv_search:
                pageIndex = 1;
                getGoodData(true);
                break;

            case R.id.rtv_confirm:
                // The bean's RechargeCount list was edited in place by dealSelectedGoods, so
                // returning the same object carries the selection back.
                setResult(Activity.RESULT_OK, new Intent().putExtra("accountChargeActGoodBean", accountChargeActGoodBean));
                finish();
                break;
        }

    }

    /**
     * isLoading only controls the loading dialog; the page and key come from pageIndex, the search
     * box and searchKey.
     */
    private void getGoodData(boolean isLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("Page", String.valueOf(pageIndex));
        map.put("Rows", "50");
        // For example, typing "tea" and searching sends Page 1 with Key tea and saves "tea"; the
        // next load-more sends Page 2 with Key tea, even though the box is now empty.
        String searchStr = pageIndex == 1 ? etInputkey.getText().toString().trim() : searchKey;
        searchKey = searchStr;
        if (!TextUtils.isEmpty(searchStr)) {
            map.put("Key", searchStr);
        }
        if (isLoading) {
            showLoading();
        }
        // Sends Page, Rows of 50 and an optional Key as JSON; both callbacks run the refresh and
        // loading cleanup.
        NetClient.postJsonAsyn("GeneralInterface/SelectBaseServiceGoodsPageForActivity", map, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<GoodProductBean, String, String> response) {
                if (isLoading) {
                    hideLoading();
                }

                // An empty list in the response is treated like no data, leaving the variable
                // null.
                List<ShowGoodsBean> baseServiceGoodsList = null;
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    baseServiceGoodsList = response.getData().getList();
                }

                // pageIndex is read when the response arrives, so page 1 replaces the list and
                // later pages append to it.
                if (pageIndex == 1) {
                    allProductList.clear();
                }
                if (baseServiceGoodsList != null && baseServiceGoodsList.size() > 0) {
                    allProductList.addAll(baseServiceGoodsList);
                }

                //回显被选中过的产品
                for (AccountChargeActGoodBean.RechargeCountBean rechargeCountBean : selectedProductList) {
                    // For each earlier selection, the first loaded row with the same id gets that
                    // selection's number as its quantity, so counts stay visible after reloads and
                    // searches.
                    ShowGoodsBean showGoodsBean = null;
                    for (ShowGoodsBean goodsBean : allProductList) {
                        if (rechargeCountBean.getId().equals(goodsBean.getId())) {
                            showGoodsBean = goodsBean;
                            break;
                        }
                    }
                    if (showGoodsBean != null) {
                        showGoodsBean.setCurrentQuantity(rechargeCountBean.getNumber());
                    }
                }

                // The empty view is set only when nothing is loaded at all.
                if (allProductList.size() == 0) {
                    addProductAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                addProductAdapter.notifyDataSetChanged();

                // The no-more flag is cleared on every response and set again when a page brings
                // fewer than 20 items or none, which stops load-more.
                refreshLayout.resetNoMoreData();
                if (baseServiceGoodsList == null || baseServiceGoodsList.size() < 20)
                    refreshLayout.setNoMoreData(true);
                finishRefresh();
                // The search box is cleared after every response, success or failure. A later
                // refresh therefore sends no Key, while load-more reuses the Key of its first page.
                etInputkey.setText("");
            }

            @Override
            public void onFailure(int statusCode, String response) {
                if (isLoading)
                    hideLoading();
                finishRefresh();
                etInputkey.setText("");
                ToastUtil.show(response);
            }
        });
    }

    /**
     * Both states are checked so that whichever indicator started the request, header or footer,
     * is stopped.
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
     * The adapter is backed by allProductList itself, so changes to that list show after
     * notifyDataSetChanged.
     */
    class AddProductAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {
        AddProductAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowGoodsBean bean) {
            ImageView ivGoodImg = helper.getView(R.id.iv_good_img);
            GeneralUtils.setGoodImg(TimesGoodAct.this, ivGoodImg, bean.getGoodsType(), bean.getImages());
            helper.setText(R.id.tv_good_name, bean.getGoodsName());
            helper.setText(R.id.tv_good_unit_price, CommonUtils.showDouble(bean.getPrice(), true));

            ImageView add = helper.getView(R.id.shop_add);
            ImageView minus = helper.getView(R.id.shop_del);

            String measureUnit = bean.getMeasureUnit();//商品的单位
            // A unit of "box" shows as " /box"; an empty or null unit shows nothing.
            helper.setText(R.id.dw_text, TextUtils.isEmpty(measureUnit) ? "" : " /" + measureUnit);

            // The count and the minus button appear only for a quantity above zero, so minus
            // cannot be tapped at zero.
            if (bean.getCurrentQuantity() > 0) {
                helper.setVisible(R.id.shop_size, true);
                helper.setVisible(R.id.shop_del, true);
            } else {
                helper.setVisible(R.id.shop_size, false);
                helper.setVisible(R.id.shop_del, false);
            }
            helper.setText(R.id.shop_size, String.valueOf((int) bean.getCurrentQuantity()));
            // Each tap changes the bean's quantity, redraws every row and then rebuilds the
            // selection lists; for example, a quantity of 2 becomes 1.
            minus.setOnClickListener(v -> {
                bean.setCurrentQuantity((int) bean.getCurrentQuantity() - 1);
                notifyDataSetChanged();
                getOuterActivity().dealSelectedGoods();
            });
            add.setOnClickListener(v -> {
                bean.setCurrentQuantity((int) bean.getCurrentQuantity() + 1);
                notifyDataSetChanged();
                getOuterActivity().dealSelectedGoods();
            });
        }

        /**
         * Gives the click lambdas access to the activity that owns this adapter.
         */
        private TimesGoodAct getOuterActivity() {
            return TimesGoodAct.this;
        }
    }

    /**
     * Rebuilds selectedProductList and the bean's RechargeCount list from loaded items with a
     * quantity above zero, keeping earlier selections that are not loaded. It does nothing when
     * there is no bean or its list is null.
     */
    private void dealSelectedGoods() {
        //处理被选中的商品
        if (accountChargeActGoodBean != null && accountChargeActGoodBean.getRechargeCount()!=null) {
            // This is the bean's own list, so the edits below change what confirm returns.
            List<AccountChargeActGoodBean.RechargeCountBean> rechargeCountList = accountChargeActGoodBean.getRechargeCount();
            List<AccountChargeActGoodBean.RechargeCountBean> keptList = new ArrayList<>();
            // Keeps the selections whose id matches no loaded row, such as items outside the
            // current search, because their quantities cannot be read from the list.
            for (AccountChargeActGoodBean.RechargeCountBean selected : selectedProductList) {
                boolean loaded = false;
                for (ShowGoodsBean d : allProductList) {
                    if (selected.getId().equals(d.getId())) {
                        loaded = true;
                        break;
                    }
                }
                if (!loaded) {
                    keptList.add(selected);
                }
            }
            // Both lists are cleared and filled with the same kept entries, so they stay equal in
            // content.
            selectedProductList.clear();
            rechargeCountList.clear();
            rechargeCountList.addAll(keptList);
            selectedProductList.addAll(keptList);
            // Adds one new entry per loaded row with a quantity above zero; a row at 3 gives an
            // entry with Number 3, and a row dropped to 0 is left out.
            for (ShowGoodsBean d : allProductList) {
                if (d.getCurrentQuantity() > 0) {
                    //选中商品
                    AccountChargeActGoodBean.RechargeCountBean rechargeCountBean = new AccountChargeActGoodBean.RechargeCountBean();
                    rechargeCountBean.setId(d.getId());
                    rechargeCountBean.setGoodsName(d.getGoodsName());
                    rechargeCountBean.setGoodsCode(d.getGoodsCode());
                    rechargeCountBean.setNumber((int) d.getCurrentQuantity());
                    rechargeCountList.add(rechargeCountBean);
                    selectedProductList.add(rechargeCountBean);
                }
            }
        }
    }
}
