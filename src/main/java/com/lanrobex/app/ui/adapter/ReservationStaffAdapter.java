/*
 * Shows staff grouped under section headers. Header items display their header text, and ordinary
 * items display the staff name and a selection indicator. The selected state lives in the wrapped
 * StaffInfoBean. Taps on v_select are reported as child clicks, so the host toggles isSelected and
 * rebinds.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.CommissionEmployeeBean;
import com.lanrobex.app.net.http.response.ReservationStaffBean;
import com.selsalor.shell.R;

import java.util.List;

/**
 预约的工作人员
 */
public class ReservationStaffAdapter extends BaseSectionQuickAdapter<CommissionEmployeeBean, BaseViewHolder> {


    public ReservationStaffAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CommissionEmployeeBean item) {

        helper.setText(R.id.head_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionEmployeeBean item) {

        TextView tvStaffName = helper.getView(R.id.tv_staffname);
        tvStaffName.setText(item.getName());
        View view = helper.getView(R.id.v_select_bg);

        // Every non-header item must wrap a ReservationStaffBean.StaffInfoBean in t, or this cast
        // throws.
        ReservationStaffBean.StaffInfoBean staffInfoBean = (ReservationStaffBean.StaffInfoBean) item.t;

        boolean isSelect = staffInfoBean.isSelected;

        if (isSelect) {
            view.setBackgroundResource(R.drawable.bg_radio_bg);
        } else {
            view.setBackgroundResource(R.drawable.bg_radio_bg_normal);
        }


        // The background and the foreground indicator are both set on every bind, so recycled rows
        // always match the current item's state.
        helper.setVisible(R.id.v_select_fg, isSelect);
        helper.addOnClickListener(R.id.v_select);

    }
}
