/*
 * Lists success-story cards on the workbench: each SuccessStoryBean supplies a title, a view count
 * and an optional cover image that Glide loads. Tapping a card builds a case-detail URL and opens
 * it in CommonWebViewActivity. The URL is made from the logged-in user's system URL, the story id,
 * an unlock flag derived from the user type, and a trimmed timestamp. The data list is held by
 * reference and must not be null, because getItemCount reads its size directly.
 */
package com.lanrobex.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.bean.SuccessStoryBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.activity.CommonWebViewActivity;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.Date;

public class WorkbenchRecyclerViewAdapter extends RecyclerView.Adapter<WorkbenchRecyclerViewAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<SuccessStoryBean> data;

    public WorkbenchRecyclerViewAdapter(Activity activity, ArrayList<SuccessStoryBean> data) {
        this.activity = activity;
        this.data = data;
    }

    // 重写的第一个方法，在相应的ViewHolder中加载需要展示的视图
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 这里我们加载了一个Item的布局
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_business, parent, false);
        return new ViewHolder(itemView);
    }

    // 加载数据的方法
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final SuccessStoryBean bean = data.get(position);

        holder.Tv1.setText(bean.getTitle());
        // The view count is joined to a fixed suffix, so 15 shows as "15人浏览".
        holder.Tv2.setText(bean.getViews() + "人浏览");

        String covers = bean.getCovers();
        // A null or empty cover URL sets the default rectangle image directly, which also replaces
        // any picture a recycled row still shows.
        if (TextUtils.isEmpty(covers)) {
            holder.Iv.setImageResource(R.mipmap.icon_default_rectangle);
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_default_rectangle);// 占位图
            Glide.with(holder.Iv).load(covers).apply(options).into(holder.Iv);
        }

        //给整个item布局设置点击事件
        holder.clItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
                // User types above 1 give unlock=1 and all others give 0; for example, type 2
                // gives 1 and type 1 gives 0.
                int parameter = loginBean.getType() > 1 ? 1 : 0;
                String date = NakeApplication.dateFormatter4.format(new Date());
                // When the formatted time is longer than four characters, its last four are
                // dropped; a string of four or fewer characters passes through unchanged.
                if(date.length()>4){
                    date = date.substring(0,date.length()-4);
                }

                // The system URL is joined to caseDetail.html with no separator, so it must
                // already end with one. The id is formatted with %d, so getId must return an
                // integral type.
                String contentUrl = String.format("%scaseDetail.html?id=%d&unlock=%d&time=%s", loginBean.getSysTemUrl(), bean.getId(), parameter, date);
                LogUtils.v(" contentUrl--- " + contentUrl);

                Intent intent = new Intent(activity, CommonWebViewActivity.class);
                intent.putExtra("TitleName", "案例详情");
                intent.putExtra("LoadUrl", contentUrl);
                intent.putExtra("ContentType", 1);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 创建自定义的ViewHolder，现在需要加载TextView和ImageView这两个视图，用来显示标题和图片
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_item)
        ConstraintLayout clItem;
        @BindView(R.id.Tv1)
        TextView Tv1;
        @BindView(R.id.Tv2)
        TextView Tv2;
        @BindView(R.id.Iv)
        ImageView Iv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
