/*
 * Lists consumption orders page by page from the GetConsumeOrderList endpoint, with a card-code
 * search box, a scan button that fills that box, and a filter screen for time range, shop and
 * user. onCreate stops unless login info and its system arguments exist, then seeds fiterParams
 * with a default time range; iniview wires the UI and loads page 1. Every trigger resets or
 * advances pageIndex and calls getList, which merges fiterParams and the search text into the
 * request. Its callback replaces or appends rows in expensesRecordBeans, the list shared with the
 * adapter. onActivityResult takes scan results (request 1000) and filter results (request 2000).
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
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
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConsumeOrderBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述： 消费记录
 */
public class RecordConsumeActivity  extends BaseActivity {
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
    private ExpensesRecordAdapter expensesRecordAdapter;
    /**
     * One-based page number sent as Page; search, clear, refresh, scan and filter set it to 1,
     * load-more adds 1.
     */
    private int pageIndex=1;
    /**
     * Shared with the adapter and never reassigned, only cleared and appended, so
     * notifyDataSetChanged is enough to show changes.
     */
    private List<ConsumeOrderBean> expensesRecordBeans= new ArrayList<>();
    private LoginBean loginBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login info is read before setContentView so the screen can close without inflating its
        // layout when the info is missing.
        loginBean =NakeApplication.getInstance().getLoginInfo();
        SysArgumentsBean sysArgumentsBean=null;
        if(loginBean != null){
            sysArgumentsBean = loginBean.getSysArguments();
        }
        /*某些情况下，因为一些原因可能获取失败
        * 打印下异常也好返回*/
        if(loginBean == null || sysArgumentsBean == null){
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            // The return keeps the rest of onCreate, including binding and the first load, from
            // running after finish.
            finish();
            return;
        }
        setContentView(R.layout.activity_expensesrecord);
        ButterKnife.bind(this);

        // Only decides the value stored under currentSelectTimeIndex; it becomes true only when
        // the date type is not 1 and the window is exactly 000000 to 235959.
        boolean isYesterday = false;
        Date currentTime = new Date();
        Date startTime;
        SysArgumentsBean sysArguments = sysArgumentsBean;
        // With report date type 1 the range starts on the day DateUtils.getYestodayForReport
        // returns; otherwise it starts today. It always ends today.
        if(sysArguments.getReportSDateType() == 1){
            startTime = DateUtils.getYestodayForReport();
        }else{
            startTime = new Date();
            if(sysArguments.getReportBeginTime().equals("000000") && sysArguments.getReportEndTime().equals("235959")){
                isYesterday = true;
            }
        }

        // Only the day is formatted here; the time of day comes from the report begin and end
        // strings appended below, so an eight-digit day plus "000000" gives a fourteen-character
        // bound.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd");
        String start = timeFormat.format(startTime);
        String end = timeFormat.format(currentTime);

        String minTime = start + sysArguments.getReportBeginTime();
        String maxTime = end +sysArguments.getReportEndTime();

        fiterParams.put("OptMinTime", minTime);
        fiterParams.put("OptMaxTime", maxTime);
        // Empty when isYesterday is true, "-1" otherwise; the value travels to the filter screen
        // with the rest of the map and is copied back from its result.
        fiterParams.put("currentSelectTimeIndex",isYesterday?"":"-1");
        // Empty user and shop ids are passed on unchanged in every request until the filter screen
        // replaces them.
        fiterParams.put("UserID","");
        fiterParams.put("ShopID","");

        iniview();
    }

    /**
     * Filter state used by every request and handed to the filter screen; it is initialised at
     * construction, so it already exists when onCreate fills it.
     */
    private Map<String,String> fiterParams = new HashMap<>();

    private void iniview(){
        // initToolbar returns the toolbar's inflated content; the title and both right-hand
        // buttons are looked up inside it.
        View inflate = initToolbar(toolbar);
        TextView title = inflate.findViewById(com.hb.dialog.R.id.title);
        LinearLayout rightlaytwo = inflate.findViewById(R.id.right_lay_two);
        ImageView rightImgtwo = inflate.findViewById(R.id.right_img_two);
        rightlaytwo.setVisibility(View.VISIBLE);
        rightImgtwo.setImageResource(R.drawable.sao);
        LinearLayout rightlay = inflate.findViewById(R.id.right_lay_one);
        ImageView rightImg = inflate.findViewById(R.id.right_img_one);
        rightlay.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.rli);
        title.setText("消费记录");

        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        expensesRecordAdapter = new ExpensesRecordAdapter(R.layout.record_item, expensesRecordBeans);
        recyclerView.setAdapter(expensesRecordAdapter);

        // Only this first load and explicit searches show the loading dialog; pull refresh and
        // load-more rely on the refresh layout's own header and footer.
        getList(true);

        ivSearch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                pageIndex = 1;
                getList(true);
            }
        });

        ivClear.setOnClickListener(v -> {
            hintKeyBoard();
            // Clearing the text also triggers the TextWatcher below, which hides the clear icon.
            edit.setText("");
            pageIndex =1;
            getList(true);
        });

        rightlay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                Intent intent = new Intent(RecordConsumeActivity.this, BillFilterActivity.class);
                intent.putExtra("title", "消费筛选");
                // The filter map is passed as Serializable and comes back under the same key in
                // the request 2000 result.
                intent.putExtra("params", (Serializable) fiterParams);
                startActivityForResult(intent, 2000);
            }
        });

        rightlaytwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                enterScanAct(RecordConsumeActivity.this, 1000,false);
            }
        });

        // Both branches return false, so the editor still runs its default handling of the action
        // after the search starts.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                pageIndex = 1;
                getList(true);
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
                // INVISIBLE rather than GONE keeps the icon's space, so the search row does not
                // shift as text appears and disappears.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            hintKeyBoard();
            pageIndex = 1;
            getList(false);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page; since that page is above 1, the callback appends
            // instead of clearing.
            pageIndex++;
            getList(false);
        });
    }

    /**
     * Fixed values are OrderType "0", RevokeState "0" and Rows "20"; CardCode is the trimmed
     * search text, and time, shop and user come from fiterParams.
     */
    private void getList(boolean isShowLoading){
        Map<String,String> params = new HashMap<>();
        params.put("OrderType","0");
        params.put("BillCode","");
        params.put("CardCode",edit.getText().toString().trim());
        params.put("Remark","");
        params.put("RevokeState","0");
        params.put("PayMinQuota","");
        params.put("PayMaxQuota","");
        params.put("OptMinTime",fiterParams.get("OptMinTime"));
        params.put("OptMaxTime",fiterParams.get("OptMaxTime"));
        params.put("ShopID",fiterParams.get("ShopID"));
        params.put("UserID",fiterParams.get("UserID"));
        params.put("Page", String.valueOf(pageIndex));
        params.put("Rows","20");
        // isShowLoading is captured by the callback, so the same call hides exactly the indicator
        // it showed.
        if(isShowLoading){
            showLoading();
        }
        LogUtils.f("GetConsumeOrderList Params:"+GeneralUtils.getGsonUtil().toJson(params));
        // Copied because pageIndex can change before the response arrives; the callback must act
        // on the page this request asked for.
        final int requestPage = pageIndex;

        NetClient.postJsonAsyn("GeneralInterface/GetConsumeOrderList",params, new NetClient.ResultCallback<BaseResult<CommonListBean<ConsumeOrderBean>, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<ConsumeOrderBean>, String, String> result) {
                if(isShowLoading){
                    hideLoading();
                }
                List<ConsumeOrderBean> datas = null;
                // datas stays null for a null result, null data, null list or empty list, so later
                // checks only need to test datas.
                if(result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0){
                    datas = result.getData().getList();
                }
                // The page number is taken when the request was sent. A first page clears
                // earlier rows before new ones are added.
                if(requestPage == 1){
                    expensesRecordBeans.clear();
                }

                if (null != datas && datas.size() > 0) {
                    expensesRecordBeans.addAll(datas);
                }

                // The empty view appears only when no rows remain across all loaded pages, not
                // when a later page comes back empty.
                if (expensesRecordBeans.size() == 0) {
                    expensesRecordAdapter.setEmptyView(R.layout.no_data_empty,recyclerView);
                }

                expensesRecordAdapter.notifyDataSetChanged();
                // Load-more is re-enabled after a failure disabled it, and the no-more flag from
                // an earlier last page is reset before being worked out again.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // Fewer rows than the 20 requested marks the last page: a page of 20 keeps
                // load-more open, a page of 7 closes it.
                if(datas == null || datas.size() < 20){
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                if(isShowLoading){
                    hideLoading();
                }
                // Disabling load-more after a failure stops the footer from firing again until a
                // later successful load re-enables it.
                refreshLayout.setEnableLoadMore(false);
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    private void finishRefresh(){
        // Ends only the animation that is running, header for pull refresh, footer for load-more;
        // a search using the loading dialog matches neither.
        if(refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.getState().isFooter){
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data leave the search text and filters unchanged.
        if (Activity.RESULT_OK == resultCode) { // 判断返回码
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 1000: // 扫码
                    // 获取扫码结果
                    String result = data.getStringExtra("scan_result");
                    LogUtils.f("  result : "+result);
                    // The scanned code becomes the card-code search text, which getList reads when
                    // building CardCode.
                    edit.setText(result);
                    pageIndex = 1;
                    getList(true);
                    break;
                case 2000:
                    Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");

                    // Cleared first so only keys from the result remain; a time bound is kept only
                    // when non-empty, so an empty bound leaves its key absent.
                    fiterParams.clear();

                    fiterParams.put("currentSelectTimeIndex",params.get("currentSelectTimeIndex"));
                    if(!TextUtils.isEmpty(params.get("OptMinTime"))){
                        fiterParams.put("OptMinTime",params.get("OptMinTime"));
                    }
                    if(!TextUtils.isEmpty(params.get("OptMaxTime"))){
                        fiterParams.put("OptMaxTime",params.get("OptMaxTime"));
                    }
                    fiterParams.put("ShopID",params.get("ShopID"));
                    fiterParams.put("UserID",params.get("UserID"));

                    pageIndex = 1;
                    getList(true);
                    break;
            }
        }
    }

    /**
     * Binds one ConsumeOrderBean per row of the record_item layout; rows are recycled, so every
     * field is set on each bind.
     */
    class ExpensesRecordAdapter extends BaseQuickAdapter<ConsumeOrderBean, BaseViewHolder> {

        ExpensesRecordAdapter(int layoutResId, @Nullable List<ConsumeOrderBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumeOrderBean item) {
            AvatarImageView header = helper.getView(R.id.ctiv_mem_header);
            // Reset to the default picture before any load, so a recycled row never keeps the
            // previous item's avatar.
            header.setImageResource(R.drawable.header_default);

            boolean isHasHeader = false;
            String avatar = item.getAvatar();
            // Only avatar paths starting with "/" are loaded, prefixed by
            // NakeApplication.ImageAddr; anything else keeps the default picture.
            if(!TextUtils.isEmpty(avatar) && avatar.startsWith("/")){
                isHasHeader = true;
                RequestOptions optionControls = new RequestOptions();
                optionControls.transforms(new CenterCrop(),new RoundedCorners(13));
                optionControls.placeholder(R.drawable.header_default);
                Glide.with(header).load(NakeApplication.ImageAddr+avatar).apply(optionControls).into(header);
            }

            String name = item.getCardName();
            if(TextUtils.isEmpty(name)){
                name = "";
            }
            helper.setText(R.id.name_text, name);
            // Without a loaded avatar, names of three or more characters show their last two,
            // shorter names show whole: a four-character name shows its third and fourth
            // characters. With an avatar the label is cleared.
            if(!isHasHeader){
                String tmpName = "";
                if(name.length() >= 3){
                    tmpName = name.substring(name.length() -2);
                }else{
                    tmpName = name;
                }

                helper.setText(R.id.tv_mem_name_short, tmpName);
            }else{
                helper.setText(R.id.tv_mem_name_short, "");
            }
            helper.setText(R.id.card_num_text, item.getCardID());
            helper.setText(R.id.phone_text, item.getMobile());
            helper.setText(R.id.ordernum_text, item.getBillCode());
            helper.setText(R.id.amount_text, "¥" + CommonUtils.showDouble(item.getTotalMoney(), true));
            helper.setText(R.id.points_text, CommonUtils.showDouble(item.getTotalPoint(), false));
            helper.setText(R.id.amountclass_text, item.getTypeName());
            helper.setText(R.id.consumer_text, item.getShopName());
            helper.setText(R.id.amounttime_text, DateUtils.getTimeByLong(item.getCreateTime()));
            helper.setText(R.id.operator_text, item.getUserName());

            // A fresh listener is set on every bind, replacing the recycled row's one, so a tap
            // opens the item the row shows now.
            helper.getView(R.id.view_item).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    hintKeyBoard();
                    Intent billDetails = new Intent(RecordConsumeActivity.this, BillDetailsActivity.class);
                    // The details screen receives the order id and its order type.
                    billDetails.putExtra("OrderID",item.getId());
                    billDetails.putExtra("orderType",item.getOrderType());

                    startActivity(billDetails);
                }
            });
        }
    }


}
