/*
 * Lists Bluetooth devices, held as CoustomBean items, in a RecyclerView. Each row shows a type
 * icon, the device name and a status text taken from the bean, and the address field is always
 * blanked. A tap is forwarded to the ClickOnCallback by adapter position, but only for beans whose
 * type is one of three fixed codes and which are not already connected. The callback must be set
 * before rows are bound, because the click listener is attached only when a callback exists at
 * bind time.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.modulebase.data.bean.CoustomBean;
import com.selsalor.shell.R;

import java.util.ArrayList;

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.ItemViewHolder> {

    private String TAG = " PointRecordAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private final int PRINT_TYPE = 0x0680;
    private final int UNCATEGORIZED_TYPE = 0x1f00;
    private ArrayList<CoustomBean> data;
    private ClickOnCallback callback;

    public void setCallback(ClickOnCallback callback) {
        this.callback = callback;
    }

    public BluetoothListAdapter(Context context, ArrayList<CoustomBean> data) {
        this.mContext = context;
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_buletoothlist, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, which gives every row the same view type, so onCreateViewHolder
        // always inflates the single item layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final CoustomBean item = data.get(position);
        // 类型图标
        holder.icon.setBackgroundResource(item.getTypeIcon());
        // Cleared on every bind so a recycled row never keeps text from another device.
        holder.address.setText("");
        holder.name.setText(item.getName());
        holder.start.setText(item.getDeviceType(holder.start));

        if (null != callback) {
            holder.llDev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 1664 and 7936 equal the PRINT_TYPE (0x0680) and UNCATEGORIZED_TYPE (0x1f00)
                    // values. A bean of any other type, or one already connected, makes the tap a
                    // no-op.
                    if (item.getType() == 1664 || item.getType() == 7936 || item.getType() == 1060) {
                        if (item.isConnect())
                            return;
                        // getAdapterPosition is read at tap time, so it reflects moves or removals
                        // made since the row was bound, unlike the captured position.
                        callback.OnClick(holder.getAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        if (null == data) {
            return 0;

        }
        return data.size();
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item_layout)
        LinearLayout llDev;

        @BindView(com.hb.dialog.R.id.icon)
        View icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.start)
        TextView start;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface ClickOnCallback {
        void OnClick(int position);
    }
}
