/*
 * Shows a stocktake list split into an abnormal tab (counted quantity differs from stock) and a
 * normal tab, lets the user edit a counted quantity or remove an item, and submits every item to
 * the inventory endpoint. The static goodsList holds the full set and must be non-null before
 * onCreate runs, while tabGoodsList is the filtered subset the adapter displays, rebuilt by
 * updateTabData. Edits change beans in place and refilter; deletes remove an item from both lists.
 * A successful submit, or removing the last item, nulls goodsList, sets RESULT_OK and finishes;
 * onDestroy also nulls it.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.EditInputFilter;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.data.bean.GoodsStockInBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.GoodsStockInAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 盘点信息
 */
public class InventoryInformationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    /**
     * Shared through a static field: it is filled outside this class, read by updateTabData and
     * goodsInventory, and set to null when the screen finishes or is destroyed, so it is not held
     * after this activity is gone.
     */
    public static ArrayList<GoodsStockInBean> goodsList;

    /**
     * Formats quantities for the submission; configured in onCreate before any use.
     */
    private NumberFormat nf = NumberFormat.getInstance();
    /**
     * Only 0 (abnormal tab) and 1 (normal tab) are ever assigned, through changeTab.
     */
    private int tabIndex = 0;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<GoodsStockInBean> tabGoodsList = new ArrayList<>();

    private GoodsStockInAdapter goodsStockInAdapter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventoryinformation);
        ButterKnife.bind(this);
        // Grouping off keeps a quantity such as 12345 as "12345" instead of "12,345"; zero minimum
        // integer digits lets a fraction be written without a leading zero.
        nf.setGroupingUsed(false);
        nf.setMinimumIntegerDigits(0);
        initView();
        // Runs after initView because updateTabData notifies the adapter created there.
        updateTabData(true);
    }


    private void initView() {
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText("盘点信息");
        goodsStockInAdapter = new GoodsStockInAdapter(R.layout.goodsstockin_item, tabGoodsList, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(goodsStockInAdapter);
        // Only the modify and delete child views are handled; any other child click falls through
        // the switch.
        goodsStockInAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    //修改信息
                    case R.id.modify:
                        MDialog inputDialog = new MDialog(InventoryInformationActivity.this, R.style.MyDialog);
                        inputDialog.show();
                        Window window = inputDialog.getWindow();
                        window.setContentView(R.layout.dialog_input);
                        TextView titleTv = (TextView) window.findViewById(R.id.tv_title);
                        TextView hintTv = (TextView) window.findViewById(R.id.tv_handcode);
                        final EditText handcodeEt = (EditText) window.findViewById(R.id.et_handcode);
                        TextView remarkTv = (TextView) window.findViewById(R.id.tv_remark);
                        final EditText remarkEt = (EditText) window.findViewById(R.id.et_remark);
                        // position indexes tabGoodsList, the visible filtered list, not goodsList.
                        final GoodsStockInBean goodsStockInBean = tabGoodsList.get(position);
                        titleTv.setText(goodsStockInBean.getGoodsName());
                        hintTv.setText("当前库存");
                        remarkTv.setText("盘点数量");
                        remarkEt.setHint("请输入盘点数量");

                        // The stock field is read-only; only the counted quantity can be edited.
                        handcodeEt.setEnabled(false);
                        // Weighable goods show and accept decimal quantities; other goods show
                        // both numbers truncated to int, so a count of 7.9 shows as "7".
                        if (goodsStockInBean.getIsWeighable() == 1) {
                            handcodeEt.setText(CommonUtils.convertNumberToString(goodsStockInBean.getStockNum()));
                            remarkEt.setText(CommonUtils.convertNumberToString(goodsStockInBean.selectedCount));
                            remarkEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            remarkEt.setFilters(new InputFilter[]{new EditInputFilter(0, 0, 8, 3)});//保留小数位为3
                        } else {
                            handcodeEt.setText("" + (int) goodsStockInBean.getStockNum());
                            remarkEt.setText("" + (int) goodsStockInBean.selectedCount);
                            remarkEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                            remarkEt.setFilters(new InputFilter[]{new EditInputFilter(0, 0, 8, 0)});//保留小数位为0
                        }
                        // Puts the caret after the prefilled count so the user can edit from the
                        // end.
                        remarkEt.setSelection(remarkEt.length());
                        remarkEt.setTextColor(Color.parseColor("#999999"));
                        RoundTextView cancelBtn = (RoundTextView) window.findViewById(R.id.cancel);
                        RoundTextView okBtn = (RoundTextView) window.findViewById(R.id.ok);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String strGoodCountC = remarkEt.getText().toString().trim();
                                // An empty entry shows the hint as a toast and keeps the dialog
                                // open.
                                if (strGoodCountC.length() == 0) {
                                    ToastUtil.show(remarkEt.getHint().toString());
                                    return;
                                }
                                // Unparsable text leaves selectedCount as it was, shows the hint
                                // as a toast and keeps the dialog open.
                                try {
                                    goodsStockInBean.selectedCount = Double.parseDouble(strGoodCountC);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.show(remarkEt.getHint().toString());
                                    return;
                                }
                                goodsStockInAdapter.notifyDataSetChanged();
                                // Refilters because the new count may move the item to the other
                                // tab, e.g. stock 10 counted as 8 now appears under the abnormal
                                // tab.
                                updateTabData(true);
                                //关闭对话框
                                inputDialog.dismiss();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (inputDialog.isShowing()) {
                                    inputDialog.dismiss();
                                }
                            }
                        });
                        break;
                    //弹出对话框
                    case R.id.delete:
                        // The bean is captured here so the confirm callback can remove it from
                        // goodsList by object.
                        final GoodsStockInBean goodsStockInBean2 = tabGoodsList.get(position);
                        String tempName = goodsStockInBean2.getGoodsName();
                        if (!TextUtils.isEmpty(goodsStockInBean2.specsName)) {
                            tempName += "(" + goodsStockInBean2.specsName + ")";
                        }
                        new MaterialDialog.Builder(InventoryInformationActivity.this)
                                .title("是否删除商品：" + tempName + "？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Removes by object from the full list and by position
                                        // from the visible list; both must shrink so the counts
                                        // derived from their sizes stay consistent.
                                        InventoryInformationActivity.goodsList.remove(goodsStockInBean2);
                                        tabGoodsList.remove(position);
                                        goodsStockInAdapter.notifyDataSetChanged();
                                        // false keeps the already-shortened tabGoodsList and only
                                        // refreshes the tab labels, colours and counts.
                                        updateTabData(false);
                                        dialog.dismiss();
                                        // Deleting the last item closes the screen with RESULT_OK
                                        // and the shared list cleared.
                                        if (InventoryInformationActivity.goodsList.size() == 0) {
                                            InventoryInformationActivity.goodsList = null;
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    }
                                })
                                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        break;

                }
            }
        });

    }

    @Override
    public void onDestroy() {
        LogUtils.v("        ------------------>  onDestroy  ");
        // Clears the static reference so the list is not kept alive after this screen is
        // destroyed.
        InventoryInformationActivity.goodsList = null;
        super.onDestroy();
    }


    /**
     * Tab taps switch the filter; the confirm button submits the whole list.
     */
    @OnClick({R.id.tv_error, R.id.tv_normal, R.id.rtv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                changeTab(0);
                break;
            case R.id.tv_normal:
                changeTab(1);
                break;
            //确定盘点
            case R.id.rtv_confirm:
                goodsInventory();
                break;
        }
    }

    /**
     * 盘点提交
     */
    private void goodsInventory() {

        // Submits only when there is at least one item; otherwise the user is asked to add goods.
        if (goodsList.size() > 0) {
            Map<String, String> params = new HashMap<>();
            // The order part carries only an empty remark, i.e. {"Remark":""}.
            params.put("Order", String.format("{\"Remark\":\"%s\"}", ""));
            String details = "";
            // Despite its name, isFirst becomes true after the first element, so a comma goes
            // before every later element; two beans give [{...},{...}].
            boolean isFirst = false;
            for (GoodsStockInBean bean : goodsList) {
                if (isFirst) {
                    details += ",";
                } else {
                    isFirst = true;
                }
                String qtyStr;
                // Weighable quantities keep NumberFormat's default of up to three fraction digits;
                // others are cast to int first, so 7.9 is sent as "7".
                if (bean.getIsWeighable() == 1) {
                    qtyStr = "" + nf.format(bean.selectedCount);
                } else {
                    qtyStr = "" + nf.format((int) bean.selectedCount);
                }
                String specsId = bean.getSpecsId();
                // A missing specs id is sent as an empty string rather than the text "null".
                if (null == specsId) {
                    specsId = "";
                }
                // Price and Money are unquoted numbers with two decimals and Qty is a quoted
                // string; Money is selectedCount × payPrice, e.g. 2.5 × 4.00 gives 10.00. Text
                // values pass through escapeJson so quotes in names keep the JSON well formed.
                details += String.format("{\"Id\":\"%s\",\"GoodsCode\":\"%s\",\"GoodsName\":\"%s\",\"Price\":%.2f,\"Qty\":\"%s\",\"Money\":%.2f,\"SpecsId\":\"%s\"}",
                        escapeJson(bean.getGoodsID()), escapeJson(bean.getGoodsCode()), escapeJson(bean.getGoodsName()), bean.payPrice, qtyStr, (bean.selectedCount * bean.payPrice), escapeJson(specsId));
            }
            details = "[" + details + "]";
            params.put("Details", details);

            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/GoodsInventory", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<Object, String, String> response) {
                    hideLoading();
                    LogUtils.d("  成功了 ");
                    ToastUtil.show("盘点成功");
                    // On success the list is emptied, the shared list dropped and the caller told
                    // RESULT_OK.
                    tabGoodsList.clear();
                    goodsStockInAdapter.notifyDataSetChanged();
                    InventoryInformationActivity.goodsList = null;
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int statusCode, String errorMessage) {
                    hideLoading();
                    // On failure the screen and its list stay as they are, so the user can submit
                    // again.
                    MToast.message(false, errorMessage);
                }
            });


        } else {
            ToastUtil.show("请添加商品");
        }

    }

    /**
     * Escapes backslashes and double quotes so the value can sit inside a JSON string.
     */
    private static String escapeJson(Object value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again; a"b becomes a\"b. A null value becomes the text "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * 切换选项卡
     */
    private void changeTab(int index) {
        // Tapping the tab already shown does nothing; only a real switch rebuilds the list.
        if (tabIndex != index) {
            tabIndex = index;
            updateTabData(true);
        }
    }


    /**
     * When isFirstUpData is true, rebuilds tabGoodsList from goodsList for the current tab; either
     * way it sets both tab labels and colours. Counts come from the visible size and the total:
     * with 5 goods of which 2 differ, tab 0 shows 异常(2) and 正常(3).
     */
    private void updateTabData(boolean isFirstUpData) {
        int totalCount = goodsList.size();
        int countN = 0, countC = 0;
        if (isFirstUpData) {
            tabGoodsList.clear();
            if (totalCount > 0) {
                for (GoodsStockInBean goodsStockInBean : goodsList) {
                    boolean isC = false;
                    // Exact double comparison, so any difference, even 0.001 on a weighable item,
                    // marks the item abnormal.
                    if (goodsStockInBean.selectedCount != goodsStockInBean.getStockNum()) {
                        isC = true;
                    }
                    switch (tabIndex) {
                        case 0:
                            if (isC) {
                                tabGoodsList.add(goodsStockInBean);
                            }
                            break;
                        case 1:
                            if (!isC) {
                                tabGoodsList.add(goodsStockInBean);
                            }
                            break;
                    }

                }
            }
            goodsStockInAdapter.notifyDataSetChanged();
        }

        // The active tab label gets the theme colour and the other is set to #111111.
        switch (tabIndex) {
            case 0:
                countC = tabGoodsList.size();
                countN = totalCount - countC;
                int colorRed = ContextCompat.getColor(this, R.color.themecolor);
                tvError.setTextColor(colorRed);
                tvNormal.setTextColor(Color.parseColor("#111111"));
                break;
            case 1:
                countN = tabGoodsList.size();
                int color = ContextCompat.getColor(this, R.color.themecolor);
                tvError.setTextColor(Color.parseColor("#111111"));
                tvNormal.setTextColor(color);
                countC = totalCount - countN;
                break;
        }
        tvError.setText("异常(" + countC + ")");
        tvNormal.setText("正常(" + countN + ")");

    }


}
