/*
 * Shows the coupon list from the GeneralInterface/GetConponListPage endpoint in a RecyclerView,
 * and a toolbar button opens AddCouponActivity. onCreate creates the backing list before iniview,
 * because the adapter is built over that list, and then requests the coupons once with an empty
 * parameter map. The loading layout serves as the adapter's empty view until a reply arrives.
 * After that, success and failure both replace it with the no-data layout.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConponListBean;
import com.lanrobex.app.net.http.response.ListConponBean;
import com.lanrobex.app.ui.adapter.CouponManagementAdapter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponManagementActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recy)
    RecyclerView recyclerView;
    /**
     * Built in iniview over couponManagementBeans. The list is changed in place and the adapter is
     * then notified.
     */
    CouponManagementAdapter couponManagementAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds every fetched coupon. Results are appended to it and it is never cleared.
     */
    List<ListConponBean> couponManagementBeans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponmanagement);
        ButterKnife.bind(this);
        // Must exist before iniview builds the adapter over it.
        couponManagementBeans=new ArrayList<>();
        iniview();
        getConponListPage();
    }

    private void iniview() {
        View limvtitle = initToolbar(toolbar);
        TextView mtitle = (TextView) limvtitle.findViewById(com.hb.dialog.R.id.title);
        final LinearLayout mRight_lay_two = (LinearLayout) limvtitle.findViewById(R.id.right_lay_two);
        ImageView mtitle_img = (ImageView) limvtitle.findViewById(R.id.right_img_two);
        mtitle_img.setImageResource(R.drawable.add);
        mRight_lay_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddCouponActivity.class);
            }
        });
        mRight_lay_two.setVisibility(View.VISIBLE);
        mtitle.setText("优惠券管理");
        couponManagementAdapter = new CouponManagementAdapter(R.layout.coupon_item, couponManagementBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(couponManagementAdapter);
        // The loading layout shows while the list is empty until the first load answers.
        couponManagementAdapter.setEmptyView(R.layout.list_loading, recyclerView);

    }

    public void getConponListPage() {
        Map<String, String> map = new HashMap<>();
        // The request carries no paging or filter fields.
        NetClient.postJsonAsyn("GeneralInterface/GetConponListPage", map, new NetClient.ResultCallback<BaseResult<ConponListBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode,BaseResult<ConponListBean, String, String> response) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // A missing body or missing data ends load-more with no more data. A Total of zero
                // adds nothing, and a positive Total appends the returned list.
                if (response==null||response.getData()==null){
                    refreshLayout.finishLoadMoreWithNoMoreData();

                }else  if (response.getData().getTotal()>0){
                    couponManagementBeans.addAll(response.getData().getList());
                }
                // The no-data layout replaces the loading layout, so an empty result reads as
                // empty rather than still loading.
                couponManagementAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                couponManagementAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode,String msg) {
                // A failure swaps the loading view for the empty view, stops load-more and shows
                // the message.
                couponManagementAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                refreshLayout.finishLoadMoreWithNoMoreData();
                ToastUtil.show(msg);
            }
        });

    }
}
