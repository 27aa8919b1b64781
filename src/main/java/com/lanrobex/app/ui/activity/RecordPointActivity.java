/*
 * Shows a paged list of point-change records fetched from GeneralInterface/GetPointLogByPaged. The
 * list is filtered by time range, shop, operator, point type and the card text typed or scanned
 * into the search field. The fiterParams map holds the filter state: onCreate seeds it from the
 * logged-in user's system arguments, the filter screen replaces it through onActivityResult, and
 * every request reads it together with pageIndex. Search, clear, scan, filter and pull-to-refresh
 * reset pageIndex to 1 before requesting, while load-more advances it. Each response replaces or
 * extends pointRecordBeans, which backs the adapter, and finishRefresh ends whichever refresh
 * animation is running.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.PointLogBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分记录
 *
 */
public class RecordPointActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.recy)
    SlideRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_clear_all)
    ImageView ivClear;

    /**
     * Built over pointRecordBeans. The response handler changes that same list in place and then
     * calls notifyDataSetChanged, so the list object behind the field has to stay the same.
     */
    private PointRecordAdapter pointRecordAdapter;

    /**
     * 1-based page number sent as Page. A response for page 1 replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 1;

    private List<PointLogBean> pointRecordBeans = new ArrayList<>();

    /**
     * Filter state keyed by OptMinTime, OptMaxTime, currentSelectTimeIndex, UserID, ShopID and,
     * after filtering, PointType. It is also handed to the filter screen as its starting values.
     */
    private Map<String, String> fiterParams = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        SysArgumentsBean sysArgumentsBean = null;
        if (loginInfo != null) {
            sysArgumentsBean = loginInfo.getSysArguments();
        }
        // Without login info or its system arguments there is no default time range, so the screen
        // shows an error and finishes. The return is needed because finish does not stop the rest
        // of onCreate; it also skips inflating and binding the layout.
        if (loginInfo == null || sysArgumentsBean == null) {
            String errorInfo = "登录信息获取失败，请重新登录";
            LogUtils.e(errorInfo);
            ToastUtil.show(errorInfo);
            finish();
            return;
        }
        setContentView(R.layout.activity_pointrecord);
        ButterKnife.bind(this);

        int currentSelectTimeIndex = 0;
        /*单据日期信息获取 start*/
        Date optTimeDate = new Date();
        // When ReportSDateType is 1, the range starts on the date from
        // DateUtils.getYestodayForReport. Otherwise it starts today, and index 1 is chosen only
        // when the configured times run from 000000 to 235959.
        if (sysArgumentsBean.getReportSDateType() == 1) {
            optTimeDate = DateUtils.getYestodayForReport();
        } else {
            optTimeDate = new Date();
            if (sysArgumentsBean.getReportBeginTime().equals("000000") && sysArgumentsBean.getReportEndTime().equals("235959")) {
                currentSelectTimeIndex = 1;
            }
        }
        // Each bound is an 8-digit yyyyMMdd date followed by the configured 6-digit time; for
        // example, a begin time of 000000 gives a 14-character value ending in 000000. The end
        // bound always uses today's date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String sTime = formatter.format(optTimeDate);
        Date optTimeDate2 = new Date();
        String sTime2 = formatter.format(optTimeDate2);
        String minTime = sTime + sysArgumentsBean.getReportBeginTime();
        String maxTime = sTime2 + sysArgumentsBean.getReportEndTime();
        fiterParams.put("OptMinTime", minTime);
        fiterParams.put("OptMaxTime", maxTime);
        // Stored as "-1" while the index is 0 and as an empty string when it is 1.
        fiterParams.put("currentSelectTimeIndex", currentSelectTimeIndex == 0 ? "-1" : "");
        fiterParams.put("UserID", "");
        fiterParams.put("ShopID", "");
        iniview();
    }

    private void iniview() {

        View view = initToolbar(toolbar);

        TextView title = (TextView) view.findViewById(com.hb.dialog.R.id.title);
        title.setText("积分记录");

        // Right slot two becomes the scan button and slot one the filter button. Both are made
        // visible here.
        LinearLayout scan = view.findViewById(R.id.right_lay_two);
        LinearLayout filtrate = view.findViewById(R.id.right_lay_one);

        scan.setVisibility(View.VISIBLE);
        filtrate.setVisibility(View.VISIBLE);

        ImageView scan_img = view.findViewById(R.id.right_img_two);
        ImageView filtrate_img = view.findViewById(R.id.right_img_one);

        scan_img.setImageResource(R.drawable.sao);
        filtrate_img.setImageResource(R.drawable.rli);

        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pointRecordAdapter = new PointRecordAdapter(R.layout.pointrecord_item, pointRecordBeans);
        recyclerView.setAdapter(pointRecordAdapter);

        // Loads the first page, with the loading indicator, before any listener is attached.
        getPointLogByPaged(true);

        ivSearch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                // A new search resets to page 1, so the response replaces the old list instead of
                // appending to it.
                pageIndex = 1;
                getPointLogByPaged(true);
            }
        });

        ivClear.setOnClickListener(v -> {
            hintKeyBoard();
            // Clearing the text empties CardID, so the reload drops the card condition and keeps
            // the other filters.
            edit.setText("");
            pageIndex = 1;
            getPointLogByPaged(true);
        });

        filtrate.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(RecordPointActivity.this, BillFilterActivity.class);
                intent.putExtra("title", "积分筛选");
                intent.putExtra("isPointFilter", true);
                // The map is a HashMap, which is Serializable, so the cast lets the current
                // filters travel in the intent. The answer comes back under request code 201.
                intent.putExtra("params", (Serializable) fiterParams);
                startActivityForResult(intent, 201);
            }
        });

        scan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Scan results return under request code 200 and fill the search field.
                enterScanAct(RecordPointActivity.this, 200, false);
            }
        });

        edit.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                pageIndex = 1;
                getPointLogByPaged(true);
                // Returning false in both branches keeps the editor's default action handling
                // after the search starts.
                return false;
            }
            return false;
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the field does not
                    // shift as text appears and disappears.
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Pull-to-refresh and load-more pass false because the refresh layout shows its own
        // progress. Load-more requests the next page, and its rows are appended.
        refreshLayout.setOnRefreshListener((RefreshLayout r) -> {
            pageIndex = 1;
            getPointLogByPaged(false);
        });

        refreshLayout.setOnLoadMoreListener((RefreshLayout r) -> {
            pageIndex++;
            getPointLogByPaged(false);
        });
    }

    private void getPointLogByPaged(boolean isShouldLoading) {
        Map<String, Object> params = new HashMap<>();
        // Page and Rows are sent as strings. Rows is fixed at 20, and the success handler compares
        // the returned count against it to detect the last page.
        params.put("Page", "" + pageIndex);
        // Captured before the call, so the response handler works with the page it asked for even
        // if pageIndex changes before the answer arrives.
        final int requestPage = pageIndex;
        params.put("Rows", "20");
        params.put("BTime", fiterParams.get("OptMinTime"));
        params.put("ETime", fiterParams.get("OptMaxTime"));
        params.put("ShopID", fiterParams.get("ShopID"));
        params.put("CreateUid", fiterParams.get("UserID"));
        // PointType is sent only when the filter screen set a non-empty value, so the first load
        // omits it.
        if (!TextUtils.isEmpty(fiterParams.get("PointType")))
            params.put("PointType", "" + fiterParams.get("PointType"));
        // The trimmed search text is sent as CardID; an empty field sends an empty string.
        params.put("CardID", edit.getText().toString().trim());
        if (isShouldLoading) {
            showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetPointLogByPaged", params, new NetClient.ResultCallback<BaseResult<CommonListBean<PointLogBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<PointLogBean>, String, String> result) {
                if (isShouldLoading) {
                    hideLoading();
                }
                List<PointLogBean> pointLogBeans = null;
                // A missing result, missing data, missing list or empty list all leave
                // pointLogBeans null, which the code below treats as an empty page.
                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    pointLogBeans = result.getData().getList();
                }
                // Only a page-1 response clears the list, so a refresh or new search replaces the
                // rows and later pages append to them.
                if (requestPage == 1) {
                    pointRecordBeans.clear();
                }
                if (pointLogBeans != null && pointLogBeans.size() > 0) {
                    pointRecordBeans.addAll(pointLogBeans);
                }
                if (pointRecordBeans.size() == 0) {
                    // The empty view is set only when the combined list has no rows, not when a
                    // later page comes back empty.
                    pointRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                pointRecordAdapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                // Resetting first and then marking again clears a no-more-data state left by an
                // earlier search. A page with fewer than 20 rows, for example 7, marks the end,
                // while exactly 20 allows another load-more.
                refreshLayout.resetNoMoreData();
                if (pointLogBeans == null || pointLogBeans.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (isShouldLoading) {
                    hideLoading();
                }
                // After a failed request, load-more stays disabled until a later request succeeds.
                refreshLayout.setEnableLoadMore(false);
                finishRefresh();
                ToastUtil.show(errorMsg);
            }
        });
    }

    private void finishRefresh() {
        // Checks the header and footer states separately, so pull-to-refresh and load-more each
        // end only their own animation.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data change nothing.
        if (RESULT_OK != resultCode || data == null) {
            return;
        }
        switch (requestCode) {
            case 200:
                String scanResult = data.getStringExtra("scan_result");
                LogUtils.v("onActivityResult scanResult: " + scanResult);
                // The scanned text becomes the CardID search and the list reloads from page 1.
                edit.setText(scanResult);
                pageIndex = 1;
                getPointLogByPaged(true);
                break;
            case 201:
                Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");
                // The map is rebuilt from the returned params. If the returned OptMinTime or
                // OptMaxTime is empty, that key stays absent and fiterParams.get gives null for
                // BTime or ETime.
                fiterParams.clear();
                fiterParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
                if (!TextUtils.isEmpty(params.get("OptMinTime"))) {
                    fiterParams.put("OptMinTime", params.get("OptMinTime"));
                }
                if (!TextUtils.isEmpty(params.get("OptMaxTime"))) {
                    fiterParams.put("OptMaxTime", params.get("OptMaxTime"));
                }
                // PointType, ShopID and UserID are copied as returned, whether empty or not.
                fiterParams.put("PointType", params.get("PointType"));
                fiterParams.put("ShopID", params.get("ShopID"));
                fiterParams.put("UserID", params.get("UserID"));
                pageIndex = 1;
                getPointLogByPaged(true);
                break;
        }
    }

    static class PointRecordAdapter extends BaseQuickAdapter<PointLogBean, BaseViewHolder> {


        PointRecordAdapter(int layoutResId, @Nullable List<PointLogBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PointLogBean item) {

            // The default image is set first because rows are reused; otherwise a row without an
            // avatar path could keep an earlier row's picture.
            AvatarImageView imageView = helper.getView(R.id.ctiv_mem_header);
            imageView.setImageResource(R.drawable.header_default);
            String avatar = item.getAvatar();
            boolean isShouldShowDefaultImg = true;
            // Only paths starting with / are loaded, with NakeApplication.ImageAddr put in front.
            // Glide center-crops the image, rounds the corners by 13 and shows the default image
            // until the load finishes.
            if (!TextUtils.isEmpty(avatar) && avatar.startsWith("/")) {
                isShouldShowDefaultImg = false;
                String imgPath = avatar;
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.transforms(new CenterCrop(), new RoundedCorners(13));
                requestOptions.placeholder(R.drawable.header_default);
                String imgUrl = NakeApplication.ImageAddr + imgPath;
                Glide.with(imageView).load(imgUrl).apply(requestOptions).into(imageView);
            }
            String cardName = item.getCardName();
            if (TextUtils.isEmpty(cardName)) cardName = "";
            helper.setText(R.id.name_text, cardName);
            if (isShouldShowDefaultImg) {
                // Names of 3 or more characters show their last two, so ABCD gives CD; shorter
                // names show in full. The short name is set blank when an avatar path was loaded,
                // which also clears any text a reused row held.
                String shortName = cardName.length() >= 3 ? cardName.substring(cardName.length() - 2, cardName.length()) : cardName;
                helper.setText(R.id.tv_mem_name_short, shortName);
            } else {
                helper.setText(R.id.tv_mem_name_short, "");
            }

            String symbol = "";
            // Only positive changes get a + prefix. Zero and other values appear exactly as
            // CommonUtils.showDouble formats them.
            if (item.getChangePoint() > 0) {
                symbol = "+";
            }
            String changePoints = symbol + CommonUtils.showDouble(item.getChangePoint(), false);
            helper.setText(R.id.card_num_text, item.getCardID());
            helper.setText(R.id.phone_text, item.getMobile());
            helper.setText(R.id.ordernum_text, item.getBillCode());
            helper.setText(R.id.changepoints_text, changePoints);
            helper.setText(R.id.amountclass_text, item.getShopName());
            helper.setText(R.id.changetime_text, DateUtils.getTimeByLong(item.getCreateTime()));
            helper.setText(R.id.operator_text, item.getUserName());
        }
    }


}
