/*
 * Binds goods classes into the rows of a popup list, showing each class name and registering a
 * child click on the round container. The last row gets a rounded bottom-right corner and no
 * divider, so the list ends in a rounded shape.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.selsalor.shell.R;

import java.util.List;

public class PopupWindowAdapter extends BaseQuickAdapter<GoodsClassBean, BaseViewHolder> {
    public PopupWindowAdapter(int layoutResId, @Nullable List<GoodsClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassBean item) {
        helper.setText(R.id.content, item.getClassName());

        RoundLinearLayout roundLinearLayout = helper.getView(R.id.round_lay);
        View line = helper.getView(R.id.view);
        //判断是否是最后一个
        if (helper.getAdapterPosition() == getData().size() - 1) {
            roundLinearLayout.getDelegate().setCornerRadius_BR(15);
            line.setVisibility(View.GONE);
        } else {
            // The corner and divider are reset for every other row, because a recycled view may
            // have been the last row before.
            roundLinearLayout.getDelegate().setCornerRadius_BR(0);
            line.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.round_lay);
    }
}
