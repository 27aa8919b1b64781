/*
 * Shows the shop's goods as a paged list, together with totals of stock and cost, and lets the
 * user search, refresh, load more, add, edit and delete goods. getData is the single path to the
 * server. It builds a page request from pageIndex and searchKey, and its callback replaces or
 * extends commodityManageBeans, the list the adapter shares, then sets the refresh layout's footer
 * state. Add and edit open AddcommodityActivity with request code 200, and onActivityResult
 * reloads the first page when that screen returns OK. Every action is gated by a permission key
 * looked up in the shared permission map; edit and delete also require the item to belong to the
 * current shop.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsByIdBean;
import com.lanrobex.app.net.http.response.GoodsListBean;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.CommodityManageAdapter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品管理列表
 */
public class CommodityManageActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText editSearch;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_total_inventory)
    TextView tvTotalInventory;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.rtv_classify_manage)
    RoundTextView rtvClassifyManage;
    private CommodityManageAdapter commodityManageAdapter;//适配器
    /**
     * The 1-based number of the last requested page. Load-more raises it before sending the
     * request, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * The search key of the list currently shown. Only a reset call (type true) reads it from the
     * search box.
     */
    private String searchKey = "";
    /**
     * The backing list handed to the adapter when the adapter is created. It is changed in place
     * and followed by notifyDataSetChanged, so replacing it with a new list would detach it from
     * the adapter.
     */
    private List<ListGoodsBean> commodityManageBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commoditymanage);
        ButterKnife.bind(this);
        // ButterKnife must bind the fields before iniview uses them.
        iniview();
    }

    /*初始化*/
    private void iniview() {
        // initToolbar returns the toolbar's custom layout; its second right-hand slot is made
        // visible here and used as the add button.
        View toolbarClassification = initToolbar(toolbar);
        TextView title = toolbarClassification.findViewById(R.id.title);
        LinearLayout rightlay = toolbarClassification.findViewById(R.id.right_lay_two);
        ImageView rightimg = toolbarClassification.findViewById(R.id.right_img_two);
        rightlay.setVisibility(View.VISIBLE);
        rightimg.setImageResource(R.drawable.add);
        title.setText("商品管理");
        //商品管理
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commodityManageAdapter = new CommodityManageAdapter(R.layout.commodity_item, commodityManageBeans);
        recyclerView.setAdapter(commodityManageAdapter);
        // The first load asks for page 1 with whatever is in the search box and shows the loading
        // dialog.
        getData(true, true);
        //新增
        rightlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding checks only the permission key. Request code 200 makes onActivityResult
                // reload page 1 when the add screen returns RESULT_OK.
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.list.add")) {
                    startActivityForResult(new Intent(CommodityManageActivity.this, AddcommodityActivity.class), 200);
                } else {
                    LogUtils.e("没有新增商品的权限");
                    ToastUtil.show("没有该功能权限");
                }

            }
        });
        //手机键盘搜索
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new page-1 query. False is returned
                // in both branches, so the event is never reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.d(" 搜索 按下了  ");
                    hintKeyBoard();
                    getData(true, true);
                    return false;
                }
                return false;
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1 without the loading dialog, because the header
                // already shows progress.
                getData(true, false);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is raised before the request. If the request fails, getData
                // lowers it again so the next attempt asks for the same page; for example, a
                // failed request for page 3 leaves pageIndex at 2.
                pageIndex++;
                getData(false, false);
            }
        });
        //点击事件
        commodityManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int p) {
                // p is the adapter position, and it indexes commodityManageBeans directly because
                // the adapter was built on that list.
                switch (view.getId()) {
                    case R.id.del: {
                        LogUtils.v(" 删除 ");
                        //删除
                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.list.delete")) {
                            //只能删除本店商品
                            ListGoodsBean goodsBean = commodityManageBeans.get(p);
                            // canDoAction decides from the item's shop ID whether the current shop
                            // may change it. This check runs only after the permission key has
                            // passed, so both must pass.
                            boolean canDoAction = NakeApplication.getInstance().canDoAction(goodsBean.getShopID());
                            if (!canDoAction) {
                                ToastUtil.show("不是本店商品，无法删除");
                                return;
                            }
                            // p is copied into a final local so the dialog callback can use it;
                            // the item is looked up by this position again only when the user
                            // confirms.
                            final int position = p;
                            new MaterialDialog.Builder(CommodityManageActivity.this)
                                    .title("是否删除商品")
                                    .positiveText("确认")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            showLoading();
                                            // Only the goods Id is sent. On success the list is
                                            // not edited locally; page 1 is reloaded with the
                                            // loading dialog.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("Id", commodityManageBeans.get(position).getId());
                                            NetClient.postJsonAsyn("GeneralInterface/DeleteGoods", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                                                @Override
                                                public void onSuccess(int code, BaseResult<String, String, String> data) {
                                                    hideLoading();
                                                    ToastUtil.show("删除商品成功");
                                                    getData(true, true);
                                                }

                                                @Override
                                                public void onFailure(int code, String msg) {
                                                    hideLoading();
                                                    ToastUtil.show(msg);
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
                            ToastUtil.show("没有该功能权限");
                        }
                        break;
                    }
                    case R.id.modify: {
                        //修改
                        LogUtils.v(" 修改 ");
                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.list.edit")) {
                            //只能修改本店商品
                            ListGoodsBean goodsBean = commodityManageBeans.get(p);
                            boolean canDoAction = NakeApplication.getInstance().canDoAction(goodsBean.getShopID());
                            if (!canDoAction) {
                                ToastUtil.show("不是本店商品，无法修改");
                                return;
                            }

                            // The login info supplies the module list used by the checks below.
                            // When it is null, all three module checks are skipped and editing
                            // goes ahead.
                            LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();

                            // The branches are tried in order, and the first one that matches
                            // blocks the edit. Specs type 3 needs the goods.goodstime module,
                            // specs type 1 needs the specs module, and a weighable item needs the
                            // weighing-sales module. For example, a weighable item of specs type 1
                            // is blocked by the specs check when that module is missing. Each test
                            // is a substring match on the module JSON text.
                            if (goodsBean.getSpecsType() == 3 && (loginInfo != null && !loginInfo.getSoftModuleJson().contains("goods.goodstime"))) {
                                //缺少 goods.goodstime 模块
                                ToastUtil.show("没有该功能权限");
                            } else if (goodsBean.getSpecsType() == 1 && (loginInfo != null && !loginInfo.getSoftModuleJson().contains("app.goodspecs.manager.goodspecslist.specsgoods"))) {
                                //缺少规格商品模块
                                ToastUtil.show("没有该功能权限");
                            } else if (goodsBean.getIsWeighable() == 1 && (loginInfo != null && !loginInfo.getSoftModuleJson().contains("app.goods.weighing.sales"))) {
                                //是称重商品
                                ToastUtil.show("没有该功能权限");
                            } else {

                                showLoading();
                                Map<String, String> map = new HashMap<>();
                                // The editor does not get the list row; it gets the record that
                                // GetGoodsByID returns for this Id, passed as the GoodsDetail
                                // extra.
                                map.put("Id", commodityManageBeans.get(p).getId());
                                NetClient.postJsonAsyn("GeneralInterface/GetGoodsByID", map, new NetClient.ResultCallback<BaseResult<GoodsByIdBean, String, String>>() {
                                    @Override
                                    public void onSuccess(int code, BaseResult<GoodsByIdBean, String, String> data) {
                                        hideLoading();
                                        LogUtils.d("  成功了 ");
                                        // A success reply with no data is handled as a failure,
                                        // and the editor is not opened.
                                        if (data == null || data.getData() == null) {
                                            ToastUtil.show("获取商品详情失败");
                                            return;
                                        }
                                        //跳转
                                        Intent i = new Intent(CommodityManageActivity.this, AddcommodityActivity.class);
                                        i.putExtra("GoodsDetail", data.getData());
                                        // Edit uses the same request code 200 as add, so a saved
                                        // edit also reloads page 1.
                                        CommodityManageActivity.this.startActivityForResult(i, 200);
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        hideLoading();
                                        ToastUtil.show(msg);
                                    }
                                });

                            }

                        } else {
                            ToastUtil.show("没有该功能权限");
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * 商品列表
     */
    public void getData(boolean type, final boolean isShowLoading) {
        // type true means a fresh query: go back to page 1 and take the key from the search box.
        // type false keeps both values, so load-more asks for the next page of the same search.
        if (type) {
            pageIndex = 1;
            searchKey = editSearch.getText().toString().trim();
        }
        Map<String, String> map = new HashMap<>();
        map.put("Page", String.valueOf(pageIndex));
        // The page size is 20, and the no-more-data test in the callback compares against the same
        // number.
        map.put("Rows", "20");
        // The search text is read and then cleared. A later refresh after a search therefore
        // sends an empty key, while load-more sends the key of the list being shown.
        map.put("Key", searchKey);
        map.put("SortFiled", "CreateTime");
        map.put("IsShowTimeGoods", "1");
        editSearch.setText("");
        // The dialog is shown only when asked for and is hidden in both callbacks under the same
        // flag, so refresh and load-more, which pass false, never show it.
        if (isShowLoading) {
            showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsListPage", map, new NetClient.ResultCallback<BaseResult<GoodsListBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodsListBean, String, String> data) {
                if (isShowLoading) {
                    hideLoading();
                }

                // This stays null when the response has no list or an empty goods list, and the
                // code below treats both cases the same way.
                List<ListGoodsBean> commodityManageBean = null;
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    GoodsListBean.ListBean listBean = data.getData().getList();
                    // The totals are rewritten whenever the response carries a list, including on
                    // load-more pages.
                    tvTotalInventory.setText(CommonUtils.showDouble(listBean.getTotalNum(), true));
                    tvTotalCost.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(listBean.getTotalPrice(), true));

                    if (listBean.getGoods() != null && listBean.getGoods().size() > 0) {
                        commodityManageBean = listBean.getGoods();
                    }
                }
                // On page 1 the old rows are cleared only now, after the response arrives, so they
                // stay visible during the request. A page 1 with no goods leaves the list empty
                // and shows the empty layout.
                if (pageIndex == 1) {
                    commodityManageBeans.clear();
                }
                if (commodityManageBean != null && commodityManageBean.size() > 0) {
                    commodityManageBeans.addAll(commodityManageBean);
                }
                if (commodityManageBeans.size() == 0) {   //默认布局
                    commodityManageAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                commodityManageAdapter.notifyDataSetChanged();

                // The no-more-data flag is reset first so that a refresh re-enables load-more,
                // then set again when the page is short. With 45 items, pages 1 and 2 return 20
                // each and page 3 returns 5, which ends loading. With exactly 40 items, page 3
                // comes back empty and ends it.
                refreshLayout.resetNoMoreData();
                //加载更多
                if (commodityManageBean == null || commodityManageBean.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isShowLoading) {
                    hideLoading();
                }
                // A failed page 1 leaves pageIndex at 1 and keeps the old rows. A failed later
                // page undoes the increment made by load-more.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Ends only the animation that is running: the header after a pull-to-refresh, or the footer
     * after a load-more. Neither is touched after a search or after a reload triggered by another
     * screen.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Opening category management checks only the permission key. No result is awaited, so the
     * list is not reloaded when the user comes back.
     */
    @OnClick({R.id.rtv_classify_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_classify_manage:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.class")) {
                    startActivity(ClassificationActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both add and edit use request code 200. Any other code, or a cancelled screen, leaves
        // the list as it is.
        if (resultCode == RESULT_OK && requestCode == 200) {
            getData(true, true);
        }
    }
}
