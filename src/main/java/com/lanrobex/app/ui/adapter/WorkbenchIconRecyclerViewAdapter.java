/*
 * Shows the home workbench's function icons in a RecyclerView, one row per string tag in itemTags.
 * Each tag is parsed as an integer function code. AllFunctionsActivity.showIcon draws the label
 * and image for that code, and AllFunctionsActivity.iconClicked handles a tap using the activity
 * and fragment passed to the constructor. Rows use the home_rv_icon layout, whose two views
 * ButterKnife binds into ViewHolder.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.activity.AllFunctionsActivity;
import com.selsalor.shell.R;

import java.util.ArrayList;

// app主页
public class WorkbenchIconRecyclerViewAdapter extends RecyclerView.Adapter<WorkbenchIconRecyclerViewAdapter.ViewHolder> {
    private Fragment fragment;
    private ArrayList<String> itemTags;// 用于表示item的值

    // 按钮点击事件需要的标志
    private OnItemClickListener listener;
    private BaseActivity activity;

    /**
     * itemTags is kept by reference, so later changes to that list appear after a notify call; a
     * null list gives zero rows.
     */
    public WorkbenchIconRecyclerViewAdapter(BaseActivity activity, Fragment fragment, ArrayList itemTags) {
        this.activity = activity;
        this.fragment = fragment;
        this.itemTags = itemTags;
    }

    // 重写的第一个方法，在相应的ViewHolder中加载需要展示的视图
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 这里我们加载了一个Item的布局
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_icon, parent, false);
        return new ViewHolder(itemView);
    }

    // 加载数据的方法
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (itemTags != null) {
            // Each tag must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            String itemTag = itemTags.get(position);
            // 设置item对应的标题和图片
            AllFunctionsActivity.showIcon(holder.TvIcon, holder.IvIcon, Integer.valueOf(itemTag), 3);
        }

        //给整个item布局设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read again and parsed at click time from the same itemTags list.
                AllFunctionsActivity.iconClicked(activity, fragment, v, Integer.valueOf(itemTags.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null tag list counts as empty instead of throwing.
        if (itemTags != null) {
            return itemTags.size();
        } else {
            return 0;
        }
    }

    // 设置自定义接口
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 创建自定义的ViewHolder，现在需要加载TextView和ImageView这两个视图，用来显示标题和图片
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.IvIcon)
        ImageView IvIcon;
        @BindView(R.id.TvIcon)
        TextView TvIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 自定义回调接口
    public interface OnItemClickListener {
        void onClick(int position, String tag);
    }
}
