/*
 * Shows a dialog for choosing the flavor and specification options of one goods item and turns the
 * choice into a cart entry. getDialogAndShow stores the member card, a copy of the cart, the
 * tapped goods and the deal type, sets the base price, then requests that goods' flavor groups.
 * The groups fill allTasteArrayList, which the inner adapter draws as tappable chips. Each load
 * result and chip tap calls setMarksAndCalculatePrice to rebuild the mark text, total and
 * resultGoodsBean. The add-to-cart, plus and minus buttons then run tasteDialogNumberControl,
 * which checks stock and the group rules, sets the quantity and hands resultGoodsBean to the
 * registered callback.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.TasteBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.view.FlowLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点餐“口味料配规格弹窗”
 */

public class TasteSetDialog extends Dialog {
    /**
     * Context cast in the constructor; it drives the loading indicator and the adapter, so the
     * dialog must be built with a BaseActivity.
     */
    private BaseActivity activity;
    private ImageView iv_tasteclose;
    private TextView tv_name, tv_marks, tv_totalamount, tv_addcar;
    private LinearLayout ll_number_control;
    private ImageView iv_taste_add, iv_taste_minus;
    private TextView tv_taste_size;
    private TasetAdapter tasteAdapter;

    /* 会员 */
    private MemCardBean memCardBean;

    /* 其他 */
    private LayoutInflater inflater;
    /**
     * Mode 0 looks for a matching cart entry and shows a quantity stepper; modes 1 to 3 always
     * emit a fresh copy with quantity 1.
     */
    private int dealType = 0;//操作类型 0：点餐；1：编辑；2：待抽；3：过单
    /**
     * Reset on every show, from the start price or the member special price, and added to the
     * surcharges to give the total.
     */
    private double defaultStartPrice = 0;//默认起价(商品)
    /**
     * Reused for every recalculation and reset at its start, so marks never pile up between taps.
     */
    private StringBuilder markBuilder = new StringBuilder();
    /**
     * The dialog's own copy of the cart, used to find an identical entry and for the stock check;
     * it is refilled after each callback.
     */
    private List<ShowGoodsBean> currentSelectedList = new ArrayList<>();//当前已点商品
    /**
     * The same list object is given to the adapter, so clearing or refilling it and then calling
     * notifyDataSetChanged redraws the chips; the selection lives in each item's isSelected flag.
     */
    private List<FlavorBean> allTasteArrayList = new ArrayList<>();//商品口味数据
    private ShowGoodsBean currentEnterGood;//当前点击进入的商品
    /**
     * Built by setMarksAndCalculatePrice and passed to the callback; the buttons depend on it
     * being set before they are pressed.
     */
    private ShowGoodsBean resultGoodsBean;

    /**
     * The context must be a BaseActivity. The constructor puts the layout into the window, binds
     * the views and wires the four button listeners.
     */
    public TasteSetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);//点击dialog外dialog不消失

        /* 窗口初始化 */
        activity = (BaseActivity) context;
        inflater = LayoutInflater.from(context);
        Window window = getWindow();
        window.setContentView(R.layout.dialog_tasteselect);
        /* 口味弹窗 */
        iv_tasteclose = (ImageView) window.findViewById(R.id.iv_tasteclose);
        tv_name = (TextView) window.findViewById(R.id.tv_name);
        tv_marks = (TextView) window.findViewById(R.id.tv_marks);
        tv_totalamount = (TextView) window.findViewById(R.id.tv_totalamount);
        tv_addcar = (TextView) window.findViewById(R.id.tv_addcar);
        ll_number_control = (LinearLayout) window.findViewById(R.id.ll_number_control);
        iv_taste_add = (ImageView) window.findViewById(R.id.iv_taste_add);
        iv_taste_minus = (ImageView) window.findViewById(R.id.iv_taste_minus);
        tv_taste_size = (TextView) window.findViewById(R.id.tv_taste_size);
        WrapListView wlv_list = (WrapListView) window.findViewById(R.id.wlv_list);
        //添加adapter
        tasteAdapter = new TasetAdapter(activity, allTasteArrayList, R.layout.item_consume_taste);
        wlv_list.setAdapter(tasteAdapter);

        /* 加入购物车 */
        tv_addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add-to-cart is the only path that checks the required and min/max flavor rules.
                tasteDialogNumberControl(true, true);
            }
        });
        /* 点餐+ */
        iv_taste_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus checks only stock, not the flavor rules; the stepper appears only once a
                // matching entry exists.
                tasteDialogNumberControl(true, false);

            }
        });
        /* 点餐- */
        iv_taste_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus skips both the stock check and the flavor checks.
                tasteDialogNumberControl(false, false);
            }
        });
        /* 关闭口味窗口 */
        iv_tasteclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dropping the groups and both goods references keeps the next show from drawing
                // stale chips or reusing the previous result.
                allTasteArrayList.clear();
                tasteAdapter.notifyDataSetChanged();

                resultGoodsBean = null;
                currentEnterGood = null;
                dismiss();
            }
        });

    }

    /**
     * 口味选数回调方法
     */
    public interface TasteSelectCallBack {
        /**
         * Receives resultGoodsBean carrying the chosen flavor list and the new quantity.
         */
        void updateTasteGood(ShowGoodsBean enterGood);
    }

    private TasteSelectCallBack callBack;

    public void setCallBack(TasteSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 口味选数弹窗
     *
     * @param good  商品
     * @param isopr 操作类型
     */
    public void getDialogAndShow(MemCardBean memCardBean, List<ShowGoodsBean> currentSelectedList, ShowGoodsBean good, int isopr) {
        // The dialog becomes visible before its data is set, so it stays open while the flavor
        // request is loading.
        show();
        this.memCardBean = memCardBean;
        this.currentSelectedList.clear();
        // The caller's items are copied into the dialog's own list, so the caller changing its
        // list later does not change this one.
        this.currentSelectedList.addAll(currentSelectedList);
        currentEnterGood = good;
        dealType = isopr;

        tv_name.setText(currentEnterGood.getGoodsName());
        //计算当前商品起价（用于算规格加价）
        if (memCardBean == null) {//非会员
            defaultStartPrice = currentEnterGood.getStartPrice();
        } else {
            if (currentEnterGood.getStartSpecials() > 0) {
                defaultStartPrice = currentEnterGood.getStartSpecials();
            } else {
                defaultStartPrice = currentEnterGood.getStartPrice();
            }
        }
        //访问口味数据
        getTasteList();
    }

    /**
     * 获取口味数据
     */
    private void getTasteList() {
        // With no current goods nothing is requested and nothing is recalculated.
        if (null != currentEnterGood) {
            Map<String, String> map = new HashMap<>();
            // The request sends only the goods ID.
            map.put("GoodsID", currentEnterGood.getId());

            activity.showLoading();
            NetClient.postJsonAsyn("GeneralInterface/GetGoodsFlavorListByGoodsID", map,
                    new NetClient.ResultCallback<BaseResult<TasteBean, String, String>>() {
                        @Override
                        public void onSuccess(int statusCode, BaseResult<TasteBean, String, String> response) {
                            activity.hideLoading();
                            // Clearing before adding keeps groups from an earlier load from
                            // building up.
                            allTasteArrayList.clear();
                            if (null != response && null != response.getData() && null != response.getData().getFlavor()) {
                                if (response.getData().getFlavor().size() > 0) {
                                    allTasteArrayList.addAll(response.getData().getFlavor());
                                }
                            }
                            tasteAdapter.notifyDataSetChanged();

                            // Marks, price and resultGoodsBean are recomputed for the current
                            // goods, even when no flavor group came back.
                            setMarksAndCalculatePrice();
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            // On failure the flavor list is emptied, the current goods is shown
                            // without flavors, and the error is shown.
                            activity.hideLoading();
                            allTasteArrayList.clear();
                            tasteAdapter.notifyDataSetChanged();
                            setMarksAndCalculatePrice();
                            ToastUtil.show(error_msg);
                        }
                    });
        }
    }

    /**
     * 设置标识&计算价格
     */
    private void setMarksAndCalculatePrice() {
        // Called after every load and every chip tap, so the text, the price and resultGoodsBean
        // always match the current chip state.
        CommonUtils.resetStringBuilder(markBuilder);
        double addSpecification = 0;
        List<TasteItemBean> tasteItems = getSelectTasteItems();
        // With no items selected the marks stay empty and the surcharge stays 0, so the total
        // equals the base price.
        if (tasteItems != null && tasteItems.size() > 0) {
            int itemCount = tasteItems.size();
            for (int i = 0; i < itemCount; i++) {
                TasteItemBean item = tasteItems.get(i);
                markBuilder.append(item.getItemName());
                // Puts a comma between names but none after the last one, e.g. "Spicy" and "Large"
                // become "Spicy,Large".
                if (i != (itemCount - 1)) {
                    markBuilder.append(",");
                }
                // Each selected item's price adds to the surcharge, whether it is zero or
                // positive.
                addSpecification = CommonUtils.doubleSum(addSpecification, item.getItemPrice());
            }
        }
        String markStr = markBuilder.toString();
        if (TextUtils.isEmpty(markStr)) {
            tv_marks.setText("已选规格：");
        } else {
            tv_marks.setText("已选规格：" + markStr);
        }
        //默认商品起价+加价=总价
        double goodSum = CommonUtils.doubleSum(defaultStartPrice, addSpecification, 2);
        tv_totalamount.setText(CommonUtils.showDouble(goodSum, true));
        /* ---------------------------分割线：口味弹窗处理--------------------------- */
        if (dealType == 0) {//0：点餐；1：编辑；2：待抽；3：过单
            // Stays null unless a cart entry matches the tapped goods and the current flavor
            // selection.
            ShowGoodsBean samgood = null;
            if (currentSelectedList.size() > 0) {
                for (ShowGoodsBean g : currentSelectedList) {
                    // The first match wins: the entry must be flavor-enabled, count as the same
                    // goods under isSameForQuantity, and have the same flavor list under
                    // isListSame.
                    if (g.getIsEnableGoodsFlavor() == 1 && GeneralUtils.isSameForQuantity(g, currentEnterGood)) {//是可调整口味的商品，并且不是过单或待抽数据
                        if (GeneralUtils.isListSame(g.getGoodsFlavorList(), tasteItems)) {
                            samgood = g;
                            break;
                        }
                    }
                }
            }
            // With no match a new entry is built from the tapped goods and the add-to-cart button
            // shows; with a match the stepper shows and the result is cloned from that cart entry,
            // so its quantity is the starting point.
            if (samgood == null) {//没有一样的
                tv_addcar.setVisibility(View.VISIBLE);
                ll_number_control.setVisibility(View.GONE);

                resultGoodsBean = currentEnterGood.cloneSelf(currentEnterGood);
            } else {
                tv_addcar.setVisibility(View.GONE);
                ll_number_control.setVisibility(View.VISIBLE);

                resultGoodsBean = samgood.cloneSelf(samgood);
            }
            // The quantity is cut to an int for display, e.g. 2.0 shows as "2".
            tv_taste_size.setText(String.valueOf((int) resultGoodsBean.getCurrentQuantity()));
            // The clone's flavor list is replaced by the current selection, so the callback sees
            // the chosen options.
            resultGoodsBean.setGoodsFlavorList(tasteItems);
        } else {
            // Outside ordering mode the result is always built from the tapped goods and the
            // stepper stays hidden.
            tv_addcar.setVisibility(View.VISIBLE);
            ll_number_control.setVisibility(View.GONE);

            resultGoodsBean = currentEnterGood.cloneSelf(currentEnterGood);
            resultGoodsBean.setGoodsFlavorList(tasteItems);
        }
    }

    /**
     * 获取选中了的子项
     */
    private List<TasteItemBean> getSelectTasteItems() {
        // Collects selected items in group order and then item order; it returns an empty list,
        // never null, when nothing is selected.
        List<TasteItemBean> currentSelectTastes = new ArrayList<>();

        //遍历得到所选的口味
        int tasteFlavorSize = allTasteArrayList.size();
        for (int i = 0; i < tasteFlavorSize; i++) {
            List<TasteItemBean> items = allTasteArrayList.get(i).getItemList();
            if (items != null && items.size() > 0) {
                for (int j = 0; j < items.size(); j++) {
                    TasteItemBean item = items.get(j);
                    if (item.getIsSelected() == 1) {
                        currentSelectTastes.add(item);
                    }
                }
            }
        }
        return currentSelectTastes;
    }

    /**
     * 口味规格弹窗数量改变处理
     *
     * @param isAdd     true=加数，false=减数
     * @param isFullAdd 是否为加入购物车（需校验口味选择）
     */
    private void tasteDialogNumberControl(boolean isAdd, boolean isFullAdd) {
        String errorMessage = "";
        boolean canOpt = false;
        // Starts from the quantity already on resultGoodsBean, so this must run only after
        // setMarksAndCalculatePrice has built it.
        double resultSize = resultGoodsBean.getCurrentQuantity();
        if (isAdd == true) {//FALSE=减数  TRUE=加数
            // Stock is checked before the flavor rules; if judgeAddGoodStock returns false,
            // nothing changes and no callback is made.
            if (GeneralUtils.judgeAddGoodStock(false, currentSelectedList, resultGoodsBean, 0.0) == true) {//是否超出库存
                if (isFullAdd == true) {
                    //口味必填验证
                    for (FlavorBean flavor : allTasteArrayList) {
                        // Select type 0 is single choice: a required group needs exactly one item,
                        // and more than one item is rejected even in a group that is not required.
                        if (flavor.getSelectType() == 0) {
                            if (null != flavor.getItemList()) {
                                if (flavor.getItemList().size() > 0) {
                                    int selectedCount = 0;
                                    for (TasteItemBean tasteItem : flavor.getItemList()) {
                                        if (tasteItem.getIsSelected() == 1) {
                                            selectedCount++;
                                        }
                                    }
                                    if (flavor.getIsMustBeSelected() == 1 && selectedCount == 0) {
                                        errorMessage = flavor.getFlavorName() + "必须选一项";
                                        break;
                                    }

                                    if (selectedCount > 1) {
                                        errorMessage = flavor.getFlavorName() + "只能选一项";
                                        break;
                                    }
                                }
                            }
                        } else {//多选
                            if (null != flavor.getItemList()) {
                                if (flavor.getItemList().size() > 0) {
                                    int selectedCount = 0;
                                    for (TasteItemBean tasteItem : flavor.getItemList()) {
                                        if (tasteItem.getIsSelected() == 1) {
                                            selectedCount++;
                                        }
                                    }
                                    // Limits apply only when they are positive. Example: min 2,
                                    // max 3, one selected gives the message that at least 2 are
                                    // needed; four selected gives the message that at most 3 are
                                    // allowed.
                                    if (flavor.getMinSelectedItems() > 0 && selectedCount < flavor.getMinSelectedItems()) {
                                        errorMessage = flavor.getFlavorName() + "至少选" + flavor.getMinSelectedItems() + "项";
                                        break;
                                    }

                                    if (flavor.getMaxSelectedItems() > 0 && selectedCount > flavor.getMaxSelectedItems()) {
                                        errorMessage = flavor.getFlavorName() + "至多选" + flavor.getMaxSelectedItems() + "项";
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    //没有错误提示
                    if (TextUtils.isEmpty(errorMessage)) {
                        canOpt = true;
                        resultSize += 1;
                    } else {
                        ToastUtil.show(errorMessage);
                    }
                } else {
                    canOpt = true;
                    resultSize += 1;
                }
            }
        } else {
            // Minus is always allowed, so the quantity can fall to 0.
            canOpt = true;
            resultSize -= 1;
        }
        // Without a registered callback the press has no effect at all, not even on the display.
        if (canOpt == true && callBack != null) {
            if (dealType == 0) {//0：点餐；1：编辑；2：待抽；3：过单
                // In ordering mode a quantity of 0 brings back the add-to-cart button, and the 0
                // is still written and passed to the callback.
                if (resultSize > 0) {
                    tv_addcar.setVisibility(View.GONE);
                    ll_number_control.setVisibility(View.VISIBLE);
                    tv_taste_size.setText(String.valueOf((int) resultSize));
                } else {
                    tv_addcar.setVisibility(View.VISIBLE);
                    ll_number_control.setVisibility(View.GONE);
                }
                resultGoodsBean.setCurrentQuantity(resultSize);
            } else if (dealType == 1 || dealType == 2 || dealType == 3) {
                resultGoodsBean = resultGoodsBean.cloneSelf(resultGoodsBean);
                resultGoodsBean.setGID("");
                resultGoodsBean.setCurrentQuantity(1);
            }
            callBack.updateTasteGood(resultGoodsBean);

            // The copy is refilled from NakeApplication.getSelectshoplist() so the next match
            // search and stock check see what the callback changed; mode 3 leaves it empty.
            currentSelectedList.clear();
            if (dealType != 3) {
                currentSelectedList.addAll(NakeApplication.getSelectshoplist());
            }
            // Modes 2 and 3 close after one accepted press; modes 0 and 1 stay open for more
            // changes.
            if (dealType == 2 || dealType == 3) {
                dismiss();
            }
        }
    }

    /**
     * 口味规格弹窗
     */
    class TasetAdapter extends CommonAdapter<FlavorBean> {
        public TasetAdapter(Context context, List<FlavorBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final FlavorBean itemBean, int position) {
            TextView tv_type = (TextView) holder.getView(R.id.tv_type);
            final FlowLayout fl_taste = (FlowLayout) holder.getView(R.id.fl_taste);

            tv_type.setText(itemBean.getFlavorName());
            // Rows can be reused, so old chips are removed before this group's chips are added.
            fl_taste.removeAllViews();
            final List<TasteItemBean> itemListBeanList = itemBean.getItemList();
            if (itemListBeanList != null && itemListBeanList.size() > 0) {
                for (final TasteItemBean itemItemBean : itemListBeanList) {
                    View view = inflater.inflate(R.layout.item_item_taste, null);
                    TextView tv_markname = (TextView) view.findViewById(R.id.tv_markname);

                    // A price suffix appears only for positive prices, so free options show just
                    // their name.
                    if (itemItemBean.getItemPrice() > 0) {
                        tv_markname.setText(itemItemBean.getItemName() + "(¥" + CommonUtils.showDouble(itemItemBean.getItemPrice(), true) + ")");
                    } else {
                        tv_markname.setText(itemItemBean.getItemName());
                    }
                    // Selected chips get the theme color and outline; the rest are grey, taken
                    // from the isSelected flag.
                    if (itemItemBean.getIsSelected() == 1) {
                        tv_markname.setTextColor(0xFF00C08C);
                        tv_markname.setBackgroundResource(R.drawable.shape_theme_strock2);
                    } else {
                        tv_markname.setTextColor(0xFF333333);
                        tv_markname.setBackgroundResource(R.drawable.shape_theme_graystrock);
                    }
                    tv_markname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Select type 1 toggles each item on its own; otherwise a tap on the
                            // selected item clears it and leaves the group empty, and a tap on
                            // another item clears the group first so only one stays selected.
                            if (itemBean.getSelectType() == 1) {
                                if (itemItemBean.getIsSelected() == 0) {
                                    itemItemBean.setIsSelected(1);
                                } else {
                                    itemItemBean.setIsSelected(0);
                                }
                            } else {
                                if (itemItemBean.getIsSelected() == 1) {
                                    itemItemBean.setIsSelected(0);
                                } else {
                                    for (TasteItemBean item : itemListBeanList) {
                                        item.setIsSelected(0);
                                    }
                                    itemItemBean.setIsSelected(1);
                                }
                            }
                            // The chips are redrawn first, then the marks, the total and
                            // resultGoodsBean are rebuilt from the new flags.
                            notifyDataSetChanged();
                            setMarksAndCalculatePrice();
                        }
                    });
                    fl_taste.addView(view);
                }
            }
            // Asks for a redraw after the chips have been replaced.
            fl_taste.postInvalidate();
        }
    }
}
