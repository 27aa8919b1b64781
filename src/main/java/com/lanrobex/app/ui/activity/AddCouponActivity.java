/*
 * Builds the new-coupon form. select() keeps each of nine groups of check boxes to a single
 * choice, and also switches between the gift layout and the amount layout. Clicks on a box, its
 * label or its row all end in select(). save() checks only the inputs that the checked options
 * need, turns the form into string parameters and posts them. On success the screen closes with
 * RESULT_OK; on failure the server message is shown and the form stays as it was.
 */
package com.lanrobex.app.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 新增优惠券：券类型、使用门槛、优惠金额、有效期、领取与使用限制。每组选项单选。
 * 校验通过后保存（GeneralInterface/SaveConponData）。
 */
public class AddCouponActivity extends BaseActivity {

    /**
     * The row layouts and text labels bound here receive clicks through onViewClicked, which maps
     * each one to its check box.
     */
    @BindView(R.id.coupon_box_lay)
    LinearLayout coupon_box_lay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.coupon_box)
    SmoothCheckBox coupon_box;
    @BindView(R.id.discount_box)
    SmoothCheckBox discountBox;
    @BindView(R.id.gift_box)
    SmoothCheckBox giftBox;
    @BindView(R.id.discount_box_lay)
    LinearLayout discount_box_lay;
    @BindView(R.id.gift_box_lay)
    LinearLayout gift_box_lay;
    @BindView(R.id.couponamount)
    TextView couponamount;
    @BindView(R.id.nothreshold_box)
    SmoothCheckBox nothresholdBox;
    @BindView(R.id.nothreshold)
    TextView nothreshold;
    @BindView(R.id.full_order_box)
    SmoothCheckBox fullOrderBox;
    @BindView(R.id.full_order)
    TextView fullOrder;
    @BindView(R.id.amount_edit)
    EditText amountEdit;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.discounted_price)
    TextView discountedPrice;
    @BindView(R.id.fixed_box)
    SmoothCheckBox fixedBox;
    @BindView(R.id.fixed)
    TextView fixed;
    @BindView(R.id.fixed_amount_edit)
    EditText fixedAmountEdit;
    @BindView(R.id.fixed_money_text)
    TextView fixedMoneyText;
    @BindView(R.id.random_box)
    SmoothCheckBox randomBox;
    @BindView(R.id.random)
    TextView random;
    @BindView(R.id.random_amount_edit)
    EditText randomAmountEdit;
    @BindView(R.id.random_money_text)
    TextView randomMoneyText;
    @BindView(R.id.to_text)
    TextView toText;
    @BindView(R.id.start_random_amount_edit)
    EditText startRandomAmountEdit;
    @BindView(R.id.validityperiod)
    TextView validityperiod;
    @BindView(R.id.validityperiod_fixed_box)
    SmoothCheckBox validityperiodFixedBox;
    @BindView(R.id.permanent)
    TextView permanent;
    @BindView(R.id.start_end_box)
    SmoothCheckBox startEndBox;
    @BindView(R.id.start_edit)
    EditText startEdit;
    @BindView(R.id.starting_time_to_text)
    TextView startingTimeToText;
    @BindView(R.id.end_edit)
    EditText endEdit;
    @BindView(R.id.fromthedayofthecollar_box)
    SmoothCheckBox fromthedayofthecollarBox;
    @BindView(R.id.fromthedayofthecollar_text)
    TextView fromthedayofthecollarText;
    @BindView(R.id.time_edit)
    EditText timeEdit;
    @BindView(R.id.availableindays_text)
    TextView availableindaysText;
    @BindView(R.id.territoryfromthenextday_box)
    SmoothCheckBox territoryfromthenextdayBox;
    @BindView(R.id.territoryfromthenextday_text)
    TextView territoryfromthenextdayText;
    @BindView(R.id.territoryfromthenextday_edit)
    EditText territoryfromthenextdayEdit;
    @BindView(R.id.territoryfromthenextday_availableindays_text)
    TextView territoryfromthenextdayAvailableindaysText;
    @BindView(R.id.restriction)
    TextView restriction;
    @BindView(R.id.restriction_box)
    SmoothCheckBox restrictionBox;
    @BindView(R.id.restriction_permanent)
    TextView restrictionPermanent;
    @BindView(R.id.redeem_box)
    SmoothCheckBox redeemBox;
    @BindView(R.id.Redeem_text)
    TextView RedeemText;
    @BindView(R.id.redeem_num_edit)
    EditText redeemNumEdit;
    @BindView(R.id.redeem_text)
    TextView redeemText;
    @BindView(R.id.perpersonlimit)
    TextView perpersonlimit;
    @BindView(R.id.perpersonlimit_box)
    SmoothCheckBox perpersonlimitBox;
    @BindView(R.id.unlimited)
    TextView unlimited;
    @BindView(R.id.limittimes_box)
    SmoothCheckBox limittimesBox;
    @BindView(R.id.limittimes)
    TextView limittimes;
    @BindView(R.id.frequency_edit)
    EditText frequencyEdit;
    @BindView(R.id.limitfrequency)
    TextView limitfrequency;
    @BindView(R.id.norestrictions_box)
    SmoothCheckBox norestrictionsBox;
    @BindView(R.id.norestrictions)
    TextView norestrictions;
    @BindView(R.id.heavenly_number_edit_box)
    SmoothCheckBox heavenlyNumberEditBox;
    @BindView(R.id.heavenly_number_edit)
    EditText heavenlyNumberEdit;
    @BindView(R.id.heavenly_to_text)
    TextView heavenlyToText;
    @BindView(R.id.number_of_sheets_edit)
    EditText numberOfSheetsEdit;
    @BindView(R.id.zhang_text)
    TextView zhangText;
    @BindView(R.id.usagecount)
    TextView usagecount;
    @BindView(R.id.usagecount_box)
    SmoothCheckBox usagecountBox;
    @BindView(R.id.one_time_use)
    TextView oneTimeUse;
    @BindView(R.id.multiple_times_box)
    SmoothCheckBox multipleTimesBox;
    @BindView(R.id.multiple_times)
    TextView multipleTimes;
    @BindView(R.id.usage_frequency)
    TextView usageFrequency;
    @BindView(R.id.usage_frequency_box)
    SmoothCheckBox usageFrequencyBox;
    @BindView(R.id.frequency_norestrictions)
    TextView frequencyNorestrictions;
    @BindView(R.id.frequency_heavenly_number_edit_box)
    SmoothCheckBox frequencyHeavenlyNumberEditBox;
    @BindView(R.id.frequency_heavenly_number_edit)
    EditText frequencyHeavenlyNumberEdit;
    @BindView(R.id.frequency_heavenly_to_text)
    TextView frequencyHeavenlyToText;
    @BindView(R.id.frequency_number_of_sheets_edit)
    EditText frequencyNumberOfSheetsEdit;
    @BindView(R.id.frequency_zhang_text)
    TextView frequencyZhangText;
    @BindView(R.id.instructions_for_use)
    TextView instructionsForUse;
    @BindView(R.id.is_wx)
    TextView isWx;
    /**
     * A switch rather than a check box, so it belongs to no group; its state only sets
     * IsSyncWeChat.
     */
    @BindView(R.id.is_wx_box)
    SwitchButton isWxBox;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.usagecount_ray)
    RelativeLayout usagecount_ray;
    @BindView(R.id.gift_one_ray)
    RoundRelativeLayout gift_one_ray;
    @BindView(R.id.coupon_one_lay)
    LinearLayout coupon_one_lay;
    @BindView(R.id.viewyi)
    View viewyi;
    @BindView(R.id.viewer)
    View viewer;
    @BindView(R.id.viewsan)
    View viewsan;
    @BindView(R.id.viewlq)
    View viewlq;
    @BindView(R.id.viewcishu)
    View viewcishu;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.menkan_view)
    View menkan_view;

    /** 单选组：类型、门槛、金额、有效期、领取方式、每人限领、领取频率、使用次数、使用频率 */
    private SmoothCheckBox[][] groups;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupon);
        // ButterKnife binds the fields and the @OnClick handlers; everything below reads those
        // fields, so this must come first.
        ButterKnife.bind(this);
        View toolbarView = initToolbar(toolbar);
        ((TextView) toolbarView.findViewById(com.hb.dialog.R.id.title)).setText("新增优惠券");
        LinearLayout llRight = toolbarView.findViewById(R.id.ll_right_lay);
        ((TextView) toolbarView.findViewById(R.id.tv_righttitle)).setText("保存");
        llRight.setVisibility(View.VISIBLE);
        // The toolbar's right-hand button is the only way to call save().
        llRight.setOnClickListener(v -> save());

        // The order within each group matters: the first box is the default, and groups[3] is
        // indexed to build ValidType.
        groups = new SmoothCheckBox[][]{
                {coupon_box, discountBox, giftBox},
                {nothresholdBox, fullOrderBox},
                {fixedBox, randomBox},
                {validityperiodFixedBox, startEndBox, fromthedayofthecollarBox, territoryfromthenextdayBox},
                {restrictionBox, redeemBox},
                {perpersonlimitBox, limittimesBox},
                {norestrictionsBox, heavenlyNumberEditBox},
                {usagecountBox, multipleTimesBox},
                {usageFrequencyBox, frequencyHeavenlyNumberEditBox}};
        for (SmoothCheckBox[] group : groups) {
            for (SmoothCheckBox box : group) {
                // A click on a box itself also goes through select, so the group stays
                // single-choice.
                box.setOnClickListener(this::select);
            }
            // Selecting the first box of each group sets the defaults and, through select, the
            // initial gift/amount visibility.
            select(group[0]);
        }
        // Load-more is turned off for the form's scroll layout.
        refreshLayout.setEnableLoadMore(false);
        // Made unfocusable so that no keyboard opens; a tap opens the date picker instead.
        endEdit.setFocusable(false);
        endEdit.setOnClickListener(v -> pickDate(endEdit));
        // Its tap is handled by onViewClicked, which also selects the start/end option before
        // opening the date picker.
        startEdit.setFocusable(false);
    }

    /** 选中一个选项，同组其余取消。 */
    private void select(View view) {
        // Finds the group holding the clicked view and checks only that box in it. A view in no
        // group changes no box, but the layout update below still runs.
        for (SmoothCheckBox[] group : groups) {
            for (SmoothCheckBox box : group) {
                if (box == view) {
                    for (SmoothCheckBox other : group) {
                        other.setChecked(other == box);
                    }
                }
            }
        }
        // With gift chosen, the amount section and the usage-count row are hidden and the gift
        // section is shown.
        boolean gift = giftBox.isChecked();
        coupon_one_lay.setVisibility(gift ? View.GONE : View.VISIBLE);
        gift_one_ray.setVisibility(gift ? View.VISIBLE : View.GONE);
        // The label tells the user that a discount is a factor between 0 and 1 rather than an
        // amount.
        couponamount.setText(discountBox.isChecked() ? "折扣（0~1）" : "优惠金额");
        usagecount_ray.setVisibility(gift ? View.GONE : View.VISIBLE);
    }

    private void pickDate(EditText target) {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog months start at 0, hence month + 1. Zero padding keeps the text in
        // yyyy-MM-dd form, so plain string comparison in save() orders dates correctly.
        new DatePickerDialog(this, (picker, year, month, day) ->
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick({R.id.coupon_box_lay, R.id.discount_box_lay, R.id.gift_box_lay, R.id.gift_one_ray, R.id.nothreshold, R.id.full_order,
            R.id.fixed, R.id.random, R.id.permanent, R.id.start_edit, R.id.fromthedayofthecollar_text,
            R.id.territoryfromthenextday_text, R.id.restriction_permanent, R.id.Redeem_text, R.id.unlimited,
            R.id.limittimes, R.id.norestrictions, R.id.one_time_use, R.id.multiple_times,
            R.id.frequency_norestrictions, R.id.frequency_heavenly_number_edit})
    public void onViewClicked(View view) {
        // Each label or row selects its box; the start-date field also opens the date picker.
        switch (view.getId()) {
            case R.id.coupon_box_lay: select(coupon_box); break;
            case R.id.discount_box_lay: select(discountBox); break;
            // Both the gift row in the type group and the gift section itself select the gift
            // type.
            case R.id.gift_box_lay:
            case R.id.gift_one_ray: select(giftBox); break;
            case R.id.nothreshold: select(nothresholdBox); break;
            case R.id.full_order: select(fullOrderBox); break;
            case R.id.fixed: select(fixedBox); break;
            case R.id.random: select(randomBox); break;
            case R.id.permanent: select(validityperiodFixedBox); break;
            case R.id.start_edit:
                select(startEndBox);
                pickDate(startEdit);
                break;
            case R.id.fromthedayofthecollar_text: select(fromthedayofthecollarBox); break;
            case R.id.territoryfromthenextday_text: select(territoryfromthenextdayBox); break;
            case R.id.restriction_permanent: select(restrictionBox); break;
            case R.id.Redeem_text: select(redeemBox); break;
            case R.id.unlimited: select(perpersonlimitBox); break;
            case R.id.limittimes: select(limittimesBox); break;
            case R.id.norestrictions: select(norestrictionsBox); break;
            case R.id.one_time_use: select(usagecountBox); break;
            case R.id.multiple_times: select(multipleTimesBox); break;
            case R.id.frequency_norestrictions: select(usageFrequencyBox); break;
            case R.id.frequency_heavenly_number_edit: select(frequencyHeavenlyNumberEditBox); break;
        }
    }

    /**
     * True only when the text, parsed by CommonUtils.getDoubleValue, is a number above 0; used for
     * every required numeric field.
     */
    private static boolean positive(EditText editText) {
        return CommonUtils.getDoubleValue(editText.getText().toString()) > 0;
    }

    private void save() {
        // Amount, discount and threshold checks apply only to non-gift coupons, since those inputs
        // are hidden for gifts.
        if (!giftBox.isChecked()) {
            // A fixed value must be above 0; the prompt asks for a discount or an amount depending
            // on the coupon type.
            if (fixedBox.isChecked() && !positive(fixedAmountEdit)) {
                ToastUtil.show(discountBox.isChecked() ? "请输入折扣" : "请输入优惠金额");
                return;
            }
            // For a discount, the value checked against 1 is the random upper bound when random is
            // chosen, or else the fixed value: 0.85 passes, 1.2 is refused.
            if (discountBox.isChecked() && CommonUtils.getDoubleValue((randomBox.isChecked() ? randomAmountEdit : fixedAmountEdit).getText().toString()) > 1) {
                ToastUtil.show("折扣请输入0到1之间的数");
                return;
            }
            // A random range needs a start above 0 and strictly below the end: 5 to 10 passes, 10
            // to 10 is refused.
            if (randomBox.isChecked() && (!positive(startRandomAmountEdit)
                    || CommonUtils.getDoubleValue(startRandomAmountEdit.getText().toString()) >= CommonUtils.getDoubleValue(randomAmountEdit.getText().toString()))) {
                ToastUtil.show("请输入正确的随机金额范围");
                return;
            }
            if (fullOrderBox.isChecked() && !positive(amountEdit)) {
                ToastUtil.show("请输入使用门槛金额");
                return;
            }
        }
        // Both dates are needed and the start may not come after the end. Equal dates are allowed,
        // since compareTo then gives 0.
        if (startEndBox.isChecked() && (TextUtils.isEmpty(startEdit.getText()) || TextUtils.isEmpty(endEdit.getText())
                || startEdit.getText().toString().compareTo(endEdit.getText().toString()) > 0)) {
            ToastUtil.show("请选择正确的有效期");
            return;
        }
        // Each day-based validity option needs its own day count above 0.
        if ((fromthedayofthecollarBox.isChecked() && !positive(timeEdit))
                || (territoryfromthenextdayBox.isChecked() && !positive(territoryfromthenextdayEdit))) {
            ToastUtil.show("请输入有效天数");
            return;
        }
        if (redeemBox.isChecked() && !positive(redeemNumEdit)) {
            ToastUtil.show("请输入兑换所需积分");
            return;
        }
        // A count limit needs its count, and each per-days limit needs both the day count and the
        // number of coupons.
        if ((limittimesBox.isChecked() && !positive(frequencyEdit))
                || (heavenlyNumberEditBox.isChecked() && (!positive(heavenlyNumberEdit) || !positive(numberOfSheetsEdit)))
                || (frequencyHeavenlyNumberEditBox.isChecked() && (!positive(frequencyHeavenlyNumberEdit) || !positive(frequencyNumberOfSheetsEdit)))) {
            ToastUtil.show("请输入限制的天数与张数");
            return;
        }
        // All values are sent as strings; numeric fields go through value(), so they are sent as
        // parsed doubles.
        Map<String, String> params = new HashMap<>();
        // 3 for gift, 2 for discount, 1 otherwise.
        params.put("Category", giftBox.isChecked() ? "3" : discountBox.isChecked() ? "2" : "1");
        // UseType is 3 with an order threshold, otherwise 1.
        params.put("UseType", fullOrderBox.isChecked() ? "3" : "1");
        // Sent whichever threshold option is chosen; only UseType tells the two apart.
        params.put("WithUseAmount", value(amountEdit));
        params.put("DiscountWay", randomBox.isChecked() ? "2" : "1");
        // The fixed and random values are all sent, whichever amount mode is chosen; DiscountWay
        // is 2 for random and 1 for fixed.
        params.put("DiscountValue", value(fixedAmountEdit));
        params.put("DiscountStartValue", value(startRandomAmountEdit));
        params.put("DiscountEndValue", value(randomAmountEdit));
        // 有效期：1 永久 2 起止日期 3 领取当日起 4 领取次日起（ValidDays 天）
        params.put("ValidType", String.valueOf(Arrays.asList(groups[3]).indexOf(checked(groups[3])) + 1));
        // A yyyy-MM-dd date loses its dashes and gets a time of day: the start becomes
        // yyyyMMdd000000 and the end yyyyMMdd235959, which covers the whole end day. Without a
        // date range, both are "0".
        params.put("ValidStartTime", startEndBox.isChecked() ? startEdit.getText().toString().replace("-", "") + "000000" : "0");
        params.put("ValidEndTime", startEndBox.isChecked() ? endEdit.getText().toString().replace("-", "") + "235959" : "0");
        // Taken from the next-day field when that option is chosen, and otherwise from the
        // same-day field, even when neither day option is chosen.
        params.put("ValidDays", value(territoryfromthenextdayBox.isChecked() ? territoryfromthenextdayEdit : timeEdit));
        // Each limit below is "0" when its option isn't chosen, so values typed into an unchosen
        // field are never sent.
        params.put("ExchangePoint", redeemBox.isChecked() ? value(redeemNumEdit) : "0");
        params.put("LimitNum", limittimesBox.isChecked() ? value(frequencyEdit) : "0");
        params.put("LimitDays", heavenlyNumberEditBox.isChecked() ? value(heavenlyNumberEdit) : "0");
        params.put("LimitDayNum", heavenlyNumberEditBox.isChecked() ? value(numberOfSheetsEdit) : "0");
        params.put("UseMode", multipleTimesBox.isChecked() ? "2" : "1");
        params.put("UseDays", frequencyHeavenlyNumberEditBox.isChecked() ? value(frequencyHeavenlyNumberEdit) : "0");
        params.put("UseDayNum", frequencyHeavenlyNumberEditBox.isChecked() ? value(frequencyNumberOfSheetsEdit) : "0");
        params.put("IsSyncWeChat", isWxBox.isChecked() ? "1" : "0");
        // Both callbacks call hideLoading to close what showLoading opened.
        showLoading();
        // The reply body isn't read; any success counts as saved.
        NetClient.postJsonAsyn("GeneralInterface/SaveConponData", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show("保存成功");
                // RESULT_OK tells the activity that started this one that a coupon was saved.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // On failure the form stays open with its input, so the user can correct it and
                // save again.
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Formats the parsed double with String.valueOf, so "20" is sent as "20.0".
     */
    private static String value(EditText editText) {
        return String.valueOf(CommonUtils.getDoubleValue(editText.getText().toString()));
    }

    /**
     * Returns the checked box of a group, or its first box when none is checked, which makes
     * ValidType 1 in that case.
     */
    private static SmoothCheckBox checked(SmoothCheckBox[] group) {
        for (SmoothCheckBox box : group) {
            if (box.isChecked()) {
                return box;
            }
        }
        return group[0];
    }
}
