/*
 * Shows function icons, one per string tag. Each tag is parsed to an integer that
 * AllFunctionsActivity uses both to draw the icon and to handle a tap. A single edit flag switches
 * every row between two behaviours. In normal mode, tapping a row opens its function. In edit
 * mode, a selection marker is shown and taps on it are reported by position to the registered
 * listener. The tag list is held by reference, so changes the owner makes to it show up on the
 * next bind.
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

public class AllFunctionsOtherRVAdapter extends RecyclerView.Adapter<AllFunctionsOtherRVAdapter.ViewHolder>{
    /**
     * Read only in onBindViewHolder and in the row click handlers, so a change made through
     * setStatus reaches a row when it is next bound or clicked.
     */
    private boolean isEdit = false;

    public interface OnIvSelectedClickListener{
        void onClick(int position);
    }
    private OnIvSelectedClickListener listener;

    private ArrayList<String> itemTags;

    private BaseActivity activity;

    /**
     * Accepts a raw list. Every element is later read as a String and passed to Integer.valueOf,
     * so each must be a decimal integer string such as "12", or binding and tapping throw
     * NumberFormatException.
     */
    public AllFunctionsOtherRVAdapter(BaseActivity activity, ArrayList itemTags){
        this.activity = activity;
        this.itemTags = itemTags;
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
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_functions_rv_other_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (itemTags != null) {
            String tag = itemTags.get(position);
            AllFunctionsActivity.showIcon(holder.TvIcon, holder.IvIcon, Integer.valueOf(tag), 2);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode a row tap does nothing, so the selection marker handled below is
                // the only action.
                if (!isEdit){
                    AllFunctionsActivity.iconClicked(activity, null, view, Integer.valueOf(itemTags.get(position)));
                }
            }
        });

        holder.IvSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onClick(position);
                }
            }
        });

        // Visibility is set in both branches on every bind, because a recycled holder may still
        // carry the marker state of a row bound under the other mode.
        if (isEdit){
            holder.IvSelected.setVisibility(View.VISIBLE);
        }else {
            holder.IvSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (itemTags != null) {
            return itemTags.size();
        }else {
            return 0;
        }
    }

    public void setOnIvSelectedClickListener(OnIvSelectedClickListener listener){
        this.listener = listener;
    }

    /**
     * Only stores the flag. The caller must refresh the adapter, for example with
     * notifyDataSetChanged, before visible rows show or hide their markers.
     */
    public void setStatus(boolean isEdit){
        this.isEdit = isEdit;
    }

}
