/*
 * Shows a paged list of recharge orders for the logged-in user, filtered by a time window, shop,
 * operator, an optional account type and a card ID that is typed or scanned into the search box.
 * onCreate builds default filter values in fiterParams from the login's system arguments, then
 * iniview sets up the toolbar, list and listeners and loads page 1. Each search, clear,
 * pull-to-refresh, scan result and filter result resets pageIndex to 1 and calls getList. getList
 * posts to GetTopUpOrderByPaged and either replaces or appends rows in the shared
 * rechargeRecordBeans list that backs the adapter. Load-more increments pageIndex instead of
 * resetting it.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanrobex.app.data.bean.RechargeRecordBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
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

public class RecordRechargeActivity extends BaseActivity {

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
     * 1-based page number sent as "Page". It is reset to 1 for every new query and only advanced
     * by load-more.
     */
    private int pageIndex = 1;
    private RechargeRecordAdapter rechargeRecordAdapter;
    /**
     * Backing list handed to the adapter in iniview. getList clears it or adds to it in place and
     * then notifies the adapter, so it must not be replaced with a new list.
     */
    private List<RechargeRecordBean> rechargeRecordBeans = new ArrayList<>();

    /**
     * Filter state sent to BillFilterActivity and rebuilt from its result. It holds
     * OptMinTime/OptMaxTime (a yyyyMMdd date followed by the report time string), ShopID, UserID,
     * currentSelectTimeIndex and, for oil-account logins, AccountType.
     */
    private Map<String, String> fiterParams = new HashMap<>();//默认值
    private LoginBean loginBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取当前登录信息以及系统属性信息
        loginBean = NakeApplication.getInstance().getLoginInfo();

        SysArgumentsBean sysArguments = null;

        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
        }

        // The check runs before setContentView, so the screen closes without binding views. Later
        // code relies on loginBean and sysArguments being non-null.
        if (loginBean == null || sysArguments == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }


        setContentView(R.layout.activity_rechargerecord);
        ButterKnife.bind(this);

        boolean todayOrYesterday = false;
        Date startTime = null;
        Date endTime = new Date();
        // Report date type 1 starts the range at the date from DateUtils.getYestodayForReport. Any
        // other type starts it today. The end date is always today.
        if (sysArguments.getReportSDateType() == 1) {
            startTime = DateUtils.getYestodayForReport();
        } else {
            startTime = new Date();
            // The flag is true only when the range starts today and the bounds are exactly
            // "000000" and "235959". With report date type 1 it stays false.
            if (sysArguments.getReportBeginTime().equals("000000") && sysArguments.getReportEndTime().equals("235959")) {
                todayOrYesterday = true;
            } else {
                todayOrYesterday = false;
            }
        }
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
        String minTime = s.format(startTime);
        String maxTime = s.format(endTime);
        // The report times are appended to the 8-digit dates. For example, begin "000000" and end
        // "235959" give a range from the start of the first date to the last second of today.
        minTime = minTime + sysArguments.getReportBeginTime();
        maxTime = maxTime + sysArguments.getReportEndTime();

        fiterParams.put("OptMinTime", minTime);
        fiterParams.put("OptMaxTime", maxTime);
        // The AccountType key exists only when the module list contains "oils.oilsaccount". An
        // empty value means no account filter. The same check is repeated in iniview, getList and
        // onActivityResult.
        if (loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
            fiterParams.put("AccountType", "");
        }
        // Set to "" for a full-day range starting today and to "-1" otherwise. getList never reads
        // this value; it is only passed to the filter screen and copied back from its result.
        fiterParams.put("currentSelectTimeIndex", todayOrYesterday ? "" : "-1");
        fiterParams.put("UserID", "");
        fiterParams.put("ShopID", "");
        iniview();
    }

    private void iniview() {
        View titleView = initToolbar(toolbar);
        // The title TextView ID comes from the com.hb.dialog resource class, not the app's own R.
        TextView head_title = titleView.findViewById(com.hb.dialog.R.id.title);
        head_title.setText("充值记录");
        final LinearLayout right_lay_two = titleView.findViewById(R.id.right_lay_two);
        final LinearLayout right_lay_one = titleView.findViewById(R.id.right_lay_one);
        // right_lay_one opens the filter screen (request code 2000) and right_lay_two opens the
        // scanner (request code 1000). onActivityResult branches on these two codes.
        right_lay_two.setVisibility(View.VISIBLE);
        right_lay_one.setVisibility(View.VISIBLE);
        ImageView right_img_two = titleView.findViewById(R.id.right_img_two);
        ImageView right_img_one = titleView.findViewById(R.id.right_img_one);
        right_img_two.setImageResource(R.drawable.sao);
        right_img_one.setImageResource(R.drawable.rli);

        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));


        recyclerView.setLayoutManager(new LinearLayoutManager(RecordRechargeActivity.this, LinearLayoutManager.VERTICAL, false));
        rechargeRecordAdapter = new RechargeRecordAdapter(R.layout.recharg_item, rechargeRecordBeans);
        // The adapter shows the account-type row only for oil-account logins, matching the
        // AccountType filter set up in onCreate.
        if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
            rechargeRecordAdapter.setShowAccountType(true);
        }
        recyclerView.setAdapter(rechargeRecordAdapter);

        // The first load shows the blocking loading dialog because there is no pull-to-refresh
        // animation yet.
        getList(true);

        ivSearch.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                pageIndex = 1;
                getList(true);
            }
        });

        // Clearing the text also reloads page 1, so the list returns to showing all cards in the
        // current filter.
        ivClear.setOnClickListener(v -> {
            hintKeyBoard();
            edit.setText("");
            pageIndex = 1;
            getList(true);
        });
        right_lay_one.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                Intent intent = new Intent(RecordRechargeActivity.this, BillFilterActivity.class);
                intent.putExtra("title", "充值筛选");
                intent.putExtra("params", (Serializable) fiterParams);
                intent.putExtra("isChargeFilter", true);
                startActivityForResult(intent, 2000);
            }
        });
        right_lay_two.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                enterScanAct(RecordRechargeActivity.this, 1000, false);
            }
        });

        // Passes false because the refresh header already shows progress.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            hintKeyBoard();
            pageIndex = 1;
            getList(false);
        });

        // The page number is advanced before the request, and the callback appends rows because
        // requestPage is not 1.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            getList(false);
        });

        // Returning false lets the default IME handling run after the search starts.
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

            // INVISIBLE keeps the clear icon's layout space, so the search row does not shift
            // while typing.
            @Override
            public void afterTextChanged(Editable s) {
                //文本框有内容 显示X,点击清空文本,所有代码控制点击文本框的小X
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Builds the request from fiterParams, the search box and pageIndex, then posts it
     * asynchronously. isShowWait controls both showing and hiding the loading dialog, so the two
     * calls always come in pairs for a given request.
     */
    public void getList(boolean isShowWait) {
        Map<String, String> parm = new HashMap<>();
        parm.put("BTime", fiterParams.get("OptMinTime"));
        parm.put("ETime", fiterParams.get("OptMaxTime"));
        parm.put("ShopID", fiterParams.get("ShopID"));
        parm.put("UserID", fiterParams.get("UserID"));
        if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
            if (TextUtils.isEmpty(fiterParams.get("AccountType"))) {
                parm.put("AccountType", "");
            } else {
                // The filter's AccountType is one higher than the value sent. "0" means all
                // accounts and is sent as "", while "3" is sent as "2".
                int type = Integer.parseInt(fiterParams.get("AccountType"));
                if (type == 0) {
                    parm.put("AccountType", "");
                } else {
                    type--;
                    parm.put("AccountType", type + "");
                }
            }
        }
        // Card filter taken from the search box, trimmed. It is an empty string when nothing is
        // typed.
        parm.put("CardID", edit.getText().toString().trim());
        parm.put("Page", String.valueOf(pageIndex));
        // Captured so the callback decides whether to clear the list based on the page this
        // request asked for, even if pageIndex changes before the response arrives.
        final int requestPage = pageIndex;
        // The page size of 20 must match the short-page check in onSuccess.
        parm.put("Rows", "20");

        if (isShowWait) {
            showLoading();
        }
        LogUtils.f("GetTopUpOrderByPaged Params:" + GeneralUtils.getGsonUtil().toJson(parm));
        NetClient.postJsonAsyn("GeneralInterface/GetTopUpOrderByPaged", parm
                , new NetClient.ResultCallback<BaseResult<CommonListBean<RechargeRecordBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommonListBean<RechargeRecordBean>, String, String> result) {
                        if (isShowWait) {
                            hideLoading();
                        }
                        List<RechargeRecordBean> list = null;
                        // A null result, null data or an empty list all leave list as null, so
                        // they are handled the same way below.
                        if (result != null && result.getData() != null) {
                            if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                                list = result.getData().getList();
                            }
                        }

                        // Page 1 replaces the rows and later pages append to them.
                        if (requestPage == 1) {
                            rechargeRecordBeans.clear();
                        }
                        if (list != null && list.size() > 0) {
                            rechargeRecordBeans.addAll(list);
                        }
                        // The empty view is set only when no rows remain after this page has been
                        // merged.
                        if (rechargeRecordBeans.size() == 0) {
                            rechargeRecordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                        rechargeRecordAdapter.notifyDataSetChanged();
                        // Clears the no-more flag first, then sets it again for a short page. For
                        // example, 15 rows is fewer than 20, so load-more stops. A full page of 20
                        // keeps load-more active.
                        refreshLayout.resetNoMoreData();
                        refreshLayout.setEnableLoadMore(true);
                        //防止未满一屏也能刷新
                        if (list == null || list.size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (isShowWait) {
                            hideLoading();
                        }
                        // Disables load-more after a failure. A later successful response enables
                        // it again at the setEnableLoadMore(true) call.
                        refreshLayout.setEnableLoadMore(false);
                        finishRefresh();
                        ToastUtil.show(errorMsg);
                    }
                });
    }

    /**
     * Ends only the animation that is running: the header after a refresh or the footer after a
     * load-more. Requests started from search have neither, so nothing is finished.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter)
            refreshLayout.finishLoadMore();
    }

    /**
     * Binds one recharge record per row. The account-type visibility flag is set once before the
     * adapter is attached.
     */
    class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {

        private boolean isShowAccountType = false;

        void setShowAccountType(boolean showAccountType) {
            isShowAccountType = showAccountType;
        }

        RechargeRecordAdapter(int layoutResId, @Nullable List<RechargeRecordBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RechargeRecordBean item) {
            AvatarImageView iv_mem_header = helper.getView(R.id.ctiv_mem_header);
            // AvatarImageView 使用步骤    1.设置默认头像
            Glide.with(iv_mem_header).clear(iv_mem_header);
            iv_mem_header.setImageResource(R.drawable.header_default);
            boolean ishasImg = false;

            String imgPath = item.getAvatar();
            // Only paths starting with "/" are loaded, prefixed with NakeApplication.ImageAddr.
            // Any other value keeps the default avatar.
            if (!TextUtils.isEmpty(imgPath) && imgPath.startsWith("/")) {
                ishasImg = true;
                RequestOptions mRequestOptions = new RequestOptions();
                mRequestOptions.transforms(new CenterCrop(),
                        new RoundedCorners(13));
                mRequestOptions.placeholder(R.drawable.header_default);// 设置默认图片
                String imageUrl = NakeApplication.ImageAddr + imgPath;
                Glide.with(iv_mem_header)
                        .load(imageUrl).
                        apply(mRequestOptions).
                        into(iv_mem_header);
            }
            String name = item.getCardName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            helper.setText(R.id.name_text, name);
            if (!ishasImg) {
                // Without an image, the avatar text is the last two characters when the name has 3
                // or more characters ("ABCDE" gives "DE"). Shorter names are shown whole. When an
                // image is loaded, the text is blanked.
                if (name.length() >= 3) {
                    helper.setText(R.id.tv_mem_name_short, name.substring(name.length() - 2, name.length()));
                } else {
                    helper.setText(R.id.tv_mem_name_short, name);
                }
            } else {
                helper.setText(R.id.tv_mem_name_short, "");
            }
            helper.setText(R.id.card_num_text, item.getCardID());
            helper.setText(R.id.ordernum_text, item.getBillCode());
            helper.setText(R.id.recharge_text, "¥" + CommonUtils.showDouble(item.getTotalMoney(), true));
            // The points column is RealMoney minus TotalMoney. For example, 120 and 100 show as
            // 20.
            helper.setText(R.id.points_text, CommonUtils.showDouble((item.getRealMoney() - item.getTotalMoney()), true));


            helper.setText(R.id.rechargetime_text, String.valueOf(DateUtils.getTimeByLong(item.getCreateTime())));
            helper.setText(R.id.consumer_text, item.getShopName());
            helper.setText(R.id.operator_text, item.getUserName());

            // Both views are hidden first so a recycled row never keeps a previous row's
            // visibility.
            helper.setVisible(R.id.tv_accountmk, false);
            helper.setVisible(R.id.tv_accounttype, false);
            if (isShowAccountType) {
                helper.setVisible(R.id.tv_accountmk, true);
                helper.setVisible(R.id.tv_accounttype, true);
                // Account types 1, 2 and 3 each have their own label. Any other value shows the
                // balance-account label.
                if (item.getAccountType() == 1) {
                    helper.setText(R.id.tv_accounttype, "汽油账户");
                } else if (item.getAccountType() == 2) {
                    helper.setText(R.id.tv_accounttype, "柴油账户");
                } else if (item.getAccountType() == 3) {
                    helper.setText(R.id.tv_accounttype, "天然气账户");
                } else {
                    helper.setText(R.id.tv_accounttype, "余额账户");
                }
            }


            helper.getView(R.id.view_item).setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    hintKeyBoard();
                    Intent intent = new Intent(RecordRechargeActivity.this, BillDetailsActivity.class);
                    // orderType 100 is passed along with the order ID to the details screen.
                    intent.putExtra("OrderID", item.getId());
                    intent.putExtra("orderType", 100);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored.
        if (Activity.RESULT_OK == resultCode && data != null)
            switch (requestCode) {
                case 1000:
                    String result = data.getStringExtra("scan_result");
                    LogUtils.v("  result : " + result);
                    //在这里处理扫码结果
                    edit.setText(result);
                    pageIndex = 1;
                    getList(true);
                    break;
                case 2000:
                    Map<String, String> map = (Map<String, String>) data.getSerializableExtra("params");
                    // fiterParams is rebuilt from the returned map. The times are copied only when
                    // non-empty, and AccountType only for oil-account logins.
                    fiterParams.clear();
                    fiterParams.put("currentSelectTimeIndex", map.get("currentSelectTimeIndex"));
                    if (!TextUtils.isEmpty(map.get("OptMinTime"))) {
                        fiterParams.put("OptMinTime", map.get("OptMinTime"));
                    }
                    if (!TextUtils.isEmpty(map.get("OptMaxTime"))) {
                        fiterParams.put("OptMaxTime", map.get("OptMaxTime"));
                    }
                    fiterParams.put("ShopID", map.get("ShopID"));
                    fiterParams.put("UserID", map.get("UserID"));
                    if (loginBean != null && loginBean.getSoftModuleJson().contains("oils.oilsaccount")) {
                        fiterParams.put("AccountType", map.get("AccountType"));
                    }
                    pageIndex = 1;
                    getList(true);
                    break;
            }


    }
}
