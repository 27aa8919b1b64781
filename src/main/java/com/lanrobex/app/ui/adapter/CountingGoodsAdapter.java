package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * The cash register's times-goods rows: name, times left (or unlimited) and the quantity picked,
 * with "+" (shop_add) and "-" (shop_del) going to the item-child listener. The "-" and the
 * quantity show only once something is picked.
 */
public class CountingGoodsAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {

    public CountingGoodsAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        helper.setText(R.id.tv_good_stock_num, item.getIsLimit() == 1 ? "剩余" + (int) item.getStockNum() + "次" : "不限次");
        boolean picked = item.getCurrentQuantity() > 0;
        helper.setText(R.id.shop_size, CommonUtils.deletePoopZero(String.valueOf(item.getCurrentQuantity())));
        helper.setGone(R.id.shop_size, picked);
        helper.setGone(R.id.shop_del, picked);
        helper.addOnClickListener(R.id.shop_add);
        helper.addOnClickListener(R.id.shop_del);
    }
}
