/*
 * Holds the caller's account list by reference; each row shows one entry's title, and the
 * listener, read at tap time, can be set at any point.
 */
package com.lanrobex.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsalor.shell.R;

import java.util.ArrayList;

/**
 * The login screen's drop-down of saved accounts: one row per account name; tapping a row hands
 * its position and item to the OnItemClickListener.
 */
public class NakeMemberCashierRVAdapter extends RecyclerView.Adapter<NakeMemberCashierRVAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(int position, IconPowerMenuItem item);
    }

    /**
     * Null is allowed; getItemCount then returns 0, so no row is ever bound.
     */
    private final ArrayList<IconPowerMenuItem> items;
    private OnItemClickListener onItemClickListener;

    public NakeMemberCashierRVAdapter(ArrayList<IconPowerMenuItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as the edition drop-down; only tv_title is used.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_drop_down, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(items.get(position).getTitle());
        // Rebound on every bind, since a recycled holder may now show another entry.
        holder.itemView.setOnClickListener(v -> {
            // The live adapter position is used so the right entry is passed after list changes; a
            // tap on a row that has left the data (NO_POSITION) does nothing.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onClick(pos, items.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
