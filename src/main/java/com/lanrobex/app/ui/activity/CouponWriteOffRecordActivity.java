/*
 * Shows a paged list of coupon write-off records that the user can narrow by typed code, by a
 * filter screen, or by scanning. getConponRecordList is the single loader. It posts the typed code
 * plus the FilterParam fields, 20 rows per page, and fills writeOffRecordBeans, which the adapter
 * displays. Pull-to-refresh reloads page 1 and load-more asks for pageIndex + 1. Searches, scans
 * (request 200) and filter results (request 201) reset to page 1 and clear the list first. On
 * start the filter covers only the current day.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.FilterParam;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.CommResponse;
import com.lanrobex.app.net.http.response.CouponWriteoffBean;
import com.lanrobex.app.ui.adapter.CouponWriteOffRecordAdapter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponWriteOffRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.et_coupon_input)
    EditText etCouponInput;

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    private List<CouponWriteoffBean> writeOffRecordBeans = new ArrayList<>();

    private CouponWriteOffRecordAdapter couponWriteOffRecordAdapter = null;

    private FilterParam filterParam = new FilterParam();

    /**
     * Last page that returned rows; load-more requests the page after it.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponwriteoff_record);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {

        View view = initToolbar(toolbar);
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        title.setText("优惠券核销记录");

        // The first toolbar button opens the filter screen with the current FilterParam, and its
        // result comes back under request code 201.
        LinearLayout right_lay_one = (LinearLayout) view.findViewById(R.id.right_lay_one);
        ImageView right_img_one = (ImageView) view.findViewById(R.id.right_img_one);
        right_lay_one.setVisibility(View.VISIBLE);
        right_img_one.setImageResource(R.drawable.rli);
        right_lay_one.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("FilterParam", filterParam);
                intent.putExtra("title", "筛选");
                intent.setClass(CouponWriteOffRecordActivity.this, CouponRecordFilterActivity.class);
                startActivityForResult(intent,201);
            }
        });

        LinearLayout right_lay_two = (LinearLayout) view.findViewById(R.id.right_lay_two);
        ImageView right_img_two = (ImageView) view.findViewById(R.id.right_img_two);
        right_lay_two.setVisibility(View.VISIBLE);
        right_img_two.setImageResource(R.drawable.sao);
        right_lay_two.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                enterScanAct(CouponWriteOffRecordActivity.this,200,false);
            }
        });

        etCouponInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                String searchInput = etCouponInput.getText().toString().trim();
                // Blank input is cleared, but the search still runs and sends an empty ConponCode.
                if (TextUtils.isEmpty(searchInput)){
                    etCouponInput.setText("");
                }

                pageIndex = 1;
                getConponRecordList(1, true, true);
                return false;
            }

            return false;
        });

        // The adapter must exist before the first getConponRecordList call, because that call
        // notifies it.
        couponWriteOffRecordAdapter = new CouponWriteOffRecordAdapter(R.layout.couponwriteoffrecord_item, writeOffRecordBeans, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(couponWriteOffRecordAdapter);

        // Refresh passes isQuery false, so old rows stay visible until page 1 arrives and the
        // success callback clears them.
        refreshLayout.setOnRefreshListener(refreshlayout -> getConponRecordList(1, true, false));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> getConponRecordList(pageIndex + 1, true, false));

        //初始化 起止时间 今天
        Date now = new Date();
        // The default range is the whole current day. The yyyyMMdd day string gets 000000 and
        // 235959 appended, giving start and end bounds in yyyyMMddHHmmss form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String curDateStr = simpleDateFormat.format(now);
        filterParam.timeType = 0;
        filterParam.startTime = curDateStr + "000000";
        filterParam.endTime = curDateStr + "235959";

        getConponRecordList(1, true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            if (data == null) {
                return;
            }
            FilterParam filterParam1;
            switch (requestCode) {
                case 200:
                    String result = data.getStringExtra("scan_result");
                    if (!TextUtils.isEmpty(result)) {
                        etCouponInput.setText(result);
                        pageIndex = 1;
                        getConponRecordList(1, true, true);
                    }
                    break;
                case 201:
                    // A non-null FilterParam from the filter screen replaces the current one
                    // entirely, and then page 1 is reloaded.
                    filterParam1  = data.getParcelableExtra("FilterParam");
                    if (filterParam1 != null){
                        filterParam = filterParam1;
                        pageIndex = 1;
                        getConponRecordList(1, true, true);
                    }
                    break;
            }
        }
    }

    /**
     * Each finish call runs only when the layout is in the matching header or footer state. A load
     * started by search or filter therefore leaves the refresh layout untouched.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) { //是否处于下拉刷新状态
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState().isFooter) {    //是否处于上拉加载状态
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * pagei is the page to fetch. isLoading toggles the loading overlay. isQuery empties the list
     * on screen before the request is sent. The callbacks capture pagei and isLoading, so the
     * overlay is hidden only when this call showed it.
     */
    public void getConponRecordList(int pagei, boolean isLoading, boolean isQuery) {
        if (isQuery) {
            writeOffRecordBeans.clear();
            couponWriteOffRecordAdapter.notifyDataSetChanged();
        }

        if (isLoading) {
            showLoading();
        }

        Map<String, String> map = new HashMap<>();
        map.put("ConponCode", etCouponInput.getText().toString().trim());

        String cardNo = null;
        String startTime = null;
        String endTime = null;
        String shopID = null;
        String userID = null;
        if (filterParam != null){
            cardNo = filterParam.cardNo;
            startTime = filterParam.startTime;
            endTime = filterParam.endTime;
            shopID = filterParam.shopID;
            userID = filterParam.userID;
        }

        // Null filter fields, or a null FilterParam, are sent as empty strings.
        map.put("CardID", cardNo == null ? "" : cardNo);
        map.put("UseBTime", startTime == null ? "" : startTime);
        map.put("UseETime", endTime == null ? "" : endTime);
        map.put("UseShopID", shopID == null ? "" : shopID);
        map.put("CreateUid",userID == null ? "" : userID);
        map.put("page", "" + pagei);
        map.put("rows", "20");

        NetClient.postJsonAsyn("StatisticalReport/GetWriteOffConponLogsPageForApp",
                map, new NetClient.ResultCallback<BaseResult<CommResponse<CouponWriteoffBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommResponse<CouponWriteoffBean>, String, String> obj) {

                finishRefresh();

                if (isLoading) {
                    hideLoading();
                }

                LogUtils.d("  成功了 ");

                // Page 1 replaces the list and later pages append. pageIndex advances only when a
                // page has rows. For example, with pageIndex 2, load-more fetches page 3; if page
                // 3 is empty, pageIndex stays 2 and the next load-more asks for page 3 again.
                if (pagei == 1) {
                    writeOffRecordBeans.clear();
                }

                if (obj != null && obj.getData() != null) {
                    CommResponse<CouponWriteoffBean> data = obj.getData();

                    List<CouponWriteoffBean> list = data.getList();

                    if (list != null && list.size() > 0) {
                        pageIndex = pagei;
                        writeOffRecordBeans.addAll(list);
                    }
                }
                // The empty view is set whenever the list ends up empty, including after a
                // failed-to-match query that cleared it.
                if (writeOffRecordBeans.size() == 0) {
                    couponWriteOffRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                couponWriteOffRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

                // On failure the list keeps what it held, except rows already removed by an
                // isQuery call.
                finishRefresh();

                if (isLoading) {
                    hideLoading();
                }
                ToastUtil.show(msg);
            }
        });
    }
}
