/*
 * Shows a paged list of member levels loaded from the GetMemLevelList endpoint, and lets the user
 * add, edit, delete or set special discounts for a level. Each of those actions is gated by a key
 * in the shared permission map. Pull-to-refresh reloads from page 1, and load-more advances the
 * shared pageIndex field. getMemLevelList fills vipLevelList and drives the refresh layout's
 * header, footer and no-more-data state. Add and edit open AddMemLevelActivity with request code
 * 380, and an OK result reloads the whole list; the discount screen uses 201, and its OK result
 * patches only that row's rules in place.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.lanrobex.app.net.http.response.MemLevelManageBean;
import com.lanrobex.app.ui.adapter.VipLevelAdapter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipLevelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    /**
     * Backed by vipLevelList itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private VipLevelAdapter vipLevelAdapter;
    /**
     * One-based page sent as "Page": reset to 1 on refresh, incremented before a load-more request
     * and decremented again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Cleared when page 1 arrives and appended for later pages, so it holds every loaded page in
     * order.
     */
    private List<ListMemLeveBean> vipLevelList = new ArrayList<>();
    /**
     * Read once in iniview, and only key presence is checked, so a key mapped to false still
     * grants the action; when null, every gated action shows the no-permission toast.
     */
    private Map<String, Boolean> permission = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_swipe);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and iniview needs toolbar, refreshLayout and recyclerView to be non-null.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        permission = ActivityShareData.getmInstance().getMapPermission();
        View toolBar = initToolbar(toolbar);
        TextView toolbarTitle = (TextView) toolBar.findViewById(com.hb.dialog.R.id.title);
        LinearLayout llRight2 = toolBar.findViewById(R.id.right_lay_two);
        ImageView right2 = toolBar.findViewById(R.id.right_img_two);
        // The second right-hand toolbar slot becomes the add-level button.
        llRight2.setVisibility(View.VISIBLE);
        right2.setImageResource(R.drawable.add);
        toolbarTitle.setText("会员等级");
        vipLevelAdapter = new VipLevelAdapter(R.layout.viplevel_item, vipLevelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(vipLevelAdapter);
        // The first load resets to page 1 and shows the loading spinner, since no pull gesture is
        // showing progress yet.
        getMemLevelList(true, true);

        llRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permission != null && permission.containsKey("app.workbench.member.level.add")) {
                    // Add and edit share code 380, so onActivityResult reloads the list after
                    // either one.
                    startActivityForResult(new Intent(VipLevelActivity.this, AddMemLevelActivity.class), 380);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // No spinner here because the refresh header already shows progress.
                getMemLevelList(true, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, if page 3 fails, onFailure sets pageIndex back to 2, so the next
                // load-more asks for page 3 again.
                pageIndex++;
                getMemLevelList(false, false);
            }
        });

        vipLevelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes vipLevelList directly, which is valid because the adapter
                // shows that same list.
                ListMemLeveBean listMemLeveBean = vipLevelList.get(position);
                switch (view.getId()) {
                    case R.id.modify:
                        LogUtils.v(" 修改会员等级  ");
                        // Edit opens the same screen as add, with the row's bean passed as
                        // "LevelInfo".
                        if (permission != null && permission.containsKey("app.workbench.member.level.edit"))
                            startActivityForResult(new Intent(VipLevelActivity.this, AddMemLevelActivity.class).putExtra("LevelInfo", listMemLeveBean), 380);
                        else
                            ToastUtil.show("没有该功能权限");
                        break;
                    case R.id.del:
                        LogUtils.v(" 删除 会员等级  ");
                        if (permission != null && permission.containsKey("app.workbench.member.level.delete")) {
                            // Only a level whose isDefault is 0 can be deleted; any other value
                            // shows the default-level toast.
                            if (listMemLeveBean.getIsDefault() == 0) {
                                new MaterialDialog.Builder(VipLevelActivity.this)
                                        .title("是否删除会员等级" + listMemLeveBean.getLevelName() + "?")
                                        .positiveText("确认")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                Map<String, String> params = new HashMap<>();
                                                params.put("Id", listMemLeveBean.getId());
                                                NetClient.postJsonAsyn("GeneralInterface/DeleteMemLevel", params, new NetClient.ResultCallback<BaseResult<MemLevelManageBean, String, String>>() {

                                                    @Override
                                                    public void onSuccess(int requestCode, BaseResult<MemLevelManageBean, String, String> response) {
                                                        ToastUtil.show("会员等级删除成功");
                                                        // On success the entry is removed locally and the list
                                                        // is reloaded from page 1, because the server pages
                                                        // shift up by one row after a delete.
                                                        vipLevelList.remove(listMemLeveBean);
                                                        vipLevelAdapter.notifyDataSetChanged();
                                                        getMemLevelList(true, false);
                                                    }

                                                    @Override
                                                    public void onFailure(int errorcode, String message) {
                                                        // On failure the list is left as it was and only the
                                                        // server message is shown.
                                                        ToastUtil.show(message);
                                                    }
                                                });
                                            }
                                        })
                                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            } else {
                                ToastUtil.show("默认等级不能删除");
                            }
                        } else {
                            ToastUtil.show("没有该功能权限");
                        }
                        break;
                    case R.id.rtv_special_discount:
                        LogUtils.v(" 特殊折扣 ");
                        if (permission != null && permission.containsKey("app.workbench.member.level.discount")) {
                            Intent intent = new Intent(VipLevelActivity.this, SpecialDiscountActivity.class);
                            intent.putExtra("levellId", listMemLeveBean.getId());
                            // levelIndex is sent out and read back from the result, so the
                            // returned rules are applied to the same row.
                            intent.putExtra("levelIndex", position);
                            // Rules are attached only when present, so a level without any sends
                            // no "specialdiscount" extra.
                            if (listMemLeveBean.getClassDiscountRules() != null) {
                                intent.putExtra("specialdiscount", (Serializable) listMemLeveBean.getClassDiscountRules());
                            }
                            startActivityForResult(intent, 201);
                        } else {
                            ToastUtil.show("没有该功能权限");
                        }
                        break;
                }

            }
        });

    }

    /**
     * Requests one page of 20 levels. isrefresh resets the page to 1, and showLoading decides
     * whether the blocking spinner is shown and hidden.
     */
    public void getMemLevelList(boolean isrefresh, boolean showLoading) {
        if (isrefresh) {
            pageIndex = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Page", "" + pageIndex);
        // The page size must match the "< 20" test below, which detects the last page.
        params.put("Rows", "20");
        if (showLoading) {
            showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetMemLevelList", params, new NetClient.ResultCallback<BaseResult<MemLevelManageBean, String, String>>() {
            @Override
            public void onSuccess(int requestCode, BaseResult<MemLevelManageBean, String, String> response) {
                if (showLoading) {
                    hideLoading();
                }

                // Stays null for a null response, null data, null list or empty list, so the later
                // checks treat all of these as an empty page.
                List<ListMemLeveBean> listMemLevBeans = null;
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    listMemLevBeans = response.getData().getList();
                }
                // pageIndex is read when the response arrives: page 1 replaces the list, and any
                // other page appends to it.
                if (pageIndex == 1) {
                    vipLevelList.clear();
                }
                if (listMemLevBeans != null && listMemLevBeans.size() > 0) {
                    vipLevelList.addAll(listMemLevBeans);
                }
                if (vipLevelList.size() == 0) {
                    // The empty view is set only when no level is loaded at all, not when a later
                    // page comes back empty.
                    vipLevelAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                vipLevelAdapter.notifyDataSetChanged();

                // The flag is reset first, so a full page of 20 enables load-more again. A short
                // page (for example 13 rows, or none) marks the end; if the last page holds
                // exactly 20 rows, one more load-more returns empty and sets the flag then.
                refreshLayout.resetNoMoreData();
                if (listMemLevBeans == null || listMemLevBeans.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int errorcode, String message) {
                if (showLoading) {
                    hideLoading();
                }
                // Only a failed load-more is rolled back; a refresh already set pageIndex to 1.
                if (!isrefresh && pageIndex > 1) {
                    pageIndex--;
                }
                finishRefresh();
                ToastUtil.show(message);
            }
        });
    }

    private void finishRefresh() {
        // Each check ends only the animation that is actually running, so this works after both
        // refresh and load-more.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Results that are not OK, such as the user backing out, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 201 && data != null) {
                int levelIndex = data.getIntExtra("levelIndex", -1);
                // The check rejects the -1 default and an index beyond a list that was reloaded
                // with fewer rows.
                if (levelIndex >= 0 && levelIndex < vipLevelList.size()) {
                    List discountRuleBeans = (List) data.getSerializableExtra("specialdiscount");
                    // A missing or empty list keeps the row's old rules. A non-empty one replaces
                    // them in memory only, with no reload or adapter notification.
                    if (discountRuleBeans != null && discountRuleBeans.size() > 0) {
                        vipLevelList.get(levelIndex).setClassDiscountRules(discountRuleBeans);
                    }
                }
            }
            if (requestCode == 380) {
                // A result from add or edit reloads page 1 with the spinner.
                getMemLevelList(true, true);
            }
        }
    }

}
