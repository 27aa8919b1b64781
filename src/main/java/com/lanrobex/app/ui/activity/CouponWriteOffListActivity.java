/*
 * onCreate looks up the member from the searchInput extra. Only a found member leads to
 * getCoupons, which posts the member id to GetMemConponList and replaces couponList with the
 * result. Tapping a child view of a row asks for confirmation; writeOff then posts that coupon's
 * code and reloads the list on success. Pull-to-refresh reloads only once a member is known.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.MemCouponBean;
import com.lanrobex.app.ui.adapter.CouponWriteOffListAdapter;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券核销列表：按输入（卡号、手机号等，searchInput）找到会员，列出其可用优惠券，逐张核销。
 */
public class CouponWriteOffListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter and refilled in place, never replaced, so the adapter always sees
     * this same list.
     */
    private final List<MemCouponBean> couponList = new ArrayList<>();
    private CouponWriteOffListAdapter adapter;
    /**
     * Null until the search callback finds a member. getCoupons reads its id, so it must not run
     * before then.
     */
    private MemCardBean member;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_write_off_list);
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText("优惠券核销");
        adapter = new CouponWriteOffListAdapter(R.layout.item_coupon_write_off, couponList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Any child click in a row opens a confirm dialog titled with that coupon's title; only
        // the positive button calls writeOff.
        adapter.setOnItemChildClickListener((a, view, position) -> new MaterialDialog.Builder(this)
                .title("确认核销" + couponList.get(position).getTitle() + "?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive((dialog, which) -> writeOff(couponList.get(position)))
                .show());
        // Load-more is off, so every load replaces the whole list rather than appending a page.
        refreshLayout.setEnableLoadMore(false);
        // Before a member is found, a pull ends the refresh at once instead of calling getCoupons
        // with a null member.
        refreshLayout.setOnRefreshListener(layout -> {
            if (member != null) {
                getCoupons();
            } else {
                refreshLayout.finishRefresh();
            }
        });
        // With no member found, the server message is shown when there is one, otherwise a default
        // text, and the list shows the empty view.
        searchMember(false, false, getIntent().getStringExtra("searchInput"), false, (memData, detailsData, msg) -> {
            member = memData;
            if (member == null) {
                ToastUtil.show(msg == null ? "未找到会员信息" : msg);
                adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
            } else {
                getCoupons();
            }
        });
    }

    private void writeOff(MemCouponBean coupon) {
        Map<String, String> params = new HashMap<>();
        // Only the coupon code is sent; the member id is not part of this request.
        params.put("ConponCode", coupon.getConponCode());
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/WriteOffConpon", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show("核销成功");
                // On success the list is reloaded from the server, rather than the row being
                // removed locally.
                getCoupons();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the list is left as it was and only the message is shown.
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    private void getCoupons() {
        Map<String, String> params = new HashMap<>();
        params.put("MemID", member.getId());
        params.put("OrderType", "1");
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetMemConponList", params, new NetClient.ResultCallback<BaseResult<List<MemCouponBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCouponBean>, String, String> result) {
                hideLoading();
                // Cleared before the null check, so a null result or null data leaves the list
                // empty.
                couponList.clear();
                if (result != null && result.getData() != null) {
                    couponList.addAll(result.getData());
                }
                // The empty view is set only when nothing came back; the adapter then shows it in
                // place of rows.
                if (couponList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();
                // The refresh is finished only if the header is refreshing, that is, a pull
                // started this load. Loads from onCreate or writeOff leave the layout state alone.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
                // On failure the old rows stay, but a pending pull still has to be finished.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
