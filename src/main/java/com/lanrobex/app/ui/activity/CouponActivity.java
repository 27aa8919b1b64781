/*
 * Lets a member pick coupons for an order and reports the outcome to the calling screen through
 * setResult. The selection lives in the static GeneralUtils.couponList, which other code also
 * reads. onCreate reads the order context from the Intent, loads the member's coupons and marks
 * those already in the shared list as selected. Each tap goes through the adapter callback, which
 * checks the usage threshold and the single or stacking rules before it updates the bean and the
 * shared list. cacheList holds a copy of the selection taken after loading, so back navigation or
 * a failed calculation can restore it.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.ChooseCouponAdapter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives couponCalculateResult and couponCalculateFail from the generalUtils instance it
 * registers with in iniview.
 */
public class CouponActivity extends BaseActivity implements GeneralUtils.CouponCalculateCallBack {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private ChooseCouponAdapter couponAdapter;
    private int consumeType;
    private int supportMultiple = 0;    // 0单张使用 1多张叠加使用
    /**
     * Compared with withUseAmount for coupons whose useType is 2.
     */
    private double menkanAmount = 0;
    /**
     * Compared with withUseAmount for coupons whose useType is 3.
     */
    private double totalMoney = 0;
    /**
     * Only passed on to calculateConponAmount when the confirm button is pressed.
     */
    private double couponCalculateAmount = 0;
    private String memID = "";
    /**
     * The adapter's backing list; it is cleared and refilled in place and never reassigned, so the
     * adapter always sees the current data.
     */
    private List<ChooseCouponBean> totalCouponList = new ArrayList<>();
    /**
     * Copy of GeneralUtils.couponList taken once the coupons have loaded; used to undo taps.
     */
    private ArrayList<ChooseCouponBean> cacheList = new ArrayList<>();
    private GeneralUtils generalUtils = new GeneralUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecoupon);
        ButterKnife.bind(this);

        iniview();
        getConponListPage();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView titleView = (TextView) view.findViewById(com.hb.dialog.R.id.title);
        titleView.setText("选择优惠券");
        view.findViewById(R.id.ll_finsh_op).setOnClickListener(v -> CouponActivity.this.onBackPressed());

        generalUtils.setCouponCalculateCallBack(this);
        // Defaults to -1 when the extra is absent; only the value 0 changes the list request.
        consumeType = getIntent().getIntExtra("ConsumeType", -1);
        memID = getIntent().getStringExtra("MemID");
        supportMultiple = getIntent().getIntExtra("SupportMultiple", 0);
        // Passed through CommonUtils.doubleHalfUp with scale 2 before any threshold comparison.
        menkanAmount = CommonUtils.doubleHalfUp(getIntent().getDoubleExtra("menkanAmount", 0), 2);
        totalMoney = CommonUtils.doubleHalfUp(getIntent().getDoubleExtra("totalMoney", 0), 2);
        couponCalculateAmount = CommonUtils.doubleHalfUp(getIntent().getDoubleExtra("couponCalculateAmount", 0), 2);

        couponAdapter = new ChooseCouponAdapter(R.layout.selectcoupon_item, totalCouponList);
        recyclerView.setLayoutManager(new LinearLayoutManager(CouponActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(couponAdapter);
        // Shown whenever totalCouponList is empty, including before the request returns.
        couponAdapter.setEmptyView(R.layout.couponempty, recyclerView);

        // If the caller asked for a recalculation, the order data, the earlier total discount and
        // the goods list from the Intent go to calculateConponAmount, and the screen stays open
        // until a callback arrives. Otherwise it returns RESULT_OK with an empty Intent and leaves
        // the selection in GeneralUtils.couponList.
        tv_sure.setOnClickListener(v -> {
            boolean needCalculate = getIntent().getBooleanExtra("needCalculate", false);
            if (needCalculate) {
                String orderData = getIntent().getStringExtra("orderData");
                double endTotalYH = getIntent().getDoubleExtra("totalYH", 0);
                ArrayList newGoodsList = (ArrayList) getIntent().getSerializableExtra("goodsList");
                generalUtils.calculateConponAmount(CouponActivity.this, consumeType,
                        orderData, couponCalculateAmount, endTotalYH, null, newGoodsList);
            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

        // Returning false rejects the tap and leaves every selection as it was; true means the
        // bean and the shared list were updated.
        couponAdapter.setCallBack((bean, isCheck) -> {
            boolean cancel = false;
            if (isCheck) {
                // Checked only when selecting. For example, with menkanAmount 50, a useType 2
                // coupon whose withUseAmount is 100 is refused. Other use types skip this check.
                if ((bean.getUseType() == 2 && menkanAmount < bean.getWithUseAmount())
                        || (bean.getUseType() == 3 && totalMoney < bean.getWithUseAmount())) {
                    LogUtils.f("  menkanAmount:  " + menkanAmount + "   useAmount: " + bean.getWithUseAmount());
                    if (bean.getUseType() == 2) {
                        ToastUtil.show("实付金额未达到使用门槛");
                    } else {
                        ToastUtil.show("订单金额未达到使用门槛");
                    }
                    return false;
                }
                if (supportMultiple == 1) {                    // 多张叠加逻辑
                    // When stacking, a selected category 2 coupon blocks any further coupon, and a
                    // category 2 coupon cannot join a selection that is not empty. An empty
                    // selection accepts any coupon.
                    if (GeneralUtils.couponList.size() > 0) {
                        boolean finded = false;
                        for (ChooseCouponBean coupon : GeneralUtils.couponList) {
                            if (coupon.getCategory() == 2) { // 选中折扣券
                                finded = true;
                                break;
                            }
                        }
                        if (finded) {
                            if (bean.getCategory() == 2) {
                                ToastUtil.show("折扣券每次只能使用一张");
                                return false;
                            } else {
                                ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                                return false;
                            }
                        } else {    // 已选中的券没有折扣券，如果点击的是折扣券，则不允许
                            if (bean.getCategory() == 2) {
                                ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                                return false;
                            }
                        }
                    }
                } else {
                    // Single mode clears the selected flag in both lists, so the tapped bean ends
                    // up the only selected one.
                    for (ChooseCouponBean tempCoupon : GeneralUtils.couponList) {   // 单张不能叠加
                        tempCoupon.setSelected(false);
                    }
                    for (ChooseCouponBean tempCoupon : totalCouponList) {
                        tempCoupon.setSelected(false);
                    }
                }
            }
            bean.setSelected(isCheck);

            // If the bean is already in the shared list it is updated there, or removed when
            // unchecked, and cancel stops it from being appended a second time below.
            if (GeneralUtils.couponList.size() > 0) {
                if (supportMultiple == 1) { // 支持多张叠加
                    for (ChooseCouponBean tempCoupon : GeneralUtils.couponList) {
                        if (tempCoupon.getId().equals(bean.getId())) {
                            cancel = true;
                            tempCoupon.setSelected(isCheck);
                            if (!isCheck) {
                                GeneralUtils.couponList.remove(tempCoupon);
                            }
                            break;
                        }
                    }
                } else {
                    // In single mode the list holds at most one coupon, so only index 0 is
                    // compared. A different coupon found there is deselected and dropped before
                    // the tapped one is appended.
                    ChooseCouponBean tempCoupon = GeneralUtils.couponList.get(0);
                    if (tempCoupon.getId().equals(bean.getId())) {
                        cancel = true;
                        if (!isCheck) {
                            GeneralUtils.couponList.remove(0);
                        }
                    } else {
                        tempCoupon.setSelected(false);
                        GeneralUtils.couponList.remove(0);
                    }
                }
            }
            if (!cancel && isCheck) {
                GeneralUtils.couponList.add(bean);
            }
            // The whole list is refreshed because a tap can change the flags of other rows.
            couponAdapter.notifyDataSetChanged();
            return true;
        });
    }

    public void getConponListPage() {
        // Without a MemID it only shows a toast and sends no request.
        if (TextUtils.isEmpty(memID)) {
            ToastUtil.show("未获取到会员信息");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("MemID", memID);
        // A consumeType of 0 adds OrderType "1"; other values send only MemID.
        if (consumeType == 0) {
            params.put("OrderType", "1");
        }
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetMemConponList", params, new NetClient.ResultCallback<BaseResult<List<ChooseCouponBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ChooseCouponBean>, String, String> result) {
                hideLoading();
                totalCouponList.clear();
                // Reconciles the shared selection with the server's list. Each selected coupon
                // found in the response is marked selected there, and one that is missing is
                // removed. After a removal, i and length are decremented so that the element
                // shifted into index i is not skipped.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    totalCouponList.addAll(result.getData());
                    int length = GeneralUtils.couponList.size();
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            ChooseCouponBean localData = GeneralUtils.couponList.get(i);
                            // Anonymous coupons stay in the selection without being matched
                            // against the response.
                            if (localData.getIsAnonymous() == 1) { // 匿名券单独处理
                                continue;
                            }
                            boolean isRemove = true;
                            for (ChooseCouponBean totalCoupon : totalCouponList) {
                                if (localData.getId().equals(totalCoupon.getId())) {
                                    isRemove = false;
                                    totalCoupon.setSelected(true);
                                    break;
                                }
                            }
                            if (isRemove) { // 说明后台已经有券不可用了
                                GeneralUtils.couponList.remove(localData);
                                i--;
                                length--;
                            }
                        }
                    }
                } else {
                    // Null or empty data clears the shared selection entirely.
                    GeneralUtils.couponList.clear();
                }
                couponAdapter.notifyDataSetChanged();
                // Taken after reconciliation, so a restore never brings back coupons dropped
                // above.
                cacheList.addAll(GeneralUtils.couponList);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                refreshLayout.finishLoadMoreWithNoMoreData();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        GeneralUtils.couponList.clear();
        GeneralUtils.couponList.addAll(cacheList);
        if (GeneralUtils.couponList.size() == 0) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void couponCalculateResult(boolean calculate, CalculateCouponBean calculateCouponBean) {
        // Both branches return RESULT_OK. Only the false branch attaches calculateCouponBean under
        // "calculateResult".
        if (calculate) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("calculateResult", calculateCouponBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void couponCalculateFail() {
        GeneralUtils.couponList.clear();
        GeneralUtils.couponList.addAll(cacheList);
        for (ChooseCouponBean totalCoupon : totalCouponList) {
            totalCoupon.setSelected(false);
        }
        for (int i = 0; i < GeneralUtils.couponList.size(); i++) {
            ChooseCouponBean localData = GeneralUtils.couponList.get(i);
            String id = localData.getId();
            for (ChooseCouponBean totalCoupon : totalCouponList) {
                if (totalCoupon.getId().equals(id)) {
                    totalCoupon.setSelected(true);
                    break;
                }
            }
        }
        couponAdapter.notifyDataSetChanged();
    }
}
