/*
 * Lets the user review, add and delete the time slots that a caller passes in through the
 * "applyTimeSlotBean" extra, then hands the edited set back. onCreate copies the incoming slots
 * into timeRangeList, which TimeRangeAdapter renders row by row. The toolbar's right button opens
 * ActTimeRangeAddActivity with request code 1000, and onActivityResult appends the slot it
 * returns. Deletes go through a confirmation dialog. After each change dealUIShow switches between
 * the list and the empty-text view. The confirm button writes timeRangeList into the bean and
 * finishes with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.net.http.request.ApplyTimeSlotBean;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.List;

public class ActTimeRangeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sc_timeranges)
    ScrollView scTimeranges;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.lv_timeranges)
    WrapListView lvTimeranges;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Working list the adapter displays; add results and deletes change it, and it becomes the
     * bean's slot list on confirm.
     */
    private ArrayList<ApplyTimeSlotBean.TimeSlotBean> timeRangeList = new ArrayList<>();
    private TimeRangeAdapter timeRangeAdapter;
    private ApplyTimeSlotBean applyTimeSlotBean;
    /**
     * Shared buffer for dealDateDesc, reset on every call, so each returned String must be taken
     * before the next call.
     */
    private StringBuilder dateDescBuilder = new StringBuilder();
    // 下标 0 为周日，与新增页面保存的星期值一致
    private String[] weekText = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_acttimerange);
        ButterKnife.bind(this);
        View baseToolBar = initToolbar(toolbar);
        TextView centerView = (TextView) baseToolBar.findViewById(com.hb.dialog.R.id.title);
        centerView.setText("适用时间段");
        applyTimeSlotBean = (ApplyTimeSlotBean) getIntent().getSerializableExtra("applyTimeSlotBean");
        // Only a non-null bean with at least one slot seeds the list; otherwise the page opens on
        // the empty-text view.
        if (applyTimeSlotBean != null && applyTimeSlotBean.getTimeSlot().size() > 0) {
            timeRangeList.addAll(applyTimeSlotBean.getTimeSlot());
        }
        // Safe to run before the adapter exists because it only reads the list size and toggles
        // visibility.
        dealUIShow();
        timeRangeAdapter = new TimeRangeAdapter(ActTimeRangeActivity.this, timeRangeList, R.layout.item_acttime_range);
        lvTimeranges.setAdapter(timeRangeAdapter);
        LinearLayout llRightLay = (LinearLayout) baseToolBar.findViewById(R.id.ll_right_lay);
        TextView tvRightTitle = (TextView) baseToolBar.findViewById(R.id.tv_righttitle);
        llRightLay.setVisibility(View.VISIBLE);
        tvRightTitle.setText("新增");
        llRightLay.setOnClickListener(v -> {
            // Request code 1000 must match the check in onActivityResult, or the new slot is
            // ignored.
            startActivityForResult(new Intent(ActTimeRangeActivity.this, ActTimeRangeAddActivity.class), 1000);
        });
        //返回上一页并携带回新增的时间段
        tvConfirm.setOnClickListener(v -> {
            // With no incoming bean a fresh one is made, so confirm always returns a bean, even
            // when the list is empty.
            if (applyTimeSlotBean == null) {
                applyTimeSlotBean = new ApplyTimeSlotBean();
            }
            applyTimeSlotBean.setTimeSlot(timeRangeList);
            ActTimeRangeActivity.this.setResult(RESULT_OK, new Intent().putExtra("applyTimeSlotBean", applyTimeSlotBean));
            ActTimeRangeActivity.this.finish();
        });
    }

    /**
     * Turns a slot's comma-separated dateStr into display text: type true looks each number up in
     * weekText (0 is Sunday), false appends "号". For example "1,3,0" with true gives "周一,周三,周日",
     * and "5,12" with false gives "5号,12号". A null slot or empty dateStr returns "".
     */
    private String dealDateDesc(boolean type, ApplyTimeSlotBean.TimeSlotBean timeSlotBean) {
        CommonUtils.resetStringBuilder(dateDescBuilder);
        if (timeSlotBean != null && !TextUtils.isEmpty(timeSlotBean.getDateStr())) {
            String dateStr = timeSlotBean.getDateStr();
            String[] arraySplit = dateStr.split(",");
            // isFirst becomes true after the first item, so commas go only between items and never
            // in front.
            boolean isFirst = false;
            for (String dateItem : arraySplit) {
                if (isFirst) {
                    dateDescBuilder.append(",");
                } else {
                    isFirst = true;
                }
                if (type) {
                    dateDescBuilder.append(weekText[Integer.parseInt(dateItem)]);
                } else {
                    dateDescBuilder.append(Integer.parseInt(dateItem)).append("号");
                }
            }
        }
        return dateDescBuilder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the add page, which carries request code 1000, are taken; a cancelled
        // add changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            ApplyTimeSlotBean.TimeSlotBean timeSlotBean = (ApplyTimeSlotBean.TimeSlotBean) data.getSerializableExtra("timeSlotBean");
            if (timeSlotBean != null) {
                timeRangeList.add(timeSlotBean);
                timeRangeAdapter.notifyDataSetChanged();
            }
            dealUIShow();
        }
    }

    /**
     * The list is shown only when it holds at least one slot; otherwise the empty-text view
     * replaces it.
     */
    private void dealUIShow() {
        if (timeRangeList.size() > 0) {
            scTimeranges.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
        } else {
            scTimeranges.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
        }
    }

    class TimeRangeAdapter extends CommonAdapter<ApplyTimeSlotBean.TimeSlotBean> {

        TimeRangeAdapter(Context context, List<ApplyTimeSlotBean.TimeSlotBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final ApplyTimeSlotBean.TimeSlotBean data, int position) {
            TextView tvDays = (TextView) holder.getView(R.id.tv_days);
            TextView tvTimerange = (TextView) holder.getView(R.id.tv_timerange);
            TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
            // Type 1 is days of the month and any other value is weekdays, matching the 0 (weekly)
            // / 1 (monthly) index the add page stores.
            if (data.getType() == 1) {
                // 代表几号
                tvDays.setText(dealDateDesc(false, data));
            } else {
                // 代表星期几
                tvDays.setText(dealDateDesc(true, data));
            }
            tvTimerange.setText(data.getStartTime() + " - " + data.getEndTime());
            TimeRangeAdapter timeRangeAdapter = this;
            tvDelete.setOnClickListener(v -> {
                new MaterialDialog.Builder(getActivity())
                        .title("您确认要删除当前时间段吗？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive((materialDialog, dialogAction) -> {
                            // Removes the first element equal to the slot bound to this row, then
                            // refreshes both the rows and the empty-state view.
                            getActivity().timeRangeList.remove(data);
                            timeRangeAdapter.notifyDataSetChanged();
                            getActivity().dealUIShow();
                        })
                        .onNeutral((dialog, which) -> dialog.dismiss())
                        .show();
            });
        }

        /**
         * Gives the adapter's callbacks access to the outer activity's list and dealUIShow.
         */
        private ActTimeRangeActivity getActivity() {
            return ActTimeRangeActivity.this;
        }
    }
}
