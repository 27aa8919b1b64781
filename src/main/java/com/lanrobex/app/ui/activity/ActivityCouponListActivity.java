/*
 * Shows a paged list of coupons fetched from the server, lets the user tick coupons, and returns
 * the ticked ones to the caller. Earlier picks arrive in the "CouponList" extra and go into
 * selectedCouponList, and each loaded page flags the coupons whose ids match. Pull-to-refresh
 * resets pageIndex to 1 and load-more raises it, and both call getGoodData, which replaces or
 * extends allCouponList, the list the adapter shows. Taps in the adapter flip a coupon's flag and
 * call dealSelectedGoods to rebuild the selection, and confirm returns it with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConponListBean;
import com.lanrobex.app.net.http.response.GiveConponBean;
import com.lanrobex.app.net.http.response.ListConponBean;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCouponListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * One-based page number sent as "Page". Load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Coupons handed back on confirm. They are seeded from the intent and then rebuilt by
     * dealSelectedGoods after every tap in the list.
     */
    private ArrayList<GiveConponBean> selectedCouponList = new ArrayList<>();
    /**
     * This is the same list instance the adapter is built with, so clearing or appending here and
     * then calling notifyDataSetChanged updates the rows.
     */
    private ArrayList<ListConponBean> allCouponList = new ArrayList<>();

    private AddProductAdapter addProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        View tb = initToolbar(toolbar);
        TextView title = tb.findViewById(com.hb.dialog.R.id.title);
        title.setText("选择优惠券");
        // Unchecked cast: the extra must be a serializable List of GiveConponBean. If it is null
        // or empty, the selection starts empty.
        List<GiveConponBean> cl = (List<GiveConponBean>) getIntent().getSerializableExtra("CouponList");
        if (cl!=null&&cl.size()>0){
            selectedCouponList.addAll(cl);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addProductAdapter = new AddProductAdapter(R.layout.coupon_item, allCouponList);
        recyclerView.setAdapter(addProductAdapter);
        // Only this first call passes true, so only the first response calls hideLoading. Refresh
        // and load-more pass false.
        getGoodData(true);

        refreshLayout.setOnRefreshListener(layout -> {
            hintKeyBoard();
            // Resetting before the request makes onSuccess see page 1 and clear the list, so a
            // refresh replaces the rows instead of appending to them.
            pageIndex = 1;
            getGoodData(false);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            hintKeyBoard();
            pageIndex++;
            getGoodData(false);
        });
        rtvConfirm.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The result uses the same "CouponList" key as the incoming extra, and ArrayList
                // is Serializable, so the caller can read it back the same way.
                setResult(RESULT_OK, new Intent().putExtra("CouponList", selectedCouponList));
                ActivityCouponListActivity.this.finish();
            }
        });
    }

    /**
     * Posts Page and a Rows count of 50 to the coupon page endpoint. The callback merges the
     * result into allCouponList, restores flags for earlier picks, and updates the refresh header
     * and footer. The pageIndex checks read the field when the response arrives.
     */
    private void getGoodData(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("Page", pageIndex + "");
        params.put("Rows", "50");
        NetClient.postJsonAsyn("GeneralInterface/GetConponListPage", params, new NetClient.ResultCallback<BaseResult<ConponListBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ConponListBean, String, String> bean) {
                if (isFirst) {
                    hideLoading();
                }

                List<ListConponBean> list = null;
                // list stays null when the response, its data or its list is null or empty. An
                // empty page then adds nothing but still ends paging below.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    list = bean.getData().getList();
                }
                // On page 1 the old rows are dropped before the new ones are added. Later pages
                // are appended.
                if (pageIndex == 1) {
                    allCouponList.clear();
                }
                if (list != null && list.size() > 0) {
                    allCouponList.addAll(list);
                }
                // Re-flags earlier picks on every response, because a refresh brings new objects
                // without flags. For each pick, the first coupon with an equal id is flagged. For
                // example, with picks [5] and loaded ids 3 and 5, coupon 5 is flagged. Flags are
                // only set here, never cleared. getId of each pick must be non-null, since equals
                // is called on it.
                for (GiveConponBean tcb : selectedCouponList) {
                    ListConponBean selectedbean = null;
                    for (ListConponBean clb : allCouponList) {
                        if (tcb.getId().equals(clb.getId()) ) {
                            selectedbean = clb;
                            break;
                        }
                    }
                    if (selectedbean!=null) {
                        selectedbean.setSelected(true);
                    }
                }

                // The empty view is set only when nothing at all is loaded, not when one later
                // page comes back empty.
                if (allCouponList.size() == 0) {
                    addProductAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                addProductAdapter.notifyDataSetChanged();

                // Paging is reopened first, then closed again when the page is empty or short. For
                // example, 12 items turn off load-more, while 20 or more keep it on.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isFirst) {
                    hideLoading();
                }
                // Undoes the increment from load-more, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Stops whichever animation the layout is in, header for refresh or footer for load-more. Both
     * callbacks call it, so a finished request never leaves a spinner running.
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
     * Rebuilds the selection of the loaded coupons from their flags, each with quantity 1. Picks
     * passed in that are on no loaded page stay as they are.
     */
    private void dealSelectedGoods(){
        // First pass: removes every pick whose id matches any loaded coupon, flagged or not. It
        // walks backwards so that removing an entry does not skip the one after it.
        for (ListConponBean cb : allCouponList) {
            for (int i = selectedCouponList.size() - 1; i >= 0; i--) {
                if (selectedCouponList.get(i).getId().equals(cb.getId())) {
                    selectedCouponList.remove(i);
                }
            }
        }
        // Second pass: re-adds each flagged loaded coupon, named by its title. For example, picks
        // [A qty 3, X] with A and B loaded and flagged become [X, A qty 1, B qty 1].
        for (ListConponBean cb : allCouponList) {
            if (cb.isSelected()) {
                GiveConponBean gcb = new GiveConponBean();
                gcb.setName(cb.getTitle());
                gcb.setQty(1);
                gcb.setId(cb.getId());
                selectedCouponList.add(gcb);
            }
        }
    }

    //activity内部类创建调用外部activity属性或方法。
    class AddProductAdapter extends BaseQuickAdapter<ListConponBean, BaseViewHolder> {
        AddProductAdapter(int layoutRes, @Nullable List<ListConponBean> data) {
            super(layoutRes, data);
        }

        /**
         * Fills one coupon row. The category picks the type label and how the value is shown.
         * Within a category, discountWay 1 shows a fixed value, 2 shows a start-end range, and any
         * other value shows the quota. Categories without a case keep the label 未知 and leave the
         * value texts unset.
         */
        @Override
        protected void convert(BaseViewHolder helper, final ListConponBean item) {
            helper.setText(R.id.tv_coupon_title, item.getTitle());
            String title = "未知";
            // Visibility is reset on every bind because category 3 hides this view and rows are
            // recycled.
            helper.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);
            switch (item.getCategory()) {
                case 1:
                    title = "代金券";
                    helper.setText(R.id.tv_left_value1, "¥");
                    switch (item.getDiscountWay()) {
                        case 1:
                            helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountValue()));
                            break;
                        case 2:
                            // Range form for money coupons: start 5.0 and end 10.0 show as ¥ then
                            // "5.0-¥10.0".
                            helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountStartValue()) + "-¥" + Double.toString(item.getDiscountEndValue()));
                            break;
                        default:
                            helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                            break;
                    }
                    helper.setText(R.id.tv_left_value3, "");
                    break;
                case 2:
                    title = "折扣券";
                    helper.setText(R.id.tv_left_value1, "");
                    switch (item.getDiscountWay()) {
                        case 1:
                            // A discount rate is shown times ten with one decimal, so 0.85 becomes
                            // "8.5" followed by 折, and a 0.8 to 0.9 range becomes "8.0-9.0".
                            helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getDiscountValue() * 10));
                            break;
                        case 2:
                            helper.setText(R.id.tv_left_value2, String.format("%.1f-%.1f", item.getDiscountStartValue() * 10, item.getDiscountEndValue() * 10));
                            break;
                        default:
                            helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getQuota() * 10));
                            break;
                    }
                    helper.setText(R.id.tv_left_value3, "折");
                    break;
                case 3:
                    title = "兑换券";
                    helper.getView(R.id.tv_left_value1).setVisibility(View.GONE);
                    helper.setText(R.id.tv_left_value2, "兑");
                    helper.setText(R.id.tv_left_value3, "");
                    break;
                // Category 4 sets the type label and clears the value views.
                case 4:
                    title = "运费券";
                    helper.setText(R.id.tv_left_value1, "");
                    helper.setText(R.id.tv_left_value2, "");
                    helper.setText(R.id.tv_left_value3, "");
                    break;
                case 6:
                    title = "油品券";
                    helper.setText(R.id.tv_left_value1, "¥");
                    switch (item.getDiscountWay()) {
                        case 1:
                            helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountValue()));
                            break;
                        case 2:
                            helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountStartValue()) + "-¥" + Double.toString(item.getDiscountEndValue()));
                            break;
                        default:
                            helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                            break;
                    }
                    helper.setText(R.id.tv_left_value3, "");
                    break;
                case 7:
                    title = "油品折扣券";
                    helper.setText(R.id.tv_left_value1, "");
                    switch (item.getDiscountWay()) {
                        case 1:
                            helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getDiscountValue() * 10));
                            break;
                        case 2:
                            helper.setText(R.id.tv_left_value2, String.format("%.1f-%.1f", item.getDiscountStartValue() * 10, item.getDiscountEndValue() * 10));
                            break;
                        default:
                            helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getQuota() * 10));
                            break;
                    }
                    helper.setText(R.id.tv_left_value3, "折");
                    break;
            }
            helper.setText(R.id.tv_coupon_type, title);
            // UseType 1 means no minimum spend. Otherwise the threshold is printed with
            // Double.toString, for example 100.0 as •满100.0元可用.
            if (item.getUseType() == 1)
                helper.setText(R.id.tv_use_restrictions, "•无门槛");
            else
                helper.setText(R.id.tv_use_restrictions, "•满" + Double.toString(item.getWithUseAmount()) + "元可用");
            // a start time containing 10101000000 marks a permanently valid coupon
            if (("" + item.getValidStartTime()).indexOf("10101000000") == -1)
                helper.setText(R.id.tv_effective_time, "•" + DateUtils.getTimeByLong(item.getValidStartTime()) + "至" + DateUtils.getTimeByLong(item.getValidEndTime()));
            else
                helper.setText(R.id.tv_effective_time, "永久有效");

            // Both listeners are cleared first so a recycled row keeps no handler from an earlier
            // item. Then only the visible control gets a new one.
            TextView tv_chosen = helper.getView(R.id.chosen);
            TextView tv_optional = helper.getView(R.id.optional);
            tv_chosen.setOnClickListener(null);
            tv_optional.setOnClickListener(null);
            if (item.isSelected()) {
                tv_chosen.setVisibility(View.VISIBLE);
                tv_optional.setVisibility(View.INVISIBLE);
                // A tap flips the flag, redraws every row, and then rebuilds selectedCouponList
                // from the flags.
                tv_chosen.setOnClickListener(v -> {
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                    outerActivity().dealSelectedGoods();
                });
            } else {
                tv_chosen.setVisibility(View.INVISIBLE);
                tv_optional.setVisibility(View.VISIBLE);
                tv_optional.setOnClickListener(v -> {
                    item.setSelected(!item.isSelected());
                    notifyDataSetChanged();
                    outerActivity().dealSelectedGoods();
                });
            }
        }

        /**
         * Gives the click handlers a reference to the enclosing activity so they can call its
         * private dealSelectedGoods.
         */
        private ActivityCouponListActivity outerActivity() {
            return ActivityCouponListActivity.this;
        }
    }
}
