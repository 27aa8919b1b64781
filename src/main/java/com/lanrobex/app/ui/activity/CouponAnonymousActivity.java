/*
 * Lets the user pick coupons for an order: it shows the coupons held in the shared static
 * GeneralUtils.couponList, adds more by typed or scanned code through a server lookup, and hands
 * the chosen set to GeneralUtils for the discount calculation. On entry the shared list is copied
 * into cacheList. Backing out or a failed calculation copies that snapshot back, so edits made
 * here stick only when the calculation succeeds. The result arrives through the
 * CouponCalculateCallBack methods, which set the activity result and finish. Member holders can
 * also open CouponActivity, which receives this activity's own intent and extras.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.lanrobex.app.common.util.GeneralUtils.couponList;

/**
 * 类描述： 优惠券(匿名)
 * */

public class CouponAnonymousActivity extends BaseActivity implements GeneralUtils.CouponCalculateCallBack {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_couponnull)
    LinearLayout llCouponnull;
    @BindView(R.id.lv_coupon)
    ListView lvCoupon;
    @BindView(R.id.et_coupon_input)
    EditText etCouponInput;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_vipcoupon)
    TextView tvVipcoupon;

    private int supportMultiple = 0;  // 0 代表不允许叠加使用, 1代表允许叠加使用,不传 默认不允许
    private String MemID = ""; // 会员号
    /**
     * Order kind read from the ConsumeType extra, -1 when absent. searchCoupon maps 0, 1, 3 and 7
     * to an OrderType and sends none for any other value.
     */
    private int consumeType;
    /**
     * Sent to the lookup as DiscountMoney and compared with the threshold of a use-type-2 coupon.
     */
    private double menkanAmount;
    /**
     * Passed unchanged to calculateConponAmount when the user confirms.
     */
    private double couponCalculateAmount;
    /**
     * Sent to the lookup as TotalMoney and compared with the threshold of a use-type-3 coupon.
     */
    private double totalMoney;
    /**
     * Snapshot of the shared couponList taken in onCreate. onBackPressed and couponCalculateFail
     * copy it back to undo the edits made on this screen.
     */
    private ArrayList<ChooseCouponBean> cacheList = new ArrayList<>();
    /**
     * Wraps the shared couponList itself, so every change to that list needs notifyDataSetChanged
     * before it appears.
     */
    private CouponAdapter couponAdapter;

    /**
     * onCreate registers this activity as its callback, which has to happen before the confirm
     * button can start a calculation.
     */
    private GeneralUtils generalUtils = new GeneralUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_anonymous_coupon);
        ButterKnife.bind(this);

        View limvtitle = initToolbar(toolbar);
        TextView mtitle = (TextView) limvtitle.findViewById(com.hb.dialog.R.id.title);
        mtitle.setText("优惠券");
        limvtitle.findViewById(R.id.ll_finsh_op).setOnClickListener(v -> onBackPressed());


        //回调
        generalUtils.setCouponCalculateCallBack(this);

        //缓存上次优惠券集合
        cacheList.addAll(couponList);

        //会员号
        MemID = getIntent().getStringExtra("MemID");
        //消费类型
        consumeType = getIntent().getIntExtra("ConsumeType", -1);
        //输入 门槛金额
        menkanAmount = getIntent().getDoubleExtra("menkanAmount", 0);
        //输入 优惠金额
        couponCalculateAmount = getIntent().getDoubleExtra("couponCalculateAmount", 0);
        //输入 订单总金额
        totalMoney = getIntent().getDoubleExtra("totalMoney", 0);
        //输入 是否支持叠加 1-支持，0-不支持
        supportMultiple = getIntent().getIntExtra("SupportMultiple", 0);


        /*默认隐藏会员优惠券入口*/
        tvVipcoupon.setVisibility(View.GONE);
        // The listener is cleared as well as the view being hidden, so the entry does nothing
        // unless the member check below turns it back on.
        tvVipcoupon.setOnClickListener(null);

        /*匿名的不显示*/
        if (!TextUtils.isEmpty(MemID) && !MemID.equals("0000")) {
            // Shown only for a non-empty MemID other than "0000".
            tvVipcoupon.setVisibility(View.VISIBLE);
            tvVipcoupon.setOnClickListener(v -> {
                //会员优惠券
                Intent intent = getIntent();
                // Reuses this activity's own intent, so every extra received here, including the
                // amounts and order data, is forwarded. onActivityResult refreshes the list for
                // request 1000 because that screen can change the shared couponList.
                intent.setClass(CouponAnonymousActivity.this, CouponActivity.class);
                startActivityForResult(intent, 1000);
            });
        }


        // The empty-state layout and the list are always toggled in opposite directions. The same
        // block is repeated after each change to couponList.
        if (GeneralUtils.couponList.size() > 0) {
            llCouponnull.setVisibility(View.GONE);
            lvCoupon.setVisibility(View.VISIBLE);
        } else {
            llCouponnull.setVisibility(View.VISIBLE);
            lvCoupon.setVisibility(View.GONE);
        }

        couponAdapter = new CouponAdapter(this, GeneralUtils.couponList, R.layout.coupon_caritem);
        lvCoupon.setAdapter(couponAdapter);


        ivScan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();   //隐藏键盘
                // Request code 2000 routes the scanned code back through onActivityResult into
                // searchCoupon.
                enterScanAct(CouponAnonymousActivity.this, 2000, false);
            }
        });

        etCouponInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The field is cleared after every search, whether or not the lookup succeeds.
                // Returning false does not mark the action as consumed.
                searchCoupon(etCouponInput.getText().toString().trim()); //搜索优惠券
                etCouponInput.setText("");
                return false;
            }
            return false;
        });


        tvConfirm.setOnClickListener(v -> {
            // The order data, prior discount and goods list are read from the launching intent at
            // click time. The outcome comes back through couponCalculateResult or
            // couponCalculateFail.
            String orderData = getIntent().getStringExtra("orderData");
            double totalYH = getIntent().getDoubleExtra("totalYH", 0);

            ArrayList goodsList = (ArrayList) getIntent().getSerializableExtra("goodsList");

            generalUtils.calculateConponAmount(this, consumeType, orderData, couponCalculateAmount, totalYH, null, goodsList);
        });

    }

    //查询优惠券
    private void searchCoupon(String coponCode) {
        // An empty code only shows a toast and makes no request.
        if (TextUtils.isEmpty(coponCode)) {
            ToastUtil.show("请输入券号");
        } else {
            hintKeyBoard(); // 隐藏

            // 检查是否己存在
            boolean exist = false;
            // Matching uses the exact ConponCode, so a code already in the list returns silently
            // without a server call.
            if (couponList.size() > 0) {
                for (ChooseCouponBean data : couponList) {
                    if (data.getConponCode().equals(coponCode)) {
                        exist = true;
                        break;
                    }
                }
            }

            if (!exist) {
                //没有相同卷,一定要判断,会有重复
                Map<String, String> map = new HashMap<>();
                map.put("ConponCode", coponCode);
                map.put("MemID", MemID);

                // OrderType mapping: consumeType 0 sends "1", 1 or 3 send "2", and 7 sends "10".
                // Any other value leaves OrderType out of the request.
                if (consumeType == 0) {
                    map.put("OrderType", "1");
                }

                if (consumeType == 1 || consumeType == 3) {
                    map.put("OrderType", "2");
                }

                if (consumeType == 7) {
                    map.put("OrderType", "10");
                }

                // Both amounts are formatted with CommonUtils.showDouble before they are sent.
                map.put("DiscountMoney", CommonUtils.showDouble(menkanAmount, true));
                map.put("TotalMoney", CommonUtils.showDouble(totalMoney, true));

                showLoading();
                NetClient.postJsonAsyn("GeneralInterface/FindConsumeConponInfo", map, new NetClient.ResultCallback<BaseResult<ChooseCouponBean, String, String>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResult<ChooseCouponBean, String, String> response) {
                        hideLoading();
                        if (response != null && response.getData() != null) {
                            ChooseCouponBean data = response.getData();

//                          检查是否满足门槛
                            boolean canUse = true;
                            // Use type 2 compares the threshold with menkanAmount and use type 3
                            // with totalMoney; any other use type passes. Example: a type 2 coupon
                            // with WithUseAmount 100 and menkanAmount 80 is rejected with the
                            // paid-amount toast.
                            if (data.getUseType() == 2 && menkanAmount < data.getWithUseAmount()) {
                                canUse = false;
                            } else if (data.getUseType() == 3 && totalMoney < data.getWithUseAmount()) {
                                canUse = false;
                            }

                            if (!canUse) {
                                if (data.getUseType() == 2) {
                                    ToastUtil.show("实付金额未达到使用门槛");
                                } else {
                                    ToastUtil.show("订单金额未达到使用门槛");
                                }
                            }

//                           检查是否支持叠加
                            if (supportMultiple == 1) {
                                // These checks run only when stacking is allowed and the list
                                // already holds coupons. Once a category 2 coupon is present,
                                // nothing more can be added, and a category 2 coupon cannot join a
                                // non-empty list. Example: with one category 1 coupon listed,
                                // another category 1 coupon passes and a category 2 coupon is
                                // rejected.
                                if (couponList.size() > 0) {
                                    boolean hasDiscountCoupon = false; //是否已有折扣券
                                    for (ChooseCouponBean couponBean : couponList) {
                                        if (couponBean.getCategory() == 2) {
                                            hasDiscountCoupon = true;
                                            break;
                                        }
                                    }

                                    if (hasDiscountCoupon) {
                                        if (data.getCategory() == 2) {
                                            ToastUtil.show("折扣券每次只能使用一张");
                                        } else {
                                            ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                                        }

                                        canUse = false;
                                    } else {
                                        if (data.getCategory() == 2) {
                                            ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                                            canUse = false;
                                        }
                                    }
                                }
                            }

                            if (canUse) {
                                // Without stacking, the new coupon replaces every earlier
                                // selection.
                                if (supportMultiple == 1) {
                                    couponList.add(data);
                                } else {
                                    couponList.clear();
                                    couponList.add(data);
                                }
                            }
                            // The list is refreshed even when the coupon was rejected.
                            couponAdapter.notifyDataSetChanged();

                            if (couponList.size() > 0) {
                                llCouponnull.setVisibility(View.GONE);
                                lvCoupon.setVisibility(View.VISIBLE);
                            } else {
                                llCouponnull.setVisibility(View.VISIBLE);
                                lvCoupon.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        LogUtils.f("  statusCode: " + statusCode + " msg: " + msg);
                        hideLoading();
                        // The server's message is shown as it is.
                        ToastUtil.show(msg);
                    }
                });

            }
        }
    }

    @Override  //回调
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; a cancelled scan or member screen changes nothing
        // here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                couponAdapter.notifyDataSetChanged();

                if (couponList.size() > 0) {
                    llCouponnull.setVisibility(View.GONE);
                    lvCoupon.setVisibility(View.VISIBLE);
                } else {
                    llCouponnull.setVisibility(View.VISIBLE);
                    lvCoupon.setVisibility(View.GONE);
                }
            }

            if (requestCode == 2000) {
                // The scanned text goes through the same duplicate check and lookup as a typed
                // code.
                searchCoupon(data.getStringExtra("scan_result"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 关闭返回
        hintKeyBoard();

        // Restores the snapshot from onCreate, discarding the selections made on this screen.
        couponList.clear();
        couponList.addAll(cacheList);
        // RESULT_OK with an empty intent is set only when the restored list is empty. Otherwise
        // the result is left as it was.
        if (couponList.size() == 0) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void couponCalculateResult(boolean emptyCoupon, CalculateCouponBean data) {
        // An empty selection returns RESULT_OK with no extras; otherwise the CalculateCouponBean
        // is returned under "calculateResult". In both cases the shared couponList keeps the edits
        // made here.
        if (emptyCoupon) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("calculateResult", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void couponCalculateFail() {
        // On a failed calculation the snapshot is restored and the screen stays open for another
        // try.
        couponList.clear();
        couponList.addAll(cacheList);

        couponAdapter.notifyDataSetChanged();
    }

    /**
     * Binds one ChooseCouponBean per row. Its data list is the shared couponList passed in
     * onCreate, so row deletions change that list directly.
     */
    class CouponAdapter extends CommonAdapter<ChooseCouponBean> {
        CouponAdapter(Context context, List<ChooseCouponBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final ChooseCouponBean data, int position) {
            holder.setText(R.id.tv_coupon_title, data.getTitle());

            // Categories other than 1, 2, 4, 6 and 7 only get the "未知" label.
            String prefix = "未知";
            int category = data.getCategory();
            // The first value slot is made visible on every bind, before the category decides its
            // text.
            holder.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);
            switch (category) {
                // Amount categories 1, 4 and 6 show ¥ and the quota through Double.toString, so a
                // quota of 10 shows as "10.0".
                case 1:
                    holder.setText(R.id.tv_left_value1, "¥");
                    holder.setText(R.id.tv_left_value2, Double.toString(data.getQuota()));
                    holder.setText(R.id.tv_left_value3, "");
                    prefix = "代金券";
                    break;
                // Discount categories 2 and 7 show the quota times ten with one decimal, so a
                // quota of 0.85 shows as "8.5" followed by 折.
                case 2:
                    holder.setText(R.id.tv_left_value1, "");
                    holder.setText(R.id.tv_left_value2, String.format("%.1f", data.getQuota() * 10));
                    holder.setText(R.id.tv_left_value3, "折");
                    prefix = "折扣券";
                    break;
                case 4:
                    holder.setText(R.id.tv_left_value1, "¥");
                    holder.setText(R.id.tv_left_value2, Double.toString(data.getQuota()));
                    holder.setText(R.id.tv_left_value3, "");
                    prefix = "运费券";
                    break;
                case 6:
                    holder.setText(R.id.tv_left_value1, "¥");
                    holder.setText(R.id.tv_left_value2, Double.toString(data.getQuota()));
                    holder.setText(R.id.tv_left_value3, "");
                    prefix = "油品券";
                    break;
                case 7:
                    holder.setText(R.id.tv_left_value1, "");
                    holder.setText(R.id.tv_left_value2, String.format("%.1f", data.getQuota() * 10));
                    holder.setText(R.id.tv_left_value3, "折");
                    prefix = "油品折扣券";
                    break;
            }
            holder.setText(R.id.tv_coupon_type, prefix);

            holder.setText(R.id.tv_couponnumber, "•券号：" + data.getConponCode());

            int useType = data.getUseType(); //使用类型:1-无，2-实付，3-消费
            // Use types other than 1, 2 and 3 leave the restriction text unset.
            if (useType == 1) {
                holder.setText(R.id.tv_use_restrictions, "•无门槛");
            } else if (useType == 2) {  //实付
                holder.setText(R.id.tv_use_restrictions, "•实付满" + CommonUtils.showDouble(data.getWithUseAmount(), true) + "元可用");
            } else if (useType == 3) {  //消费
                holder.setText(R.id.tv_use_restrictions, "•订单满" + CommonUtils.showDouble(data.getWithUseAmount(), true) + "元可用");
            }
            // The start time is checked as its decimal text. A match shows the permanent-validity
            // label; otherwise both times are formatted with DateUtils.
            if (("" + data.getValidStartTime()).indexOf("10101000000") != -1) {
                holder.setText(R.id.tv_effective_time, "永久有效");
            } else {
                holder.setText(R.id.tv_effective_time, DateUtils.getTimeByLong(data.getValidStartTime()) + " 至 " + DateUtils.getTimeByLong(data.getValidEndTime()));
            }

            // Removal relies on equals against the shared list, so a deleted coupon is also
            // dropped from what the confirm button sends.
            holder.getView(R.id.rt_delete).setOnClickListener(v -> {
                if (couponList.contains(data)) {
                    couponList.remove(data);
                    outerActivity().couponAdapter.notifyDataSetChanged();
                }
            });
        }

        private CouponAnonymousActivity outerActivity() {
            return CouponAnonymousActivity.this;
        }
    }


}
