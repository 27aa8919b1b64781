/*
 * Lists selectable time slots in an AdapterView, one AvailableTimeBean per row. A checked slot
 * shows a tick icon with theme-coloured text; an unchecked slot shows a hollow circle with the
 * fixed #3E3E3E text colour. Tapping a row flips that bean's check flag in place, tells the
 * optional AdapterItemSelectCallback which position changed, and then redraws the whole list so
 * the new state appears. Selection state lives only in the beans, and a tap never clears other
 * rows, so several slots can be checked at once.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrobex.app.data.bean.AvailableTimeBean;
import com.selsalor.modulebase.callback.AdapterItemSelectCallback;
import com.selsalor.shell.R;

import java.util.List;

/**
 * 可用时间段列表
 */

public class AvailableTimeAdapter extends BaseAdapter {

    private List<AvailableTimeBean> aData;
    private Context mContext;
    private AdapterItemSelectCallback itemSelectCallback;

    public AvailableTimeAdapter(Context context, List<AvailableTimeBean> aData) {
        this.aData = aData;
        this.mContext = context;
    }

    public void setItemSelectCallback(AdapterItemSelectCallback callback) {
        itemSelectCallback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and its unguarded
        // aData.get calls are not reached.
        return aData == null ? 0 : aData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycles rows. A fresh row is inflated and its views are looked up once, then cached in
        // a ViewHolder stored as the row's tag. A reused row reads that tag instead of searching
        // its views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.available_time_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rlTimeItem = (RelativeLayout) convertView.findViewById(R.id.rl_time_item);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_check);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the icon and the colour, because a recycled row may still show the
        // previous slot's state.
        if (aData.get(position).isCheck()) {
            viewHolder.imageView.setImageResource(R.drawable.icon_selected);
            int color = ContextCompat.getColor(mContext, R.color.themecolor);
            viewHolder.nameTextView.setTextColor(color);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.ic_no_select_circle);
            viewHolder.nameTextView.setTextColor(Color.parseColor("#3E3E3E"));
        }
        viewHolder.nameTextView.setText(aData.get(position).getTextContent());


        viewHolder.rlTimeItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AvailableTimeBean bean = aData.get(position);
                // The flag is flipped before the callback runs, so the callback sees the new
                // value. notifyDataSetChanged then rebinds every visible row from the beans.
                bean.setCheck(!aData.get(position).isCheck());
                if (itemSelectCallback != null) {
                    itemSelectCallback.select(position);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView nameTextView;
        RelativeLayout rlTimeItem;
    }
}
