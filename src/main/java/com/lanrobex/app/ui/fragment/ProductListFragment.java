/*
 * Drives the product-list tab of the commodity cash register. The left list holds the top-level
 * goods classes, headed by a synthetic all-goods entry; the right list holds goods fetched twenty
 * per page for the chosen class and search key. lazyLoad wires the views and starts both requests.
 * Class clicks, the search action, pull-to-refresh and load-more all funnel into getGoodsList,
 * which records the last loaded page in pageIndex. The add, remove and spec buttons change a row's
 * quantity and report it to the hosting CommodityCashRegisterActivity, which also receives every
 * refreshed goods list.
 */
package com.lanrobex.app.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.callback.GetGoodClassCallback;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.lanrobex.app.ui.adapter.ProductLisRightAdapter;
import com.lanrobex.app.ui.adapter.ProductListLeftAdapter;
import com.lanrobex.app.ui.widget.TasteSetDialog;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品收银的商品列表页：左侧分类，右侧商品（可搜索、分页），加减数量即加入购物车。
 */
public class ProductListFragment extends LazyLoadFragment {

    /** 右侧商品，与购物车中相同商品是同一对象（见 goodsListUpdated） */
    public List<ShowGoodsBean> rightbeans = new ArrayList<>();
    /**
     * Kept as a field rather than rebuilt in lazyLoad, so its content survives a recreated view.
     * Once classes have loaded, index 0 is always the all-goods entry.
     */
    private final List<GoodsClassBean> leftbeans = new ArrayList<>();
    private ProductListLeftAdapter leftAdapter;
    private ProductLisRightAdapter rightAdapter;
    private RecyclerView rightRecy;
    private SmartRefreshLayout refreshLayout;
    private EditText etSearchgoods;
    private GetGoodClassCallback callBack;
    /** 购物车角标，加购时跳动一下 */
    private RoundTextView shopRedcar;
    private MemCardBean memberInfo;
    /**
     * The empty string is the id given to the all-goods entry, so it matches checked position 0.
     */
    private String currentClassId = "";
    /**
     * Holds the page last loaded successfully. Load-more asks for pageIndex + 1, and a failed
     * request leaves it unchanged, so the same page is retried.
     */
    private int pageIndex = 1;

    public void setCallBack(GetGoodClassCallback callBack) {
        this.callBack = callBack;
    }

    public void setShopRedcar(RoundTextView shopRedcar) {
        this.shopRedcar = shopRedcar;
    }

    public void setMemberInfo(MemCardBean memberInfo) {
        this.memberInfo = memberInfo;
        updateSelectedGoodsCount();
    }

    public void updateSelectedGoodsCount() {
        if (rightAdapter != null) rightAdapter.notifyDataSetChanged();
    }

    /** 回到全部商品第一页；isRefresh 时重新加载分类和商品。 */
    public void resetData(boolean isRefresh) {
        currentClassId = "";
        // Before lazyLoad there are no views; lazyLoad itself loads the classes and page 1 with
        // the cleared class id.
        if (leftAdapter == null) {
            return;
        }
        leftAdapter.setCheckedPosition(0);
        // Cleared before getGoodsList runs, because getGoodsList reads the search key from this
        // field.
        etSearchgoods.setText("");
        // Without isRefresh, the selection and the search box are reset but the right list still
        // shows the old goods.
        if (isRefresh) {
            getGoodsClass();
            getGoodsList(1, true);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_productlist;
    }

    @Override
    protected void lazyLoad(View rootView) {
        RecyclerView leftRecy = rootView.findViewById(R.id.left_recy);
        rightRecy = rootView.findViewById(R.id.right_recy);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        etSearchgoods = rootView.findViewById(R.id.et_searchgoods);

        // lazyLoad runs again for a recreated view, so the adapters are rebuilt over the same
        // leftbeans and rightbeans lists.
        leftAdapter = new ProductListLeftAdapter(getActivity(), R.layout.left_good_class_item, leftbeans);
        leftRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        leftRecy.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setCheckedPosition(position);
            currentClassId = leftbeans.get(position).getId();
            getGoodsList(1, true);
        });

        rightAdapter = new ProductLisRightAdapter(R.layout.item_product_right, rightbeans);
        rightRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rightRecy.setAdapter(rightAdapter);
        rightAdapter.setOnItemChildClickListener((adapter, view, position) -> onGoodsClick(view, rightbeans.get(position)));

        etSearchgoods.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((BaseActivity) getActivity()).hintKeyBoard();
                getGoodsList(1, true);
            }
            return false;
        });
        // Pull-to-refresh skips the loading dialog because the header already shows progress.
        // Load-more asks for the page after the last one loaded.
        refreshLayout.setOnRefreshListener(layout -> getGoodsList(1, false));
        refreshLayout.setOnLoadMoreListener(layout -> getGoodsList(pageIndex + 1, false));
        getGoodsClass();
        getGoodsList(1, true);
    }

    private void onGoodsClick(View view, ShowGoodsBean goods) {
        CommodityCashRegisterActivity activity = (CommodityCashRegisterActivity) getActivity();
        switch (view.getId()) {
            case R.id.shop_add:
                // Stock is checked only for goods type 1, and for type 5 when the combo tracks
                // stock. Unless negative inventory is allowed, the new amount may not exceed
                // getStockNum. Example: quantity 2 with stock 2 gives amount 3 > 2, so a toast
                // shows and nothing changes.
                double amount = goods.getCurrentQuantity() + 1;
                boolean hasStock = goods.getGoodsType() == 1 || (goods.getGoodsType() == 5 && goods.isComboHasStock());
                if (hasStock && !Constant.isAallowNegativeInventory && amount > goods.getStockNum()) {
                    ToastUtil.show("库存数量不足");
                    return;
                }
                // Only the first unit added resets the modify flag to 0.
                if (goods.getCurrentQuantity() == 0) {
                    goods.setIsModify(0);
                }
                goods.setCurrentQuantity(amount);
                activity.updateSelectedGoods(goods, false, true);
                if (shopRedcar != null) {
                    // Pulses the cart badge: it scales to 1.3 over 150 ms, then back to 1 over
                    // another 150 ms.
                    shopRedcar.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150)
                            .withEndAction(() -> shopRedcar.animate().scaleX(1f).scaleY(1f).setDuration(150));
                }
                break;
            case R.id.shop_del:
                // Clamped at zero: quantity 0 stays 0, yet the activity is still told about the
                // row.
                goods.setCurrentQuantity(Math.max(0, goods.getCurrentQuantity() - 1));
                activity.updateSelectedGoods(goods, false, true);
                break;
            case R.id.tv_selectspecs:
                // Goods with specsType 1 are refused here. Other goods open the taste dialog, and
                // the dialog's result goes to the activity as its own update.
                if (goods.getSpecsType() == 1) {
                    ToastUtil.show("多规格商品请在扫码添加中输入规格货号");
                    return;
                }
                TasteSetDialog tasteSetDialog = new TasteSetDialog(activity, R.style.MyDialog);
                tasteSetDialog.setCallBack(enterGood -> activity.updateSelectedGoods(enterGood, false, true));
                tasteSetDialog.getDialogAndShow(memberInfo, NakeApplication.getSelectshoplist(), goods, 0);
                break;
        }
        // Reached only when no early return fired, so every change made above is redrawn.
        rightAdapter.notifyDataSetChanged();
    }

    private void getGoodsClass() {
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsClassList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, String> result) {
                // A null result or null data counts as no classes. The callback receives the full
                // list, unfiltered.
                List<GoodsClassBean> classes = result == null || result.getData() == null ? new ArrayList<>() : result.getData();
                if (callBack != null) {
                    callBack.refreshData(classes);
                }
                // The left list is rebuilt from scratch on each load. Example: classes A (parent
                // empty), B (parent "0") and C (parent A) give 全部商品, A, B, and C is left out.
                leftbeans.clear();
                GoodsClassBean all = new GoodsClassBean();
                all.setId("");
                all.setClassName("全部商品");
                leftbeans.add(all);
                for (GoodsClassBean goodsClass : classes) {
                    if (TextUtils.isEmpty(goodsClass.getParentID()) || "0".equals(goodsClass.getParentID())) {
                        leftbeans.add(goodsClass);
                    }
                }
                // The checked position is not touched, so it keeps pointing at the same index
                // after a reload.
                if (leftAdapter != null) leftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    private void getGoodsList(int page, boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("Page", "" + page);
        // Rows must stay equal to the 20 used in the no-more-data check below.
        params.put("Rows", "20");
        params.put("Key", etSearchgoods.getText().toString().trim());
        params.put("ClassID", currentClassId);
        params.put("Type", "1");
        BaseActivity activity = (BaseActivity) getActivity();
        if (showLoading && activity != null) activity.showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetCashierGoodsListPage", params, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> result) {
                if (showLoading && getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
                // Updated only on success, and only here does page 1 empty the list, so a failed
                // refresh keeps the current goods.
                pageIndex = page;
                if (page == 1) {
                    rightbeans.clear();
                }
                List<ShowGoodsBean> list = result == null || result.getData() == null ? null : result.getData().getList();
                if (list != null) {
                    GeneralUtils.dealIdAndDefaultPrice(list);
                    rightbeans.addAll(list);
                }
                // The activity receives the whole accumulated list, not just this page.
                if (getActivity() != null) {
                    ((CommodityCashRegisterActivity) getActivity()).goodsListUpdated(rightbeans);
                }
                rightAdapter.notifyDataSetChanged();
                // No-more-data is recomputed for each response: a page of 20 rows allows another
                // load, while a page of 13 does not. A final page of exactly 20 costs one extra,
                // empty request.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (showLoading && getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    private void finishRefresh() {
        // Only the side that is animating is finished, so loads started by clicks or search leave
        // the layout untouched.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
}
