/*
 * Shows report entries from a list of maps, where each map holds an image resource under "photoId"
 * and a label under "iconName". Each row is inflated from the homepage report item layout and its
 * views are bound by ButterKnife. A tap forwards the row position to the listener set through
 * setOnItemClickListener, if one is set.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportRvAdapter extends RecyclerView.Adapter<ReportRvAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list reference, so changes to that list appear only after the
     * caller notifies the adapter.
     */
    private ArrayList<HashMap> rvData;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public ReportRvAdapter(ArrayList<HashMap> rvData) {
        this.rvData = rvData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_report_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (rvData != null) {
            // Each map must hold an Integer under "photoId" and a String under "iconName"; the
            // casts, and unboxing a missing id, fail otherwise.
            holder.IvIcon.setImageResource((Integer) rvData.get(position).get("photoId"));
            String name = (String) rvData.get(position).get("iconName");
            holder.TvIconName.setText(name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The listener field is read at click time, so a listener set after
                        // binding still receives clicks.
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, which matches the null check in onBindViewHolder.
        return rvData != null ? rvData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.IvIcon)
        ImageView IvIcon;
        @BindView(R.id.TvIconName)
        TextView TvIconName;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
