/*
 * Lists combo packages page by page in a pull-to-refresh list, with a name search, add, edit and
 * delete. Every load goes through getComboListPage, which posts the page number, a fixed 20 rows
 * and a name filter. On success it clears the shared bean list for page 1, appends the returned
 * rows and advances pageIndex, and the adapter renders that same list. Search, pull-to-refresh,
 * load-more, a successful child screen and a delete all call it, and searchKey carries the page-1
 * name into later load-more calls. Add, edit and delete each check a key in the shared permission
 * map before acting.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ComboDetailBean;
import com.lanrobex.app.data.bean.ComboListBean;
import com.lanrobex.app.data.bean.ComboListPageBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.PackageSettingAdapter;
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

public class PackageSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page that returned rows; load-more asks for pageIndex + 1.
     */
    private int pageIndex = 1;

    /** The name sent with the last page-1 request, reused by load-more. */
    private String searchKey = "";

    /**
     * Backing list shared with the adapter; it is changed in place, so notifyDataSetChanged must
     * follow each change.
     */
    List<ComboListBean> packageSettingBeans = new ArrayList<>();

    PackageSettingAdapter packageSettingAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packagesetting);
        ButterKnife.bind(this);
        // Views are set up before the first load so the adapter and its loading view exist when
        // the response arrives.
        iniview();
        // Initial load is page 1 with no name filter, which also resets searchKey to "".
        getComboListPage(pageIndex, "");
    }

    private void iniview() {
        // initToolbar returns the toolbar's layout, in which the title and the second right-hand
        // button are looked up.
        View tav_view = initToolbar(toolbar);
        TextView title = tav_view.findViewById(com.hb.dialog.R.id.title);

        LinearLayout lay_two = tav_view.findViewById(R.id.right_lay_two);
        ImageView img_two = tav_view.findViewById(R.id.right_img_two);
        lay_two.setVisibility(View.VISIBLE);
        img_two.setImageResource(R.drawable.add);
        title.setText("套餐设置");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        packageSettingAdapter = new PackageSettingAdapter(R.layout.packagesetting_item, packageSettingBeans);
        recyclerView.setAdapter(packageSettingAdapter);
        // Loading layout shown until the first response; getComboListPage swaps in the empty
        // layout if the list is still empty afterwards.
        packageSettingAdapter.setEmptyView(R.layout.list_loading, recyclerView);

        lay_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen is opened for result with code 170, the same code used for
                // editing, so onActivityResult reloads page 1 after either.
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.combo.add")) {
                    startActivityForResult(new Intent(PackageSettingActivity.this, NewPackageActivity.class), 170);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }
        });

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keycode, KeyEvent event) {
                // Only the IME search action is handled; every other action falls through to
                // return false.
                switch (keycode) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        LogUtils.d(" 搜索 按下了  ");
                        hintKeyBoard();
                        String key = edit.getText().toString().trim();
                        // A search always restarts from page 1 with the trimmed text, which
                        // becomes the new searchKey.
                        pageIndex = 1;
                        getComboListPage(pageIndex, key);
                        // The box is cleared. Load-more keeps using the search term until a page-1
                        // load is made with another name.
                        edit.setText("");
                        return false;
                }
                return false;
            }
        });

        packageSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The bean is read from the list at click time and captured by the dialog callback
                // below.
                ComboListBean comboListBean = packageSettingBeans.get(i);//对应的一条数据
                int id = view.getId();
                if (id == R.id.modify) {
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.combo.edit")) {
                        // Editing first fetches the full detail by id in modifyCombo, which then
                        // opens the edit screen.
                        modifyCombo(comboListBean.getId());
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                } else if (id == R.id.del) {
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.combo.delete")) {
                        // Deletion only happens on the positive button; the dialog title names the
                        // combo.
                        new MaterialDialog.Builder(PackageSettingActivity.this)
                                .title("是否删除套餐" + comboListBean.getComboName() + "?")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        deleteCombo(comboListBean);
                                    }
                                })
                                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always reloads page 1 without a name, which also clears
                // searchKey, so an earlier search filter is dropped.
                getComboListPage(1, "");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, pageIndex is 2, so this requests page
                // 3 with the same name as page 1.
                getComboListPage(pageIndex + 1, searchKey);
            }
        });
    }

    /**
     * pageIndex moves only when a response brings rows. If page 3 comes back empty, pageIndex
     * stays 2 and the next load-more asks for page 3 again.
     */
    public void getComboListPage(final int page, String ComBoName) {

        Map<String, String> mmap = new HashMap<>();
        mmap.put("Page", Integer.toString(page));
        mmap.put("Rows", "20");
        // Only page-1 requests set searchKey, so load-more pages keep the filter of the list they
        // continue.
        if (page == 1) {
            searchKey = ComBoName;
        }
        // A null or empty name is sent as "", meaning no filter.
        if (TextUtils.isEmpty(ComBoName)) {
            mmap.put("ComBoName", "");
        } else {
            mmap.put("ComBoName", ComBoName);
        }

        NetClient.postJsonAsyn("GeneralInterface/GetComboListPage", mmap, new NetClient.ResultCallback<BaseResult<ComboListPageBean, String, String>>() {
            @Override
            public void onSuccess(int what, BaseResult<ComboListPageBean, String, String> response) {

                LogUtils.d("  成功了 ");
                if (page == 1) {
                    // Page 1 replaces the list instead of appending to it, so a refresh or a new
                    // search does not stack onto old rows.
                    packageSettingBeans.clear();
                }
                if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    packageSettingBeans.addAll(response.getData().getList());
                    pageIndex = page;
                }
                // The no-more-data footer and the empty layout are used only when the whole list
                // is empty, not when a later page alone is empty.
                if (packageSettingBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    packageSettingAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                }
                packageSettingAdapter.notifyDataSetChanged();

                // The same method serves initial load, search, refresh and load-more, so only the
                // indicator that is actually running is finished.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int what, String e) {
                // Rows already shown are kept on failure; the gesture indicators are closed and an
                // empty list shows the empty layout.
                if (packageSettingBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    packageSettingAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                }

                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                ToastUtil.show(e);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);

        // Both adding from the toolbar and editing use code 170; a RESULT_OK reloads page 1 with
        // no filter.
        if (resultCode == RESULT_OK && requestCode == 170)
            getComboListPage(1, "");
    }

    private void modifyCombo(String id) {
        // The loading indicator is hidden on both success and failure.
        showLoading();
        Map<String, String> mmap = new HashMap<>();
        mmap.put("Id", id);
        NetClient.postJsonAsyn("GeneralInterface/GetComboData", mmap, new NetClient.ResultCallback<BaseResult<ComboDetailBean, String, String>>() {
            @Override
            public void onSuccess(int what, BaseResult<ComboDetailBean, String, String> response) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // NewPackageActivity is the same screen used for adding; here it also receives the
                // fetched detail as the "ComboDetail" extra.
                startActivityForResult(new Intent(PackageSettingActivity.this, NewPackageActivity.class).putExtra("ComboDetail", response.getData()), 170);
            }

            @Override
            public void onFailure(int what, String e) {
                hideLoading();
                ToastUtil.show(e);
            }

        });

    }

    /**
     * No loading indicator is shown here; a failure only shows the error text and leaves the list
     * untouched.
     */
    private void deleteCombo(ComboListBean comboListBean) {

        Map<String, String> mmap = new HashMap<>();
        mmap.put("Id", comboListBean.getId());
        NetClient.postJsonAsyn("GeneralInterface/DeleteComboData", mmap, new NetClient.ResultCallback<BaseResult<ComboListPageBean, String, String>>() {
            @Override
            public void onSuccess(int what, BaseResult<ComboListPageBean, String, String> response) {
                LogUtils.d("  成功了 ");
                // The deleted bean is removed locally, then page 1 is reloaded so later pages line
                // up with the server again.
                packageSettingBeans.remove(comboListBean);
                packageSettingAdapter.notifyDataSetChanged();
                getComboListPage(1, searchKey);
                ToastUtil.show("套餐删除成功");
            }

            @Override
            public void onFailure(int what, String e) {
                ToastUtil.show(e);
            }

        });

    }
}
