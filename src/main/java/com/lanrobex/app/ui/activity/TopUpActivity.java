/*
 * Shows a paged list of activities of one type, chosen by the boolean extra "uitype" (type 2 when
 * true, type 1 otherwise), split into an enabled tab and a disabled tab. Every load goes through
 * setMenuData, which picks the activity type and calls getActivityListPage. Its reply either
 * replaces or extends rabateTurnedOnBeans, and it records the page reached in pageIndex.
 * Pull-to-refresh, load-more, the tab switch in changeStytle and a successful return from
 * AddActivityActivity (request code 580) all use this same path. Add, edit and delete each check a
 * permission key in ActivityShareData before acting, and the key depends on isRecharge.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.ActivityDetailsBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.CommResponse;
import com.lanrobex.app.ui.adapter.RabateTurnedOnAdapter;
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
 * 消费返利 / 充值有礼
 */
public class TopUpActivity extends BaseActivity {

    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_point)
    TextView tvAddPoint;
    @BindView(R.id.v_add)
    RoundTextView vAdd;
    @BindView(R.id.rl_add_point)
    RelativeLayout rlAddPoint;
    @BindView(R.id.tv_deduction_point)
    TextView tvDeductionPoint;
    @BindView(R.id.v_deducte)
    RoundTextView vDeducte;
    @BindView(R.id.rl_deducte_point)
    RelativeLayout rlDeductePoint;
    /**
     * Adapter over the rabateTurnedOnBeans list instance itself, so every change to that list must
     * be followed by a notifyDataSetChanged call to show up.
     */
    RabateTurnedOnAdapter rabateTurnedOnAdapter;
    List<ActivityBean> rabateTurnedOnBeans=new ArrayList<>();
    /**
     * Last page that returned rows. Load-more asks for pageIndex + 1, and only a non-empty reply
     * moves this value, so after an empty page the next load-more asks for the same page again.
     */
    int pageIndex=1;
    boolean isLoading=true;//true 刷新，false 加载更多
    /**
     * Stays false until the first setMenuData call ends; while it is false, setMenuData sends the
     * request without starting the refresh or load-more animation.
     */
    boolean  isOne=false;//第一次进来默认展示刷新 后面的为加载更多

    /**
     * Set from the "uitype" extra; it selects the title, activity type 2 or 1, and every
     * permission key used here.
     */
    private boolean isRecharge = false;
    /**
     * Which tab is shown: true requests IsEnable=1 and false requests IsEnable=0; changeStytle
     * switches it.
     */
    private boolean isOpened = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumerrebate);
        // Must follow setContentView so that the bound views already exist in the content
        // hierarchy.
        ButterKnife.bind(this);
        iniview();
    }
    private void iniview() {
        // initToolbar returns the inflated toolbar layout; the title and the right-hand add button
        // are looked up inside it.
        View inflate = this.initToolbar(toolbar);

        TextView textView = inflate.findViewById(com.hb.dialog.R.id.title);

        isOpened=true;

        // Without the extra this defaults to false, which selects the consumption type (1).
        isRecharge = getIntent().getBooleanExtra("uitype", false);

        if (isRecharge) {
            textView.setText("充值有礼");
        } else {
            textView.setText("消费返利");
        }
        LinearLayout rightTwo = inflate.findViewById(R.id.right_lay_two);
        rightTwo.setVisibility(View.VISIBLE);
        ImageView rightImgTwo = inflate.findViewById(R.id.right_img_two);
        rightImgTwo.setImageResource(R.drawable.add);

        // Opens the add screen only when the current map of permissions contains the add key for
        // this type; otherwise it shows a toast.
        rightTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_permission = "";

                if (isRecharge) {
                    str_permission = "app.workbench.acitvity.topup.add";
                } else {
                    str_permission = "app.workbench.acitvity.consume.add";
                }

                if (ActivityShareData.getmInstance().getMapPermission().containsKey(str_permission)) {
                    // Request code 580 is the one onActivityResult checks before it reloads page
                    // 1.
                    startActivityForResult(new Intent(TopUpActivity.this, AddActivityActivity.class).putExtra("isRecharge", isRecharge), 580);

                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }
        });


        rabateTurnedOnAdapter=new RabateTurnedOnAdapter(R.layout.rabate_item,rabateTurnedOnBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(rabateTurnedOnAdapter);
        // The loading layout acts as the empty view until a reply or a failure replaces it with
        // the no-data layout.
        rabateTurnedOnAdapter.setEmptyView(R.layout.list_loading,recyclerView);

        Activity activity=TopUpActivity.this;
        rabateTurnedOnAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes the same list the adapter displays, so the bean matches the
                // tapped row.
                final ActivityBean activityBean = rabateTurnedOnBeans.get(i);
                if (view.getId()==R.id.tv_activity_modify){
                    LogUtils.v("修改 点击 ");
                    String str_permission = "";
                    if (isRecharge) {
                        str_permission = "app.workbench.acitvity.topup.edit";
                    } else {
                        str_permission = "app.workbench.acitvity.consume.edit";
                    }

                    if (ActivityShareData.getmInstance().getMapPermission().containsKey(str_permission)) {
                        // The full details are fetched by Id before editing, rather than passing
                        // the list row.
                        Map<String, String> params = new HashMap<>();
                        params.put("Id", activityBean.getId());
                        showLoading();
                        // On success, the fetched details go to the editor as
                        // "activityDetailsBean"; if the body or its data is null, the loading
                        // indicator is only hidden and nothing opens.
                        NetClient.postJsonAsyn("GeneralInterface/GetActivityDetail", params, new NetClient.ResultCallback<BaseResult<ActivityDetailsBean, String, String>>() {
                            @Override
                            public void onSuccess(int code, BaseResult<ActivityDetailsBean, String, String> response) {
                                hideLoading();
                                if (response != null && response.getData() != null) {
                                    ActivityDetailsBean activityDetailsBean = response.getData();

                                    startActivityForResult(new Intent(TopUpActivity.this, AddActivityActivity.class).putExtra("isRecharge", isRecharge).putExtra("activityDetailsBean", activityDetailsBean), 580);

                                }
                            }
                            @Override
                            public void onFailure(int code, String msg) {
                                hideLoading();
                                ToastUtil.show(msg);
                            }
                        });


                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                }else if (view.getId()==R.id.tv_activity_del){
                    LogUtils.v(" 删除点击 ");
                    String str_permission = "";
                    if (isRecharge) {
                        str_permission = "app.workbench.acitvity.topup.delete";
                    } else {
                        str_permission = "app.workbench.acitvity.consume.delete";
                    }
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey(str_permission)) {
                        // Deletion runs only from the positive button; the dialog title includes
                        // the activity name.
                        new MaterialDialog.Builder(activity)
                                .title("是否删除"+activityBean.getActName()+"?")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        delActivity(activityBean);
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

        /**
         * 默认加载已开启的活动
         */
        setMenuData(isOpened,1,true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull clears the rows and restores the loading empty view, then reloads page 1.
                // Since isOne is true by now, setMenuData also calls autoRefresh.
                isLoading=true;//刷新
                pageIndex=1;
                rabateTurnedOnBeans.clear();
                listloading();
                loading(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded; pageIndex itself changes only in
                // the success callback.
                isLoading=false;//加载更多
                loading(pageIndex+1);
            }
        });
    }

    /**
     * Deletes on the server by Id. Only on success is the bean dropped from the local list with
     * List.remove, and the list is not reloaded.
     */
    private void delActivity(final ActivityBean activityBean) {
        Map<String, String> params = new HashMap<>();
        params.put("Id", activityBean.getId());
        NetClient.postJsonAsyn("GeneralInterface/DeleteActivity", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");

                hideLoading();
                ToastUtil.show("删除成功");
                rabateTurnedOnBeans.remove(activityBean);
                rabateTurnedOnAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * Passes the current tab and the isLoading flag, set by the refresh or load-more listener, on
     * to setMenuData.
     */
    void loading(int pageIndex){
        setMenuData(isOpened,pageIndex,isLoading);
    }


    /**
     * 分页获取活动列表
     * @param isEnable  true  已开启
     * @param pageIndex  活动类型 1 消费 2 充值
     * @param pageParams  页码
     */
    private void getActivityListPage( boolean isEnable, int pageIndex, int pageParams) {
        LogUtils.v(" 是否是已开启的  "+isEnable+"  是充值 还是消费 "+pageIndex+"  页码 "+pageParams);

        // Request body: Page comes from pageParams, 20 rows per page, ActType from the second
        // argument (1 or 2 from setMenuData), and IsEnable is "1" or "0".
        Map<String, String> params = new HashMap<>();
        params.put("Page", String.valueOf(pageParams));
        params.put("Rows", "20");
        params.put("ActType", String.valueOf(pageIndex));
        if (isEnable) {
            params.put("IsEnable", "1");
        } else {
            params.put("IsEnable", "0");
        }
        params.put("AppEdition", "100");

        NetClient.postJsonAsyn("GeneralInterface/GetActivityListPage", params, new NetClient.ResultCallback<BaseResult<CommResponse<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommResponse<ActivityBean>, String, String> response) {
                // Stops whichever header or footer animation is running before the reply is
                // examined, so it stops even when no rows come back.
                finshloading();

                LogUtils.d("  成功了 ");

                // Page 1 replaces the list even when the reply is empty, so a reload after adding,
                // editing or switching tabs drops old rows; later pages append.
                if (pageParams==1) {
                    rabateTurnedOnBeans.clear();
                }
                if (response!=null&&response.getData()!=null&&response.getData().getList()!=null&&
                        response.getData().getList().size()>0){
                    rabateTurnedOnBeans.addAll(response.getData().getList());
                    // Example: pageIndex is 2 and load-more asks for 3. Rows come back, so
                    // pageIndex becomes 3; an empty page 3 would leave it at 2.
                    TopUpActivity.this.pageIndex=pageParams;
                }
                // Only a list that is empty overall marks no more data and shows the no-data
                // layout; an empty later page with rows already present changes neither.
                if (rabateTurnedOnBeans.size()==0){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty,recyclerView);
                }
                rabateTurnedOnAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) {
                finshloading();
                ToastUtil.show(msg);

                // On failure the no-data layout becomes the empty view, and the rows already
                // loaded are kept.
                rabateTurnedOnAdapter.setEmptyView(R.layout.no_data_empty,recyclerView);

                rabateTurnedOnAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 开启加载动画
     */
    void listloading(){
        rabateTurnedOnAdapter.setEmptyView(R.layout.list_loading,recyclerView);
        rabateTurnedOnAdapter.notifyDataSetChanged();
    }

    /**
     * 关闭加载动画
     */
    void finshloading(){
        // Reads the layout state so that only the animation actually running is finished.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Highlights the chosen tab with #09DB8D and resets the other tab to black text on white. It
     * then clears the rows and reloads page 1 of that tab through setMenuData, with isLoading
     * true.
     */
    private void changeStytle(boolean isEnable){
        LogUtils.v("  是否 "+isEnable);

        if (isEnable){
            LogUtils.v(" 开启 ");
            isOpened = true;
            tvAddPoint.setTextColor(Color.parseColor("#09DB8D"));
            vAdd.getDelegate().setBackgroundColor(Color.parseColor("#09DB8D"));
            tvDeductionPoint.setTextColor(Color.parseColor("#000000"));
            vDeducte.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            rabateTurnedOnBeans.clear();
            setMenuData(isOpened,1,true);
        }else {
            LogUtils.v(" 未开启 ");
            isOpened = false;
            tvAddPoint.setTextColor(Color.parseColor("#000000"));
            vAdd.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvDeductionPoint.setTextColor(Color.parseColor("#09DB8D"));
            vDeducte.getDelegate().setBackgroundColor(Color.parseColor("#09DB8D"));
            rabateTurnedOnBeans.clear();
            setMenuData(isOpened,1,true);
        }
    }

    //请求数据
    void setMenuData(boolean isOpened, int isSelectItem,boolean isLoading){
        LogUtils.v("  "+isOpened +"   "+isSelectItem+"   "+isLoading);

        //活动类型：2 充值；1 消费
        int sn = 1;
        // isSelectItem is the page number, passed on as the third argument of getActivityListPage;
        // the activity type comes from isRecharge, not from the caller.
        if (isRecharge) {
            sn = 2;
        }

        switch (sn) {
            case 1:
                       // On the very first call neither animation is started, so the initial load
                       // shows only the adapter's loading view. Later calls start the header or
                       // footer animation that matches isLoading, then send the request.
                       if (!isOne){//如果是第一次进来默认为刷新
                       }else {
                           if (isLoading){
                               refreshLayout.autoRefresh();
                           }else {
                               refreshLayout.autoLoadMore();
                           }
                       }
                        getActivityListPage( isOpened, 1, isSelectItem);
                       isOne=true;
                break;
            case 2:
                if (!isOne){//如果是第一次进来默认为刷新
                }else {
                    if (isLoading){
                        refreshLayout.autoRefresh();
                    }else {
                        refreshLayout.autoLoadMore();
                    }
                }
                // Same flow as type 1, but requests ActType 2.
                getActivityListPage( isOpened, 2, isSelectItem);
                isOne=true;
                break;

            default:
                break;
        }
    }




    /**
     * The label, marker and container of each tab all lead to the same tab switch, so tapping any
     * of the three does the same thing.
     */
    @OnClick({R.id.rl_add_point, R.id.tv_add_point, R.id.v_add, R.id.rl_deducte_point, R.id.tv_deduction_point, R.id.v_deducte})
    public void onViewClicked(View view) {
        LogUtils.i("  点击了 ");
        switch (view.getId()) {
            case R.id.rl_add_point:
            case R.id.tv_add_point:
            case R.id.v_add:
                changeStytle(true);
                break;
            case R.id.rl_deducte_point:
            case R.id.tv_deduction_point:
            case R.id.v_deducte:
                changeStytle(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.v("  requestCode:  "+requestCode+"   resultCode: "+resultCode);

        // Page 1 of the tab currently shown is reloaded, and the list is
        // only replaced once the reply arrives.
        if (requestCode == 580 && resultCode == RESULT_OK) {
            LogUtils.v(" 判断界面是  充值 还是消费，"+isRecharge+"  开启还是 未开启  "+isOpened);
            // Covers both the add launch and the edit launch, which share request code 580; the
            // current tab and type are kept.
            setMenuData(isOpened,1,true);
        }
    }
}
