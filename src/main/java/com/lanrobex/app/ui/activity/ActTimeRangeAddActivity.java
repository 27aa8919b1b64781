/*
 * Builds one time slot from the user's choices and returns it to the caller as the "timeSlotBean"
 * extra. A single-choice dialog picks weekly or monthly; setTimeType then rebuilds the grid with 7
 * weekday or 31 day cells and resets the times to 00:00–23:59. Tapping a cell toggles it, and
 * tapping a time opens a dialog with hour and minute lists. Confirm encodes the ticked cell
 * positions as comma-separated numbers, requires at least one and a start no later than the end,
 * then finishes with RESULT_OK. The cell list, the type index and the hour/minute lists are shared
 * state read and written by all these handlers.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.net.http.request.ApplyTimeSlotBean;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.List;

public class ActTimeRangeAddActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_time_type)
    LinearLayout llTimeType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.wgv_timeitems)
    WrapGridView wgvTimeItems;
    @BindView(R.id.tv_timestart)
    TextView tvTimestart;
    @BindView(R.id.tv_timeend)
    TextView tvTimeend;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    /**
     * Draws dateTypeItemList; setTimeType notifies it after rebuilding the list.
     */
    private DateTypeAdapter dateTypeAdapter;
    private int recordDateTypeIndex = 0;//对话框中暂选的索引，点击确认后才生效
    /**
     * Also indexes accountStrList and becomes the saved slot's type.
     */
    private int selectDateTypeIndex = 0;//0 - 每周 1 - 每月
    private String[] accountStrList = new String[]{"每周", "每月"};
    /**
     * Monday-first order, unlike the list page's Sunday-first table, so confirm maps grid position
     * 6 to 0.
     */
    private String[] weekArray = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * One entry per grid cell. A cell's position is its only link to a day, so the list must keep
     * 7 or 31 entries in order.
     */
    private ArrayList<DateTypeItemBean> dateTypeItemList = new ArrayList<>();

    /**
     * Kept for the whole activity and reused by every time dialog; selection flags persist until
     * showHourAndMinuteDialog rewrites them.
     */
    private ArrayList<HourMinuteBean> dialogHourList;
    private ArrayList<HourMinuteBean> dialogMinuteList;
    private DialogHourMinuteAdapter dialogHourAdapter;
    private DialogHourMinuteAdapter dialogMinuteAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_acttimerangeadd);
        ButterKnife.bind(this);
        View baseToolBar = initToolbar(toolbar);
        TextView centerView = (TextView) baseToolBar.findViewById(com.hb.dialog.R.id.title);
        centerView.setText("新增时间段");
        dateTypeAdapter = new DateTypeAdapter(ActTimeRangeAddActivity.this, dateTypeItemList, R.layout.item_typetimerange);
        wgvTimeItems.setAdapter(dateTypeAdapter);

        dialogHourList = new ArrayList<>();
        // Zero-padded "00" to "23", so each desc can match the hour part of the "HH:MM" text in
        // the time fields.
        for (int index = 0; index < 24; index++) {
            HourMinuteBean bean = new HourMinuteBean();
            if (index < 10) {
                bean.setDesc("0" + String.valueOf(index));
            } else {
                bean.setDesc(String.valueOf(index));
            }
            dialogHourList.add(bean);
        }
        dialogMinuteList = new ArrayList<>();
        // Zero-padded "00" to "59", matched against the minute part the same way.
        for (int index = 0; index < 60; index++) {
            HourMinuteBean bean = new HourMinuteBean();
            if (index < 10) {
                bean.setDesc("0" + String.valueOf(index));
            } else {
                bean.setDesc(String.valueOf(index));
            }
            dialogMinuteList.add(bean);
        }
        dialogHourAdapter = new DialogHourMinuteAdapter(ActTimeRangeAddActivity.this, dialogHourList, R.layout.item_hourminute);
        dialogMinuteAdapter = new DialogHourMinuteAdapter(ActTimeRangeAddActivity.this, dialogMinuteList, R.layout.item_hourminute);
        // Must run after dateTypeAdapter is created, since setTimeType notifies it.
        setTimeType();
        //时间类型选择
        this.llTimeType.setOnClickListener(v -> {
            // Seeds the pending choice with the committed one, so the dialog opens on the current
            // type.
            recordDateTypeIndex = selectDateTypeIndex;
            new AlertDialog.Builder(ActTimeRangeAddActivity.this)
                    .setTitle("选择日期类型")
                    .setPositiveButton("确认", (dialog, which) -> {
                        // Confirm commits the pending choice and rebuilds the grid, which also
                        // clears every tick and resets the times, even when the type did not
                        // change.
                        selectDateTypeIndex = recordDateTypeIndex;
                        tvType.setText(accountStrList[selectDateTypeIndex]);
                        setTimeType();
                    })
                    .setOnKeyListener((dialog, keyCode, event) -> {
                        // Back undoes the pending choice; returning false leaves the key
                        // unconsumed, so the dialog still closes as usual.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordDateTypeIndex = selectDateTypeIndex;
                        }
                        return false;
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        recordDateTypeIndex = selectDateTypeIndex;
                    })
                    .setSingleChoiceItems(accountStrList, selectDateTypeIndex, (dialog, which) -> recordDateTypeIndex = which)
                    .show();
        });
        // Passes the current text so the dialog opens with that hour and minute preselected.
        tvTimestart.setOnClickListener(v -> {
            showHourAndMinuteDialog(true, tvTimestart.getText().toString());
        });
        tvTimeend.setOnClickListener(v -> {
            showHourAndMinuteDialog(false, tvTimeend.getText().toString());
        });
        // One builder serves every confirm click and is reset at the start of each.
        StringBuilder dateTypeBuilder = new StringBuilder();
        tvConfirm.setOnClickListener(v -> {
            CommonUtils.resetStringBuilder(dateTypeBuilder);
            int dateTypeSize = dateTypeItemList.size();
            for (int index = 0; index < dateTypeSize; index++) {
                if (dateTypeItemList.get(index).isSelect()) {
                    if (selectDateTypeIndex == 0) {//0 - 星期
                        //周一至周六存 1-6，周日存 0
                        if (index < 6) {
                            dateTypeBuilder.append(String.valueOf(index + 1));
                            dateTypeBuilder.append(",");
                        } else {
                            dateTypeBuilder.append("0");
                            dateTypeBuilder.append(",");
                        }
                    } else {//1 - 几号
                        // Monthly cells map position to day number: ticking cells 0 and 14 builds
                        // "1,15,".
                        dateTypeBuilder.append(String.valueOf(index + 1));
                        dateTypeBuilder.append(",");
                    }
                }
            }
            String dateStr = dateTypeBuilder.toString();
            // An empty string means no cell is ticked.
            if (TextUtils.isEmpty(dateStr)) {
                ToastUtil.show("请选择日期");
                return;
            }
            String startTime = tvTimestart.getText().toString();
            String endTime = tvTimeend.getText().toString();
            // With the colon removed, "HH:MM" compares as a number, e.g. "09:30" gives 930 and
            // "18:00" gives 1800; equal times pass.
            if (Integer.parseInt(startTime.replace(":", "")) > Integer.parseInt(endTime.replace(":", ""))) {
                ToastUtil.show("时段开始时间不能大于结束时间");
                return;
            }
            ApplyTimeSlotBean.TimeSlotBean timeItemBean = new ApplyTimeSlotBean.TimeSlotBean();
            timeItemBean.setType(selectDateTypeIndex);
            // Drops the trailing comma, e.g. "1,3,0," becomes "1,3,0".
            timeItemBean.setDateStr(dateStr.substring(0, dateStr.length() - 1));
            timeItemBean.setStartTime(startTime);
            timeItemBean.setEndTime(endTime);
            ActTimeRangeAddActivity.this.setResult(RESULT_OK, new Intent().putExtra("timeSlotBean", timeItemBean));
            ActTimeRangeAddActivity.this.finish();
        });
    }

    /**
     * Replaces every cell with a new unselected item (7 for weekly, 31 for monthly) and restores
     * the default times "00:00" and "23:59".
     */
    private void setTimeType() {
        dateTypeItemList.clear();
        if (selectDateTypeIndex == 0) {
            for (int index = 0; index < 7; index++) {
                DateTypeItemBean dateTypeItemBean = new DateTypeItemBean();
                dateTypeItemList.add(dateTypeItemBean);
            }
        } else {
            for (int index = 0; index < 31; index++) {
                DateTypeItemBean dateTypeItemBean = new DateTypeItemBean();
                dateTypeItemList.add(dateTypeItemBean);
            }
        }

        dateTypeAdapter.notifyDataSetChanged();
        tvTimestart.setText("00:00");
        tvTimeend.setText("23:59");
    }

    //type true - 开始时间 false - 结束时间
    private void showHourAndMinuteDialog(boolean type, String selectTime) {
        // Preselects the hour and minute parsed from selectTime, then opens a dialog listing both.
        // Sure writes "HH:MM" into the start field when type is true and into the end field
        // otherwise.
        try {
            if (!TextUtils.isEmpty(selectTime)) {
                String[] timeArray = selectTime.split(":");
                // Marks only the hour whose text matches; text that matches nothing leaves all
                // unselected, so Sure falls back to "00".
                for (HourMinuteBean hourBean : dialogHourList) {
                    if (timeArray[0].equals(hourBean.getDesc())) {
                        hourBean.setSelect(true);
                    } else {
                        hourBean.setSelect(false);
                    }
                }
                for (HourMinuteBean minuteBean : dialogMinuteList) {
                    if (timeArray[1].equals(minuteBean.getDesc())) {
                        minuteBean.setSelect(true);
                    } else {
                        minuteBean.setSelect(false);
                    }
                }
                dialogHourAdapter.notifyDataSetChanged();
                dialogMinuteAdapter.notifyDataSetChanged();
            }
            // The dialog is shown first and its window's content is set afterwards, so the lookups
            // below search the installed layout.
            MDialog dialog = new MDialog(ActTimeRangeAddActivity.this, R.style.MyDialog);
            dialog.show();
            Window window = dialog.getWindow();
            if (window == null)
                return;
            window.setContentView(R.layout.dialog_hour_minute);
            ListView wlvHour = (ListView) window.findViewById(R.id.wlv_hours);
            ListView wlvMinute = (ListView) window.findViewById(R.id.wlv_minutes);
            TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
            tvTitle.setText("请选择小时、分钟");
            wlvHour.setAdapter(dialogHourAdapter);
            wlvMinute.setAdapter(dialogMinuteAdapter);

            TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tvCancle = (TextView) window.findViewById(R.id.tv_cancle);

            // Takes the first selected hour and minute, defaulting each to "00". The adapter keeps
            // at most one selected per list.
            tvSure.setOnClickListener(v -> {
                String hour = "00";
                for (HourMinuteBean hourBean : dialogHourList) {
                    if (hourBean.isSelect()) {
                        hour = hourBean.getDesc();
                        break;
                    }
                }
                String minute = "00";
                for (HourMinuteBean minuteBean : dialogMinuteList) {
                    if (minuteBean.isSelect()) {
                        minute = minuteBean.getDesc();
                        break;
                    }
                }
                if (type) {
                    tvTimestart.setText(hour + ":" + minute);
                } else {
                    tvTimeend.setText(hour + ":" + minute);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });


            tvCancle.setOnClickListener(v -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // A failure while preselecting or building the dialog is only logged; the time fields
            // keep their text.
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * Draws a grid cell with its tick icon and a label that depends on the current type.
     */
    class DateTypeAdapter extends CommonAdapter<DateTypeItemBean> {

        DateTypeAdapter(Context context, List<DateTypeItemBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final DateTypeItemBean data, final int position) {
            LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
            ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
            TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
            if (data.isSelect) {
                ivStatus.setImageResource(R.drawable.icon_selected_new);
            } else {
                ivStatus.setImageResource(R.drawable.icon_unselected);
            }
            // Weekly labels come from weekArray by position (0 to 6); monthly labels are position
            // + 1, e.g. position 30 shows "31号".
            if (selectDateTypeIndex == 0) {
                tvDesc.setText(weekArray[position]);
            } else {
                tvDesc.setText((position + 1) + "号");
            }
            DateTypeAdapter dateTypeAdapter = this;
            llItem.setOnClickListener(v -> {
                // Toggles this cell only, so any number of days can be ticked.
                data.setSelect(!data.isSelect());
                dateTypeAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * One row of the hour or minute list: desc is the zero-padded text and isSelect marks the
     * chosen row.
     */
    class HourMinuteBean {
        private String desc;
        private boolean isSelect;

        boolean isSelect() {
            return isSelect;
        }

        void setSelect(boolean select) {
            isSelect = select;
        }

        String getDesc() {
            return desc;
        }

        void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Single-choice list for hours or minutes. A tap clears the others in the same list and
     * selects the tapped row.
     */
    class DialogHourMinuteAdapter extends CommonAdapter<HourMinuteBean> {
        /**
         * Same list given to super; kept so the click handler can clear every row.
         */
        List<HourMinuteBean> reveiveDatas;

        DialogHourMinuteAdapter(Context context, List<HourMinuteBean> datas, int layoutId) {
            super(context, datas, layoutId);
            this.reveiveDatas = datas;
        }

        @Override
        public void convert(CommonVHolder holder, final HourMinuteBean data, int position) {
            FrameLayout llItem = (FrameLayout) holder.getView(R.id.ll_item);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            ImageView ivSelected = (ImageView) holder.getView(R.id.iv_selected);
            tvName.setText(data.getDesc());
            ivSelected.setVisibility(View.GONE);
            if (data.isSelect()) {
                ivSelected.setVisibility(View.VISIBLE);
            }
            DialogHourMinuteAdapter dialogAdapter = this;
            llItem.setOnClickListener(v -> {
                // Tapping the already selected row keeps it selected. Tapping another clears all
                // and then selects it, so at most one row is marked.
                if (!data.isSelect()) {
                    for (HourMinuteBean dialogBean : reveiveDatas) {
                        dialogBean.setSelect(false);
                    }
                    data.setSelect(true);
                }
                dialogAdapter.notifyDataSetChanged();
            });

        }
    }


    /**
     * Tick state of one grid cell; its position in dateTypeItemList decides which day it stands
     * for.
     */
    class DateTypeItemBean {
        private boolean isSelect = false;

        boolean isSelect() {
            return isSelect;
        }

        void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
