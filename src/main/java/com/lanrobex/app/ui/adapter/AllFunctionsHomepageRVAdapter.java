/*
 * Lists function icons, each identified by a string tag parsed as an integer, and draws them with
 * AllFunctionsActivity.showIcon in mode 2. In normal mode, a tap on a row runs
 * AllFunctionsActivity.iconClicked for that tag. In edit mode, set through setStatus, row taps are
 * ignored and a selection marker is shown whose clicks go to the registered listener with the row
 * position. setStatus only stores the flag, so the caller must refresh the list before the marker
 * visibility changes.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.activity.AllFunctionsActivity;
import com.selsalor.shell.R;

import java.util.ArrayList;

public class AllFunctionsHomepageRVAdapter extends RecyclerView.Adapter<AllFunctionsHomepageRVAdapter.ViewHolder> {

    private boolean isEdit = false;
    private ArrayList<String> itemTags;
    private BaseActivity activity;
    private OnIvSelectedClickListener listener;

    /**
     * The list is kept by reference, so changes the caller makes to it appear once the adapter is
     * notified.
     */
    public AllFunctionsHomepageRVAdapter(BaseActivity activity, ArrayList itemTags) {
        this.activity = activity;
        this.itemTags = itemTags;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_functions_rv_homepage_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        if (itemTags != null) {
            String tag = itemTags.get(position);
            // Every tag must be an integer string, otherwise Integer.valueOf throws
            // NumberFormatException.
            AllFunctionsActivity.showIcon(viewHolder.TvIcon, viewHolder.IvIcon, Integer.valueOf(tag), 2);
        }

        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    // Both listeners use the position captured at bind time, so they rely on rows
                    // being rebound after items move or are removed.
                    AllFunctionsActivity.iconClicked(activity, null, v, Integer.valueOf(itemTags.get(position)));
                }
            }
        });

        viewHolder.IvSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(position);
            }
        });

        if (isEdit)
            viewHolder.IvSelected.setVisibility(View.VISIBLE);
        else
            viewHolder.IvSelected.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list gives an adapter with no rows.
        return itemTags != null ? itemTags.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.IvIcon)
        ImageView IvIcon;
        @BindView(R.id.TvIcon)
        TextView TvIcon;
        @BindView(R.id.IvSelected)
        ImageView IvSelected;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setStatus(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setOnIvSelectedClickListener(OnIvSelectedClickListener listener) {
        this.listener = listener;
    }

    public interface OnIvSelectedClickListener {

        void onClick(int position);
    }
}
