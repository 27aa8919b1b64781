package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LatestConsumeBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuelChargeConsumeActivity extends BaseActivity {

    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.fl_record)
    FrameLayout flRecord;
    @BindView(R.id.ll_act)
    LinearLayout llAct;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    private GunBean currentGunBean;//当前选中的油枪
    private double inputConsumeAmount;//实际消费金额,即含小数点的金额(消费金额)
    private MemCardBean currentMember;//当前选中的会员
    private boolean memberIsNFCsearch;//当前会员是否是NFC快捷支付搜索的会员，则需要一系列校验
    private List<OilDiscountBean> discountMenkanList;
    private List<OilDiscountBean> allDiscountList;
    private List<OilDiscountBean> cacheDiscountList;
    private ArrayList<GunBean> showGunList;
    private String receivePayCodes = "";//应收方式编码，逗号分隔
    private String transePlateNumber = "";
    private ArrayList<ChooseCouponBean> filterCouponList; //所有的可选优惠券
    private ArrayList<ChooseCouponBean> couponTotalList;
    private MemCardBean cacheCurrentMember;
    ArrayList<GunBean> gunTotalList;

    private SysArgumentsBean sysArguments;

    private GunAdapter gunAdapter;

    private OilDiscountBean baseDiscount;//基础优惠（默认）
    private OilDiscountBean usingDiscount;//使用中的优惠

    private boolean OIL_SLOWPAY;
    private boolean couponManualSelected;//选择了优惠券
    private boolean actManualSelected;//选择了油活动
    private boolean discountCouponFire;//当前支付方式导致优惠券重新匹配
    private boolean actCouponFire;//当前支付方式导致活动重新匹配
    private ArrayList<ChooseCouponBean> selectedCouponList;

    /**
     * 设置会员信息，NFC快捷支付时校验两次刷卡是否为同一会员
     *
     * @param member      选中的会员，可为空
     * @param plateNumber 车牌号
     */
    final void setMemberInfo(final MemCardBean member, final String plateNumber) {
        transePlateNumber = plateNumber;
        currentMember = member;
        if (currentMember != null) {
            //计算积分抵扣钱的金额
            currentMember.setPointTranseMoney(CommonUtils.doubleMultiDown
                    (sysArguments.getPointOffsetCashPrecent(), currentMember.getPoint(), 2));
        }

        // Coupons apply only to a main-card member, so all three coupon lists are emptied when
        // there is no member or a daughter card.
        if (currentMember == null || currentMember.getIsDaughterCard() == 1) {
            llCoupon.setVisibility(View.GONE);
            couponTotalList.clear();
            filterCouponList.clear();
            selectedCouponList.clear();
        }

        //NFC快捷支付：第二次刷卡需与第一次为同一会员
        if (memberIsNFCsearch && !OIL_SLOWPAY) {
            // A gun, a positive amount and a cached first swipe are all required. Otherwise this
            // swipe is handled as an ordinary member selection.
            if (currentMember != null && cacheCurrentMember != null && currentGunBean != null && inputConsumeAmount > 0) {
                boolean bgs;
                if (currentMember.getIsDaughterCard() == 1) {
                    // A daughter card matches only on its daughter-card id.
                    bgs = cacheCurrentMember.getDauCardID().equals(currentMember.getDauCardID());
                } else {
                    // A main card matches only if the first swipe was also a main card with the
                    // same card id. A daughter card never matches a main card.
                    bgs = cacheCurrentMember.getIsDaughterCard() != 1 && cacheCurrentMember.getCardID().equals(currentMember.getCardID());
                }
                if (bgs) {
                    LogUtils.f("第二次刷卡后启动NFC快捷支付");
                    nfcQuickPay();
                } else {
                    // On a mismatch the first member is restored and NFC mode is dropped. The
                    // early return keeps the screen, guns and discounts as they were.
                    memberIsNFCsearch = false;
                    currentMember = cacheCurrentMember;
                    ToastUtil.show("两次刷卡会员信息不一致");
                }
                // Both branches return before the cache update, so cacheCurrentMember still holds
                // the first swipe.
                return;
            }
        }
        cacheCurrentMember = currentMember;

        editRounlay.setVisibility(View.GONE);
        findViewById(R.id.swipe_item).setVisibility(View.GONE);
        if (currentMember == null) {
            editRounlay.setVisibility(View.VISIBLE);
            ((SwipeLinearLayout) findViewById(R.id.swipe_item)).scrollAuto(1);
            flRecord.setVisibility(View.GONE);
            flRecord.setOnClickListener(null);
        } else {
            LogUtils.f("currentMember：" + GeneralUtils.getGsonUtil().toJson(currentMember));
            findViewById(R.id.swipe_item).setVisibility(View.VISIBLE);
            String levelName = currentMember.getLevelName();
            if (!TextUtils.isEmpty(levelName)) {
                // Long level names are cut to 6 characters, e.g. "ABCDEFGH" becomes "(ABCDEF..)".
                if (levelName.length() > 6) {
                    ((TextView) findViewById(R.id.tv_level)).setText("(" + levelName.substring(0, 6) + "..)");
                } else {
                    ((TextView) findViewById(R.id.tv_level)).setText("(" + levelName + ")");
                }
            }

            if (currentMember.getIsDaughterCard() == 1) {
                ((BgFrameLayout) findViewById(R.id.bgf_cardtype)).setSolidColor(0xff0099cc);
                ((TextView) findViewById(R.id.tv_card_type)).setText("子卡");
                String dauCardName = currentMember.getDauCardName();
                if (!TextUtils.isEmpty(dauCardName)) {
                    if (dauCardName.length() > 6) {
                        ((TextView) findViewById(R.id.tv_mem_name)).setText(dauCardName.substring(0, 6) + "..");
                    } else {
                        ((TextView) findViewById(R.id.tv_mem_name)).setText(dauCardName);
                    }
                }
                ((TextView) findViewById(R.id.tv_card_number)).setText(currentMember.getDauCardID());
                ((TextView) findViewById(R.id.tv_first_name)).setText("主卡余额");
                ((TextView) findViewById(R.id.tv_first)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getMoney(), true));

                ((TextView) findViewById(R.id.tv_second_name)).setText("车牌号");
                ((TextView) findViewById(R.id.tv_second)).setText(currentMember.getPlateNumber());

                ((TextView) findViewById(R.id.tv_third_name)).setText("单笔限额");
                // A single quota of 0 means no per-transaction limit.
                if (currentMember.getSingleQuota() == 0) {
                    ((TextView) findViewById(R.id.tv_third)).setText("不限额");
                } else {
                    ((TextView) findViewById(R.id.tv_third)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getSingleQuota(), true));
                }

                ((TextView) findViewById(R.id.tv_fourth_name)).setText("剩余额度");
                // IsLimitQuota 0 means no limit, so the surplus quota is shown only when a limit
                // is set.
                if (currentMember.getIsLimitQuota() == 0) {
                    ((TextView) findViewById(R.id.tv_fourth)).setText("不限额");
                } else {
                    ((TextView) findViewById(R.id.tv_fourth)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getSurplusQuota(), true));
                }

            } else {
                ((BgFrameLayout) findViewById(R.id.bgf_cardtype)).setSolidColor(0xff00c08c);
                ((TextView) findViewById(R.id.tv_card_type)).setText("卡号");
                String cardName = currentMember.getCardName();
                if (!TextUtils.isEmpty(cardName)) {
                    if (cardName.length() > 6) {
                        ((TextView) findViewById(R.id.tv_mem_name)).setText(cardName.substring(0, 6) + "..");
                    } else {
                        ((TextView) findViewById(R.id.tv_mem_name)).setText(cardName);
                    }
                }
                ((TextView) findViewById(R.id.tv_card_number)).setText(currentMember.getCardID());
                ((TextView) findViewById(R.id.tv_first_name)).setText("余额");
                ((TextView) findViewById(R.id.tv_first)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getMoney(), true));

                ((TextView) findViewById(R.id.tv_second_name)).setText("汽油余额");
                ((TextView) findViewById(R.id.tv_second)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getPetrolMoney(), true));
                ((TextView) findViewById(R.id.tv_third_name)).setText("柴油余额");
                ((TextView) findViewById(R.id.tv_third)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getDieselOilMoney(), true));
                ((TextView) findViewById(R.id.tv_fourth_name)).setText("天然气余额");
                ((TextView) findViewById(R.id.tv_fourth)).setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(currentMember.getNaturalGasMoney(), true));
            }
            getLateastRecord();
        }

        // The order matters. filterGunlist may clear currentGunBean when the member's level
        // excludes it, and findDiscountTotalList only queries when a gun is still selected.
        filterGunlist();
        findDiscountTotalList();
    }

    /**
     * 获取近期消费情况
     */
    private void getLateastRecord() {
        //IsDaughterCard：0会员，1子卡
        flRecord.setVisibility(View.GONE);
        // The record row is hidden first, so a failed or empty response leaves it hidden rather
        // than showing the previous member's record.
        flRecord.setOnClickListener(null);
        Map<String, String> map = new HashMap<>();
        // IsDaughterCard is sent as "1" for a daughter card and "0" for a main card, with the
        // matching id as MemID.
        if (currentMember.getIsDaughterCard() == 1) {
            map.put("MemID", currentMember.getDaughterID());
            map.put("IsDaughterCard", "1");
        } else {
            map.put("MemID", currentMember.getId());
            map.put("IsDaughterCard", "0");
        }
        NetClient.postJsonAsyn("GeneralInterface/FindOilsConsumeOrderInfoByMember", map, new NetClient.ResultCallback<BaseResult<LatestConsumeBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<LatestConsumeBean, String, String> response) {
                if (response != null && response.getData() != null) {
                    LatestConsumeBean latestConsumeBean = response.getData();
                    flRecord.setVisibility(View.VISIBLE);
                    flRecord.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // This reads currentMember when tapped, not when the request was sent,
                            // so it opens the record list of whoever is selected at that moment.
                            if (currentMember != null) {
                                Intent intent = new Intent(FuelChargeConsumeActivity.this, OilPayRecordActivity.class);
                                if (currentMember.getIsDaughterCard() == 1) {
                                    intent.putExtra("MemID", currentMember.getDaughterID());
                                    intent.putExtra("isDaughter", true);
                                } else {
                                    intent.putExtra("MemID", currentMember.getId());
                                    intent.putExtra("isDaughter", false);
                                }
                                startActivity(intent);
                            }
                        }
                    });
                    String record = "近期消费：" + latestConsumeBean.getGoodsName()
                            + CommonUtils.deletePoopZero(latestConsumeBean.getTotalNum()) + latestConsumeBean.getUnit() + "，"
                            + CommonUtils.deletePoopZero(latestConsumeBean.getDiscountMoney()) + "元";
                    tvRecord.setText(record);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });

    }

    /**
     * 筛选油枪列表，单价小于等于0的去掉；选择了会员，只显示
     * 会员等级可用的油枪，未选择会员，则显示所有的
     */
    private void filterGunlist() {
        showGunList.clear();
        int size = gunTotalList.size();
        for (int i = 0; i < size; i++) {
            GunBean gb = gunTotalList.get(i);
            // Every gun is deselected here, and only the still-visible current gun is reselected
            // below.
            gb.setSelected(false);
            // Guns with a price of 0 or less are removed from gunTotalList itself, so they stay
            // out on later calls. Decrementing i and size revisits the slot the next element
            // shifted into.
            if (gb.getUnitPrice() <= 0) {
                gunTotalList.remove(gb);
                size--;
                i--;
            }
        }
        if (currentMember == null) {
            showGunList.addAll(gunTotalList);
        } else {
            String memlevelID = currentMember.getLevelID();
            boolean isHasLevelID;
            for (GunBean g : gunTotalList) {
                //油枪未限定等级时所有会员可用
                isHasLevelID = true;
                String gbLevelID = g.getLevelID();
                if (!TextUtils.isEmpty(gbLevelID)) {
                    // LevelID is a comma-separated list of levels allowed to use the gun. An empty
                    // value, or one of only commas (which splits to zero elements), leaves the gun
                    // open to every member.
                    String[] allLevelID = gbLevelID.split(",");
                    if (allLevelID.length > 0) {
                        isHasLevelID = false;
                        for (String levelID : allLevelID) {
                            if (levelID.equals(memlevelID)) {
                                isHasLevelID = true;
                                break;
                            }
                        }
                    }
                }
                if (!isHasLevelID) {
                    continue;
                }
                // The contains check keeps showGunList free of duplicates.
                if (!showGunList.contains(g)) {
                    showGunList.add(g);
                }
            }
        }

        if (showGunList.size() > 0) {
            // The previously chosen gun stays selected only if it is still visible for this
            // member. Otherwise it is dropped, so no discount is queried for a gun the member
            // cannot use.
            if (currentGunBean != null) {
                boolean hasCurrentGunBean = false;
                for (GunBean e : showGunList) {
                    if (currentGunBean.getId().equals(e.getId())) {
                        hasCurrentGunBean = true;
                        e.setSelected(true);
                        break;
                    }
                }
                if (!hasCurrentGunBean) {
                    currentGunBean = null;
                }
            }
            gunAdapter.notifyDataSetChanged();
            showGunInfo();
        } else {
            gunAdapter.notifyDataSetChanged();
            LogUtils.e("当前无可用油枪");
        }

        // When a member is selected but no usable gun is chosen, the gun picker opens.
        if (currentMember != null && currentGunBean == null) {
            //会员未选枪时弹出选枪
            getGunsDialog(false);
        }
    }

    /**
     * 筛选优惠
     *
     * @param isPayDiscountFire 是否先按支付方式重新筛选优惠
     */
    private void filterOilDiscount(boolean isPayDiscountFire) {
        if (isPayDiscountFire) {
            // This rebuilds cacheDiscountList from the current payment codes, which
            // filterDiscountMK reads next.
            isPayDiscountFire();
        }
        //筛选最优的优惠
        usingDiscount = filterDiscountMK();
        // If no threshold discount applies, the base discount from the server is used.
        if (usingDiscount == null) {
            usingDiscount = baseDiscount;
        }
        //load支付方式
        if (usingDiscount != null) {
            // Payment-way settings always come from the base discount, even when a special
            // discount is in use. A special discount can only exist when baseDiscount was loaded,
            // since allDiscountList is filled from it.
            usingDiscount.setUsablePaymentWay(baseDiscount.getUsablePaymentWay());
            usingDiscount.setUsablePaymentCodeStr(baseDiscount.getUsablePaymentCodeStr());
        }
    }

    /**
     * 获取优惠列表中的门槛优惠信息
     */
    private OilDiscountBean filterDiscountMK() {
        discountMenkanList.clear();
        discountMenkanList.addAll(cacheDiscountList);
        int distageSize = discountMenkanList.size();
        if (distageSize > 0) {
            for (int i = 0; i < distageSize; i++) {
                OilDiscountBean disBean = discountMenkanList.get(i);
                // Discounts whose threshold exceeds the amount are removed in place, with the
                // index and size moved back.
                if (inputConsumeAmount < disBean.getConsumThreshold()) {
                    discountMenkanList.remove(disBean);
                    i--;
                    distageSize--;
                }
            }
        }
        int mksize = discountMenkanList.size();
        double mkMax = 0;
        OilDiscountBean basemk = null;
        if (mksize > 0) {
            for (OilDiscountBean cpm : discountMenkanList) {
                // The highest remaining threshold wins, and with >= a later entry wins a tie.
                // Example: amount 150 and thresholds 100, 200, 50 gives the 100 entry. An empty
                // list returns null.
                if (cpm.getConsumThreshold() >= mkMax) {
                    mkMax = cpm.getConsumThreshold();
                    basemk = cpm;
                }
            }
        }
        return basemk;
    }


    /**
     * 判断支付和优惠，是否需要重新筛选
     *
     * @return 是否优惠需要重新获取最优
     */
    private boolean isPayDiscountFire() {
        cacheDiscountList.clear();


        int disSize = allDiscountList.size();
        if (disSize > 0) {
            // With no payment codes chosen, every discount stays eligible.
            if (TextUtils.isEmpty(receivePayCodes)) {
                cacheDiscountList.addAll(allDiscountList);
            } else {
                String[] payCodes = receivePayCodes.split(",");
                boolean has;
                for (OilDiscountBean dis : allDiscountList) {
                    // PaymentWay 1 marks a discount limited to certain payment codes. Every chosen
                    // code must appear in its code string. Other values are always kept.
                    if (dis.getPaymentWay() == 1) {
                        has = true;
                        for (String allPay : payCodes) {
                            //006、007、008按009匹配
                            if (allPay.equals("006") || allPay.equals("007")
                                    || allPay.equals("008")) {
                                if (!dis.getPaymentCodeStr().contains("009")) {
                                    has = false;
                                }
                            } else {
                                // This is a substring check on the code string, not an exact
                                // element match.
                                if (!dis.getPaymentCodeStr().contains(allPay)) {
                                    has = false;
                                }
                            }
                        }
                        if (has) {
                            cacheDiscountList.add(dis);
                        }
                    } else {
                        cacheDiscountList.add(dis);
                    }
                }
            }
        }
        // The result says whether the best discount differs from the one in use. The same
        // special-discount id, or the same type and amount, counts as unchanged.
        boolean fire = true;
        //原使用优惠是否与现选优惠一致
        OilDiscountBean nowBestDiscount = filterDiscountMK();
        if (nowBestDiscount != null) {
            if (usingDiscount == null) {
                LogUtils.i("不用重新匹");
                fire = false;
            } else if (usingDiscount == baseDiscount) {
                if (usingDiscount.getConsumType() == nowBestDiscount.getConsumType()
                        && usingDiscount.getConsumMoney() == nowBestDiscount.getConsumMoney()) {
                    fire = false;
                }
            } else {
                //原有使用各种优惠
                if (usingDiscount.getSpecialDiscountID().equals(nowBestDiscount.getSpecialDiscountID())) {
                    fire = false;
                } else if (usingDiscount.getConsumType() == nowBestDiscount.getConsumType()
                        && usingDiscount.getConsumMoney() == nowBestDiscount.getConsumMoney()) {
                    fire = false;
                }
            }
        } else {
            if (usingDiscount == null) {
                LogUtils.i("优惠券导致，不用重新匹");
                fire = false;
            } else if (usingDiscount == baseDiscount) {
                fire = false;
            } else if (usingDiscount.getConsumType() == baseDiscount.getConsumType() &&
                    usingDiscount.getConsumMoney() == baseDiscount.getConsumMoney()) {
                fire = false;
            }
        }
        // When the payment change came from coupon rematching, the discount is never reported as
        // needing a rematch.
        if (discountCouponFire) {
            fire = false;
        }
        LogUtils.f("payAndDiscountFire：" + fire);
        return fire;
    }

    /**
     * 查询当前油枪的优惠信息，之后查询活动
     */
    private void findDiscountTotalList() {
        //初始化
        actManualSelected = false;
        couponManualSelected = false;
        actCouponFire = false;
        discountCouponFire = false;
        llDiscount.setVisibility(View.GONE);
        llAct.setVisibility(View.GONE);

        // Discounts are cleared before the request, so a failed or missing response never leaves
        // the previous gun's discount in place.
        usingDiscount = null;
        baseDiscount = null;
        allDiscountList.clear();

        // With no gun selected, nothing is queried and the discounts stay null.
        if (currentGunBean != null) {
            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("LevelID", currentMember == null ? "" : currentMember.getLevelID());
            map.put("MemID", currentMember == null ? "" : currentMember.getId());
            map.put("OilGoodID", currentGunBean.getOilGoodID());
            NetClient.postJsonAsyn("GeneralInterface/FindConsumeOilsDiscountInfo", map, new NetClient.ResultCallback<BaseResult<OilDiscountBean, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<OilDiscountBean, String, String> response) {
                    if (response != null && response.getData() != null) {
                        baseDiscount = response.getData();
                    }
                    // Only the special discounts go into allDiscountList. The base discount itself
                    // is the fallback in filterOilDiscount.
                    if (baseDiscount != null && baseDiscount.getSpecialDiscountList() != null && baseDiscount.getSpecialDiscountList().size() > 0) {
                        allDiscountList.addAll(baseDiscount.getSpecialDiscountList());
                    }
                    // Passing true rebuilds the payment-filtered cache before the best discount is
                    // picked, because allDiscountList has just been replaced.
                    filterOilDiscount(true);
                    findActivityTotalList();
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    LogUtils.e("FindConsumeOilsDiscountInfo onFailure：" + error);
                    // Activities are still queried on failure, with baseDiscount and usingDiscount
                    // left null.
                    findActivityTotalList();
                }
            });
        }
    }

}
