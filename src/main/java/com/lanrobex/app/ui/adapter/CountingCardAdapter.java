/*
 * Binds times-card rows in convert, and turns BaseQuickAdapter's row tap into a CountingCallBack
 * call carrying that row's card.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * A member's times cards: goods name, times left (or unlimited) and expiry. A tap on a row hands
 * its card to the CountingCallBack.
 */
public class CountingCardAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {

    public interface CountingCallBack {
        void itemClick(ShowGoodsBean showGoodsBean);
    }

    private CountingCallBack countingCallBack;

    public CountingCardAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
        // Registered once in the constructor. It reads the card from mData at tap time, and taps
        // are ignored until a callback is set.
        setOnItemClickListener((adapter, view, position) -> {
            if (countingCallBack != null) countingCallBack.itemClick(mData.get(position));
        });
    }

    public void setCountingCallBack(CountingCallBack countingCallBack) {
        this.countingCallBack = countingCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        // Only isLimit == 1 shows a count; the cast drops any fraction, so a stock of 3.0 shows
        // "剩余3次".
        helper.setText(R.id.tv_count, item.getIsLimit() == 1 ? "剩余" + (int) item.getStockNum() + "次" : "不限次");
        // A passDate of 0 means no expiry; any other value is formatted by DateUtils.getDate.
        helper.setText(R.id.tv_time, item.getPassDate() == 0 ? "永久有效" : "有效期至 " + DateUtils.getDate(item.getPassDate()));
    }
}
