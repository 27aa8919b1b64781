package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.ChooseOfferBean;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.shell.R;

import java.util.List;

/**
 * Offer picker: section headers ("会员生日优惠", "会员优惠活动") and activity rows with their name,
 * remarks and a check mark showing the activity's isSelected. Taps on the row or the check mark go
 * to the item-child listener, which decides the new selection.
 */
public class ChooseOfferAdapter extends BaseSectionQuickAdapter<ChooseOfferBean, BaseViewHolder> {

    public ChooseOfferAdapter(int layoutResId, int sectionHeadResId, List<ChooseOfferBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChooseOfferBean item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseOfferBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_remarks, item.getRemarks());
        helper.setGone(R.id.tv_remarks, !TextUtils.isEmpty(item.getRemarks()));
        SmoothCheckBox box = helper.getView(R.id.box_view);
        box.setChecked(item.activityBean != null && item.activityBean.isSelected);
        helper.addOnClickListener(R.id.item);
        helper.addOnClickListener(R.id.box_view);
    }
}
