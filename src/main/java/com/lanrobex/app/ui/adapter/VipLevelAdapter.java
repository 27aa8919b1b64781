/*
 * Binds each member-level record to one list row: the level name, the point-exchange and discount
 * percentages formatted by CommonUtils.showDouble, and a validity label. The modify, delete and
 * special-discount views are registered as child click targets, so the hosting screen's
 * child-click listener receives taps on them.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

public class VipLevelAdapter extends BaseQuickAdapter<ListMemLeveBean, BaseViewHolder> {
    public VipLevelAdapter(int layoutResId, @Nullable List<ListMemLeveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListMemLeveBean item) {
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);

        helper.setText(R.id.tv_level_name, item.getLevelName());

        helper.setText(R.id.tv_point_exchange_percent, CommonUtils.showDouble(item.getPointPercent(), false));
        helper.setText(R.id.tv_discount_percent, CommonUtils.showDouble(item.getDiscountPercent(), true));

        // A time-card quantity of 0 shows the permanent-validity label; any other value goes
        // through Double.toString, so 30 becomes "有效期30.0天".
        if (item.getTimeCardQty() == 0) {
            helper.setText(R.id.tv_deadline, "永久有效");
        } else {
            helper.setText(R.id.tv_deadline, "有效期" + Double.toString(item.getTimeCardQty()) + "天");
        }

        helper.addOnClickListener(R.id.rtv_special_discount);
    }
}
