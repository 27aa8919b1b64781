/*
 * Renders home-page shortcut cells from a list of maps. Each map is read for a String under "name"
 * and an Integer drawable id under "photoId". A map with a null or empty name becomes a blank cell
 * that still takes up its space. Named cells show their icon and text and report taps by position
 * to the optional OnItemClickListener.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterRvAdapter extends RecyclerView.Adapter<CenterRvAdapter.ViewHolder>{
    private ArrayList<HashMap> rvData;

    public interface OnItemClickListener{
        void onClick(int position);
    }

    private OnItemClickListener listener;

    public CenterRvAdapter(ArrayList<HashMap> rvData){
        this.rvData = rvData;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.IvIcon)
        ImageView IvIcon;
        @BindView(R.id.TvName)
        TextView TvName;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_center_rv_icon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The casts mean a non-String name or a non-Integer photoId throws ClassCastException
        // during binding. A missing photoId paired with a non-empty name fails when it is unboxed
        // for setImageResource.
        String name = (String)rvData.get(position).get("name");
        if (name == null || name.length() == 0){
            // INVISIBLE rather than GONE keeps the placeholder's slot, so the remaining cells stay
            // in their positions.
            holder.llItem.setVisibility(View.INVISIBLE);
        }else {
            holder.llItem.setVisibility(View.VISIBLE);
            holder.TvName.setText(name);
            holder.IvIcon.setImageResource((Integer)rvData.get(position).get("photoId"));

            // 添加点击
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read when the cell is tapped, so a listener set after
                    // binding still receives taps.
                    if (listener != null) {
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (rvData != null) {
            return rvData.size();
        }else {
            return 0;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
