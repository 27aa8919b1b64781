/*
 * Runs a quick-checkout screen with an on-screen keypad. Keypresses build an entry of amounts
 * joined by "+" in tvShowDetail; calculate sums it into totalPrice, applying the member discount
 * when allowed. valueChanged then matches activities and asks CalcProductPrice for the payable
 * amount (discountPrice) and points, and settlement hands these to PaymentActivity. A member can
 * come from the launch intent, a member search, a code scan or a plate lookup. Each call to
 * setMemberInfo refetches the activity list, and that fetch's callback recomputes the current
 * entry, so member changes always end in a full recalculation.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快速收银   自定义键盘
 */
public class QuickConsumeNKAct extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_show_detail)
    TextView tvShowDetail;
    @BindView(R.id.tv_show_result)
    TextView tvShowResult;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    /**
     * Shown only while a member is set; editRounlay, the member search entry, is shown in the
     * opposite case by setMemberInfo.
     */
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.hd_ray)
    RoundRelativeLayout hdRay;
    /**
     * Label beside the card number, switched between the sub-card and main-card wording by
     * setMemberInfo.
     */
    @BindView(R.id.text)
    RoundTextView text;

    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    /**
     * Read from the login info in iniview and left null if there is none; it gates member search
     * and member retention after payment.
     */
    private SysArgumentsBean sysArgumentsBean;
    /**
     * Sum of the entered amounts, after the member discount when one applies; it is the base for
     * activity matching and point calculation.
     */
    private double                totalPrice     = 0;
    /**
     * Payable amount returned by CalcProductPrice after activities; settlement requires it above
     * zero, and it is sent to the activity picker.
     */
    private double                discountPrice  = 0;
    /**
     * Points value stored from the calculation callback and passed to PaymentActivity as GetPoint.
     */
    private double                getPoint       = 0;
    /**
     * Activity amount from the last calculation, forwarded to payment and reset by clearData.
     */
    private double                activityAmount = 0;
    private NumberFormat          df             = NumberFormat.getNumberInstance();
    /**
     * Null means a walk-in customer with no member discount or points.
     */
    private MemCardBean           memberinfo     = null;
    /**
     * Last activity list fetched for the current member; it is set to null when the fetch fails or
     * returns no data.
     */
    private List<ActivityBean>    activityList   = null;
    /**
     * Activities applied to the current calculation. It is either rebuilt automatically by
     * valueChanged(false) or replaced by the picker's result.
     */
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastcash);
        // Binding has to run before iniview, because iniview and the click handlers use the bound
        // views.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        // The login info may be absent; sysArgumentsBean then stays null, and features that check
        // it stay off.
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            sysArgumentsBean = loginInfo.getSysArguments();
        }
        View actionbar = initToolbar(toolbar);
        TextView title = actionbar.findViewById(R.id.title);
        LinearLayout right_lay_two = actionbar.findViewById(R.id.right_lay_two);
        ImageView right_img_two = actionbar.findViewById(R.id.right_img_two);
        LinearLayout right_lay_one = actionbar.findViewById(R.id.right_lay_one);
        right_lay_one.setVisibility(View.GONE);
        right_lay_two.setVisibility(View.VISIBLE);
        right_img_two.setImageResource(R.drawable.sao);
        title.setText("快速收银");
        df.setGroupingUsed(false);
        df.setMaximumFractionDigits(2);
        // The "data" extra may be missing; setMemberInfo(null) then still clears the member area
        // and starts the first activity fetch.
        MemCardBean cardBean = (MemCardBean) getIntent().getSerializableExtra("data");
        setMemberInfo(cardBean);
        right_lay_two.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the scanner with request code 205; onActivityResult passes the scanned
                // text to exactSearch.
                enterScanAct(QuickConsumeNKAct.this, 205, false);
            }
        });
        hdRay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The activity picker opens only for walk-ins or members whose
                // IsNoUseMemberDiscount is 0; for other members the tap does nothing.
                if (memberinfo == null || memberinfo.getIsNoUseMemberDiscount() == 0) {
                    Intent intent = new Intent(QuickConsumeNKAct.this, ActActivity.class);
                    // The current payable amount and any existing selection are passed so the
                    // picker can start from them; the result returns under request code 202.
                    intent.putExtra("ConsumeAmount", discountPrice);
                    if (memberinfo != null) {
                        intent.putExtra("memberId", memberinfo.getId());
                        intent.putExtra("IsDaughterCard", memberinfo.getIsDaughterCard());
                    }
                    if (selectedActList.size() > 0) {
                        intent.putExtra("ActivityList", selectedActList);
                    }
                    startActivityForResult(intent, 202);
                }
            }
        });
    }


    /**
     * 对输入进行计算
     *
     * @param isAfterActChange 活动改变 重新计算
     * @param textStr          输入的总的字串
     * @param view             最新按下的view
     */
    private void calculatePrice(boolean isAfterActChange, String textStr, View view) {
        // The two-decimal guard runs only for keypresses; a recalculation after a member or
        // activity change skips it.
        if (!isAfterActChange) {
            int ponit = textStr.lastIndexOf(".");
            int posAdd = textStr.lastIndexOf("+");
            // When the entry ends with "+", a new operand is starting and no limit applies.
            // Otherwise, if the last dot belongs to the current operand, posDot counts the dot
            // plus the digits after it.
            if (ponit != -1 && !textStr.endsWith("+")) {
                //有小数点
                int posDot = textStr.length() - ponit;
                // A dot in an earlier operand (posAdd > ponit) does not limit the current one.
                // Example: "5+1.25" has length 6 and its dot at index 3, so posDot is 3 and the
                // new digit is ignored; "12.3" gives posDot 2 and accepts one more digit.
                if (posAdd < ponit) {
                    LogUtils.v("  相差位置 ： " + posDot);
                    if (posDot > 2) {
                        LogUtils.v("  小数位数只能是两位");
                        return;
                    }
                } else {
                    LogUtils.d("  ----here  ");
                }

            }
        }
        if (view != null) {
            // A lone "0" is replaced rather than extended, so pressing 5 after 0 gives "5" and not
            // "05". An empty entry simply takes the digit.
            if (textStr.equals("0")) {
                textStr = ((TextView) view).getText().toString().trim();
            } else {
                textStr += ((TextView) view).getText().toString().trim();
            }

        }
        // calculate both validates the entry and writes it back to tvShowDetail, so a rejected
        // entry leaves the display unchanged.
        calculate(textStr);

    }

    @OnClick({R.id.rtv_settle_accounts, R.id.del_ray, R.id.returntozero_text, R.id.edit, R.id.yi_text,
            R.id.er_text, R.id.san_text, R.id.si_text, R.id.wu_text, R.id.liu_text, R.id.qi_text, R.id.ba_text,
            R.id.jiu_text, R.id.dian_text, R.id.ling_text, R.id.jia_ray, R.id.del})
    public void onViewClicked(View view) {
        // The trimmed current entry; each case below derives the next entry from it.
        String con_numer = tvShowDetail.getText().toString().trim();

        switch (view.getId()) {
            case R.id.rtv_settle_accounts:
                // 结算
                if (discountPrice > 0) {
                    // Walk-in checkout is refused when the system argument DisableSankeConsume is
                    // 1 and no member is selected.
                    if (memberinfo == null
                            && NakeApplication.getInstance().getLoginInfo() != null
                            && NakeApplication.getInstance().getLoginInfo().getSysArguments() != null
                            && NakeApplication.getInstance().getLoginInfo().getSysArguments().getDisableSankeConsume() == 1) {
                        ToastUtil.show("请选择会员");
                        return;
                    }
                    // TotalMoney is parsed from the displayed raw sum, before discounts and
                    // activities; DiscountMoney carries the payable amount. The payment result
                    // comes back under 203.
                    double totalMoney = Double.valueOf(tvShowResult.getText().toString());
                    startActivityForResult(new Intent(QuickConsumeNKAct.this
                            , PaymentActivity.class)
                            .putExtra("ConsumeType", 0)
                            .putExtra("MemberInfo", memberinfo)
                            .putExtra("TotalMoney", totalMoney)
                            .putExtra("DiscountMoney", discountPrice)
                            .putExtra("GetPoint", getPoint)
                            .putExtra("ActivityAmount", activityAmount)
                            .putExtra("ActivityList", selectedActList), 203);
                } else {
                    ToastUtil.show("快速消费支付金额为0，无法支付");
                }
                break;
            case R.id.del_ray:
                //清除
                if (con_numer != null && !"".equals(con_numer)) {
                    // Removes one character and recalculates. For example, "12+3" becomes "12+",
                    // which calculate sums to 12, because Java's split drops the trailing empty
                    // piece.
                    tvShowDetail.setText(con_numer.substring(0, con_numer.length() - 1));
                    con_numer = tvShowDetail.getText().toString().trim();
                    // Deleting the last character resets both totals directly, because calculate
                    // is not called for an empty entry; valueChanged(false) then rematches
                    // activities at zero.
                    if (TextUtils.isEmpty(con_numer)) {
                        totalPrice = 0;
                        discountPrice = 0;
                        tvShowResult.setText("0");
                        tvShouldPay.setText("0");
                        valueChanged(false);
                    } else {
                        calculate(con_numer);
                    }
                }

                break;

            case R.id.jia_ray:
                // +
                if (TextUtils.isEmpty(con_numer)) {
                    ToastUtil.show1200("输入格式错误");
                    return;
                }
                tvShowDetail.setText(con_numer + "+");

                break;

            case R.id.returntozero_text:
                // 清零
                tvShowDetail.setText("");
                tvShowResult.setText("0");
                totalPrice = 0;
                discountPrice = 0;
                tvShouldPay.setText("0");
                valueChanged(false);
                break;

            case R.id.dian_text:
                // 小数点
                if (TextUtils.isEmpty(con_numer)) {
                    ToastUtil.show("输入错误");
                    return;
                }
                // A dot is refused on an empty entry, right after "+", or right after another dot.
                if (con_numer.endsWith("+")) {
                    ToastUtil.show("输入错误");
                    return;
                }
                if (con_numer.endsWith(".")) {
                    ToastUtil.show("输入错误");
                    return;
                }

                // Only the operand after the last "+" is checked for an existing dot. lastIndexOf
                // never returns the string's length, so the second test in the condition does not
                // match in practice.
                int posAdd = con_numer.lastIndexOf("+");
                boolean isOutOfRange = false;
                if (posAdd == -1 || posAdd == con_numer.length()) {
                    //  没有+
                    int ponit = con_numer.indexOf(".");
                    if (ponit != -1) {
                        //有小数点
                        int posDot = con_numer.length() - ponit;
                        // Since a trailing dot was rejected above, any existing dot gives posDot
                        // of at least 2. This case therefore blocks a second dot in the same
                        // operand, for example "12.3" plus a dot.
                        if (posDot >= 2) {
                            isOutOfRange = true;
                        }
                    }
                } else {
                    //有+  后面还有数字
                    String currentStr = con_numer.substring(posAdd + 1, con_numer.length());
                    LogUtils.v(" 最后一个数字为多少:  " + currentStr);
                    LogUtils.v("   " + currentStr.length() + "   posDot:" + posAdd);
                    int ponit = currentStr.indexOf(".");
                    if (ponit != -1) {
                        //有小数点
                        int posDot = currentStr.length() - ponit;
                        // The same rule applied to the operand after the last "+": "5+1.2" already
                        // has a dot in "1.2", so a dot is refused.
                        if (posDot >= 2) {
                            isOutOfRange = true;
                        }
                    }
                }


                if (isOutOfRange) {
                    LogUtils.v(" 两位小数不能再输入小数点了  ");
                } else {
                    // The dot is appended and the entry recalculated. calculate rejects an operand
                    // that starts with ".", but a dot can only follow a digit here.
                    String currentStrs = con_numer + ((TextView) view).getText().toString().trim();
                    calculate(currentStrs);
                }

                break;
            //数字点击
            case R.id.yi_text:
            case R.id.er_text:
            case R.id.san_text:
            case R.id.si_text:
            case R.id.wu_text:
            case R.id.liu_text:
            case R.id.qi_text:
            case R.id.ba_text:
            case R.id.jiu_text:
            case R.id.ling_text:
                // Each digit goes through calculatePrice, which applies the two-decimal limit and
                // the leading-zero replacement.
                calculatePrice(false, con_numer, view);
                break;

            case R.id.edit:
                // 搜索会员
                if (sysArgumentsBean != null && sysArgumentsBean.getIsForbidInputCardID() == 0) {
                    Intent intent1 = new Intent(QuickConsumeNKAct.this, MemberSearchActivity.class);
                    intent1.putExtra("SearchType", 0);
                    intent1.putExtra("IsSearchDaughterCard", 1);
                    startActivityForResult(intent1, 201);
                }
                break;
            case R.id.del:
                // Removes the member; setMemberInfo(null) also refetches activities and
                // recalculates without member discount or points.
                setMemberInfo(null);
                break;
            default:
                break;
        }
    }


    /**
     * Resets the screen after a successful payment. When member retention is on, the current card
     * number (the sub-card number for sub-cards) is read before clearing and then looked up again.
     */
    private void clearData() {
        //  如果开启了会员保持，清除数据后按卡号重新查询会员
        if (memberinfo != null && sysArgumentsBean != null && sysArgumentsBean.getIsReservedMember() == 1) {
            // The card id must be captured before setMemberInfo(null) sets memberinfo to null.
            String cardId = memberinfo.getIsDaughterCard() == 1 ? memberinfo.getDauCardID() : memberinfo.getCardID();
            setMemberInfo(null);
            exactSearch(cardId);
        } else {
            setMemberInfo(null);
        }

        // These resets run after the member calls above; the activity fetch those calls start
        // reads tvShowDetail only when its callback runs.
        tvShowDetail.setText("");
        tvShowResult.setText("0");
        tvShouldPay.setText("0");
        tvGetPoint.setText("0");
        totalPrice = 0;
        discountPrice = 0;
        getPoint = 0;
        activityAmount = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled screens leave the current state
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    //选择会员回调
                    MemCardBean memCardBean = (MemCardBean) data.getSerializableExtra("data");
                    setMemberInfo(memCardBean);
                    break;
                case 203:
                    // 支付回来
                    PrinterFactory.getInstance().chgNotifySatus(true);
                    clearData();
                    break;
                case 205:
                    // 扫码 回来
                    if (data != null) {
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  扫描结果 : " + result);
                        // The scanned text is used as a card number for an exact member lookup.
                        exactSearch(result);
                    }
                    break;
                case 202:
                    // 活动回来
                    if (data != null) {
                        String detailName = "";
                        // The picker's list replaces the previous selection; an empty or missing
                        // list leaves no activities selected.
                        selectedActList.clear();
                        List<ActivityBean> acts = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                        if (acts != null && acts.size() > 0) {
                            selectedActList.addAll(acts);
                        }

                        if (selectedActList.size() > 0) {
                            // The flag starts false so no comma comes before the first name.
                            // Example: two activities A and B give "A,B".
                            boolean isFirst = false;
                            for (ActivityBean act : selectedActList) {
                                if (isFirst) {
                                    detailName += ",";
                                } else {
                                    isFirst = true;
                                }
                                detailName += act.getActName();
                            }
                            tvActivityName.setText(detailName);
                            // valueChanged(true) keeps this manual selection and only recomputes
                            // the amounts, instead of rematching activities automatically.
                            valueChanged(true);
                        } else {
                            tvActivityName.setText("请选择优惠活动");
                            valueChanged(true);

                        }
                    }
                    break;

                case 1000:
                    // 扫码按车牌号查会员信息
                    if (data != null) {
                        // The plate number arrives under the "result" key, not "scan_result" as
                        // for request code 205.
                        String result = data.getStringExtra("result");
                        LogUtils.i("   扫码 查会员信息   ");
                        getMemByCarNum(result);
                    }
                    break;

                default:
                    break;
            }

        }
    }

    private void exactSearch(String result) {
        // Empty input is ignored. A lookup that finds nothing shows the error message (or a
        // default text) and passes null to setMemberInfo, which clears the current member.
        if (!TextUtils.isEmpty(result)) {
            searchMember(true, false, result, false, (memCardBean, memId, errMsg) -> {
                if (memCardBean == null) {
                    ToastUtil.show(errMsg == null ? "未找到会员信息" : errMsg);
                }
                setMemberInfo(memCardBean);
            });
        }
    }


    /**
     * Looks up members by plate number, sub-cards included. The first match becomes the member; no
     * match or a failure clears the member and shows a message.
     */
    private void getMemByCarNum(String carNum) {
        Map<String, String> params = new HashMap<>();
        params.put("PlateNumber", carNum);
        params.put("IsSearchDaughterCard", "1");
        NetClient.postJsonAsyn("GeneralInterface/GetMemByPlateNumber", params,
                new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            setMemberInfo(response.getData().get(0));
                        } else {
                            ToastUtil.show("未查询到会员信息");
                            setMemberInfo(null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorCode) {
                        setMemberInfo(null);
                        ToastUtil.show(errorCode);
                    }
                });
    }

    /**
     * 设置会员信息
     *
     * @param memCardBean 会员信息
     */
    private void setMemberInfo(MemCardBean memCardBean) {
        if (memCardBean != null) {
            // An expired or locked card returns here before memberinfo is assigned. The previous
            // member, activities and totals therefore stay unchanged, and no refetch happens.
            if (CommonUtils.checkExpired(memCardBean.getPassDate() + "")) {
                ToastUtil.show("会员已过期!");
                return;
            }
            if (memCardBean.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }
        memberinfo = memCardBean;
        if (memCardBean == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            // Resets the swipe row so it is not left open when a member is shown again.
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.drawable.header_default);
            tvMemNameShort.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
        } else {
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            //头像部分
            if (TextUtils.isEmpty(memCardBean.getAvatar())) {
                String memberName;
                ctivMemHeader.setImageResource(R.drawable.header_default);
                // memberinfo was just set to memCardBean, so this tests the same card.
                if (memberinfo.getIsDaughterCard() == 1) {
                    memberName = memCardBean.getDauCardName();
                } else {
                    memberName = memCardBean.getCardName();
                }
                int length = memberName.length();
                // With no avatar, a short name is shown in its place: names of three or more
                // characters keep their last two, so "ABCD" shows "CD", and shorter names show in
                // full.
                if (length >= 3) {
                    memberName = memberName.substring(length - 2, length);
                }
                tvMemNameShort.setText(memberName);
            } else {
                // The avatar path is relative and gets NakeApplication.ImageAddr prepended before
                // Glide loads it.
                String imageUrl = NakeApplication.ImageAddr +
                        memCardBean.getAvatar();
                Glide.with(this).load(imageUrl).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            // Sub-cards reuse the same views for different data: the phone row shows the main card
            // number, tvTimes the balance, tvMoney the remaining quota and tvPoint the
            // per-transaction limit.
            if (memberinfo.getIsDaughterCard() == 1) {
                tvMemName.setText(memberinfo.getDauCardName());
                text.setText("子卡号");
                tvCardNumber.setText(memberinfo.getDauCardID());
                tvMemPhone.setText("主卡号 " + memberinfo.getCardID());
                tvTimes.setText("余额 ¥" + CommonUtils.showDouble(memberinfo.getMoney(), true));
                // An IsLimitQuota of 0 shows an unlimited quota; a SingleQuota of 0 shows an
                // unlimited single-payment limit.
                if (memberinfo.getIsLimitQuota() == 0) {
                    tvMoney.setText("可用额度：不限额度");
                } else {
                    tvMoney.setText("可用额度 ¥" + CommonUtils.showDouble(memberinfo.getSurplusQuota(), true));
                }
                if (memberinfo.getSingleQuota() == 0) {
                    tvPoint.setText("单笔限额：不限额度");
                } else {
                    tvPoint.setText("单笔限额 ¥" + CommonUtils.showDouble(memberinfo.getSingleQuota(), true));
                }

            } else {
                text.setText("卡号");
                tvMemName.setText(memberinfo.getCardName());
                tvCardNumber.setText(memberinfo.getCardID());
                tvMemPhone.setText(memberinfo.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(memberinfo.getPoint(), false));
                tvMoney.setText("余额 ¥" + CommonUtils.showDouble(memberinfo.getMoney(), true));
                tvTimes.setText("次数 " + memberinfo.getRemainingCount());
            }

        }
        // 清空之前信息
        selectedActList.clear();
        tvActivityName.setText("");
        //计算  calc
        getActivityList();
    }

    /**
     * 计算方法 给出总售价 出来 后面信息
     *
     * @param sProdSum 总售价
     */
    private void calculate(String sProdSum) {
        try {
            // Splits the entry into operands. Java drops trailing empty pieces, so "12+" gives one
            // operand, but "12++5" gives an empty middle piece and is rejected.
            String[] prices = sProdSum.split("\\+");
            double sum = 0;
            for (int i = 0; i < prices.length; i++) {
                if (TextUtils.isEmpty(prices[i])) {
                    LogUtils.w(" 空的 ");
                    ToastUtil.show1200("输入格式错误");
                    return;
                }
                if (prices[i].startsWith(".")) {
                    ToastUtil.show1200("输入格式错误");
                    return;
                }
                // Operands are added with CommonUtils.doubleSum instead of plain double addition.
                // Example: "12+3.5" sums to 15.5.
                sum = CommonUtils.doubleSum(sum, CommonUtils.getDoubleValue(prices[i]));
            }
            // The entry is shown once it passes the format checks but before the limit check. An
            // entry whose sum exceeds 1000000 therefore stays on screen while the result and
            // totals keep their earlier values.
            tvShowDetail.setText(sProdSum);
            if (sum > 1000000) {
                ToastUtil.show("输入长度超过限制");
                return;
            }
            // The sum is formatted to two decimals, then passed through deletePoopZero for
            // display; settlement later parses this text as TotalMoney.
            tvShowResult.setText( CommonUtils.deletePoopZero (String.format("%.2f", sum)));
            if (memberinfo != null && memberinfo.getIsNoUseMemberDiscount() == 0) {
                // The member discount applies only when IsNoUseMemberDiscount is 0; otherwise, and
                // for walk-ins, totalPrice equals the raw sum.
                totalPrice = CommonUtils.doubleMulti(sum, memberinfo.getDiscountPercent(), 2);
            } else {
                totalPrice = sum;
            }
            // With false, activities are rematched against the new total, replacing any manual
            // selection.
            valueChanged(false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * 计算活动等数值
     *
     * @param onlyAct 是否只计算活动
     */
    private void valueChanged(boolean onlyAct) {
        // 1、查询活动
        if (!onlyAct) {
            // Automatic matching replaces the selection: every activity returned by
            // CalcProductPrice.getMatchedActivity for totalPrice is selected, and their names are
            // joined with commas.
            selectedActList.clear();
            String actName = "";
            // Members who may not use discounts, and an empty or missing activity list, both show
            // the no-activity text and leave the selection empty.
            if (memberinfo == null || memberinfo.getIsNoUseMemberDiscount() == 0) {
                if (activityList != null && activityList.size() > 0) {
                    List<ActivityBean> acts = CalcProductPrice.getMatchedActivity(totalPrice, activityList);
                    if (acts != null && acts.size() > 0) {
                        if (acts.size() == 1) {
                            actName = acts.get(0).getActName();
                            selectedActList.add(acts.get(0));
                        } else {
                            StringBuilder actNameSb = new StringBuilder();
                            for (int i = 0; i < acts.size(); i++) {
                                selectedActList.add(acts.get(i));
                                actNameSb.append(acts.get(i).getActName());
                                if (i != acts.size() - 1) {
                                    actNameSb.append(",");
                                }
                            }
                            actName = actNameSb.toString();
                        }
                    } else {
                        actName = "请选择优惠活动";
                    }
                } else {
                    actName = "暂无优惠活动";
                }
            } else {
                actName = "暂无优惠活动";
            }
            tvActivityName.setText(actName);
        }
        // 2、计算
        double discount = 0, totalPoint = 0, surplusMoney = 0;
        // Points apply only to members: totalPoint is totalPrice times the member's PointPercent,
        // and walk-ins pass 0. surplusMoney is always 0 here.
        if (memberinfo != null) {
            discount = memberinfo.getPointPercent();
            totalPoint = CommonUtils.doubleMulti(totalPrice, discount);
        }
        // The member flag and the sysArgumentsBean go into CalcProductPrice.calcActivity along
        // with the selection; the results come back through the callback below.
        CalcProductPrice.calcActivity(
                selectedActList,
                null,
                totalPrice,
                totalPoint,
                surplusMoney,
                memberinfo != null,
                discount,
                true, sysArgumentsBean, new CalcProductPrice.OnCallBack() {
                    @Override
                    public void setCalcedPrice(boolean forbidFavor, double activityAmount, double disCountPrice, double salePrice, double
                            points, double remanentPoint, String extProdName, String
                                                       activityName, double
                                                       totalPromotionAmount) {
                        // The callback's values are read by position as they stand: points becomes
                        // discountPrice, extProdName is shown as the amount due, activityName
                        // fills the points view, and remanentPoint is stored as getPoint.
                        discountPrice = points;
                        tvShouldPay.setText(CommonUtils.deletePoopZero(extProdName));
                        tvGetPoint.setText(activityName);
                        getPoint = remanentPoint;
                        QuickConsumeNKAct.this.activityAmount = activityAmount;
                    }
                });
    }

    /**
     * 获取活动列表
     */
    public void getActivityList() {
        // ActType is 1 and MemID defaults to empty. For a member, MemID and IsDaughterCard are
        // filled so the list is fetched for that card.
        Map<String, String> params = new HashMap<>();
        params.put("ActType", "1");
        params.put("MemID", "");
        if (memberinfo != null) {
            params.put("MemID", memberinfo.getId());
            params.put("IsDaughterCard", "" + memberinfo.getIsDaughterCard());
        }
        // The loading indicator is hidden in both callbacks.
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/BindActivityListSelect", params,
                new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<List<ActivityBean>, String, String> objBaseResult) {
                        hideLoading();
                        activityList = null;
                        if (objBaseResult != null && objBaseResult.getData() != null) {
                            activityList = objBaseResult.getData();
                        }
                        // An empty entry is recalculated as "0", which gives zero totals while
                        // still rematching activities.
                        String textStr = tvShowDetail.getText().toString().trim();
                        if (TextUtils.isEmpty(textStr)) {
                            textStr = "0";
                        }
                        // isAfterActChange is true and no view is passed, so the digit guard is
                        // skipped and nothing is appended; calculate reprocesses the existing
                        // entry against the new activity list.
                        calculatePrice(true, textStr, null);
                    }

                    @Override
                    public void onFailure(int code, String errorCode) {
                        hideLoading();
                        // On failure the list is cleared, so the recalculation shows no activities
                        // and uses only the member discount.
                        activityList = null;
                        String textStr = tvShowDetail.getText().toString().trim();
                        if (TextUtils.isEmpty(textStr)) {
                            textStr = "0";
                        }
                        calculatePrice(true, textStr, null);
                    }
                });
    }

}
