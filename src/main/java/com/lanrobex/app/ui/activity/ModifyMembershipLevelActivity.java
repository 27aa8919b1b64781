/*
 * Shows the member levels from the server, lets the user pick one, and submits it as the member's
 * new level. onCreate needs the "memberid" extra and returns early with a message when it is
 * empty. Otherwise iniview builds the list, marking the current level from "memLeveId", and
 * getMemLevelList fetches up to 500 levels in one request. A tap on a row records its position in
 * selected. The confirm button then sends that level's id with the member id, notifies observers
 * so the member details screen refreshes, and closes the screen.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.lanrobex.app.ui.adapter.SingleLineAdapter;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyMembershipLevelActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;


    /**
     * The adapter and this activity share listMemLeveBeans, so positions from the adapter index
     * directly into that list.
     */
    SingleLineAdapter singleLineAdapter;
    /**
     * Stays -1 until a row is tapped. The level preselected from memLevId does not set it, so
     * confirming still needs an explicit tap.
     */
    private int selected = -1;

    List<ListMemLeveBean> listMemLeveBeans = new ArrayList<>();

    //会员ID
    private String memberid = "";
    //会员级别ID
    private String memLevId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modiftmeber);
        ButterKnife.bind(this);

        memberid = getIntent().getStringExtra("memberid");
        if (TextUtils.isEmpty(memberid)) {
            ToastUtil.show("未获取到会员ID");
            return;
        }

        memLevId = getIntent().getStringExtra("memLeveId");
        iniview();
        getMemLevelList(1);
    }

    private void iniview() {

        Toolbar toolbar2 = initToolbar(toolbar);
        TextView title = toolbar2.findViewById(com.hb.dialog.R.id.title);
        title.setText("修改会员等级");

        singleLineAdapter = new SingleLineAdapter(R.layout.level_item, listMemLeveBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(singleLineAdapter);
        // The current level is marked by id, which lets the adapter highlight it once the list
        // arrives.
        singleLineAdapter.setSelectLevel(memLevId);

        // The loading layout stands in as the empty view until the request completes and replaces
        // it.
        listloading();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // All levels come in one request, so every load-more attempt reports no more data
                // at once.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        singleLineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is told which row to mark, and the same index is kept here for the
                // confirm handler.
                singleLineAdapter.setCheckedPosition(position);
                selected = position;
            }
        });
    }

    private void getMemLevelList(int tempPage) {

        Map<String, String> map = new HashMap<>();
        map.put("Page", String.valueOf(tempPage));
        // A single page of up to 500 rows is taken to hold every level, which matches the
        // load-more handler above.
        map.put("Rows", "500");

        NetClient.postJsonAsyn("GeneralInterface/BindMemRegLevelList", map, new NetClient.ResultCallback<BaseResult<List<ListMemLeveBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<ListMemLeveBean>, String, String> result) {
                LogUtils.d("  成功了 ");

                // Data is appended to the list. An old list is cleared in finshloading only during
                // a pull-to-refresh. Null or empty data shows the empty layout instead.
                if (result.getData() != null && !result.getData().isEmpty()) {
                    finshloading();
                    listMemLeveBeans.addAll(result.getData());
                    singleLineAdapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    singleLineAdapter.setEmptyView(R.layout.vipelistmpty_lay, recyclerView);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the refresh state is ended, the no-data layout is shown and the
                // server message is displayed.
                finshloading();
                singleLineAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                ToastUtil.show(msg);
            }
        });
    }

    void listloading() {
        singleLineAdapter.setEmptyView(R.layout.list_loading, recyclerView);
    }

    /**
     * When a pull-to-refresh header is active, it ends the refresh and empties the list so new
     * data replaces the old. When a load-more footer is active, it only ends that load.
     */
    void finshloading() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
            listMemLeveBeans.clear();

        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }


    @OnClick(R.id.rtv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_confirm:
                // Without a tapped row the request is not sent; otherwise the id of the level at
                // the tapped position is submitted.
                if (selected == -1) {
                    ToastUtil.show("请先选择等级");
                    return;
                } else {
                    UpdateMemberLevel(listMemLeveBeans.get(selected).getId());
                }
                break;
        }
    }

    /**
     * Sends MemID and LevelID. On success it shows the server message, sends the
     * "observer.memberdetails.to.refreshoilmember" intent through ObserverManager, and closes the
     * screen. On failure the screen stays open so the user can try again.
     */
    private void UpdateMemberLevel(String levelId) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("MemID", memberid);
        map.put("LevelID", levelId);

        NetClient.postJsonAsyn("GeneralInterface/UpdateMemberLevel", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show(result.getMsg());
                //通知会员详情界面刷新数据
                ObserverManager.getManager().sendNotify(new Intent("observer.memberdetails.to.refreshoilmember"));
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
