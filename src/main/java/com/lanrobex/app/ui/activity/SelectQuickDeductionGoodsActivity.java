/*
 * Lets the user pick one service item from a paged, searchable list and returns it to the caller
 * as "SelectedGoods". getGoodsList asks for 20 rows per page and is driven by search,
 * pull-to-refresh and load-more. pageIndex records the last page that loaded, so load-more asks
 * for the next one. The choice is held in selectedGoods and also marked on the beans through
 * currentQuantity (1 for the chosen item, 0 for the rest). Any page-1 reload clears both the list
 * and the choice, so the confirm button then asks the user to pick again.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.adapter.SelectQuickDeductionGoodsAdapter;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择快捷扣次的服务项目：单选，以 "SelectedGoods" 返回。
 */
public class SelectQuickDeductionGoodsActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private EditText etSearch;
    private final List<ShowGoodsBean> goodsList = new ArrayList<>();
    private SelectQuickDeductionGoodsAdapter adapter;
    private ShowGoodsBean selectedGoods;
    /**
     * Updated only in the success callback, so a failed load-more leaves it unchanged and the next
     * pull asks for the same page again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_quick_deduction_goods);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("选择项目");
        refreshLayout = findViewById(R.id.refreshLayout);
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recy);
        adapter = new SelectQuickDeductionGoodsAdapter(R.layout.item_select_quick_deduction_goods, goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Zeroes every loaded item before marking the tapped one, so at most one bean carries
            // quantity 1. Tapping the chosen item again keeps it selected.
            for (ShowGoodsBean goods : goodsList) {
                goods.setCurrentQuantity(0);
            }
            selectedGoods = goodsList.get(position);
            selectedGoods.setCurrentQuantity(1);
            adapter.notifyDataSetChanged();
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                // Restarts at page 1. The key is read inside getGoodsList, so later load-more
                // pages keep the same search text.
                getGoodsList(1);
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(layout -> getGoodsList(1));
        refreshLayout.setOnLoadMoreListener(layout -> getGoodsList(pageIndex + 1));
        findViewById(R.id.rtv_confirm).setOnClickListener(v -> {
            if (selectedGoods == null) {
                ToastUtil.show("请选择项目");
                return;
            }
            // Returns the bean with its currentQuantity set to 1, as the click listener left it.
            setResult(RESULT_OK, new Intent().putExtra("SelectedGoods", selectedGoods));
            finish();
        });
        getGoodsList(1);
    }

    private void getGoodsList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("Page", "" + page);
        // The 20 here must match the size check below, which decides whether more pages exist.
        params.put("Rows", "20");
        params.put("Key", etSearch.getText().toString().trim());
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/SelectBaseServiceGoodsPageForActivity", params, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> result) {
                hideLoading();
                pageIndex = page;
                // Page 1 replaces the list. The old selection is dropped because that bean is no
                // longer in the list.
                if (page == 1) {
                    goodsList.clear();
                    selectedGoods = null;
                }
                List<ShowGoodsBean> list = result == null || result.getData() == null ? null : result.getData().getList();
                if (list != null) {
                    goodsList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // Reset first, then set again on a short page. A full page of 20 keeps load-more
                // enabled; 13 rows or a null list marks the end.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Closes whichever indicator is active. The state is checked because a load started by search
     * or in onCreate was not begun by a pull.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
}
