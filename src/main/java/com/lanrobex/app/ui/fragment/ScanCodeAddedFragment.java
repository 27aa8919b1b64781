/*
 * Handles the scan-to-add tab of the commodity cash register. A code entered by scanner or
 * keyboard goes to searchCode, which queries the cashier goods list with the code as the key. A
 * single hit is added straight away through addGoods, while several hits are listed for the
 * cashier to pick from. Quantity changes on listed rows go to the hosting
 * CommodityCashRegisterActivity, which also receives each new result list.
 */
package com.lanrobex.app.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.lanrobex.app.ui.adapter.ProductLisRightAdapter;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品收银的扫码添加页：扫码枪或手输条码回车，按编码查商品；唯一命中时直接加入购物车，多个时列出供选择。
 */
public class ScanCodeAddedFragment extends LazyLoadFragment {

    /**
     * Null until lazyLoad has found it in the view.
     */
    public EditText etGoodscode;
    /**
     * Holds only the latest search result; each non-empty result replaces it.
     */
    private final List<ShowGoodsBean> scanGoods = new ArrayList<>();
    private ProductLisRightAdapter adapter;
    private MemCardBean memberInfo;

    public void setMemberInfo(MemCardBean memberInfo) {
        this.memberInfo = memberInfo;
        updateSelectedGoodsCount();
    }

    public void updateSelectedGoodsCount() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_scancodeadded;
    }

    @Override
    protected void lazyLoad(View rootView) {
        etGoodscode = rootView.findViewById(R.id.et_goodscode);
        RecyclerView recy = rootView.findViewById(R.id.recy);
        adapter = new ProductLisRightAdapter(R.layout.item_product_right, scanGoods);
        recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recy.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ShowGoodsBean goods = scanGoods.get(position);
            if (view.getId() == R.id.shop_add) {
                addGoods(goods);
            } else if (view.getId() == R.id.shop_del) {
                // Removing clamps at zero and still reports the row to the activity.
                goods.setCurrentQuantity(Math.max(0, goods.getCurrentQuantity() - 1));
                ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(goods, false, true);
                adapter.notifyDataSetChanged();
            }
        });
        etGoodscode.setOnEditorActionListener((v, actionId, event) -> {
            // Hardware Enter arrives as a key event, while soft-keyboard actions arrive with a
            // null event. Accepting key-down only means one Enter press does not search on both
            // down and up.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
                searchCode(etGoodscode.getText().toString().trim());
                return true;
            }
            return false;
        });
        rootView.findViewById(R.id.tv_search).setOnClickListener(v -> searchCode(etGoodscode.getText().toString().trim()));
    }

    private void addGoods(ShowGoodsBean goods) {
        double amount = goods.getCurrentQuantity() + 1;
        // Uses the same stock rule as the product list: goods type 1, or type 5 with combo stock,
        // may not exceed getStockNum unless negative inventory is allowed. Example: quantity 4
        // with stock 4 gives amount 5, so the add is refused with a toast.
        boolean hasStock = goods.getGoodsType() == 1 || (goods.getGoodsType() == 5 && goods.isComboHasStock());
        if (hasStock && !Constant.isAallowNegativeInventory && amount > goods.getStockNum()) {
            ToastUtil.show("库存数量不足");
            return;
        }
        if (goods.getCurrentQuantity() == 0) {
            goods.setIsModify(0);
        }
        goods.setCurrentQuantity(amount);
        ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(goods, false, true);
        adapter.notifyDataSetChanged();
    }

    private void searchCode(String code) {
        // Blank input, already trimmed by the callers, sends no request.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入商品条码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only the first 20 matches for the code are ever fetched.
        params.put("Page", "1");
        params.put("Rows", "20");
        params.put("Key", code);
        params.put("ClassID", "");
        params.put("Type", "1");
        ((BaseActivity) getActivity()).showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetCashierGoodsListPage", params, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int resultCode, BaseResult<GoodProductBean, String, String> result) {
                // If the fragment has left its activity, the response is dropped and the loading
                // dialog is not hidden here.
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).hideLoading();
                // The field is emptied on any response that reaches this point, ready for the next
                // scan.
                etGoodscode.setText("");
                List<ShowGoodsBean> list = result == null || result.getData() == null ? null : result.getData().getList();
                // An empty result leaves the previous list on screen.
                if (list == null || list.size() == 0) {
                    ToastUtil.show("未找到该商品");
                    return;
                }
                GeneralUtils.dealIdAndDefaultPrice(list);
                scanGoods.clear();
                scanGoods.addAll(list);
                ((CommodityCashRegisterActivity) getActivity()).goodsListUpdated(scanGoods);
                if (scanGoods.size() == 1) {
                    // A single match is added once immediately, still subject to the stock check;
                    // addGoods redraws the list itself.
                    addGoods(scanGoods.get(0));
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                // On failure the code stays in the field, so it can be searched again.
                if (getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
