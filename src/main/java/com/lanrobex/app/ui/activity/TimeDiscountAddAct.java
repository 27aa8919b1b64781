/*
 * Lets the user add a new timed discount entry, or edit one already in the static list
 * AddcommodityActivity.timeList. An entry is either a fixed date range or a set of weekdays, plus
 * an hour window and a price. onCreate fills the choice lists; when the intent carries edit=true,
 * it copies the entry at the given position into the widgets and keeps that entry in editBean. The
 * dialogs and the date picker write their choices straight into the TextViews, which act as the
 * form state that the save branch of onViewClicked reads back. Saving rejects overlaps with other
 * entries; saveWeekNow then appends a new bean or changes editBean in place and closes the screen.
 * The UI type (currentTimeType 0 for fixed, 1 for weekly) is stored inverted as the bean type (1
 * for fixed, 0 for weekly).
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.TimeProductDiscountBean;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 添加时段优惠
 */

public class TimeDiscountAddAct extends BaseActivity {
    //时间段类型
    private ArrayList<String> timeTypeList = new ArrayList<>();
    /**
     * Seven weekday labels shown in the multi-choice dialog. A label's index plus one is the
     * weekday number kept in a bean's weeks string, so index 0 maps to 1.
     */
    private ArrayList<String> timeList = new ArrayList<>();
    /**
     * Items of both hour dialogs, filled by GeneralUtils.getHourList. The chosen text is compared
     * only after getTimeint strips its colons.
     */
    private ArrayList<String> hourList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_fixtimestart)
    TextView tvFixtimestart;
    @BindView(R.id.tv_fixtimeend)
    TextView tvFixtimeend;
    @BindView(R.id.tv_hourstart)
    TextView tvHourstart;
    @BindView(R.id.tv_hourend)
    TextView tvHourend;
    @BindView(R.id.tv_weektime)
    TextView tvWeektime;
    @BindView(R.id.ll_fixtime)
    LinearLayout llFixtime;
    @BindView(R.id.ll_weektime)
    LinearLayout llWeektime;
    @BindView(R.id.et_price)
    EditText etPrice;
    // 0 表示选择的固定时间段  1表示选择的每周
    private int currentTimeType;

    /**
     * Built on the first tap of the weekday row and reused afterwards. Its initial checked items
     * come from weekPosition as it stood at that first build; later opens show the dialog's own
     * remembered state.
     */
    private MaterialDialog multyDialog;
    /**
     * The entry being edited, taken by reference from AddcommodityActivity.timeList; null when
     * adding. saveWeekNow writes into it directly, and canFilterAdd uses its id to leave it out of
     * the overlap checks.
     */
    private TimeProductDiscountBean editBean;
    /**
     * Zero-based indices into timeList for the chosen weekdays. Null until it is set from an
     * edited bean or from the weekday dialog.
     */
    private Integer[] weekPosition;
    /**
     * Chosen weekdays as one-based numbers joined by 、, rebuilt by getWeeks from weekPosition. It
     * becomes the bean's weeks string and feeds the weekday overlap check on save.
     */
    private StringBuilder weeksBuilder = new StringBuilder();
    @BindView(R.id.tv_timetype)
    TextView tvTimetype;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timediscountselect);
        // Binding must follow setContentView; every widget access below relies on the injected
        // fields.
        ButterKnife.bind(this);

        timeTypeList.add("固定时间段");
        timeTypeList.add("每周");
        timeList.add("周一");
        timeList.add("周二");
        timeList.add("周三");
        timeList.add("周四");
        timeList.add("周五");
        timeList.add("周六");
        timeList.add("周日");
        GeneralUtils.getHourList(hourList);

        TextView tvTitle = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        //判断当前是新增还是编辑
        if (getIntent().getBooleanExtra("edit", false)) {
            tvTitle.setText("修改特殊优惠");
            try {
                // position indexes the shared list directly. If get throws, editBean stays null,
                // so a later save appends a new entry instead of editing one.
                int position = getIntent().getIntExtra("position", 0);
                editBean = AddcommodityActivity.timeList.get(position);
                if (editBean != null) {
                    // Bean type 0 is the weekly kind and maps to currentTimeType 1. Any other bean
                    // type is shown as the fixed-range kind, currentTimeType 0.
                    if (editBean.getType() == 0) {//周型
                        currentTimeType = 1;
                        tvTimetype.setText("每周");
                        // Weekly entries keep the visible label in solt and the day numbers in
                        // weeks; only the label goes back into tvWeektime.
                        tvWeektime.setText(editBean.getSolt().trim());

                        llFixtime.setVisibility(View.GONE);
                        llWeektime.setVisibility(View.VISIBLE);
                        String week = editBean.getWeeks();
                        if (!TextUtils.isEmpty(week)) {
                            // Stored weeks are one-based numbers joined by 、. Each becomes a
                            // zero-based dialog index, so "2、5" gives {1, 4}, and an empty piece
                            // falls back to index 0.
                            String[] weeks = week.split("、");
                            weekPosition = new Integer[weeks.length];
                            for (int i = 0; i < weeks.length; i++) {
                                if (!TextUtils.isEmpty(weeks[i])) {
                                    weekPosition[i] = Integer.parseInt(weeks[i]) - 1;
                                } else {
                                    weekPosition[i] = 0;
                                }
                            }
                            // Rebuilding weeksBuilder here means a save made without reopening the
                            // weekday dialog still has the day numbers.
                            getWeeks();
                        }

                    } else {
                        currentTimeType = 0;
                        tvTimetype.setText("固定时间段");

                        llFixtime.setVisibility(View.VISIBLE);
                        llWeektime.setVisibility(View.GONE);
                        // Fixed-range slot text has the form start 至 end, as written by
                        // saveWeekNow. Each side is trimmed to drop the spaces around 至.
                        String[] strings = editBean.getSolt().split("至");
                        if (!TextUtils.isEmpty(strings[0])) {
                            tvFixtimestart.setText(strings[0].trim());
                        }
                        if (!TextUtils.isEmpty(strings[1])) {
                            tvFixtimeend.setText(strings[1].trim());
                        }
                    }
                    // The hour window and price are shared by both kinds, so they are filled after
                    // either branch. The stored price passes through CommonUtils.deletePoopZero
                    // before display.
                    tvHourstart.setText(editBean.getStartTime().trim());
                    tvHourend.setText(editBean.getEndTime().trim());
                    etPrice.setText(CommonUtils.deletePoopZero(editBean.getPrice()));
                }
            } catch (Exception e) {
                // A failure while loading is only logged; widgets already set stay filled.
                LogUtils.e(e);
                e.printStackTrace();
            }
        } else {
            tvTitle.setText("新增特殊优惠");

            // A new entry starts as the fixed-range kind, with the date row shown and the weekday
            // row hidden.
            currentTimeType = 0;
            tvTimetype.setText("固定时间段");
            llFixtime.setVisibility(View.VISIBLE);
            llWeektime.setVisibility(View.GONE);
        }

    }


    /**
     * One handler for all tappable rows. The type, hour and weekday choices live only in widget
     * text and fields until the save branch validates and stores them.
     */
    @OnClick({R.id.tv_fixtimestart, R.id.tv_fixtimeend, R.id.tv_hourstart, R.id.tv_hourend, R.id.bgf_save, R.id.ll_timetype, R.id.ll_weektime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_timetype:
                new MaterialDialog.Builder(this)
                        .title("请选择时段类型")
                        .positiveText("确认")
                        .items(timeTypeList)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                                if (!TextUtils.isEmpty(text)) {
                                    tvTimetype.setText(text.toString());
                                }
                                // Position 0 is the fixed kind and 1 the weekly kind, matching the
                                // order of timeTypeList, which is why the position itself is
                                // stored as currentTimeType.
                                if (position == 0) {
                                    llFixtime.setVisibility(View.VISIBLE);
                                    llWeektime.setVisibility(View.GONE);
                                } else {
                                    llFixtime.setVisibility(View.GONE);
                                    llWeektime.setVisibility(View.VISIBLE);
                                }
                                currentTimeType = position;
                                return true;
                            }
                        })
                        .show();
                break;
            case R.id.tv_fixtimestart:
                //开始时间
                selectRangTime(true);
                break;
            case R.id.tv_fixtimeend:
                //结束时间
                selectRangTime(false);
                break;
            case R.id.tv_hourstart:
                new MaterialDialog.Builder(this)
                        .title("请选择开始时间")
                        .positiveText("确认")
                        .items(hourList)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                                // getTimeint(true, …) removes colons and parses the rest, so a
                                // text like 09:30 becomes 930 and clock times compare as plain
                                // integers. An empty end text gives 0.
                                int startTime = 0;
                                if (!TextUtils.isEmpty(text)) {
                                    startTime = getTimeint(true, text.toString());
                                }
                                int endTime = getTimeint(true, tvHourend.getText().toString());
                                // The check applies only when both sides are set. Equal start and
                                // end are refused: start 930 against end 930 shows the toast and
                                // keeps the old start text.
                                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(tvHourend.getText().toString()) && startTime >= endTime) {
                                    ToastUtil.show("结束时间必须大于开始时间");
                                } else {
                                    if (TextUtils.isEmpty(text)) {
                                        tvHourstart.setText("");
                                    } else {
                                        tvHourstart.setText(text.toString());
                                    }
                                }

                                return true;
                            }
                        })
                        .show();
                break;
            case R.id.tv_hourend:
                new MaterialDialog.Builder(this)
                        .title("请选择结束时间")
                        .positiveText("确认")
                        .items(hourList)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                                // Mirrors the start picker: the new end must be strictly later
                                // than an existing start, otherwise the previous end text is kept.
                                int startTime = getTimeint(true, tvHourstart.getText().toString());
                                int endTime = 0;
                                if (!TextUtils.isEmpty(text)) {
                                    endTime = getTimeint(true, text.toString());
                                }
                                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(tvHourstart.getText().toString()) && startTime >= endTime) {
                                    ToastUtil.show("结束时间必须大于开始时间");
                                } else {
                                    if (TextUtils.isEmpty(text)) {
                                        tvHourend.setText("");
                                    } else {
                                        tvHourend.setText(text.toString());
                                    }
                                }

                                return true;
                            }
                        })
                        .show();
                break;
            case R.id.ll_weektime:
                if (multyDialog == null) {
                    // weekPosition is passed as the initial selection only on this first build.
                    multyDialog = new MaterialDialog.Builder(this)
                            .title("请选择优惠时间")
                            .positiveText("确认")
                            .items(timeList)
                            .canceledOnTouchOutside(false)
                            .itemsCallbackMultiChoice(weekPosition, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                    // Joins the chosen labels with 、 in the order of which, so
                                    // indices {0, 2} give the first and third labels. The label
                                    // becomes the weekly slot text that is compared on save.
                                    StringBuilder builder = new StringBuilder();
                                    if (which != null && which.length > 0) {
                                        int length = which.length;
                                        for (int i = 0; i < length; i++) {
                                            builder.append(timeList.get(which[i]));
                                            if (i != length - 1) {
                                                builder.append("、");
                                            }
                                        }
                                    }
                                    tvWeektime.setText(builder.toString());
                                    // Stores the new indices and rebuilds weeksBuilder, so the day
                                    // numbers and the label stay in step.
                                    weekPosition = which;
                                    getWeeks();
                                    return false;
                                }
                            })
                            .show();
                } else {
                    // Reopening reuses the cached dialog, which keeps whatever was checked last
                    // time.
                    if (!multyDialog.isShowing()) {
                        multyDialog.show();
                    }
                }
                break;
            case R.id.bgf_save:
                try {
                    // Hour texts are read for both kinds, and each branch requires both to be
                    // non-empty before any overlap check.
                    String startTime = tvHourstart.getText().toString();
                    String endTime = tvHourend.getText().toString();
                    if (currentTimeType == 0) {
                        //固定时间段类型
                        String fixTimeStart = tvFixtimestart.getText().toString();
                        String fixTimeEnd = tvFixtimeend.getText().toString();
                        //判断时段不能为空
                        if (!TextUtils.isEmpty(fixTimeStart) && !TextUtils.isEmpty(fixTimeEnd)) {
                            //判断时间点
                            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                                //判断是否是同一个item 不考虑编辑选择原选项
                                TimeProductDiscountBean tempBean = null;
                                // Looks for the first other fixed-range entry; canFilterAdd skips
                                // the one being edited. Only if its dates equal the chosen ones is
                                // it treated as the same slot, whose hour window must then not
                                // overlap.
                                if (AddcommodityActivity.timeList.size() > 0) {
                                    for (TimeProductDiscountBean timeBean : AddcommodityActivity.timeList) {
                                        //判断类型先，只比较第一个同类型的
                                        if (timeBean.getType() == 1 && canFilterAdd(timeBean)) {
                                            String[] time = timeBean.getSolt().split("至");
                                            if (time.length == 2 && fixTimeStart.equals(time[0].trim()) && fixTimeEnd.equals(time[1].trim())) {
                                                tempBean = timeBean;
                                            }
                                            // The break runs whether or not the dates matched, so
                                            // entries after the first fixed-range one are never
                                            // compared here.
                                            break;
                                        }
                                    }
                                }
                                // A matching slot goes to saveWeekNow for the hour-window check.
                                // Otherwise the whole date range must not overlap any other
                                // fixed-range entry.
                                if (tempBean != null) {
                                    //保存
                                    saveWeekNow(true, tempBean);
                                } else {
                                    //时间段型的
                                    int start = getTimeint(false, fixTimeStart);
                                    // Dates are yyyy-MM-dd text, so removing the dashes gives a
                                    // yyyyMMdd integer whose numeric order follows calendar order.
                                    int end = getTimeint(false, fixTimeEnd);
                                    //检验时间段是否重复
                                    boolean timeUnablerepeat = true;
                                    for (TimeProductDiscountBean singleBean : AddcommodityActivity.timeList) {
                                        if (singleBean.getType() == 1 && canFilterAdd(singleBean)) {
                                            //同样是时间段型的
                                            String[] time = singleBean.getSolt().split("至");
                                            // An empty side of a stored slot counts as 0.
                                            int firstStart = 0;
                                            if (!TextUtils.isEmpty(time[0])) {
                                                firstStart = getTimeint(false, time[0]);
                                            }
                                            int firstEnd = 0;
                                            if (!TextUtils.isEmpty(time[1])) {
                                                firstEnd = getTimeint(false, time[1]);
                                            }
                                            //判断是否有重叠的
                                            if (start <= firstEnd && end >= firstStart) {
                                                // Closed-interval test: ranges that only share a
                                                // boundary day still overlap, because start <=
                                                // firstEnd holds when the new range begins on the
                                                // day another one ends.
                                                timeUnablerepeat = false;
                                            }
                                        }
                                    }
                                    // An overlap with any other fixed-range entry blocks the save;
                                    // only a clean pass goes on to create or edit the entry.
                                    if (timeUnablerepeat) {
                                        saveWeekNow(false, null);
                                    } else {
                                        ToastUtil.show("时间段不允许重叠设置");
                                    }
                                }

                            } else {
                                ToastUtil.show("请选择时间点");
                            }
                        } else {
                            ToastUtil.show("请选择时间段");
                        }
                    } else if (currentTimeType == 1) {
                        // For the weekly kind the label text is the required field; weeksBuilder
                        // is not checked on its own here.
                        String weeks = tvWeektime.getText().toString();
                        if (TextUtils.isEmpty(weeks)) {
                            ToastUtil.show("请选择时间段");
                        } else {
                            //判断时间点
                            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                                //判断是否是同一个item 不考虑编辑选择原选项
                                TimeProductDiscountBean tempBean = null;
                                //判断是否完全一致，只比较第一个每周型的
                                if (AddcommodityActivity.timeList.size() > 0) {
                                    // As in the fixed branch, only the first other weekly entry is
                                    // examined. It counts as the same slot only when its label
                                    // text equals the current label exactly.
                                    for (TimeProductDiscountBean timeBean : AddcommodityActivity.timeList) {
                                        if (timeBean.getType() == 0 && canFilterAdd(timeBean)) {
                                            if (timeBean.getSolt().equals(weeks)) {
                                                tempBean = timeBean;
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (tempBean != null) {
                                    //保存
                                    saveWeekNow(true, tempBean);
                                } else {
                                    //根据星期 去查看时间段是否重叠
                                    ArrayList<Integer> filterWeeks = new ArrayList<>();
                                    // Collects every weekday number used by other weekly entries
                                    // into filterWeeks, without duplicates. A non-numeric piece
                                    // throws NumberFormatException and ends in the save-failure
                                    // toast below.
                                    if (AddcommodityActivity.timeList.size() > 0) {
                                        for (TimeProductDiscountBean filterDiscountBean : AddcommodityActivity.timeList) {
                                            if (filterDiscountBean.getType() == 0 && canFilterAdd(filterDiscountBean)) {
                                                String cutWeeks = filterDiscountBean.getWeeks();
                                                if (!TextUtils.isEmpty(cutWeeks)) {
                                                    String[] temWeeks = cutWeeks.split("、");
                                                    for (String cutWeek : temWeeks) {
                                                        //循环周剔除在外
                                                        if (!filterWeeks.contains(Integer.parseInt(cutWeek))) {
                                                            filterWeeks.add(Integer.parseInt(cutWeek));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    //已经选择的周
                                    boolean weekRepeat = true;
                                    // weeksBuilder holds the current selection as one-based
                                    // numbers. Sharing any single day with filterWeeks blocks the
                                    // save: existing 1、3 and new 3、5 clash on 3.
                                    String[] selectWeeks = weeksBuilder.toString().split("、");
                                    if (selectWeeks != null && selectWeeks.length > 0 && filterWeeks.size() > 0) {
                                        for (int cutSelectWeek : filterWeeks) {
                                            for (String cutWeek : selectWeeks) {
                                                //循环周剔除在外
                                                if (cutSelectWeek == Integer.valueOf(Integer.parseInt(cutWeek))) {
                                                    weekRepeat = false;
                                                }
                                            }
                                        }
                                    }

                                    if (weekRepeat) {
                                        //没有包含此周的其他时间段
                                        saveWeekNow(false, null);
                                    } else {
                                        ToastUtil.show("时间段不允许重叠设置");
                                    }
                                }


                            } else {
                                ToastUtil.show("请选择时间点");
                            }
                        }
                    }
                } catch (Exception e) {
                    // A runtime error during validation or saving, such as a stored slot in an
                    // unexpected form, is logged and reported as a failed save.
                    LogUtils.e(e);
                    ToastUtil.show("保存失败");
                }


                break;
        }
    }

    /**
     * Rebuilds weeksBuilder from weekPosition as one-based numbers joined by 、, so {0, 2, 4}
     * becomes 1、3、5. A null or empty array leaves the builder empty.
     */
    private void getWeeks() {
        //防御性编程 清空
        int length = weeksBuilder.length();
        if (length > 0) {
            // Deletes from the end back to index 0, emptying the builder before the append so days
            // from an earlier choice never remain.
            for (int i = length; i > 0; i--) {
                weeksBuilder.deleteCharAt(i - 1);
            }
        }
        //保存数据
        if (weekPosition != null && weekPosition.length > 0) {
            int l = weekPosition.length;
            for (int i = 0; i < l; i++) {
                Integer integer = weekPosition[i];
                int weekInt = integer + 1;
                weeksBuilder.append(weekInt);
                if (i != l - 1) {
                    weeksBuilder.append("、");
                }
            }
        }
    }

    /**
     * Returns false only for the entry being edited, matched by id, so the overlap checks never
     * compare an entry with its own old values. In add mode it returns true for every entry.
     */
    private boolean canFilterAdd(TimeProductDiscountBean checkBean) {
        //如果是修改的话 则排除修改的点
        if (editBean != null && checkBean.getId().equals(editBean.getId())) {
            return false;
        }

        return true;
    }


    /**
     * sameItem means cutDiscountBean has the same date range or weekday label, so the two hour
     * windows must not overlap. The price is the last required field; after it, the form is
     * written into a new bean or into the edited one.
     */
    private void saveWeekNow(boolean sameItem, TimeProductDiscountBean cutDiscountBean) {
        //判断当前dialog 是否当是原标签的时点
        boolean lastPointSave = true;
        if (sameItem) {
            //判断时间段点是否重复了
            int cutStartTime = getTimeint(true, cutDiscountBean.getStartTime());
            int cutEndTime = getTimeint(true, cutDiscountBean.getEndTime());
            int newStartTime = getTimeint(true, tvHourstart.getText().toString());
            int newEndTime = getTimeint(true, tvHourend.getText().toString());
            // Half-open test, applied to the time-point numbers from getTimeint.
            if (newStartTime < cutEndTime && newEndTime > cutStartTime) {
                // Traced with getTimeint values: against an existing 800–1200, a new 1200–1400
                // passes because 1200 < 1200 is false, while 1100–1300 is refused.
                lastPointSave = false;
                ToastUtil.show("同时间段时间点不允许重叠设置");
            }
        }
        if (lastPointSave) {
            // Only emptiness is checked; the price text is stored as typed.
            if (TextUtils.isEmpty(etPrice.getText().toString())) {
                ToastUtil.show("请输入单价");
            } else {
                // A null editBean means add mode, and a fresh bean is appended to the shared list.
                // In edit mode the object already in the list is updated in place, so nothing is
                // added.
                if (editBean == null) {
                    TimeProductDiscountBean bean = new TimeProductDiscountBean();
                    if (currentTimeType == 0) {
                        bean.setType(1);
                        bean.setSolt(tvFixtimestart.getText().toString() + " 至 " + tvFixtimeend.getText().toString());
                    } else {
                        bean.setType(0);
                        bean.setWeeks(weeksBuilder.toString());
                        bean.setSolt(tvWeektime.getText().toString());
                    }
                    bean.setStartTime(tvHourstart.getText().toString());
                    bean.setEndTime(tvHourend.getText().toString());
                    bean.setPrice(etPrice.getText().toString());
                    //直接添加
                    AddcommodityActivity.timeList.add(bean);
                } else {
                    if (currentTimeType == 0) {
                        editBean.setType(1);
                        editBean.setSolt(tvFixtimestart.getText().toString() + " 至 " + tvFixtimeend.getText().toString());
                    } else {
                        editBean.setType(0);
                        editBean.setWeeks(weeksBuilder.toString());
                        editBean.setSolt(tvWeektime.getText().toString());
                    }
                    editBean.setStartTime(tvHourstart.getText().toString());
                    editBean.setEndTime(tvHourend.getText().toString());
                    editBean.setPrice(etPrice.getText().toString());
                }
                //判断是否新增商品选择
                Intent intent = new Intent();
                // When the screen was opened from the product-adding flow, TimeProductDiscountAct
                // is started again and the editProduct flag is passed through unchanged.
                if (getIntent().getBooleanExtra("fromAddProduct", false)) {
                    intent.putExtra("editProduct", getIntent().getBooleanExtra("editProduct", false));
                    intent.setClass(this, TimeProductDiscountAct.class);
                    startActivity(intent);
                }
                // The screen closes in both cases. Changes travel only through the shared static
                // list; no result intent is set.
                finish();
            }
        }
    }


    /**
     * Turns clock text into an integer by removing colons, or date text by removing dashes, so
     * values compare numerically. Empty text or a parse failure gives 0, which then compares as
     * the earliest possible value.
     */
    private int getTimeint(boolean isTimePoint, String time) {
        int intPoint = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                if (isTimePoint) {
                    time = time.replace(":", "").trim();
                    intPoint = Integer.parseInt(time);
                } else {
                    time = time.replace("-", "").trim();
                    intPoint = Integer.parseInt(time);
                }
            } catch (Exception e) {

            }
        }
        return intPoint;
    }


    /**
     * Opens a year-month-day picker and writes the chosen date into the start or end field, as the
     * start flag selects. A pick is refused only when the other field is set and the start would
     * come after the end, so a one-day range with equal dates is allowed.
     */
    private void selectRangTime(boolean start) {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy-MM-dd format is what getTimeint(false, …) turns into a comparable
                // number, and it is the text that ends up in the fixed-range slot.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                //格式化为年月日
                String dateStr = sdf.format(date);
                if (start) {
                    int startint = getTimeint(false, dateStr);
                    int endint = getTimeint(false, tvFixtimeend.getText().toString());
                    if (!TextUtils.isEmpty(tvFixtimeend.getText().toString()) && (startint > endint)) {
                        ToastUtil.show("结束时间必须大于开始时间");
                    } else {
                        tvFixtimestart.setText(dateStr);
                    }
                } else {
                    int startint = getTimeint(false, tvFixtimestart.getText().toString());
                    int endint = getTimeint(false, dateStr);
                    if (!TextUtils.isEmpty(tvFixtimestart.getText().toString()) && (startint > endint)) {
                        ToastUtil.show("结束时间必须大于开始时间");
                    } else {
                        tvFixtimeend.setText(dateStr);
                    }
                }

            }
        }).setSubmitColor(Color.parseColor("#6fe2b8"))
                .setCancelColor(Color.parseColor("#6fe2b8")).setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .build().show();
    }
}
