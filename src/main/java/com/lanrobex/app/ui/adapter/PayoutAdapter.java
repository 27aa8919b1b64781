/*
 * Binds expense rows: amount with the currency mark, reason, remark, and creation time with the
 * operator's name. Each row sits in a SwipeLayout whose del button goes to the item-child
 * listener.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.OutlayBean;
import com.lanrobex.app.ui.view.SwipeLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

public class PayoutAdapter extends BaseQuickAdapter<OutlayBean, BaseViewHolder> {

    public PayoutAdapter(int layoutResId, @Nullable List<OutlayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutlayBean item) {
        // The amount is formatted by CommonUtils.showDouble after the mark from
        // CommonUtils.getRMBMark.
        helper.setText(R.id.tv_money, CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getMoney(), true));
        helper.setText(R.id.tv_reason, item.getReason());
        helper.setText(R.id.tv_remark, "备注：" + item.getRemark());
        // The time comes from DateUtils.getTimeByLong and is followed by the operator label and
        // name.
        helper.setText(R.id.tv_time, DateUtils.getTimeByLong(item.getCreateTime()) + "  操作员：" + item.getUserName());
        ((SwipeLayout) helper.getView(R.id.swipe_item)).quickClose();
        helper.addOnClickListener(R.id.del);
    }
}
