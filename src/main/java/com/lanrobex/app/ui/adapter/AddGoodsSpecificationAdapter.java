/*
 * Shows a sectioned list of goods specifications. Each header row carries an enable/disable
 * control, and each item row holds five EditText fields bound to that row's SpecsBean. convertHead
 * copies the entry's enable flag into the SpecsBean and flips the flag on click, then redraws the
 * whole list. convert fills the fields from the SpecsBean and writes edits back through one
 * TextWatcher stored on the view holder. Because holders are recycled, convert detaches the
 * previous watcher before setting text, and it cuts price fields to two decimals and locks the
 * stock field once initial stock exists.
 */
package com.lanrobex.app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.lanrobex.app.data.bean.GoodsSpecificationEntity;
import com.lanrobex.app.net.http.response.SpecsBean;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;

import java.util.List;

public class AddGoodsSpecificationAdapter extends BaseSectionQuickAdapter<GoodsSpecificationEntity, AddSpecsViewHolder> {

    public AddGoodsSpecificationAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(AddSpecsViewHolder helper, GoodsSpecificationEntity item) {
        // The line above the header is hidden only for the entry whose dataIndex is 0, so the
        // first section starts without a top line.
        helper.setVisible(R.id.v_topline, item.dataIndex != 0);
        helper.setText(R.id.tv_specification, item.header);
        LinearLayout ll_use = helper.getView(R.id.ll_use);
        View v_divider = helper.getView(R.id.v_divider);
        TextView tv_lable_can_point = helper.getView(R.id.tv_lable_can_point);
        ImageView iv_sb_use = helper.getView(R.id.sb_use);
        ll_use.setVisibility(View.VISIBLE);
        v_divider.setVisibility(View.VISIBLE);
        // A flag of 1 shows the label 禁用 (disable) and any other value shows 启用 (enable), so the
        // control names the action a tap will perform.
        if (item.getIsEnable() == 1) {
            tv_lable_can_point.setText("禁用");
            iv_sb_use.setImageResource(R.drawable.icon_jinyong);
        } else {
            tv_lable_can_point.setText("启用");
            iv_sb_use.setImageResource(R.drawable.icon_qiyong);
        }

        // The enable flag reaches the SpecsBean only here, on each draw. The click handler below
        // changes only the entry, and the bean picks up the new value when notifyDataSetChanged
        // redraws this header. The null check covers entries that have no bean.
        SpecsBean specsBean = item.goodsSpecificationBean.specsBean;
        if (specsBean != null)
            specsBean.setIsEnable(item.getIsEnable());

        iv_sb_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换规格的启用状态
                if (item.getIsEnable() == 1) {
                    item.setIsEnable(0);
                } else {
                    item.setIsEnable(1);
                }
                // A full redraw re-runs convertHead for every header, which refreshes the icon and
                // label and copies the flipped flag into the SpecsBean.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(AddSpecsViewHolder helper, final GoodsSpecificationEntity item) {
        /**
         * 'SpecsNo': '规格编号',
         * 'Price': '售价',
         * 'Specials': '会员价',
         * 'XPrice': '进货价',
         * 'StockNum': '库存数'
         */
        final SpecsBean specsBean = item.goodsSpecificationBean.specsBean;
        final EditText et_good_number = helper.getView(R.id.et_good_number);
        final EditText et_good_purchaseprice = helper.getView(R.id.et_good_purchaseprice);
        final EditText et_good_saleprice = helper.getView(R.id.et_good_saleprice);
        final EditText et_good_memberprice = helper.getView(R.id.et_good_memberprice);
        final EditText et_good_stock = helper.getView(R.id.et_good_stock);
        //移除TextWatcher
        if (helper.textWatcher != null) {
            et_good_number.removeTextChangedListener(helper.textWatcher);
            et_good_purchaseprice.removeTextChangedListener(helper.textWatcher);
            et_good_saleprice.removeTextChangedListener(helper.textWatcher);
            et_good_memberprice.removeTextChangedListener(helper.textWatcher);
            et_good_stock.removeTextChangedListener(helper.textWatcher);
            helper.textWatcher = null;
        }
        //回显规格数据
        et_good_number.setText(specsBean.getSpecsNo());
        // Prices are shown with two decimals (12.5 becomes "12.50"), and stock is shown as a whole
        // number.
        et_good_purchaseprice.setText(String.format("%.2f", specsBean.getXPrice()));
        et_good_saleprice.setText(String.format("%.2f", specsBean.getPrice()));
        et_good_memberprice.setText(String.format("%.2f", specsBean.getSpecials()));
        et_good_stock.setText(String.format("%d", specsBean.getStockNum()));

        // One watcher serves all five fields. afterTextChanged tells them apart by comparing the
        // Editable it receives with each field's getEditableText().
        helper.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == et_good_number.getEditableText()) {
                    // The specification number is stored as trimmed text, with no parsing.
                    specsBean.setSpecsNo(s.toString().trim());
                } else {
                    String temp = s.toString();
                    // 价格最多保留两位小数
                    if (temp.isEmpty() == false && temp.contains(".") && (temp.length() - 1 - temp.indexOf(".") > 2)) {
                        CharSequence cut = temp.subSequence(0, temp.indexOf(".") + 3);
                        if (s == et_good_purchaseprice.getEditableText()) {
                            et_good_purchaseprice.setText(cut);
                            et_good_purchaseprice.setSelection(et_good_purchaseprice.length());
                        } else if (s == et_good_saleprice.getEditableText()) {
                            et_good_saleprice.setText(cut);
                            et_good_saleprice.setSelection(et_good_saleprice.length());
                        } else if (s == et_good_memberprice.getEditableText()) {
                            et_good_memberprice.setText(cut);
                            et_good_memberprice.setSelection(et_good_memberprice.length());
                        }
                    }

                    // Text that does not parse, such as "" after clearing a field, "." alone, or
                    // "1.5" in the stock field, throws and is logged. The variable then stays 0,
                    // so the bean is set to 0 rather than keeping its old value.
                    double value = 0;
                    int stock = 0;
                    try {
                        if (s == et_good_stock.getEditableText())
                            stock = Integer.valueOf(s.toString());
                        else
                            value = Double.valueOf(s.toString());
                    } catch (Exception e) {
                        LogUtils.e(e);
                        e.printStackTrace();
                    }

                    // Only one setter runs, chosen by the field that changed, so editing one price
                    // never touches the other values in the bean.
                    if (s == et_good_purchaseprice.getEditableText()) {
                        specsBean.setXPrice(value);
                    } else if (s == et_good_saleprice.getEditableText()) {
                        specsBean.setPrice(value);
                    } else if (s == et_good_memberprice.getEditableText()) {
                        specsBean.setSpecials(value);
                    } else if (s == et_good_stock.getEditableText()) {
                        specsBean.setStockNum(stock);
                    }
                }
            }
        };

        //重新追加TextWatcher
        et_good_number.addTextChangedListener(helper.textWatcher);
        et_good_purchaseprice.addTextChangedListener(helper.textWatcher);
        et_good_saleprice.addTextChangedListener(helper.textWatcher);
        et_good_memberprice.addTextChangedListener(helper.textWatcher);
        et_good_stock.addTextChangedListener(helper.textWatcher);
        // Once initial stock exists, the stock field is cleared and locked. The watcher is
        // detached while clearing it, so the stored stock is kept.
        if (specsBean.hasInitStock) {
            et_good_stock.removeTextChangedListener(helper.textWatcher);
            et_good_stock.setText("");
            et_good_stock.addTextChangedListener(helper.textWatcher);
            et_good_stock.setEnabled(false);
            et_good_stock.setHint("不支持修改");
        } else {
            // Re-enabling is needed because a recycled holder may have been disabled while it
            // showed an item with initial stock.
            et_good_stock.setEnabled(true);
            et_good_stock.setHint("请输入初始库存");
        }
    }
}
