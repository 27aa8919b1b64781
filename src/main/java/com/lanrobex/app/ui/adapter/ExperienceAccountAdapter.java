/*
 * Lists authorisation versions in a RecyclerView. Each row shows a version name, plus a check icon
 * and selected state taken from the bean's isSelected flag. It also has a spacer whose visibility
 * depends on isLastItem. A click on the row container passes the row's position to the registered
 * listener. Rows redraw only after the flags change and the adapter is notified.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.net.http.response.AuthorizeBean;
import com.selsalor.shell.R;

import java.util.List;

public class ExperienceAccountAdapter extends RecyclerView.Adapter<ExperienceAccountAdapter.ViewHolder> {
    private List<AuthorizeBean.ListBean> rvData;
    private OnItemClickListener listener;

    /**
     * The list is kept by reference, so changes the caller makes appear after a notify call.
     */
    public ExperienceAccountAdapter(List<AuthorizeBean.ListBean> data) {
        rvData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.experience_account_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        final int position = i;
        final AuthorizeBean.ListBean listBean = rvData.get(position);
        viewHolder.tvVersionname.setText(listBean.getVersionName());
        viewHolder.ivIcon.setVisibility(listBean.isSelected ? View.VISIBLE : View.GONE);
        viewHolder.clVersion.setSelected(listBean.isSelected);
        // The last row removes the spacer entirely. Other rows keep it INVISIBLE, so it still
        // takes up space.
        if (listBean.isLastItem) {
            viewHolder.tvEmpty.setVisibility(View.GONE);
        } else {
            viewHolder.tvEmpty.setVisibility(View.INVISIBLE);
        }
        viewHolder.clVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return rvData != null ? rvData.size() : 0;
    }

    // 设置接口

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_version)
        ConstraintLayout clVersion;
        @BindView(R.id.tv_versionname)
        TextView tvVersionname;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_empty)
        TextView tvEmpty;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
