/*
 * Shows a paged list of point log records for one card number, loaded from the
 * GeneralInterface/GetPointLogByPaged endpoint. The card number is taken from the search box,
 * which the user can type into or which is filled by an NFC read in onNewIntent, by the swipe-card
 * reader callback set in onResume, or by a camera scan result. Each of these resets pageIndex to 1
 * and reloads. Filter values live in fiterParams, which is handed to RecordFilterActivity and
 * replaced from its result. Reader listening starts in onResume and stops in onPause, so card
 * events only act on this screen while it is in the foreground.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.PointLogBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.PointRecordAdapter;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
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

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分记录
 */
public class PointRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.recy)
    SlideRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_clear_all)
    ImageView ivClear;

    /**
     * Built over pointRecordBeans itself, so changing that list and calling notifyDataSetChanged
     * is enough to redraw.
     */
    private PointRecordAdapter pointRecordAdapter;
    /**
     * One-based page sent as "Page". Every new search, scan or filter sets it back to 1, and only
     * load-more increases it.
     */
    private int pageIndex = 1;

    /**
     * Stays null when the device has no NFC support, so every use checks for null first.
     */
    private NfcManager nfcManager_ = null;//NFC读卡

    /**
     * Shared card reader instance. Its callback points at this activity only between onResume and
     * onPause.
     */
    private SwipeCardFactory swipeCardFactory = null;
    /**
     * Rows collected across pages. A page-1 response clears it first; later pages append to it.
     */
    private List<PointLogBean> pointRecordBeans = new ArrayList<>();

    /**
     * Holds OptMinTime, OptMaxTime, ShopID, UserID, PointType and currentSelectTimeIndex, and
     * travels to and from the filter screen as a Serializable extra.
     */
    private Map<String, String> fiterParams = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointrecord);
        ButterKnife.bind(this);
        if (NewNakeApplication.isSupportNFC()) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }

        swipeCardFactory = SwipeCardFactory.getInstance();
        // The time digits are appended before dashes are stripped, so each day string becomes one
        // digit string ending in 000000 for the start bound or 235959 for the end bound.
        String[] pastDate = TimeUtil.getPastDate(29, true, false);
        if (pastDate != null) {
            String startDay = pastDate[0] + "000000";
            String startTime = startDay.replace("-", "");
            String endDay = pastDate[1] + "235959";
            String endTime = endDay.replace("-", "");
            fiterParams.put("currentSelectTimeIndex", "4");//默认点击近30天
            fiterParams.put("OptMinTime", startTime);
            fiterParams.put("OptMaxTime", endTime);
            // Empty strings make the first request send empty ShopID and CreateUid. If pastDate is
            // null, none of these keys exist and the request carries null values instead.
            fiterParams.put("UserID", "");
            fiterParams.put("ShopID", "");

        }

        // Sets up views and listeners and also issues the first load.
        iniview();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //NFC卡处理
        if (nfcManager_ != null) {
            // The M1 card type from the login info tells the reader how to read the tag.
            int type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();//m1卡的类型
            nfcManager_.readData(intent, type, new OnEventListener() {

                @Override
                public void onCardResultListener(boolean isNfc, String m1Info, int cardType, String msg) {
                    // Only an NFC result with a non-empty card number starts a search; anything
                    // else is ignored without a message.
                    if (isNfc && !TextUtils.isEmpty(m1Info)) {
                        LogUtils.i(" 卡号: " + m1Info);
                        edit.setText(m1Info);
                        pageIndex = 1;
                        getPointLogByPaged(true);
                    }
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcManager_ != null) {
            nfcManager_.enableForegroundDispatch(this);
        }
        // On success this fills the box, puts the cursor at the end and reloads page 1. On failure
        // it shows the message and restarts checking, so the reader keeps polling.
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isCard, String cardNo, int isSetVisibility, String msg) {
                if (isCard) {
                    LogUtils.v("  从实例回调到页面 的  " + cardNo);
                    edit.setText(cardNo);
                    edit.setSelection(edit.length());
                    pageIndex = 1;
                    getPointLogByPaged(true);

                } else {
                    ToastUtil.show(msg);
                    swipeCardFactory.startCheck();
                }
            }
        });
        //启动检卡功能
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcManager_ != null) {
            nfcManager_.disableForegroundDispatch(this);
        }
        // Removes this activity's listener from the shared reader before stopping it.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        nfcManager_ = null;
    }

    private void iniview() {
        // In the toolbar, right slot two becomes the scan button and right slot one becomes the
        // filter button.
        View toolbarView = initToolbar(toolbar);
        TextView title = toolbarView.findViewById(com.hb.dialog.R.id.title);
        title.setText("积分记录");
        LinearLayout right_lay = toolbarView.findViewById(R.id.right_lay_two);
        LinearLayout right_img_one = toolbarView.findViewById(R.id.right_lay_one);
        right_lay.setVisibility(View.VISIBLE);
        right_img_one.setVisibility(View.VISIBLE);
        ImageView right_img = toolbarView.findViewById(R.id.right_img_two);
        ImageView right_rli = toolbarView.findViewById(R.id.right_img_one);
        right_img.setImageResource(R.drawable.sao);
        right_rli.setImageResource(R.drawable.rli);
        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pointRecordAdapter = new PointRecordAdapter(R.layout.pointrecord_item, pointRecordBeans);
        recyclerView.setAdapter(pointRecordAdapter);
        // The first load shows the loading dialog because the list starts empty.
        getPointLogByPaged(true);

        //搜索按钮
        ivSearch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                pageIndex = 1;
                getPointLogByPaged(true);
            }
        });

        //清空搜索文本框数据
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintKeyBoard();
                // Clearing the text also reloads, so the list goes back to records that are not
                // limited by card number.
                edit.setText("");
                pageIndex = 1;
                getPointLogByPaged(true);
            }
        });

        //跳转到积分记录筛选页面
        right_img_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PointRecordActivity.this, RecordFilterActivity.class);
                intent.putExtra("title", "积分筛选");
                intent.putExtra("isPointFilter", true);
                // Sends the current filters so the filter screen can preset them; the answer comes
                // back under request code 201.
                intent.putExtra("params", (Serializable) fiterParams);
                startActivityForResult(intent, 201);
            }
        });

        //点击右上角扫一扫按钮
        right_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(PointRecordActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(b -> {
                    if (!b) {
                        LogUtils.e("扫码会员：权限授权失败");
                        Toast.makeText(PointRecordActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(PointRecordActivity.this, FullScreenScanActivity.class);
                        startActivityForResult(intent, 200);
                    }
                });
            }
        });

        //扫一扫点击
        right_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchMemByScan();
            }
        });

        //点击键盘搜索键
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKeyBoard();
                    pageIndex = 1;
                    getPointLogByPaged(true);
                }
                // Returning false leaves the editor's default action handling in place after the
                // search.
                return false;
            }
        });

        //文本监听
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text. INVISIBLE keeps its space so the
                // layout does not shift.
                if (editable.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        //刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false because the refresh header already shows progress,
                // so no dialog is needed.
                pageIndex = 1;
                getPointLogByPaged(false);
            }
        });

        //上拉加载事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request; requestPage in getPointLogByPaged keeps
                // that number for the response.
                pageIndex = pageIndex + 1;
                getPointLogByPaged(false);
            }
        });
    }

    /**
     * 积分记录
     */
    private void getPointLogByPaged(boolean isShowLoadingDialog) {
        // Builds the request body from pageIndex, the fixed page size of 20, the filter map and
        // the trimmed card number, which may be empty.
        Map<String, String> map = new HashMap<>();
        map.put("Page", pageIndex + "");
        final int requestPage = pageIndex;
        map.put("Rows", "20");
        map.put("BTime", fiterParams.get("OptMinTime"));
        map.put("ETime", fiterParams.get("OptMaxTime"));
        map.put("ShopID", fiterParams.get("ShopID"));
        map.put("CreateUid", fiterParams.get("UserID"));
        // PointType is sent only when a filter set it, so a missing or empty type adds no key.
        if (!TextUtils.isEmpty(fiterParams.get("PointType"))) {
            map.put("PointType", "" + fiterParams.get("PointType"));
        }
        map.put("CardID", edit.getText().toString().trim());
        if (isShowLoadingDialog) showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetPointLogByPaged", map, new NetClient.ResultCallback<BaseResult<CommonListBean<PointLogBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<PointLogBean>, String, String> response) {
                if (isShowLoadingDialog) hideLoading();
                List<PointLogBean> pointLogBeans = null;
                // Each step is null-checked, so a missing body, data or list is treated as an
                // empty page.
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    pointLogBeans = response.getData().getList();
                }
                // The page number is taken when the request was sent, not when the response arrives.
                if (requestPage == 1) pointRecordBeans.clear();
                if (pointLogBeans != null && pointLogBeans.size() > 0) {
                    pointRecordBeans.addAll(pointLogBeans);
                }

                // The empty view is set only when no rows are held at all, so an empty later page
                // keeps the rows already shown.
                if (pointRecordBeans.size() == 0) pointRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                pointRecordAdapter.notifyDataSetChanged();
                // Load-more is re-enabled and its no-more flag is cleared on every success,
                // undoing a failure or an earlier last page.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData(); //恢复上次已提示没有更多数据的状态
                // A full page keeps load-more open. For example, 20 rows leave it on, while 7 rows
                // or none mark the end, because a short page is taken as the last one.
                if (pointLogBeans == null || pointLogBeans.size() < 20) {
                    refreshLayout.setNoMoreData(true);//提示没有更多数据
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isShowLoadingDialog) hideLoading();
                // Load-more stays off until a later successful response turns it back on.
                refreshLayout.setEnableLoadMore(false); //禁用上拉加载
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 结束下拉刷新、上拉加载更多
     */
    private void finishRefresh() {
        // Checks the layout state so only the indicator that is actually running gets closed; both
        // the success and failure paths call this method.
        if (refreshLayout.getState().isHeader) refreshLayout.finishRefresh();
        if (refreshLayout.getState().isFooter) refreshLayout.finishLoadMore();
    }

    //扫描会员
    private void searchMemByScan() {
        RxPermissions rxPermissions = new RxPermissions(PointRecordActivity.this);
        // Camera permission is requested each time; the scan screen opens only if it is granted,
        // and its result returns under request code 200.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                if (!b) {
                    Toast.makeText(PointRecordActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(PointRecordActivity.this, FullScreenScanActivity.class);
                    startActivityForResult(intent, 200);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed results leave the screen unchanged.
        if (-1 != resultCode) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 200: //扫码框
                // The scanned text replaces the search box and becomes the CardID of a fresh
                // page-1 load.
                String result = data.getStringExtra("scan_result");
                LogUtils.v("  result : " + result);
                edit.setText(result);
                pageIndex = 1;
                getPointLogByPaged(true);
                break;
            case 201:
                // The returned map replaces the filters completely rather than merging with the
                // old values.
                Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");
                fiterParams.clear();
                fiterParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));//点击了近多少天或者起止时间筛选
                // The time bounds are copied only when non-empty. After clear(), an empty bound
                // leaves its key absent, and BTime or ETime is then sent as null.
                if (!TextUtils.isEmpty(params.get("OptMinTime"))) {
                    fiterParams.put("OptMinTime", params.get("OptMinTime"));
                }
                if (!TextUtils.isEmpty(params.get("OptMaxTime"))) {
                    fiterParams.put("OptMaxTime", params.get("OptMaxTime"));
                }
                // PointType, ShopID and UserID are copied as returned, including null.
                fiterParams.put("PointType", params.get("PointType"));
                fiterParams.put("ShopID", params.get("ShopID"));
                fiterParams.put("UserID", params.get("UserID"));
                pageIndex = 1;
                getPointLogByPaged(true);
                break;
            default:
                break;
        }
    }
}
