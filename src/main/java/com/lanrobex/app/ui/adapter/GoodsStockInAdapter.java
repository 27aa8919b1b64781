/*
 * Binds goods rows for either a stock-in list or, when adapterType is 1, a stock count list, using
 * the BaseQuickAdapter view holder. Each convert call first fills the goods name. It then fills
 * label/value pairs styled by CommonUtils.createSpannableString, falling back to plain
 * concatenation whenever that returns null. Views are looked up and null-checked, so a layout
 * lacking some of these ids still binds. In count mode the row shows stock against counted
 * quantity and their difference; otherwise it shows the quantity and its total price. The modify
 * and delete children are registered for the adapter's child-click callback.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.GoodsStockInBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

public class GoodsStockInAdapter extends BaseQuickAdapter<GoodsStockInBean, BaseViewHolder> {

    /**
     * Read on each bind; only the value 1 selects the count branch, and every other value falls
     * through to the stock-in branch.
     */
    private int adapterType = 0;//0 入库 1 盘点

    public GoodsStockInAdapter(int layoutResId, @Nullable List<GoodsStockInBean> data, int adapterType) {
        super(layoutResId, data);
        this.adapterType = adapterType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsStockInBean item) {
        String goodsName = item.getGoodsName();
        // The specification name is appended in brackets only when present, so specsName "500g"
        // turns the name into "name(500g)".
        helper.setText(R.id.tv_goods_name, TextUtils.isEmpty(item.specsName) ? goodsName : goodsName + "(" + item.specsName + ")");

        // Shared by every label/value pair below, with one color entry per element of the
        // two-element strings array it is passed with.
        String[] textcolors = {"", "#111111"};
        String[] strings;

        TextView tv_goods_code = helper.getView(R.id.tv_goods_code);
        if (tv_goods_code != null) {
            strings = new String[]{"编码：", item.getGoodsCode()};
            SpannableStringBuilder codeStr = CommonUtils.createSpannableString(strings, textcolors, null);
            if (codeStr != null) {
                tv_goods_code.setText(codeStr);
            } else {
                tv_goods_code.setText(strings[0] + strings[1]);
            }
        }

        TextView tv_goods_price = helper.getView(R.id.tv_goods_price);
        if (tv_goods_price != null) {
            strings = new String[]{"价格：", item.payPrice + ""};
            SpannableStringBuilder codeStr = CommonUtils.createSpannableString(strings, textcolors, null);
            if (codeStr != null) {
                tv_goods_price.setText(codeStr);
            } else {
                tv_goods_price.setText(strings[0] + strings[1]);
            }
        }

        // Spec views are cleared explicitly when there is no specsId, because a recycled holder
        // would otherwise keep the previous item's spec text. This tests specsId, while the name
        // above tests specsName.
        if (TextUtils.isEmpty(item.getSpecsId())) {
            helper.setText(R.id.tv_specs_no, "");
            helper.setText(R.id.tv_specs_name, "");
        } else {
            TextView tv_specs_no = helper.getView(R.id.tv_specs_no);
            if (tv_specs_no != null) {
                strings = new String[]{"货号：", item.getSpecsNo()};
                SpannableStringBuilder codeStr = CommonUtils.createSpannableString(strings, textcolors, null);
                if (codeStr != null) {
                    tv_specs_no.setText(codeStr);
                } else {
                    tv_specs_no.setText(strings[0] + strings[1]);
                }
            }

            TextView tv_specs_name = helper.getView(R.id.tv_specs_name);
            if (tv_specs_name != null) {
                strings = new String[]{"规格：", item.specsName};
                SpannableStringBuilder codeStr = CommonUtils.createSpannableString(strings, textcolors, null);
                if (codeStr != null) {
                    tv_specs_name.setText(codeStr);
                } else {
                    tv_specs_name.setText(strings[0] + strings[1]);
                }
            }
        }

        if (adapterType == 1) {
            /**
             * 库存数量 = item.getStockNum()
             * 实际数量 = item.selectedCount
             * 报溢/报损 = item.selectedCount - item.getStockNum()
             */
            String showStr_left = "";
            String showStr_right = "";
            // Only a surplus gets an explicit "+"; for whole-unit goods a shortage carries the
            // minus sign of the negative difference and a match shows 0. Example: stock 10 counted
            // 12 gives "10/12" and "+2", while counted 8 gives "-2".
            if (item.selectedCount > item.getStockNum()) {
                showStr_right = "+";
            }

            if (item.getIsWeighable() == 1) {
                showStr_left = CommonUtils.convertNumberToString(item.getStockNum()) + "/" + CommonUtils.convertNumberToString(item.selectedCount);
                showStr_right += CommonUtils.convertNumberToString(item.selectedCount - item.getStockNum());
            } else {
                // Whole-unit goods truncate both values to int before subtracting, so stock 3.9
                // and count 5.2 show "3/5" and "+2".
                showStr_left = ((int) item.getStockNum()) + "/" + ((int) item.selectedCount);
                showStr_right += ((int) item.selectedCount - (int) item.getStockNum());
            }

            TextView tv_goods_count = helper.getView(R.id.tv_goods_count);
            if (tv_goods_count != null) {
                strings = new String[]{"库存/盘点：", showStr_left};
                SpannableStringBuilder codeStr = CommonUtils.createSpannableString(strings, textcolors, null);
                if (codeStr != null) {
                    tv_goods_count.setText(codeStr);
                } else {
                    tv_goods_count.setText(strings[0] + strings[1]);
                }
            }

            TextView tv_total_money = helper.getView(R.id.tv_total_money);
            if (tv_total_money != null) {
                strings = new String[]{"报溢/报损：", showStr_right};
                SpannableStringBuilder codeStr = CommonUtils.createSpannableString(strings, textcolors, null);
                if (codeStr != null) {
                    tv_total_money.setText(codeStr);
                } else {
                    tv_total_money.setText(strings[0] + strings[1]);
                }
            }
        } else {
            String showStr = "";
            // Weighable quantities keep the double's own text, such as "1.5" or "2.0"; other
            // quantities are cut to an int, so 2.0 shows "2".
            if (item.getIsWeighable() == 1) {
                showStr += item.selectedCount;
            } else {
                showStr += (int) item.selectedCount;
            }

            TextView tv_goods_count = helper.getView(R.id.tv_goods_count);
            if (tv_goods_count != null) {
                strings = new String[]{"数量：", showStr};
                SpannableStringBuilder codeStr = CommonUtils.createSpannableString(strings, textcolors, null);
                if (codeStr != null) {
                    tv_goods_count.setText(codeStr);
                } else {
                    tv_goods_count.setText(strings[0] + strings[1]);
                }
            }

            TextView tv_total_money = helper.getView(R.id.tv_total_money);
            if (tv_total_money != null) {
                // The total multiplies the raw double quantity by payPrice and rounds to two
                // places with %.2f under the default locale, so 3 times 2.5 gives "7.50".
                strings = new String[]{"总价：", String.format("%.2f", item.selectedCount * item.payPrice)};
                SpannableStringBuilder codeStr = CommonUtils.createSpannableString(strings, textcolors, null);
                if (codeStr != null) {
                    tv_total_money.setText(codeStr);
                } else {
                    tv_total_money.setText(String.format("总价：%.2f", item.selectedCount * item.payPrice));
                }
            }
        }
        // Taps on these ids reach the adapter's item-child click listener, which can tell edit
        // from delete by the view id.
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.delete);
    }
}
