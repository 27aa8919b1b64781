/*
 * Shows a paged list of recharge orders filtered by card number, time range, shop and staff.
 * Account type is also filtered when the login's module list includes the oils-account module. The
 * card number can come from typing, from an NFC tap delivered through onNewIntent, from the
 * swipe-card callback registered in onResume, or from a QR scan result; each route resets
 * pageIndex to 1 and calls getList. Filters live in fiterParams, which is sent to
 * RecordFilterActivity and rebuilt from its result in onActivityResult. getList posts the query
 * and merges each page of 20 rows into rechargeRecordBeans, the list the adapter draws from.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.RechargeRecordBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.RechargeRecordAdapter;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_clear_all)
    ImageView ivClear;
    /**
     * Stays null when the device has no NFC support, and every NFC step checks it first.
     */
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;
    /**
     * The adapter is built on this same list. getList therefore edits it in place and then
     * notifies the adapter, instead of handing over a new list.
     */
    private List<RechargeRecordBean> rechargeRecordBeans = new ArrayList<>();
    private RechargeRecordAdapter rechargeRecordAdapter;
    /**
     * One-based page number of the next request. It is set to 1 before any new search, refresh or
     * filter change, and incremented before a load-more request.
     */
    private int pageIndex = 1;
    private LoginBean loginBean;

    /**
     * 存放筛选参数
     */
    private Map<String, String> fiterParams = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargerecord);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);

        // The login info is read once here. It is consulted for the oils-account module and for
        // the NFC card type.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (NewNakeApplication.isSupportNFC()) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        swipeCardFactory = SwipeCardFactory.getInstance();

        // The default range comes from TimeUtil, and its two dash-separated day strings become the
        // bounds. For example, a day of the form yyyy-MM-dd becomes yyyyMMdd000000 as the start
        // and yyyyMMdd235959 as the end, the 14-digit form the request sends.
        String[] pastDates = TimeUtil.getPastDate(29, true, false);
        // If no range comes back, no filter keys are set at all, and getList then sends null for
        // BTime, ETime, ShopID and UserID.
        if (pastDates != null) {
            String oksstart = pastDates[0];
            oksstart = oksstart + "000000"; //设置为当天的开始
            oksstart = oksstart.replace("-", "");
            String endTime = pastDates[1];
            endTime = endTime + "235959"; //设置为当天结束
            endTime = endTime.replace("-", "");
            // An empty AccountType is turned into an empty request value by getList. getList only
            // sends this key for logins with the oils-account module.
            if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                fiterParams.put("AccountType", "");
            }
            // currentSelectTimeIndex is never read by getList. It is only handed to the filter
            // screen and copied back from its result.
            fiterParams.put("currentSelectTimeIndex", "4");//时间段索引
            fiterParams.put("OptMinTime", oksstart);
            fiterParams.put("OptMaxTime", endTime);
            fiterParams.put("UserID", "");//工作人员
            fiterParams.put("ShopID", "");//门店
        }

        // iniview issues the first request, so the filter defaults must be in place before it
        // runs.
        iniview();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //NFC卡请求接口
        if (nfcManager_ != null) {
            // The login's card type is passed to readData along with the tag intent. A non-empty
            // card number then replaces the search text and reloads from page 1.
            int m1Type = loginBean.getM1Type();
            nfcManager_.readData(intent, m1Type, new OnEventListener() {
                @Override
                public void onCardResultListener(boolean hasresult, String atriClassic, int index, String other) {
                    //M1系列卡号读取
                    if (hasresult && !TextUtils.isEmpty(atriClassic)) {
                        LogUtils.i(" 卡号: " + atriClassic);
                        edit.setText(atriClassic);
                        pageIndex = 1;//请求第一页数据
                        getList(true); // 请求数据
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //NFC卡请求接口
        if (nfcManager_ != null) {
            // Foreground dispatch routes NFC tags to this activity while it is resumed, which is
            // how they reach onNewIntent; onPause turns it off again.
            nfcManager_.enableForegroundDispatch(this);
        }
        //注册刷卡的实例
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            // 刷卡实例的回调
            @Override
            public void onCardResultListener(boolean hasresult, String atriClassic, int index, String other) {
                // A successful swipe fills the search box, moves the cursor to its end and reloads
                // from page 1. A failed swipe shows the message and restarts checking so the next
                // swipe is still read.
                if (hasresult) {
                    LogUtils.v("  从实例回调到页面 的  " + atriClassic);
                    edit.setText(atriClassic);
                    edit.setSelection(edit.length());
                    pageIndex = 1;//请求第一页数据
                    getList(true); // 请求数据
                } else {
                    //不显示dialog提示
                    ToastUtil.show(other);
                    swipeCardFactory.startCheck();
                }
            }
        });
        // Checking starts only after the listener is set, so swipe results have a receiver.
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //NFC卡停止请求接口
        if (nfcManager_ != null) {
            nfcManager_.disableForegroundDispatch(this);
        }
        //反注册刷卡的实例
        swipeCardFactory.setOnCallBackListener(null);
        // Paired with onResume: while the activity is not in front, the shared SwipeCardFactory
        // instance no longer holds this activity's listener and stops checking.
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nfcManager_ = null;
    }

    private void iniview() {
        refreshLayout.setEnableAutoLoadMore(true);//开启列表滚动到底自动加载功能
        refreshLayout.setDisableContentWhenRefresh(false);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作
        // The view returned by initToolbar holds the title and the two right-hand buttons used
        // below. Button one opens the filter screen and button two opens the QR scanner.
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        title.setText("充值记录");

        LinearLayout right_lay2 = view.findViewById(R.id.right_lay_two);
        LinearLayout right_lay1 = view.findViewById(R.id.right_lay_one);
        right_lay2.setVisibility(View.VISIBLE);
        right_lay1.setVisibility(View.VISIBLE);
        ImageView right_img2 = view.findViewById(R.id.right_img_two);
        ImageView right_img1 = view.findViewById(R.id.right_img_one);
        right_img2.setImageResource(R.drawable.sao);
        right_img1.setImageResource(R.drawable.rli);
        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        rechargeRecordAdapter = new RechargeRecordAdapter(R.layout.recharg_item, rechargeRecordBeans);
        // Account types are shown only for logins with the oils-account module, the same condition
        // under which getList sends AccountType.
        if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
            //显示账户类型
            rechargeRecordAdapter.setShowAccountType(true);
        }
        recyclerView.setAdapter(rechargeRecordAdapter);
        // First load: pageIndex is still 1 here, and the loading dialog is shown.
        getList(true); // 请求数据
        ivSearch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard(); //隐藏软键盘
                pageIndex = 1;//请求第一页数据
                getList(true); // 请求数据
            }
        });

        // Clearing the box reloads page 1 with an empty CardID.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKeyBoard();//隐藏软键盘
                edit.setText(""); //清空输入框
                pageIndex = 1;//请求第一页数据
                getList(true); // 请求数据
            }
        });

        //筛选点击事件
        right_lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RechargeRecordActivity.this, RecordFilterActivity.class);
                intent.putExtra("title", "充值筛选");
                intent.putExtra("params", (Serializable) fiterParams);
                intent.putExtra("isChargeFilter", true);
                // Request code 201 is matched in onActivityResult. The current filters go in as a
                // Serializable map, so the filter screen can start from them.
                startActivityForResult(intent, 201);
            }
        });

        //扫描二维码
        right_lay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is requested on each tap. The scanner opens with request code
                // 200 only when permission is granted; otherwise a toast is shown.
                new RxPermissions(RechargeRecordActivity.this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(RechargeRecordActivity.this, FullScreenScanActivity.class);
                                startActivityForResult(intent, 200);
                            } else {
                                LogUtils.e("扫码会员：权限授权失败");
                                Toast.makeText(RechargeRecordActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        //点击事件
        rechargeRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.v("  点击了 " + position);
                RechargeRecordBean rechargeRecordBean = rechargeRecordBeans.get(position);
                Intent intent = new Intent(RechargeRecordActivity.this, ConsumptionDetailsActivity.class);
                intent.putExtra("OrderID", rechargeRecordBean.getId());
                intent.putExtra("orderType", 100); //充值
                startActivity(intent);
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;//下拉刷新，将页数设置成1，再刷新
                // Passes false because the refresh header already shows progress, so no loading
                // dialog is needed.
                getList(false); // 请求数据
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request and getList captures it, so this
                // response is appended instead of replacing the list.
                pageIndex++;
                getList(false); // 请求数据
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hintKeyBoard();//隐藏软键盘
                    pageIndex = 1;//请求第一页数据
                    getList(true); // 请求数据
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the search row does
                    // not change size as text comes and goes.
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 充值记录列表
     */
    public void getList(boolean isNormalCall) {
        // Builds the request from fiterParams plus the current card text and page. isNormalCall
        // true shows and hides the loading dialog; false is used for pull-to-refresh and
        // load-more, where the refresh layout shows progress.
        Map<String, String> params = new HashMap<>();
        params.put("BTime", fiterParams.get("OptMinTime"));
        params.put("ETime", fiterParams.get("OptMaxTime"));
        params.put("ShopID", fiterParams.get("ShopID"));
        params.put("UserID", fiterParams.get("UserID"));
        if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
            // The filter holds an index in which 0 stands for all types, and the value sent is one
            // less than the index. Example: empty or "0" sends "", and "3" sends "2". A non-empty
            // value must parse as an int.
            if (TextUtils.isEmpty(fiterParams.get("AccountType"))) {
                params.put("AccountType", "");
            } else {
                int accountType = Integer.parseInt(fiterParams.get("AccountType")); //值要减1
                if (accountType == 0) params.put("AccountType", "");
                else params.put("AccountType", (accountType - 1) + "");
            }
        }
        params.put("CardID", edit.getText().toString().trim());
        params.put("Page", String.valueOf(pageIndex));
        // Captured so the callback acts on the page this request asked for, even if pageIndex
        // changes before the reply arrives.
        final int requestPage = pageIndex;
        // Page size 20 is also the threshold below which the list is marked as having no more
        // data.
        params.put("Rows", "20");

        if (isNormalCall) showLoading(); //需要显示对话框的请求数据
        NetClient.postJsonAsyn("GeneralInterface/GetTopUpOrderByPaged", params, new NetClient.ResultCallback<BaseResult<CommonListBean<RechargeRecordBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<RechargeRecordBean>, String, String> response) {
                if (isNormalCall) hideLoading();//需要显示对话框的请求数据
                List<RechargeRecordBean> rechargeRecordBeanList = null;
                // A missing response, missing data, a missing list and an empty list all count as
                // no rows.
                if (response != null && response.getData() != null &&
                        response.getData().getList() != null && response.getData().getList().size() > 0) {
                    rechargeRecordBeanList = response.getData().getList();
                }
                // Page 1 replaces the held list; later pages append to it.
                if (requestPage == 1) {
                    rechargeRecordBeans.clear(); //集合数据初始化
                }
                if (rechargeRecordBeanList != null && rechargeRecordBeanList.size() > 0) {
                    rechargeRecordBeans.addAll(rechargeRecordBeanList);
                }
                // The empty view is set only when the held list has no rows at all, for example
                // after page 1 returned nothing.
                if (rechargeRecordBeans.size() == 0) {
                    rechargeRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                rechargeRecordAdapter.notifyDataSetChanged();
                // Each success re-enables load-more and resets the no-more flag, since a failure
                // turns load-more off. Example: a page with 20 rows keeps loading possible, while
                // a page with 7 rows or none sets no more data.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                if ((rechargeRecordBeanList == null || rechargeRecordBeanList.size() < 20)) {//设置底部不能上拉了.
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isNormalCall) hideLoading();//需要显示对话框的请求数据
                // Load-more stays off until a later successful request turns it back on. The list
                // keeps its current rows.
                refreshLayout.setEnableLoadMore(false);
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }


    /**
     * 刷新加载完
     */
    private void finishRefresh() {
        // Only the gesture that is active is finished, so the same call works after
        // pull-to-refresh, load-more, or a request started by neither.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore(); //结束刷新
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results and results without an intent are ignored for both request codes.
        if (resultCode != RESULT_OK || intent == null) return;
        switch (requestCode) {
            case 200:
                // Code 200 is the scanner: its text becomes the card number, and the list reloads
                // from page 1.
                String values = intent.getStringExtra("scan_result");
                LogUtils.v("  result : " + values);
                edit.setText(values);
                pageIndex = 1;
                getList(true);
                break;
            case 201:
                Map<String, String> selectFilter = (Map<String, String>) intent.getSerializableExtra("params");
                // Filters are rebuilt from the result, not merged into the old ones. An empty time
                // bound leaves that key out, so getList then sends null for it.
                fiterParams.clear();
                fiterParams.put("currentSelectTimeIndex", selectFilter.get("currentSelectTimeIndex"));
                if (!TextUtils.isEmpty(selectFilter.get("OptMinTime")))
                    fiterParams.put("OptMinTime", selectFilter.get("OptMinTime"));
                if (!TextUtils.isEmpty(selectFilter.get("OptMaxTime")))
                    fiterParams.put("OptMaxTime", selectFilter.get("OptMaxTime"));
                fiterParams.put("ShopID", selectFilter.get("ShopID"));
                fiterParams.put("UserID", selectFilter.get("UserID"));
                // AccountType is copied only for logins with the oils-account module, because
                // getList reads it only in that case.
                if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                    fiterParams.put("AccountType", selectFilter.get("AccountType"));
                }
                pageIndex = 1;
                getList(true);
                break;
        }
    }
}
