/*
 * Lets a member pick coupons for an order, keeping the picks in the shared static
 * GeneralUtils.couponList. On open it snapshots that list into cacheList and fetches the member's
 * coupons. It then marks fetched coupons whose ids are in the shared list as selected, drops
 * non-anonymous picks that were not returned, and snapshots again. Every tap goes through the
 * adapter callback, which checks the use threshold and the discount-coupon rule before updating
 * both lists. Confirming either finishes at once or asks GeneralUtils to calculate the discount,
 * whose callbacks finish with the result or roll the selection back to the snapshot.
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
import com.lanrobex.app.data.bean.GunBean;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChooseCouponActivity extends BaseActivity implements GeneralUtils.CouponCalculateCallBack {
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
    /**
     * Only the value 1 allows several coupons at once; any other value keeps a single selection by
     * clearing every flag before a new pick.
     */
    private int supportMultiple = 0;//支持多张优惠券同时使用

    /**
     * Compared with getWithUseAmount for coupons of use type 2, while totalMoney is compared for
     * use type 3; both are rounded half-up to two decimals when read from the intent.
     */
    private double menkanAmount;//满减金额
    private double totalMoney;//订单总额
    /**
     * Passed unchanged to calculateConponAmount when the user confirms.
     */
    private double couponCalculateAmount = 0;
    private String memID = "";

    /**
     * Coupons fetched for the member, backing the adapter; their selected flags are kept in step
     * with membership in GeneralUtils.couponList.
     */
    private List<ChooseCouponBean> totalCouponList = new ArrayList<>();
    /**
     * Snapshot of GeneralUtils.couponList, taken on open and again after the fetched list has been reconciled. It is
     * restored by onBackPressed and couponCalculateFail.
     */
    private ArrayList<ChooseCouponBean> cacheList = new ArrayList<>();
    /**
     * Registered with this activity as its callback in iniview, so a calculation started here
     * reports back to couponCalculateResult or couponCalculateFail.
     */
    private GeneralUtils generalUtils = new GeneralUtils();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecoupon);
        ButterKnife.bind(this);
        iniview();
        // Taken before the fetch so that backing out before the response arrives still restores
        // the selection the screen was opened with.
        cacheList.addAll(GeneralUtils.couponList);
        getConponListPage();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        //设置左边文字
        TextView tvTitle = (TextView) view.findViewById(com.hb.dialog.R.id.title);
        tvTitle.setText("选择优惠券");
        view.findViewById(R.id.ll_finsh_op).setOnClickListener(view1 -> onBackPressed());

        generalUtils.setCouponCalculateCallBack(this);

        Intent intent = getIntent();
        consumeType = intent.getIntExtra("ConsumeType", -1);
        memID = intent.getStringExtra("MemID");
        supportMultiple = intent.getIntExtra("SupportMultiple", 0);
        menkanAmount = CommonUtils.doubleHalfUp(intent.getDoubleExtra("menkanAmount", 0), 2);
        totalMoney = CommonUtils.doubleHalfUp(intent.getDoubleExtra("totalMoney", 0), 2);
        couponCalculateAmount = CommonUtils.doubleHalfUp(intent.getDoubleExtra("couponCalculateAmount", 0), 2);


        couponAdapter = new ChooseCouponAdapter(R.layout.selectcoupon_item, totalCouponList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setEmptyView(R.layout.couponempty, recyclerView);

        // With the needCalculate extra set, the result comes back asynchronously through the
        // calculate callbacks; otherwise the screen returns RESULT_OK with no data, since the
        // choice already lives in the static list.
        tv_sure.setOnClickListener(v -> {
            Intent need = getIntent();
            if (need.getBooleanExtra("needCalculate", false)) {
                String orderData = need.getStringExtra("orderData");
                double totalYH = need.getDoubleExtra("totalYH", 0);
                // Type 7 sends the GunBean extra and no goods list; every other type sends the
                // goodsList extra and no GunBean.
                if (consumeType == 7) {//加油
                    GunBean gunBean = (GunBean) need.getSerializableExtra("gunbean");
                    generalUtils.calculateConponAmount(this, consumeType, orderData, couponCalculateAmount, totalYH, gunBean, null);
                } else {
                    ArrayList goodsList = (ArrayList) need.getSerializableExtra("goodsList");
                    generalUtils.calculateConponAmount(this, consumeType, orderData, couponCalculateAmount, totalYH, null, goodsList);
                }
            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

        // Returning false rejects the tap and leaves all state unchanged; true means the bean and
        // the shared list were updated. The threshold and category checks run only when checking,
        // never when unchecking.
        couponAdapter.setCallBack((bean, isCheck) -> {
            boolean isnotexit = false;
            // isCheck  true 使用   false  取消使用
            if (isCheck) {
                // Example: use type 2, menkanAmount 50.00 and withUseAmount 100 gives the toast
                // and a false return, so the coupon stays unselected.
                if ((bean.getUseType() == 2 && menkanAmount < bean.getWithUseAmount())
                        || (bean.getUseType() == 3 && totalMoney < bean.getWithUseAmount())) {//使用门槛 2 满减额 3 合计额
                    LogUtils.f("  menkanAmount:  " + menkanAmount + "   useAmount: " + bean.getWithUseAmount());
                    if (bean.getUseType() == 2) {
                        ToastUtil.show("实付金额未达到使用门槛");
                    } else {
                        ToastUtil.show("订单金额未达到使用门槛");
                    }
                    return false;
                }

                //支持多张优惠券同时使用
                if (supportMultiple == 1) {
                    //最多能使用一张折扣券
                    if (GeneralUtils.couponList.size() > 0) {
                        // A category 2 coupon is accepted only when nothing is selected yet, and
                        // no coupon is accepted once a category 2 coupon is among the picks.
                        boolean hasCharacters = false;
                        for (ChooseCouponBean couponBean : GeneralUtils.couponList) {
                            if (couponBean.getCategory() == 2) {
                                hasCharacters = true;
                                break;
                            }
                        }
                        if (hasCharacters) {
                            if (bean.getCategory() == 2) {
                                ToastUtil.show("折扣券每次只能使用一张");
                            } else {
                                ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                            }

                            return false;
                        } else if (bean.getCategory() == 2) {
                            ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                            return false;
                        }
                    }
                } else {
                    // Single mode deselects everything in both lists so the bean set below ends up
                    // as the only checked coupon.
                    for (ChooseCouponBean choose : GeneralUtils.couponList) {
                        choose.setSelected(false);
                    }
                    for (ChooseCouponBean choose : totalCouponList) {
                        choose.setSelected(false);
                    }
                }
            }

            bean.setSelected(isCheck);
            if (GeneralUtils.couponList.size() > 0) {
                if (supportMultiple == 1) {
                    // The loop breaks straight after a removal, so iteration never continues over
                    // the changed list.
                    for (ChooseCouponBean choose : GeneralUtils.couponList) {
                        if (choose.getId().equals(bean.getId())) {
                            choose.setSelected(isCheck);
                            if (!isCheck) {
                                GeneralUtils.couponList.remove(choose);
                            }
                            isnotexit = true;
                            break;
                        }
                    }
                } else {
                    // Only the first entry is compared: the same id is kept on check or removed on
                    // uncheck, and a different id is deselected and removed so the new bean
                    // replaces it below.
                    ChooseCouponBean choose = GeneralUtils.couponList.get(0);
                    if (choose.getId().equals(bean.getId())) {
                        //存在
                        if (!isCheck) {
                            GeneralUtils.couponList.remove(0);
                        }
                        isnotexit = true;
                    } else {
                        //不存在
                        choose.setSelected(false);
                        GeneralUtils.couponList.remove(0);
                    }
                }
            }
            // isnotexit is true when the bean was already in the list, so it is added only when it
            // is new and being checked.
            if (!isnotexit && isCheck) {
                GeneralUtils.couponList.add(bean);
            }
            couponAdapter.notifyDataSetChanged();
            return true;
        });
    }


    /**
     * Needs a non-empty memID; otherwise it only shows a toast. Type 7 uses the fuel coupon
     * endpoint, other types use the general list, and type 0 also sends OrderType "1".
     */
    public void getConponListPage() {
        String uploadURL = "";
        if (!TextUtils.isEmpty(memID)) {
            Map<String, String> map = new HashMap<>();
            map.put("MemID", memID);
            if (consumeType == 7) { //加油优惠券列表
                uploadURL = "GeneralInterface/GetMemOilsConpon";
            } else { //正常优惠券列表
                if (consumeType == 0) {
                    map.put("OrderType", "1");
                }
                uploadURL = "GeneralInterface/GetMemConponList";
            }
            showLoading();
            NetClient.postJsonAsyn(uploadURL, map, new NetClient.ResultCallback<BaseResult<List<ChooseCouponBean>, String, String>>() {
                @Override
                public void onSuccess(int StatusCode, BaseResult<List<ChooseCouponBean>, String, String> result) {
                    hideLoading();
                    // A null or empty response also clears the shared selection, since nothing
                    // remains to match it against.
                    totalCouponList.clear();
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        totalCouponList.addAll(result.getData());
                        int length = GeneralUtils.couponList.size();
                        if (length > 0) {
                            // After a removal both i and length step back, so the element shifted
                            // into slot i is not skipped. Example: with [A, B] and A not returned,
                            // A is removed, length becomes 1 and i returns to 0, so B is checked
                            // next. Entries with getIsAnonymous() equal to 1 are kept without
                            // matching.
                            for (int i = 0; i < length; i++) {
                                ChooseCouponBean bean = GeneralUtils.couponList.get(i);
                                if (bean.getIsAnonymous() != 1) {
                                    boolean isNotExit = true;
                                    for (ChooseCouponBean coupon : totalCouponList) {
                                        if (bean.getId().equals(coupon.getId())) {
                                            coupon.setSelected(true);
                                            isNotExit = false;
                                            break;
                                        }
                                    }
                                    if (isNotExit) {
                                        GeneralUtils.couponList.remove(bean);
                                        length--;
                                        i--;
                                    }
                                }
                            }
                        }
                    } else {
                        GeneralUtils.couponList.clear();
                    }
                    couponAdapter.notifyDataSetChanged();
                    // Re-snapshot so a later back press or calculation failure returns to the
                    // reconciled selection rather than the one passed in.
                    cacheList.clear();
                    cacheList.addAll(GeneralUtils.couponList);
                }

                @Override
                public void onFailure(int StatusCode, String errMsg) {
                    // The coupon list and shared selection are left as they were before the
                    // request.
                    hideLoading();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    ToastUtil.show(errMsg);
                }
            });
        } else {
            ToastUtil.show("未获取到会员信息");
        }
    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed() {
        // Discards every change made on this screen by restoring the snapshot; no result is set
        // before finishing. The toolbar's back view also routes here.
        GeneralUtils.couponList.clear();
        GeneralUtils.couponList.addAll(cacheList);
        finish();
    }

    /**
     * @param noResultData 没有合用的优惠券
     */
    @Override
    public void couponCalculateResult(boolean noResultData, CalculateCouponBean couponBean) {
        // Both branches return RESULT_OK; only a usable calculation adds the "calculateResult"
        // extra.
        if (noResultData) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra("calculateResult", couponBean);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void couponCalculateFail() {
        // Restores the snapshot, then rebuilds the selected flags from it by id so the list shows
        // the restored picks, and the screen stays open.
        GeneralUtils.couponList.clear();
        GeneralUtils.couponList.addAll(cacheList);
        for (ChooseCouponBean coupon : totalCouponList) {
            coupon.setSelected(false);
        }

        for (int i = 0; i < GeneralUtils.couponList.size(); i++) {
            String couponId = GeneralUtils.couponList.get(i).getId();
            for (ChooseCouponBean coupon : totalCouponList) {
                if (coupon.getId().equals(couponId)) {
                    coupon.setSelected(true);
                    break;
                }
            }
        }

        couponAdapter.notifyDataSetChanged();
    }
}
