/*
 * Lists member levels and tints one row with the theme color. The highlight comes from one of two
 * sources: checkedPosition, set with setCheckedPosition, or hadSelect, a level id set with
 * setSelectLevel. The id match applies only while checkedPosition is still -1, so a preselected
 * level stays highlighted until a position is chosen. Row clicks are forwarded through the
 * child-click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.selsalor.shell.R;

import java.util.List;

/**
 * @des 会员选择等级
 */
public class SingleLineAdapter extends BaseQuickAdapter<ListMemLeveBean,BaseViewHolder> {


    /**
     * -1 means no position has been chosen yet, which is also what enables the id-based highlight.
     */
    int checkedPosition = -1;//选中的pos

    /**
     * Compared with item.getId(); an empty value turns the id match off.
     */
    String hadSelect = "";//已经选中


    public SingleLineAdapter(int layoutResId, @Nullable List<ListMemLeveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListMemLeveBean item) {
        helper.addOnClickListener(R.id.ray);
        helper.setText(R.id.text,item.getLevelName());
        TextView textView = helper.getView(R.id.text);
        // Resetting the color on every bind keeps a recycled row from keeping an earlier
        // highlight.
        if (helper.getAdapterPosition() == checkedPosition){
            textView.setTextColor(mContext.getResources().getColor(R.color.themecolor));
        }else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
        // Runs after the position check, so with no position chosen the row whose id equals
        // hadSelect is tinted.
        if (checkedPosition == -1 && !TextUtils.isEmpty(hadSelect)){
            if (hadSelect.equals(item.getId())){
                textView.setTextColor(mContext.getResources().getColor(R.color.themecolor));
            }
        }

    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    public void setSelectLevel(String levelId){
        // Unlike setCheckedPosition, this does not refresh the list; the new id takes effect the
        // next time rows are bound.
        hadSelect = levelId;
    }

}
