/*
 * Renders a list of goods classes in which one row, chosen by position, is drawn in the theme
 * color with white text, and every other row uses fixed unselected colors. The caller picks the
 * highlighted row with setCheckedPosition, which stores the index and redraws the list. While
 * binding, convert compares each row's adapter position against that index.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.selsalor.shell.R;

import java.util.List;

public class ProductListLeftAdapter extends BaseQuickAdapter<GoodsClassBean, BaseViewHolder> {
    Context context;

    public ProductListLeftAdapter(Context context, int layoutResId, @Nullable List<GoodsClassBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassBean item) {
        LinearLayout linearLayout = helper.getView(R.id.linear_layout);
        TextView tvTypeName = helper.getView(R.id.type_name);
        helper.setText(R.id.type_name, item.getClassName());
        // checkedPosition defaults to 0 as an int field, so the first row is highlighted until
        // setCheckedPosition is called. Both branches set the background and text color because
        // recycled rows would otherwise keep the previous row's colors.
        if (helper.getAdapterPosition() == checkedPosition) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.themecolor));
            tvTypeName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
            tvTypeName.setTextColor(Color.parseColor("#111111"));
        }
    }

    int checkedPosition;

    public void setCheckedPosition(int position) {
        this.checkedPosition = position;
        // A full refresh is needed so the previously highlighted row is also redrawn in the
        // unselected colors.
        notifyDataSetChanged();
    }
}
