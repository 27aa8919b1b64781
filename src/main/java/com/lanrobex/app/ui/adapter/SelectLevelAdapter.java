/*
 * Lists member levels with one chosen row: the row whose adapter position equals checkedPosition
 * gets a checked SmoothCheckBox and the theme text color, and every other row is reset.
 * setCheckedPosition stores a new index and redraws all rows. Clicks on the row container are
 * forwarded through the adapter's child-click listener so the owner can pick the row.
 */
package com.lanrobex.app.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.shell.R;

import java.util.List;

public class SelectLevelAdapter extends BaseQuickAdapter<ListMemLeveBean,BaseViewHolder> {


    /**
     * Starts at 0, so the first row shows as chosen until another position is set.
     */
    int checkedPosition;//选中的pos

    public SelectLevelAdapter(int layoutResId, @Nullable List<ListMemLeveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListMemLeveBean item) {
        helper.addOnClickListener(R.id.ray);
        helper.setText(R.id.text, item.getLevelName());
        TextView textView = helper.getView(R.id.text);
        int adapterPosition = helper.getAdapterPosition();
        SmoothCheckBox checkBox = helper.getView(R.id.box);
        if (adapterPosition == checkedPosition) {
            checkBox.setChecked(true, true);
            textView.setTextColor(mContext.getResources().getColor(R.color.themecolor));
        } else {
            // Both branches set the box and the color because a recycled row may still show the
            // state of the row it last displayed.
            checkBox.setChecked(false);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full refresh also redraws the previously chosen row as unchecked.
        notifyDataSetChanged();
    }

}
