/*
 * Lists suppliers with at most one checked row, matched by adapter position against
 * checkedPosition, and gives the checked row the theme text color. Both the row container and the
 * checkbox forward clicks through the child-click listener. setCheckedPosition stores the new
 * index and redraws every row.
 */
package com.lanrobex.app.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.SupplierBean;
import com.selsalor.shell.R;

import java.util.List;

public class SelectSupplierAdapter extends BaseQuickAdapter<SupplierBean,BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no supplier is checked until setCheckedPosition is
     * called.
     */
    int checkedPosition = -1;

    public SelectSupplierAdapter(int layoutResId, @Nullable List<SupplierBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierBean item) {
        helper.addOnClickListener(R.id.rl_item);
        helper.addOnClickListener(R.id.box_view);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == checkedPosition){
            // The holder's setChecked applies to box_view, so that view has to be checkable for
            // the box to change.
            helper.setChecked(R.id.box_view,true);
            tvName.setTextColor(mContext.getResources().getColor(R.color.themecolor));
        }else {
            helper.setChecked(R.id.box_view,false);
            tvName.setTextColor(Color.parseColor("#111111"));
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full refresh also unchecks the previously chosen row.
        notifyDataSetChanged();
    }
}
