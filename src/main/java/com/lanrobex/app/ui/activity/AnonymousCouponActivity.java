/*
 * Lets the user build the list of coupons for an order from typed or scanned coupon codes, shows
 * that list, and sends it to a coupon calculation before returning. GeneralUtils.couponList is the
 * shared working list. The adapter displays it directly, and searchCoupon and the delete buttons
 * change it. A snapshot taken in onCreate (cacheList) is written back when the user goes back or
 * when the calculation fails. Confirm passes the order extras from the launching Intent to
 * generalUtils.calculateConponAmount, whose callbacks on this activity finish the screen. The
 * scanner (request 2000) and the member coupon picker (request 1000) report back through
 * onActivityResult.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnonymousCouponActivity extends BaseActivity implements GeneralUtils.CouponCalculateCallBack {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_coupon_input)
    EditText etCouponInput;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_vipcoupon)
    TextView tvVipcoupon;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_couponnull)
    LinearLayout llCouponnull;
    @BindView(R.id.lv_coupon)
    ListView lvCoupon;
    // 是否支持多张优惠券
    private int supportMultiple = 0;
    // 会员编号
    private String MemID = "";
    /**
     * Order total from the totalMoney extra. It is sent as TotalMoney and compared with the
     * threshold of coupons whose use type is 3.
     */
    @SuppressWarnings("all")
    private double totalMoney;
    // 满减金额
    @SuppressWarnings("all")
    private double menkanAmount;
    // 用于计算的金额
    private double couponCalculateAmount;
    // 单据类型
    @SuppressWarnings("all")
    private int consumeType;
    /**
     * Copy of the shared coupon list taken on entry. onBackPressed and couponCalculateFail restore
     * it, so edits are kept only when the calculation result arrives.
     */
    private ArrayList<ChooseCouponBean> cacheList = new ArrayList<>();
    private CouponAdapter couponAdapter;
    /**
     * The calculation helper. Its callback target is set to this activity in onCreate, before
     * confirm can be pressed.
     */
    private GeneralUtils generalUtils = new GeneralUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_anonymous_coupon);
        ButterKnife.bind(this);
        View inflate = initToolbar(toolbar);
        TextView title = inflate.findViewById(com.hb.dialog.R.id.title);
        title.setText("优惠券");
        inflate.findViewById(R.id.ll_finsh_op).setOnClickListener((v) -> {
            onBackPressed();
        });
        // Registering the callback here means couponCalculateResult and couponCalculateFail below
        // receive the confirm outcome.
        generalUtils.setCouponCalculateCallBack(this);
        // The snapshot must be taken before any search or delete changes the shared list, or back
        // would restore the edited state.
        cacheList.addAll(GeneralUtils.couponList);
        MemID = getIntent().getStringExtra("MemID");
        consumeType = getIntent().getIntExtra("ConsumeType", -1);
        menkanAmount = getIntent().getDoubleExtra("menkanAmount", 0);
        couponCalculateAmount = getIntent().getDoubleExtra("couponCalculateAmount", 0);
        totalMoney = getIntent().getDoubleExtra("totalMoney", 0);
        supportMultiple = getIntent().getIntExtra("SupportMultiple", 0);

        // The member coupon button starts hidden and unwired. It is shown only when MemID is
        // non-empty and not "0000". It reopens this activity's own Intent, with all its extras, as
        // ChooseCouponActivity under request 1000.
        tvVipcoupon.setVisibility(View.GONE);
        tvVipcoupon.setOnClickListener(null);
        // 当不为散客的时候可选择会员优惠券
        if (!TextUtils.isEmpty(MemID) && !MemID.equals("0000")) {
            tvVipcoupon.setVisibility(View.VISIBLE);
            tvVipcoupon.setOnClickListener((v) -> {
                Intent intent = getIntent();
                intent.setClass(this, ChooseCouponActivity.class);
                this.startActivityForResult(intent, 1000);
            });
        }
        // Either the empty placeholder or the list is visible, depending on whether the shared
        // list has entries; the same toggle is repeated after every change.
        if (GeneralUtils.couponList.size() > 0) {
            llCouponnull.setVisibility(View.GONE);
            lvCoupon.setVisibility(View.VISIBLE);
        } else {
            llCouponnull.setVisibility(View.VISIBLE);
            lvCoupon.setVisibility(View.GONE);
        }
        // The adapter is given the shared list itself, not cacheList, so notifyDataSetChanged
        // after any change to GeneralUtils.couponList redraws the current coupons.
        couponAdapter = new CouponAdapter(this, GeneralUtils.couponList, R.layout.coupon_caritem);
        lvCoupon.setAdapter(couponAdapter);

        // Hides the keyboard, asks for the camera permission through RxPermissions, and only when
        // it is granted opens the scanner under request 2000; a refusal shows a toast.
        ivScan.setOnClickListener((v) -> {
            hintKeyBoard();
            // 申请相机权限
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(
                    granted -> {
                        if (!granted) {
                            Toast.makeText(this, "权限授权失败", Toast.LENGTH_SHORT).show();
                        } else {
                            // 打开扫码页面
                            startActivityForResult(new Intent(AnonymousCouponActivity.this, FullScreenScanActivity.class),
                                    2000);

                        }
                    });
        });
        // The search key sends the trimmed text to searchCoupon and then clears the field. Both
        // branches return false, so the action is not marked as consumed.
        etCouponInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCoupon(etCouponInput.getText().toString().trim());
                etCouponInput.setText("");
                return false;
            }
            return false;
        });
        // consumeType 7 passes the GunBean extra and no goods list; every other type passes the
        // goodsList extra and no GunBean. orderData and totalYH also come from the launching
        // Intent, and the outcome arrives in couponCalculateResult or couponCalculateFail.
        tvConfirm.setOnClickListener((v) -> {
            String orderData = getIntent().getStringExtra("orderData");
            double totalYH = getIntent().getDoubleExtra("totalYH", 0);
            if (consumeType == 7) {
                GunBean gunbean = (GunBean) getIntent().getSerializableExtra("gunbean");
                generalUtils.calculateConponAmount(AnonymousCouponActivity.this, consumeType, orderData, couponCalculateAmount, totalYH, gunbean, null);
            } else {
                ArrayList goodsList = (ArrayList) getIntent().getSerializableExtra("goodsList");
                generalUtils.calculateConponAmount(AnonymousCouponActivity.this, consumeType, orderData, couponCalculateAmount, totalYH, null, goodsList);
            }
        });
    }

    /**
     * Renders one shared-list coupon per row: value, type label, code, use threshold and validity
     * period, plus a delete button.
     */
    class CouponAdapter extends CommonAdapter<ChooseCouponBean> {

        CouponAdapter(Context mContext, List<ChooseCouponBean> pDatas, int viewItemLy) {
            super(mContext, pDatas, viewItemLy);
        }

        @Override
        public void convert(CommonVHolder holder, ChooseCouponBean item, int position) {
            holder.setText(R.id.tv_coupon_title, item.getTitle());
            // A category outside 1, 2, 4, 6 and 7 keeps the "未知" label.
            String coupon_type = "未知";
            int category = item.getCategory();
            holder.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);
            // Categories 1, 4 and 6 show "¥" followed by the quota. Categories 2 and 7 show the
            // quota times ten with one decimal and "折"; for example, a quota of 0.85 gives "8.5折".
            switch (category) {
                case 6:
                    coupon_type = "油品券";
                    holder.setText(R.id.tv_left_value1, "¥");
                    holder.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                    holder.setText(R.id.tv_left_value3, "");
                    break;
                // 代金券
                case 1:
                    coupon_type = "代金券";
                    holder.setText(R.id.tv_left_value1, "¥");
                    holder.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                    holder.setText(R.id.tv_left_value3, "");
                    break;
                // 折扣券
                case 2:
                    coupon_type = "折扣券";
                    holder.setText(R.id.tv_left_value1, "");
                    holder.setText(R.id.tv_left_value2, String.format("%.1f", item.getQuota() * 10));
                    holder.setText(R.id.tv_left_value3, "折");
                    break;
                case 7:
                    // 油品折扣券
                    coupon_type = "油品折扣券";
                    holder.setText(R.id.tv_left_value1, "");
                    holder.setText(R.id.tv_left_value2, String.format("%.1f", item.getQuota() * 10));
                    holder.setText(R.id.tv_left_value3, "折");
                    break;
                case 4:
                    coupon_type = "运费券";
                    holder.setText(R.id.tv_left_value1, "¥");
                    holder.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                    holder.setText(R.id.tv_left_value3, "");
                    break;
            }
            holder.setText(R.id.tv_coupon_type, coupon_type);
            holder.setText(R.id.tv_couponnumber, "•券号：" + item.getConponCode());
            // Use type 1 has no threshold, 2 checks the paid amount and 3 checks the order amount,
            // each against WithUseAmount; other values set no restriction text.
            int useType = item.getUseType();
            if (useType == 1) {
                holder.setText(R.id.tv_use_restrictions, "•无门槛");
            } else if (useType == 2) {
                holder.setText(R.id.tv_use_restrictions, "•实付满" + com.selsalor.modulebase.utils.CommonUtils.showDouble(item.getWithUseAmount(), true) + "元可用");
            } else if (useType == 3) {
                holder.setText(R.id.tv_use_restrictions, "•订单满" + com.selsalor.modulebase.utils.CommonUtils.showDouble(item.getWithUseAmount(), true) + "元可用");
            }
            // 永久有效
            if (("" + item.getValidStartTime()).indexOf("10101000000") == -1) {
                // Reached when the decimal text of the start time does not contain 10101000000.
                // The start and end times are then formatted by TimeUtil.getTimeByLong; otherwise
                // the row shows "永久有效".
                holder.setText(R.id.tv_effective_time, TimeUtil.getTimeByLong(item.getValidStartTime()) + " 至 " + TimeUtil.getTimeByLong(item.getValidEndTime()));
            } else {
                holder.setText(R.id.tv_effective_time, "永久有效");
            }
            // Removal uses the list's contains and remove, so it matches by ChooseCouponBean
            // equality. The empty view is toggled afterwards in case the last coupon was removed.
            RoundTextView rt_delete = holder.getView(R.id.rt_delete);
            rt_delete.setOnClickListener((v) -> {
                // 如果有此优惠券  就代表添加过了，从集合删除
                if (GeneralUtils.couponList.contains(item)) {
                    GeneralUtils.couponList.remove(item);
                    couponAdapter.notifyDataSetChanged();
                    llCouponnull.setVisibility(GeneralUtils.couponList.isEmpty() ? View.VISIBLE : View.GONE);
                    lvCoupon.setVisibility(GeneralUtils.couponList.isEmpty() ? View.GONE : View.VISIBLE);
                }
            });

        }
    }

    /**
     * Checks a coupon code with the server and, if the server returns it and it passes the local
     * checks, adds it to the shared list. Typed and scanned codes both come through here.
     */
    private void searchCoupon(String s) {
        if (TextUtils.isEmpty(s)) {
            ToastUtil.show("请输入券号");
            return;
        }
        // 如果不支持多张优惠券就直接做替换处理
        hintKeyBoard();

        // 当列表中无此数据的时候进行添加优惠券
        boolean contains = false;
        // A code already in the list makes the method end silently, with no request and no
        // message.
        if (GeneralUtils.couponList.size() > 0) {
            for (ChooseCouponBean chooseCouponBean : GeneralUtils.couponList) {
                if (chooseCouponBean.getConponCode().equals(s)) {
                    contains = true;
                    break;
                }
            }
        }
        if (!contains) {
            Map<String, String> discount = new HashMap<>();
            discount.put("ConponCode", s);// 券编码号
            discount.put("MemID", MemID);// 会员ID
            // OrderType comes from consumeType: 0 gives "1", 1 or 3 give "2", and 7 gives "10".
            // Any other type sends no OrderType.
            if (consumeType == 0) {
                discount.put("OrderType", "1");
            }
            if (consumeType == 1 || consumeType == 3) {
                discount.put("OrderType", "2");
            }
            if (consumeType == 7) {
                discount.put("OrderType", "10");
            }
            // Both amounts are formatted with CommonUtils.showDouble before being sent as strings.
            discount.put("DiscountMoney", CommonUtils.showDouble(menkanAmount, true));
            discount.put("TotalMoney", CommonUtils.showDouble(totalMoney, true));

            showLoading();
            // The loading indicator shown just before is hidden in both the success and failure
            // callbacks.
            NetClient.postJsonAsyn("GeneralInterface/FindConsumeConponInfo", discount, new NetClient.ResultCallback<BaseResult<ChooseCouponBean, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<ChooseCouponBean, String, String> response) {
                    hideLoading();
                    // A null response or null data hides the loading indicator and changes nothing
                    // else.
                    if (response != null && response.getData() != null) {
                        ChooseCouponBean data = response.getData();
                        boolean canUse = true;
                        // Threshold check. For example, with use type 2, WithUseAmount 100 and
                        // menkanAmount 80, canUse becomes false and the toast explains why.
                        if (data.getUseType() == 2 && menkanAmount < data.getWithUseAmount()) {
                            canUse = false;
                            ToastUtil.show("实付金额未达到使用门槛");
                        } else if (data.getUseType() == 3 && totalMoney < data.getWithUseAmount()) {
                            canUse = false;
                            ToastUtil.show("订单金额未达到使用门槛");
                        }
                        // 当返回的为可以使用多张优惠券的类型的时候进行特殊处理
                        if (supportMultiple == 1 && GeneralUtils.couponList.size() > 0) {
                            // 如果是可以使用多张优惠券的类型  不能同时存在折扣券
                            // 如果当前的优惠券对象中存在折扣券，那么折扣券就不能在进行添加
                            boolean alreadyHasDiscount = false;
                            // Applies only when several coupons are allowed and the list already
                            // has entries. Any category 2 coupon in the list blocks every new
                            // coupon; otherwise a new category 2 coupon is refused. So a category
                            // 2 coupon can only ever be on its own. Category 7 is not checked
                            // here.
                            for (ChooseCouponBean chooseCouponBean : GeneralUtils.couponList) {
                                if (chooseCouponBean.getCategory() == 2) {
                                    alreadyHasDiscount = true;
                                    break;
                                }
                            }
                            if (alreadyHasDiscount) {
                                if (data.getCategory() == 2) {
                                    ToastUtil.show("折扣券每次只能使用一张");
                                } else {
                                    ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                                }
                                canUse = false;
                            } else {
                                // 当添加的优惠券是折扣券的时候并且当前的集合中含有其他金额类型的优惠券的时候不予添加
                                if (data.getCategory() == 2) {
                                    ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                                    canUse = false;
                                }
                            }
                        }
                        // 加入优惠券列表
                        if (canUse) {
                            // In multiple mode the coupon is appended. In any other mode it
                            // replaces whatever the list held, so the list holds one coupon at
                            // most.
                            if (supportMultiple == 1) {
                                GeneralUtils.couponList.add(data);
                            } else {
                                GeneralUtils.couponList.clear();
                                GeneralUtils.couponList.add(data);
                            }
                        }
                        // The refresh runs even when the coupon was refused, which leaves the list
                        // as it was.
                        couponAdapter.notifyDataSetChanged();
                        if (GeneralUtils.couponList.size() > 0) {
                            llCouponnull.setVisibility(View.GONE);
                            lvCoupon.setVisibility(View.VISIBLE);
                        } else {
                            llCouponnull.setVisibility(View.VISIBLE);
                            lvCoupon.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    LogUtils.f("  statusCode: " + statusCode + " msg: " + errorMsg);
                    hideLoading();
                    ToastUtil.show(errorMsg);

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // 仅仅刷新列表
                couponAdapter.notifyDataSetChanged();
                if (GeneralUtils.couponList.size() > 0) {
                    llCouponnull.setVisibility(View.GONE);
                    lvCoupon.setVisibility(View.VISIBLE);
                } else {
                    llCouponnull.setVisibility(View.VISIBLE);
                    lvCoupon.setVisibility(View.GONE);
                }
            }
            // 执行查询优惠券
            if (requestCode == 2000) {
                // The scanned text goes through the same duplicate, server and threshold checks as
                // a typed code.
                String scan_result = data.getStringExtra("scan_result");
                searchCoupon(scan_result);
            }
        }
    }

    @Override
    public void onBackPressed() {
        hintKeyBoard();
        GeneralUtils.couponList.clear();
        GeneralUtils.couponList.addAll(cacheList);
        this.finish();
    }

    @Override
    public void couponCalculateResult(boolean isSuccess, CalculateCouponBean data) {
        if (isSuccess) {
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
        // 计算失败，恢复进入页面时的优惠券
        GeneralUtils.couponList.clear();
        GeneralUtils.couponList.addAll(cacheList);
        couponAdapter.notifyDataSetChanged();
    }
}
