/*
 * Feeds a ListView with one row per payment type, showing its name, sales amount and refund
 * amount. getView inflates the row layout only when no recycled view is passed in, caches the
 * three TextViews in a ViewHolder stored as the view's tag, and then bindViewData fills them from
 * the list entry at that position. The list reference is kept as given, so changes to it appear
 * after the owner notifies the adapter.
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
import com.selsalor.shell.R;

import java.util.List;

public class SalesPayTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    // 数据源
    private List<PayTypeBean> lists;

    /**
     * Keeps the caller's list rather than a copy; a null list makes getCount report zero rows.
     */
    public SalesPayTypeAdapter(List<PayTypeBean> lists, Context context){
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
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
        // The row index doubles as the id, so an id follows the position, not the payment type.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null){
            holder = new ViewHolder();
            // Inflated with no parent, so layout params on the root of the row layout are not
            // applied against the list.
            view = inflater.inflate(R.layout.list_sales_pay_type_item,null);
            holder.tvName = (TextView) view.findViewById(R.id.tv_type_name);
            holder.tvSalesAmount = (TextView) view.findViewById(R.id.tv_sales_amount);
            holder.tvReturnGoods = (TextView) view.findViewById(R.id.tv_return_good);
            view.setTag(holder);
        }else{
            // Reuses the holder cached when this view was first inflated, so recycled rows skip
            // the findViewById lookups.
            holder = (ViewHolder) view.getTag();
        }
        bindViewData(position,holder);
        return view;
    }

    /**
     * 绑定View数据
     * @param position
     * @param holder
     */
    private void bindViewData(int position,ViewHolder holder){
        holder.tvName.setText(lists.get(position).getName());
        // Both amounts go through CommonUtils.showDouble and get the "¥ " prefix.
        holder.tvSalesAmount.setText("¥ " + CommonUtils.showDouble(lists.get(position).getSales(),true));
        holder.tvReturnGoods.setText("¥ " +CommonUtils.showDouble(lists.get(position).getRefund(),true));
    }

    public final class ViewHolder{
        public TextView tvName;
        public TextView tvSalesAmount;
        public TextView tvReturnGoods;
    }

}
