/*
 * Shows function icons by tag, drawn with AllFunctionsActivity.showIcon in mode 1, and in edit
 * mode lets the user select up to three of them. itemTags and itemStates are parallel lists
 * indexed by position and held by reference, so the caller sees every change; a state of 1 shows
 * the selected icon. A marker click updates itemStates in place, redraws only that marker, then
 * passes the position to the listener. Outside edit mode, a row tap runs
 * AllFunctionsActivity.iconClicked for its tag, and setStatus only stores the flag until the list
 * is refreshed.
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
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;

public class AllFunctionsImportantRVAdapter extends RecyclerView.Adapter<AllFunctionsImportantRVAdapter.ViewHolder> {
    private BaseActivity activity;
    private boolean isEdit = false;
    private ArrayList<String> itemTags;
    private ArrayList<Integer> itemStates;
    private OnIvSelectedClickListener listener;

    /**
     * itemStates is read with the same index as itemTags, so it needs an entry for every tag
     * position.
     */
    public AllFunctionsImportantRVAdapter(BaseActivity activity, ArrayList<String> itemTags, ArrayList<Integer> itemStates) {
        this.activity = activity;
        this.itemTags = itemTags;
        this.itemStates = itemStates;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_functions_rv_important_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // 设置图片及描述
        String tag = itemTags.get(position);
        AllFunctionsActivity.showIcon(viewHolder.TvIcon, viewHolder.IvIcon, Integer.valueOf(tag), 1);

        // Item设置监听
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    AllFunctionsActivity.iconClicked(activity, null, v, Integer.valueOf(itemTags.get(position)));
                }
            }
        });

        if (isEdit) {
            viewHolder.IvSelected.setVisibility(View.VISIBLE);

            if (itemStates != null) {
                int state = itemStates.get(position);
                // Any state other than 1 shows the unselected icon.
                if (state == 1) {
                    viewHolder.IvSelected.setImageResource(R.drawable.icon_selected_new);
                } else {
                    viewHolder.IvSelected.setImageResource(R.drawable.icon_unselected);
                }
            }

            // The marker listener is attached only in edit mode. Outside edit mode the marker is
            // GONE, so a listener left from an earlier bind cannot be clicked.
            viewHolder.IvSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemStates == null) {
                        return;
                    }
                    int status = itemStates.get(position);
                    if (status == 0) {
                        // Counts the current selections before adding a new one. With three
                        // entries already at 1, selectSize is 3 > 2, so the toast 最多只能选择3个 (at
                        // most 3) is shown and nothing changes. With two, the new one becomes the
                        // third.
                        int selectSize = 0;
                        for (int i = 0; i < itemStates.size(); i++) {
                            if (itemStates.get(i) == 1) {
                                selectSize += 1;
                            }
                        }
                        if (selectSize > 2) {
                            ToastUtil.show("最多只能选择3个");
                            return;
                        }
                        status = 1;
                        viewHolder.IvSelected.setImageResource(R.drawable.icon_selected_new);
                    } else {
                        // Deselecting has no limit.
                        status = 0;
                        viewHolder.IvSelected.setImageResource(R.drawable.icon_unselected);
                    }

                    // The state is written into the shared list before the listener runs, so the
                    // listener already sees the new value.
                    itemStates.set(position, status);
                    if (listener != null)
                        listener.onClick(position);
                }
            });
        } else {
            viewHolder.IvSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows itemTags, so itemStates must be at least as long when edit mode is
        // on.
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
