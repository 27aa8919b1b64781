/*
 * Binds a list of payment types to a plain ListView, one row per PayTypeBean showing its name and
 * a yen-prefixed amount. getView inflates a row only when no recycled view is supplied and caches
 * its two TextViews in a ViewHolder stored as the view's tag. itemType is set from outside and
 * read only by bindViewData.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrobex.app.net.http.response.PayTypeBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

    private List<PayTypeBean> lists;
    private LayoutInflater inflater;
    /**
     * The value 4 makes bindViewData put a minus sign before the sales amount; any other value
     * shows it unsigned.
     */
    private int itemType = 0;   //数据类型

    public PayTypeAdapter(List<PayTypeBean> lists, Context context) {
        this.lists = lists;
        inflater = LayoutInflater.from(context);
        // The list must be non-null here because size() is called on it, even though getCount
        // itself treats null as empty.
        LogUtils.v("  构造了 ..个数:" + this.lists.size());
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row index, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its holder is attached as the tag for later reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_pay_type_item, null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_type_name);
            holder.tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(lists.get(position).getName());
        // Both texts are set again on every call, because a recycled holder still shows the
        // previous row's values.
        holder.tvAmount.setText("\u00A5 " + CommonUtils.showDouble(lists.get(position).getAmount(), true));
        return view;
    }

    private void bindViewData(int position, ViewHolder holder) {
        holder.tvName.setText(lists.get(position).getName());

        if (itemType == 4) {
            holder.tvAmount.setText("\u00A5 -" + CommonUtils.showDouble(lists.get(position).getSales(), true));
        } else {
            holder.tvAmount.setText("\u00A5 " + CommonUtils.showDouble(lists.get(position).getSales(), true));
        }
    }

    public final class ViewHolder {
        public TextView tvName;
        public TextView tvAmount;
    }
}
