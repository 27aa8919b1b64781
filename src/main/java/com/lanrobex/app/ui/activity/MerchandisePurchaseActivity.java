/*
 * Builds a list of goods for stock-in (ActivityType 0, the default) or stocktaking (ActivityType
 * 1) and submits it. Goods enter goodsList from a typed barcode, a camera scan or the result of
 * ProductAddActivity. All of them pass through addGoods, which merges duplicates by goods and
 * specs ID. The adapter is built over goodsList, and each change to the list is followed by
 * notifyDataSetChanged. Confirm either posts the list to GoodsStockIn or hands a copy to
 * InventoryInformationActivity through its static field. The list is cleared after the stock-in
 * request succeeds, or when that screen returns RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.GoodsStockInBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.GoodsStockInAdapter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品进货（ActivityType 0）与盘点（ActivityType 1）：扫码或输入条码、或从列表添加商品，
 * 改数量（进货还可改进货价）后提交：进货经 GoodsStockIn 入库，盘点交给 InventoryInformationActivity 提交。
 */
public class MerchandisePurchaseActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    @BindView(R.id.v_search)
    View vSearch;
    @BindView(R.id.et_goodscode)
    EditText etGoodscode;
    @BindView(R.id.rtv_action)
    RoundTextView rtvAction;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.iv_clear_all)
    ImageView ivClearAll;

    /**
     * Read once from the ActivityType extra. A value of 1 means stocktaking and any other value is
     * treated as stock-in. It selects the title, confirm label, adapter mode, dialog fields,
     * search Type and submit path.
     */
    private int activityType;
    /**
     * Tracks whether the camera is spotting, and the action button's label follows it.
     * onScanQRCodeSuccess and onStop reset it to false when they stop the camera.
     */
    private boolean scanning = false;
    /**
     * Final, so the same instance stays bound to the adapter; it is cleared and refilled in place,
     * never replaced.
     */
    private final List<GoodsStockInBean> goodsList = new ArrayList<>();
    private GoodsStockInAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise_purchase);
        ButterKnife.bind(this);
        activityType = getIntent().getIntExtra("ActivityType", 0);
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText(activityType == 1 ? "盘点" : "商品进货");
        rtvConfirm.setText(activityType == 1 ? "盘点" : "入库");
        mZBarView.setDelegate(this);
        adapter = new GoodsStockInAdapter(R.layout.goodsstockin_item, goodsList, activityType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Child clicks are routed by view id: delete removes the row at its position, and modify
        // opens the count dialog for that row's bean.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.delete) {
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.modify) {
                editCount(goodsList.get(position));
            }
        });
    }

    @OnClick({R.id.v_search, R.id.rtv_action, R.id.rtv_confirm, R.id.iv_clear_all, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hides the keyboard and searches the trimmed text. An empty field ends in the prompt
            // inside searchCode rather than a request.
            case R.id.v_search:
                hintKeyBoard();
                searchCode(etGoodscode.getText().toString().trim());
                break;
            case R.id.rtv_action:
                // Toggles the camera. The flag is flipped after the branch, so it then records the
                // state just entered.
                if (scanning) {
                    mZBarView.stopCamera();
                    rtvAction.setText("扫码");
                } else {
                    mZBarView.startSpotAndShowRect();
                    rtvAction.setText("停止扫码");
                }
                scanning = !scanning;
                break;
            case R.id.tv_add:
                // Request code 100 is matched in onActivityResult, which merges the returned
                // selection into the list.
                startActivityForResult(new Intent(this, ProductAddActivity.class).putExtra("ActivityType", activityType), 100);
                break;
            case R.id.iv_clear_all:
                goodsList.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.rtv_confirm:
                // An empty list never reaches either submit path.
                if (goodsList.size() == 0) {
                    ToastUtil.show("请先添加商品");
                } else if (activityType == 1) {
                    // The stocktaking screen gets a new ArrayList holding the same beans, so later
                    // removals or a clear here do not shrink its list. Request code 101 clears
                    // this list when that screen returns RESULT_OK.
                    InventoryInformationActivity.goodsList = new ArrayList<>(goodsList);
                    startActivityForResult(new Intent(this, InventoryInformationActivity.class), 101);
                } else {
                    stockIn();
                }
                break;
        }
    }

    /** 按条码查库存商品，找到一个时数量加一。 */
    private void searchCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入商品条码");
            return;
        }
        // Asks for the first page of up to 20 stock goods matching the code. The Type sent is "0"
        // for stocktaking and "1" for stock-in.
        Map<String, String> maps = new HashMap<>();
        maps.put("Code", code);
        maps.put("Type", activityType == 1 ? "0" : "1");
        maps.put("Page", "1");
        maps.put("Rows", "20");
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetStockGoodsList", maps, new NetClient.ResultCallback<BaseResult<CommonListBean<GoodsStockInBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<GoodsStockInBean>, String, String> response) {
                hideLoading();
                // A null response, null data or an empty list all count as not found. With more
                // than one match nothing is added, and the user is sent to the add screen to
                // choose. Only a single match is added, after which the code field is cleared.
                List<GoodsStockInBean> list = response == null || response.getData() == null ? null : response.getData().getList();
                if (list == null || list.size() == 0) {
                    ToastUtil.show("未找到该商品");
                } else if (list.size() > 1) {
                    ToastUtil.show("找到多个商品，请点击添加商品选择");
                } else {
                    addGoods(list.get(0));
                    etGoodscode.setText("");
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Merges by goods ID plus specs ID, using TextUtils.equals so two null specs IDs count as
     * equal. A repeat adds exactly one to the existing row, even if the incoming bean carries a
     * larger count, and keeps that row's price. A new bean gets payPrice from PXPrice when it is
     * positive, else GXPrice (PXPrice 0 and GXPrice 12.5 give 12.5). It gets a count of at least
     * 1, keeping any positive count it already has. For example, scanning one barcode three times,
     * arriving with count 0, gives one row with count 3.
     */
    private void addGoods(GoodsStockInBean goods) {
        for (GoodsStockInBean old : goodsList) {
            if (TextUtils.equals(old.getGoodsID(), goods.getGoodsID()) && TextUtils.equals(old.getSpecsId(), goods.getSpecsId())) {
                old.selectedCount += 1;
                return;
            }
        }
        goods.payPrice = goods.getPXPrice() > 0 ? goods.getPXPrice() : goods.getGXPrice();
        goods.selectedCount = goods.selectedCount > 0 ? goods.selectedCount : 1;
        goodsList.add(goods);
    }

    /** 修改数量；进货时连同进货价。 */
    private void editCount(GoodsStockInBean goods) {
        // Builds the dialog body in code: the count field always, and the price field only for
        // stock-in. Both accept digits and a decimal point but no sign, and both are prefilled
        // from the bean.
        EditText etCount = new EditText(this);
        etCount.setHint(activityType == 1 ? "盘点数量" : "进货数量");
        etCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etCount.setText(CommonUtils.convertNumberToString(goods.selectedCount));
        EditText etPrice = new EditText(this);
        etPrice.setHint("进货价");
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPrice.setText(CommonUtils.convertNumberToString(goods.payPrice));
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(etCount);
        if (activityType != 1) {
            box.addView(etPrice);
        }
        new MaterialDialog.Builder(this).title(goods.getGoodsName()).customView(box, false)
                .positiveText("确定").negativeText("取消")
                .onPositive((dialog, which) -> {
                    // Both texts are parsed with CommonUtils.getDoubleValue. A negative count or
                    // price rejects the whole edit and leaves the bean unchanged.
                    double count = CommonUtils.getDoubleValue(etCount.getText().toString());
                    if (count < 0 || CommonUtils.getDoubleValue(etPrice.getText().toString()) < 0) {
                        ToastUtil.show("数量和价格不能小于0");
                        return;
                    }
                    // Only goods with IsWeighable 1 keep a fractional count; others are truncated
                    // toward zero, so 2.7 becomes 2.
                    goods.selectedCount = goods.getIsWeighable() == 1 ? count : (int) count;
                    // The price is written back in both modes. In stocktaking the hidden field
                    // still holds the prefilled price text, so payPrice is set from that.
                    goods.payPrice = CommonUtils.getDoubleValue(etPrice.getText().toString());
                    adapter.notifyDataSetChanged();
                }).show();
    }

    /** 进货入库：按进货价与数量增加库存。 */
    private void stockIn() {
        // One detail map per row, with a null specs ID sent as an empty string. Money is price
        // times count, so payPrice 12.5 and count 4 give 50.0. Qty is sent as text, while Price
        // and Money stay numeric.
        List<Map<String, Object>> details = new ArrayList<>();
        for (GoodsStockInBean goods : goodsList) {
            Map<String, Object> detail = new HashMap<>();
            detail.put("Id", goods.getGoodsID());
            detail.put("SpecsId", goods.getSpecsId() == null ? "" : goods.getSpecsId());
            detail.put("GoodsCode", goods.getGoodsCode());
            detail.put("GoodsName", goods.getGoodsName());
            detail.put("Price", goods.payPrice);
            detail.put("Qty", CommonUtils.convertNumberToString(goods.selectedCount));
            detail.put("Money", goods.payPrice * goods.selectedCount);
            details.add(detail);
        }
        Map<String, String> params = new HashMap<>();
        // The order header is a fixed JSON object with an empty remark. The details go as a JSON
        // array string.
        params.put("Order", "{\"Remark\":\"\"}");
        params.put("Details", GeneralUtils.getGsonUtil().toJson(details));
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GoodsStockIn", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> response) {
                // Emptying the list on success means a second confirm does not resend the same
                // goods.
                hideLoading();
                ToastUtil.show("入库成功");
                goodsList.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled add or stocktaking leaves the list as it
        // is.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The add screen's selection comes as a serializable list under selectedList inside the
        // bundle extra. Each item goes through addGoods, so duplicates merge with rows already
        // present.
        if (requestCode == 100 && data != null && data.getBundleExtra("bundle") != null) {
            List<GoodsStockInBean> selected = (List<GoodsStockInBean>) data.getBundleExtra("bundle").getSerializable("selectedList");
            if (selected != null) {
                for (GoodsStockInBean goods : selected) {
                    addGoods(goods);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == 101) {
            goodsList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        searchCode(result);
        mZBarView.stopCamera();
        scanning = false;
        rtvAction.setText("扫码");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.show("打开相机出错");
    }

    /**
     * Stops the camera whenever the activity leaves the screen, including when the add or
     * stocktaking screen opens. It resets the toggle so the label matches the camera state.
     */
    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        scanning = false;
        rtvAction.setText("扫码");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the superclass tears down the activity.
        mZBarView.onDestroy();
        super.onDestroy();
    }
}
