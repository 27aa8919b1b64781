/*
 * Shows parked orders as a paged, searchable list on the left and the chosen order's goods on the
 * right, with a total and a remark; from here the user can delete an order or carry it to the cash
 * register screen. Start-up runs as a chain of requests: goods classes load first, and only when
 * that succeeds does iniview wire the views and call getLeftList. On page 1 that selects the first
 * row and calls getRightList, which then calls getActivityList, and each of these steps feeds
 * updateTotal. The callbacks share currentPage, currentFilterKey, currentRestingOrderBean,
 * orderDetailBean and getDataNow. A search, a scan result, a pull-to-refresh or a broadcast
 * restarts the list from page 1.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.RReceiver;
import com.lanrobex.app.data.bean.RestingOrderBean;
import com.lanrobex.app.data.bean.RestingOrderListBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ClassDiscountRulesListBean;
import com.lanrobex.app.net.http.response.GoodDetailBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.RestingOrderDetailBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.PendingOrderLeftAdapter;
import com.lanrobex.app.ui.adapter.PendingOrdersAdapter;
import com.lanrobex.app.ui.widget.CommonDialog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the callback for the broadcast receiver registered in onCreate; receiverDone
 * reloads the list.
 */
public class PendingOrdersActivity extends BaseActivity implements RReceiver.RReceiverCallBack {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.left_recy)
    RecyclerView left_recy;
    @BindView(R.id.right_recy)
    RecyclerView right_recy;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.lay_bom)
    LinearLayout layBom;
    @BindView(R.id.rtv_continue_shopping)
    RoundTextView rtvContinueShopping;
    @BindView(R.id.rtv_settle_accounts)
    RoundTextView rtvSettleAccounts;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in iniview; click and notify calls on either adapter assume iniview has run.
     */
    private PendingOrderLeftAdapter leftAdapter;
    private PendingOrdersAdapter rightAdapter;
    /**
     * The left adapter holds this same list object, so getLeftList changes it in place and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<RestingOrderBean> leftbeans = new ArrayList<>();
    /**
     * The right adapter holds this same list. getRightList and DataConversion read it to build
     * ShowGoodsBean items.
     */
    private ArrayList<GoodDetailBean> rightbeans = new ArrayList<>();
    /**
     * Row currently selected on the left, matched by id. Null means nothing is selected;
     * getRightList then does nothing and delete is refused.
     */
    private RestingOrderBean currentRestingOrderBean;

    /**
     * Rebuilt from rightbeans each time an order's details load.
     */
    private ArrayList<ShowGoodsBean> goodsList = new ArrayList<>();
    /**
     * Activities returned by getActivityList. updateTotal matches against whatever this holds, so
     * totals computed before the first activity response see an empty list.
     */
    private ArrayList<ActivityBean> activityList = new ArrayList<>();
    /**
     * Cleared and refilled on every updateTotal call before it is passed to calcActivity.
     */
    private ArrayList<ActivityBean> selectedActivityList = new ArrayList<>();
    /**
     * Static, so every instance and the static createShowGoods share it; each successful class
     * load clears and refills it.
     */
    private static ArrayList<GoodsClassBean> goodsClassBeanList = new ArrayList<>();//获取商品分类

    private SysArgumentsBean sysArgumentsBean;
    /**
     * Details of the selected order. Settlement is refused while this is null, and getLeftList
     * clears it when page 1 returns.
     */
    private RestingOrderDetailBean orderDetailBean;

    /**
     * Set before the detail request and cleared in both of its callbacks; the settle button
     * refuses while it is true.
     */
    private boolean getDataNow = false;//true正在获取数据中，false已获取完毕
    /**
     * Set in onCreate and cleared by the first successful detail load.
     */
    private boolean isFirst = false;

    private CommonDialog commonDialog;

    /**
     * 1-based page sent to the server. It is stepped back when a later page comes back empty or
     * fails, so the next load-more asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * When empty, no FilterKey is sent and the server's full list is requested.
     */
    private String currentFilterKey = "";

    private RReceiver rReceiver;

    /**
     * Views are wired only after the goods class request succeeds. If that request fails, the user
     * sees a toast and the list is never loaded.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendingorders);
        ButterKnife.bind(this);
        isFirst = true;

        // The receiver listens for this action until onDestroy unregisters it; each broadcast
        // reaches receiverDone.
        IntentFilter intentFilter = new IntentFilter("com.refresh.pendingdata");
        rReceiver =  new RReceiver();
        rReceiver.setCallBack(this);
        registerReceiver(rReceiver,intentFilter);

        getGoodsClassList();
    }

    /**
     * 商品分类
     */
    public void getGoodsClassList() {
        Map<String, String> map = new HashMap<>();
        map.put("ParentID", "");
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsClassList", map, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, Object>>() {
            @Override
            public void onSuccess(int Tag, BaseResult<List<GoodsClassBean>, String, Object> response) {
                // The list is cleared before the null check, so a response without data leaves it
                // empty and iniview is not called.
                goodsClassBeanList.clear();
                if (response != null && response.getData() != null) {
                    List<GoodsClassBean> list = response.getData();
                    goodsClassBeanList.addAll(list);
                    // iniview runs inside the success callback so pricing in createShowGoods has
                    // the goods classes available.
                    iniview();
                }
            }

            @Override
            public void onFailure(int Tag, final String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Reads the system arguments from the login info for later use in updateTotal. It then sets up
     * the toolbar, both lists and every listener, and loads page 1 with no filter.
     */
    private void iniview() {
        LoginBean bean = NakeApplication.getInstance().getLoginInfo();
        if (null != bean){
            sysArgumentsBean = bean.getSysArguments();
        }
        View toolbarView = initToolbar(toolbar);

        TextView title = toolbarView.findViewById(com.hb.dialog.R.id.title);
        LinearLayout rightLay = toolbarView.findViewById(R.id.right_lay_one);
        ImageView rightImg = toolbarView.findViewById(R.id.right_img_one);
        LinearLayout rightLaytwo = toolbarView.findViewById(R.id.right_lay_two);
        ImageView rightImgtwo = toolbarView.findViewById(R.id.right_img_two);
        // The first toolbar slot is hidden and the second is shown as the scan button.
        rightLay.setVisibility(View.GONE);
        rightLaytwo.setVisibility(View.VISIBLE);
        rightImgtwo.setImageResource(R.drawable.sao);
        title.setText("挂单列表");

        left_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        right_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        leftAdapter = new PendingOrderLeftAdapter(this, R.layout.left_item, leftbeans);
        rightAdapter = new PendingOrdersAdapter(R.layout.pendingorder_item, rightbeans);

        left_recy.setAdapter(leftAdapter);
        right_recy.setAdapter(rightAdapter);

        currentFilterKey = "";
        currentPage = 1;
        getLeftList();


        // Asks for camera permission first. The scanner opens with request code 205 only when
        // permission is granted, and onActivityResult uses its result as the filter.
        rightLaytwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions permissions = new RxPermissions(PendingOrdersActivity.this);
                permissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (!aBoolean) {
                        LogUtils.e("扫码会员：权限授权失败");
                        Toast.makeText(PendingOrdersActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(PendingOrdersActivity.this, ScanActivity.class);
                        startActivityForResult(intent, 205);
                    }
                });
            }
        });

        // Tapping a row with a different id moves the check mark and loads that order's details.
        // Tapping the row already selected does nothing, which avoids a repeat request.
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                LogUtils.v("  点击了 " + p);
                RestingOrderBean newOrderBean = leftbeans.get(p);
                if (currentRestingOrderBean == null || !currentRestingOrderBean.getId().equals(newOrderBean.getId())) {
                    leftAdapter.setCheckedPosition(p);
                    currentRestingOrderBean = newOrderBean;
                    getRightList();
                }

            }
        });
        // Unlike the search icon, this path also accepts empty text, which clears the filter. The
        // field is emptied afterwards, and returning false lets the editor handle the action as
        // usual.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.d(" 搜索 按下了  ");
                    hintKeyBoard();
                    String s = edit.getText().toString().trim();
                    currentFilterKey = s;
                    currentPage = 1;
                    getLeftList();
                    edit.setText("");

                }

                return false;
            }
        });
        // Pull-to-refresh keeps the current filter and restarts at page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getLeftList();
            }
        });
        // The page number is advanced before the request; getLeftList steps it back if nothing
        // comes back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage = currentPage + 1;
                getLeftList();
            }
        });
    }

    /**
     * Posts Page, Rows=20 and an optional FilterKey. A page-1 reply replaces the list and selects
     * its first row, while later pages are appended. Example: if page 3 returns no rows,
     * currentPage drops back to 2 and the list stays as it was.
     */
    private void getLeftList() {
        showLoading();
        Map map = new HashMap();
        map.put("Page", "" + currentPage);
        map.put("Rows", "20");
        if (!TextUtils.isEmpty(currentFilterKey)) {
            map.put("FilterKey", currentFilterKey);
        }
        NetClient.postJsonAsyn("GeneralInterface/GetRestingOrderList", map, new NetClient.ResultCallback<BaseResult<RestingOrderListBean, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<RestingOrderListBean, String, String> response) {
                hideLoading();
                if (currentPage == 1) {
                    leftbeans.clear();
                    // The previous details are dropped on a first page, so settle shows "no data"
                    // until getRightList loads details again.
                    orderDetailBean = null;
                }
                // Rows are used only when the data, its list and at least one element are all
                // present.
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    List<RestingOrderBean> list = response.getData().getList();
                    leftbeans.addAll(list);
                    // Only a first page auto-selects and loads details; appended pages keep the
                    // current selection.
                    if (currentPage == 1) {
                        leftAdapter.setCheckedPosition(0);
                        currentRestingOrderBean = list.get(0);
                        getRightList();
                    }
                } else {
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                    }
                    // When the whole list is empty, the right side, the remark and the total are
                    // reset and the selection is dropped.
                    if (leftbeans.size() == 0) {
                        rightbeans.clear();
                        rightAdapter.notifyDataSetChanged();
                        rightAdapter.setEmptyView(R.layout.no_data_empty, right_recy);
                        tvRemark.setText("挂单备注：");
                        // Zero totals with no member make the callback rewrite the price label for
                        // an empty order.
                        updateTotal(null, 0, 0);
                        currentRestingOrderBean = null;
                    }
                }
                leftAdapter.notifyDataSetChanged();
                // Closes whichever refresh or load-more indicator started this request.
                finishRefresh();
            }

            @Override
            public void onFailure(int tag, final String msg) {
                hideLoading();
                // A failed later page rolls the counter back, as in the empty case, so retrying
                // asks for the same page.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                ToastUtil.show(msg);
                finishRefresh();
            }
        });
    }

    /**
     * Does nothing without a selection. On success it rebuilds the goods list, attaches the
     * member's class discount rules, sums the price, updates the total and remark, and then loads
     * activities.
     */
    public void getRightList() {
        if (currentRestingOrderBean != null) {
            getDataNow = true;

            HashMap<String, String> map = new HashMap<>();
            map.put("OrderID", currentRestingOrderBean.getId());

            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/GetRestingOrderData", map, new NetClient.ResultCallback<BaseResult<RestingOrderDetailBean, String, String>>() {
                @Override
                public void onSuccess(int tag, BaseResult<RestingOrderDetailBean, String, String> response) {
                    hideLoading();
                    getDataNow = false;
                    rightbeans.clear();

                    // A null data field skips the goods, rules and sum, leaving empty lists and a
                    // zero total.
                    orderDetailBean = response.getData();
                    MemCardBean memCardBean = null;
                    String remark = null;
                    double totalPrice = 0, totalPoint = 0;

                    if (orderDetailBean != null) {
                        LogUtils.v("  添加右边的的");
                        rightbeans.addAll(orderDetailBean.getDetails());

                        //设置优惠规则
                        memCardBean = orderDetailBean.getMemberInfo();
                        if (memCardBean != null) {
                            // The rule list is reset first, so rules from an earlier parse do not
                            // stay when the new JSON string yields none.
                            memCardBean.setClassDiscountRulesList(null);
                            // The member's discount rules arrive as a JSON string and are parsed
                            // into a list here.
                            List<ClassDiscountRulesListBean> memClassDiscountRulesList = JSON.parseArray(memCardBean.getClassDiscountRules(), ClassDiscountRulesListBean.class);
                            //折扣规则
                            if (memCardBean != null && memClassDiscountRulesList != null && memClassDiscountRulesList.size() > 0) {
                                memCardBean.setClassDiscountRulesList(memClassDiscountRulesList);
                            }
                        }
                        totalPoint = orderDetailBean.getTotalPoint();

                        if (rightbeans.size() > 0) {
                            goodsList.clear();
                            // Each line adds its pay price times its quantity. Example: pay price
                            // 12.5 and quantity 2 add 25.0. The pay price comes from
                            // createShowGoods, either the server's DiscountPrice or the result of
                            // calcProductPrice.
                            for (GoodDetailBean goodsBean : rightbeans) {
                                ShowGoodsBean showGoodsBean = createShowGoods(goodsBean, memCardBean);
                                totalPrice += showGoodsBean.getPayPrice() * goodsBean.getNumber();

                                goodsList.add(showGoodsBean);
                            }
                        }

                        remark = response.getData().getRemark();
                        if (isFirst) {
                            isFirst = false;

                        }
                    }
                    // The total is first shown with the locally summed price; getActivityList
                    // recomputes it once activities arrive.
                    rightAdapter.notifyDataSetChanged();
                    updateTotal(memCardBean, totalPrice, totalPoint);
                    // The remark label is rewritten for every order viewed, with an empty remark when it has none.
                    if (TextUtils.isEmpty(remark)) {
                        remark = "";
                    }
                    tvRemark.setText("挂单备注：" + remark);
                    // Called after orderDetailBean is set, because getActivityList reads the
                    // member from it and does nothing while it is null.
                    getActivityList();
                }

                @Override
                public void onFailure(int Tag, String errtr) {
                    LogUtils.v(" trace getRestingOrderData请求失败");
                    getDataNow = false;
                    hideLoading();
                    rightbeans.clear();
                    rightAdapter.notifyDataSetChanged();
                    orderDetailBean = null;
                    updateTotal(null, 0, 0);
                    tvRemark.setText("挂单备注：");
                    ToastUtil.show(errtr);
                }
            });

        }
    }

    /**
     * Deletes the selected order by id. On success it drops the selection and the filter and
     * reloads page 1, which selects the first remaining order.
     */
    private void cancleRestOrder() {
        if (currentRestingOrderBean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", currentRestingOrderBean.getId());
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/CancelRestingOrder", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int tag, BaseResult<String, String, String> response) {
                    hideLoading();
                    currentRestingOrderBean = null;
                    ToastUtil.show("删除成功");
                    currentFilterKey = "";
                    currentPage = 1;
                    getLeftList();
                }

                @Override
                public void onFailure(int tag, String errtr) {
                    hideLoading();
                    ToastUtil.show(errtr);
                }
            });
        } else {
            ToastUtil.show("请选择挂单数据");
        }
    }


    /**
     * Requests activities of type 1 for the order's member, sending an empty id when there is no
     * member, and then recomputes the total. A failure is ignored and leaves the total from the
     * detail load in place.
     */
    public void getActivityList() {
        if (orderDetailBean != null) {
            // Cleared before the request, so until the reply arrives updateTotal matches against
            // no activities.
            activityList.clear();

            MemCardBean memCardBean = orderDetailBean.getMemberInfo();
            String memberID = "";
            if (memCardBean != null) {
                memberID = memCardBean.getId();
            }
            Map<String, String> objectMap = new HashMap<>();
            objectMap.put("ActType", "1");
            objectMap.put("MemID", memberID);
            NetClient.postJsonAsyn("GeneralInterface/BindActivityListSelect", objectMap, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
                @Override
                public void onSuccess(int tag, BaseResult<List<ActivityBean>, String, String> response) {
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        activityList.addAll(response.getData());
                    }
                    if (orderDetailBean != null) {
                        // The amount passed is the DiscountMoney that the previous updateTotal
                        // callback stored from point_deduction, not the summed goods price.
                        updateTotal(orderDetailBean.getMemberInfo(), orderDetailBean.getDiscountMoney(), orderDetailBean.getTotalPoint());
                    }
                }

                @Override
                public void onFailure(int tag, String errtr) {
                }
            });
        }
    }

    /**
     * Reads the layout state to tell whether a header refresh or a footer load-more is running and
     * finishes only that one; it is null-checked because it runs from network callbacks.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.getState().isHeader) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.getState().isFooter) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 删除数据弹窗
     */
    private void getCommonDialog() {
        // The dialog is built once and reused; confirming deletes the selected order and then
        // closes it.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this, "确认删除该挂单吗？");
            commonDialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancleRestOrder();
                    commonDialog.dismiss();
                }
            });
        }
        commonDialog.show();
    }

    @OnClick({R.id.iv_search, R.id.rtv_continue_shopping, R.id.rtv_settle_accounts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The icon path requires non-empty input before filtering from page 1.
                String input = edit.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.show("请输入会员信息");
                } else {
                    currentFilterKey = input;
                    currentPage = 1;
                    getLeftList();
                }
                break;
            case R.id.rtv_continue_shopping://删除


                // Deletion needs this key in the shared permission map, and also a selected order.
                if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.restinglist.deleteresting")) {
                    ToastUtil.show("没有该功能权限");
                } else {
                    if (currentRestingOrderBean == null) {
                        ToastUtil.show("没有有效的挂单数据");
                    } else {
                        getCommonDialog();
                    }
                }
                break;
            case R.id.rtv_settle_accounts://提交订单
                /**
                 * 挂单结算权限
                 */
                if (getDataNow) {
                    ToastUtil.show("正在获取数据，请稍后");
                } else {
                    if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goodsconsume"))
                        ToastUtil.show("没有该功能权限");
                    else {
                        if (orderDetailBean != null) {
                            if (CommonUtils.isFasterClick(view.getId())) {
                                LogUtils.e("点击太快了");
                                return;
                            }
                            // Fills the application's shared selection list and hands the details
                            // over through a static field before the register screen opens.
                            DataConversion();
                            NakeApplication.getInstance().setQuitActivity(PendingOrdersActivity.this, false, false);
                            CommodityCashRegisterActivity.tempRestingOrderDetailBean = orderDetailBean;

                            // The register screen opens with request code 202 only after camera
                            // permission is granted; otherwise only a toast is shown.
                            RxPermissions rxPermissions = new RxPermissions(this);
                            PendingOrdersActivity activity = this;
                            rxPermissions.request(Manifest.permission.CAMERA)
                                    .subscribe(b -> {
                                        if (!b) {
                                            ToastUtil.show("权限授权失败");
                                        } else {
                                            activity.startActivityForResult(new Intent(activity,
                                                    CommodityCashRegisterActivity.class), 202);
                                        }
                                    });

                        } else {
                            ToastUtil.show("暂无挂单数据");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 205:
                    if (null != data) {
                        // Reads the scanner's text from the "scan_result" extra of the
                        // ScanActivity launched with 205.
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  扫描结果 : " + result);
                        if (!TextUtils.isEmpty(result)) {
                            currentFilterKey = result;
                            currentPage = 1;
                            getLeftList();
                        }
                    }
                    break;
                case 1000:
                    if (null != data) {
                        LogUtils.i("   扫车牌 查会员信息   ");
                        String m = data.getStringExtra("result");
                        if (!TextUtils.isEmpty(m)) {
                            currentFilterKey = m;
                            currentPage = 1;
                            getLeftList();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 选中产品  数据转换
     */
    public static ShowGoodsBean createShowGoods(GoodDetailBean goodsBean, MemCardBean memCardBean) {

        ShowGoodsBean bean = new ShowGoodsBean();
        bean.setNumber(goodsBean.getNumber());
        bean.setBatchCode(goodsBean.getBatchCode());
        bean.setGoodsType(goodsBean.getGoodsType());
        bean.setId(goodsBean.getId());
        bean.setGoodsID(goodsBean.getGoodsID());
        bean.setGoodsCode(goodsBean.getGoodsCode());
        bean.setGoodsName(goodsBean.getGoodsName());
        bean.setPrice(goodsBean.getUnitPrice());

        bean.setImages(goodsBean.getImages());
        // A weighable item keeps a fractional quantity; any other item is truncated, so 2.7
        // becomes 2.
        if (goodsBean.getIsWeighable() == 1) {//1 称重
            bean.setCurrentQuantity(goodsBean.getNumber());//购买数量
        } else {
            bean.setCurrentQuantity((int) (goodsBean.getNumber()));//购买数量
        }
        bean.setIsPoint(goodsBean.getIsPoint());
        bean.setPointType(goodsBean.getPointPercent());
        bean.setMinDiscount(goodsBean.getMinDiscount());
        bean.setIsDiscount(goodsBean.getIsDiscount());
        bean.setMeasureUnit(goodsBean.getMeasureUnit());
        bean.setSpecials(goodsBean.getSpecials());
        bean.setIsModify(goodsBean.getIsModify());
        bean.setIsWeighable(goodsBean.getIsWeighable());
        bean.setSpecsID(goodsBean.getSpecsId());
        bean.setSpecsType(goodsBean.getSpecsType());
        bean.setSpecsName(goodsBean.getSpecsName());
        bean.setGoodsClass(goodsBean.getGoodsClass());
        bean.setMemberCountCardID(goodsBean.getMemberCountCardID());
        bean.setIsLimit(goodsBean.getIsLimit());
        // The start values keep the server's price and specials, so the pricing below cannot
        // overwrite them.
        bean.setStartSpecials(goodsBean.getSpecials());
        bean.setStartPrice(goodsBean.getUnitPrice());
        bean.setIsEnableGoodsFlavor(goodsBean.getIsEnableGoodsFlavor());
        bean.setGoodsFlavorList(goodsBean.getGoodsFlavorList());
        bean.setRest(true);

        if (bean.getIsModify() != 0) {
            bean.setPrice(goodsBean.getDiscountPrice());
            bean.setStartPrice(goodsBean.getDiscountPrice());
            bean.setPayPrice(goodsBean.getDiscountPrice());
            bean.setTotalPrice(goodsBean.getTotalMoney());
        }

        // Type 4 goods skip pricing and use their quantity as stock.
        if (goodsBean.getGoodsType() != 4) {
            bean.setStockNum(goodsBean.getStockNum());
            CalcProductPrice.calcProductPrice(bean, memCardBean, goodsClassBeanList);

            if (bean.getIsModify() == 0) {
                // Quantity times pay price is rounded half-up to two places, so a product of 3.756
                // becomes 3.76.
                double v = BigDecimal.valueOf(bean.getCurrentQuantity() * bean.getPayPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).
                        doubleValue();
                bean.setTotalPrice(v);
            }
        } else {
            bean.setStockNum(goodsBean.getNumber());
        }

        return bean;
    }

    /**
     * Rebuilds the application's shared selection list from the current lines, using the order's
     * member for pricing. Callers must ensure orderDetailBean is not null; the list is cleared
     * first so no earlier contents remain.
     */
    private void DataConversion() {

        List<ShowGoodsBean> selectshoplist = NakeApplication.getSelectshoplist();
        selectshoplist.clear();
        if (rightbeans.size() != 0) {
            MemCardBean memCardBean = orderDetailBean.getMemberInfo();
            for (GoodDetailBean goodsBean : rightbeans) {
                ShowGoodsBean showGoodsBean = createShowGoods(goodsBean, memCardBean);
                selectshoplist.add(showGoodsBean);
            }

        }
    }

    /**
     * 根据实际付款金额匹配活动
     */
    private void updateTotal(MemCardBean memCardBean, double totalPrice, double totalPoint) {

        /*--------活动计算--------*/
        selectedActivityList.clear();
        List<ActivityBean> mmatchedActList = CalcProductPrice.getMatchedActivity(totalPrice, activityList);
        if (mmatchedActList != null && mmatchedActList.size() > 0) {
            if (mmatchedActList.size() == 1) {
                selectedActivityList.add(mmatchedActList.get(0));
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mmatchedActList.size(); i++) {
                    selectedActivityList.add(mmatchedActList.get(i));
                    stringBuilder.append(mmatchedActList.get(i).getActName());
                    if (i != mmatchedActList.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
        }
        // Without a member the point percent stays 0 and calcActivity is told there is no member.
        double memCardPointPercent = 0;
        if (memCardBean != null) {
            memCardPointPercent = memCardBean.getPointPercent();
        }
        CalcProductPrice.calcActivity(selectedActivityList, null, totalPrice, totalPoint, 0, memCardBean != null,
                memCardPointPercent,
                false, sysArgumentsBean, new CalcProductPrice.OnCallBack() {
                    @Override
                    public void setCalcedPrice(boolean realPay, double CodePoint, double MemCardPointPercent, double actRestMoney,
                                               double point_deduction, double countConsume, String originName, String companyName, double balancePayment) {
                        if (orderDetailBean != null) {
                            orderDetailBean.setDiscountMoney(point_deduction);
                        }
                        // The label shows the callback's amount text (originName), not totalPrice
                        // directly.
                        tvTotalPrice.setText(originName);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rReceiver != null) {
            unregisterReceiver(rReceiver);

        }
        NakeApplication.getSelectshoplist().clear();
        NakeApplication.getInstance().setQuitActivity(null, true, false);
    }

    @Override
    public void receiverDone(Intent intent) {
        currentFilterKey = "";
        currentPage = 1;
        getLeftList();
    }
}
