/*
 * Lets the user pick a time range for a filter and returns it to the caller. The range is either
 * one of five preset periods from a single-choice dialog or explicit start and end times from a
 * wheel picker. setToolbar seeds the label and both fields from the caller's "params" map, and
 * onViewClicked routes every tap. The preset dialog fills the two fields through setSelectedTime,
 * while the pickers write them directly and clear the preset. On confirm the texts become numbers
 * and are checked for order; they then go back, with the preset index, as a map under "params"
 * with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BankFailFilterActivity extends BaseActivity {


    /**
     * Pending choice inside the preset dialog; it becomes currentSelectTimeIndex only when the
     * dialog's confirm button is pressed, and cancel or back resets it to the committed value.
     */
    private int recordSelectTimeIndex;
    private boolean isBillFilter = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.start_edit)
    TextView startEdit;
    @BindView(R.id.end_edit)
    TextView endEdit;
    /**
     * Map received from the caller; the keys read are StartTime, EndTime and
     * currentSelectTimeIndex, the same keys sent back on confirm.
     */
    private Map<String, String> transeParams;
    /**
     * 当前选择的时间
     */
    private String currentSelectTimeIndex = "-1";
    /**
     * Preset labels for today, last seven days, this month, last month and last 30 days; positions
     * 0 to 4 are the indexes the dialog's switch handles.
     */
    private String[] time = {"今日", "近七天", "本月", "上月", "近30天"};

    /**
     * Views must be bound before setToolbar, which writes into gender, startEdit and endEdit.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankfailfilter);
        ButterKnife.bind(this);
        setToolbar();
    }

    /**
     * Besides the title, this restores the caller's previous filter; with no "params" extra the
     * fields stay empty and the index stays -1, while a missing or empty index inside the map
     * falls back to 0, the first preset.
     */
    private void setToolbar() {
        Toolbar toolbar = initToolbar(this.toolbar);
        TextView tv = toolbar.findViewById(com.hb.dialog.R.id.title);
        String title = getIntent().getStringExtra("title");
        tv.setText(title);
        transeParams = (Map<String, String>) getIntent().getSerializableExtra("params");
        if (transeParams != null) {
            //默认时间
            String sTime = transeParams.get("StartTime");
            String eTime = transeParams.get("EndTime");
            if (transeParams.get("currentSelectTimeIndex") != null && !TextUtils.isEmpty(transeParams.get("currentSelectTimeIndex"))) {
                currentSelectTimeIndex = transeParams.get("currentSelectTimeIndex");
            } else {
                currentSelectTimeIndex = "0";
            }
            if (currentSelectTimeIndex.equals("-1")) {
                gender.setText("");
            } else {
                gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
            }
            // Keeps the pending dialog choice in step with the restored preset.
            recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
            // Stored times go through DateUtils.getDate before display, the same conversion
            // setSelectedTime applies to preset bounds.
            startEdit.setText(DateUtils.getDate(sTime));
            endEdit.setText(DateUtils.getDate(eTime));
        }

    }

    @OnClick({R.id.rl_gender, R.id.start_edit, R.id.end_edit, R.id.rtv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_gender:
                hintKeyBoard();
                // Starts the dialog from the committed preset so an earlier cancelled choice does
                // not carry over.
                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                BankFailFilterActivity activity = this;
                new AlertDialog.Builder(BankFailFilterActivity.this).setTitle("选择时间范围")
                        .setPositiveButton("确认", (dialog, which) -> {
                            try {
                                // Commits the pending choice; each preset strips the hyphens from
                                // its day strings and appends 000000 or 235959, so the range runs
                                // from the first second of its first day to the last second of its
                                // last day.
                                currentSelectTimeIndex = "" + recordSelectTimeIndex;
                                gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                                switch (Integer.parseInt(currentSelectTimeIndex)) {
                                    case 0://今天
                                        String[] date = TimeUtil.getPastDate(0, false, true);
                                        if (date != null) {
                                            // Passing false keeps the preset label and index just
                                            // set; only the pickers clear them.
                                            activity.setSelectedTime(false, date[0].replace("-", "") + "000000", true);
                                            activity.setSelectedTime(false, date[0].replace("-", "") + "235959", false);
                                        }
                                        break;
                                    case 1://近七天
                                    case 4://近30天
                                        // Index 1 passes 6 and index 4 passes 29, then reads the
                                        // start from date[0] and the end from date[1]; today
                                        // instead uses date[0] for both bounds.
                                        date = TimeUtil.getPastDate(Integer.parseInt(currentSelectTimeIndex) == 1 ? 6 : 29, true, false);
                                        if (date != null) {
                                            activity.setSelectedTime(false, date[0].replace("-", "") + "000000", true);
                                            activity.setSelectedTime(false, date[1].replace("-", "") + "235959", false);
                                        }
                                        break;
                                    case 2://本月
                                    case 3://上月
                                        // Index 2 passes 0 and index 3 passes 1 to the month
                                        // helper.
                                        date = TimeUtil.getPastMonthDate(Integer.parseInt(currentSelectTimeIndex) == 2 ? 0 : 1, false);
                                        if (date != null) {
                                            activity.setSelectedTime(false, date[0].replace("-", "") + "000000", true);
                                            activity.setSelectedTime(false, date[1].replace("-", "") + "235959", false);
                                        }
                                        break;
                                }
                            } catch (Exception e) {

                            }

                        }).setOnKeyListener((arg0, keyCode, event) -> {
                    // Back counts as cancel: only the first key event, with repeat count 0, resets
                    // the pending choice, and returning false lets the dialog handle the key and
                    // close.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                    }
                    return false;
                }).setNegativeButton("取消", (dialog, which) -> {

                    recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                }).setSingleChoiceItems(time, Integer.parseInt(currentSelectTimeIndex), (dialog, which) -> {
                    recordSelectTimeIndex = which;
                }).show();
                break;
            case R.id.start_edit:
                // Both fields share one picker routine, and the flag decides which field receives
                // the result.
                hintKeyBoard();
                selectRangTime(true);
                break;
            case R.id.end_edit:
                hintKeyBoard();
                selectRangTime(false);
                break;
            case R.id.rtv_confirm:
                String startText = startEdit.getText().toString();
                String endText = endEdit.getText().toString();
                if (TextUtils.isEmpty(startText)) {
                    ToastUtil.show("请选择起始时间");
                    return;
                }
                if (TextUtils.isEmpty(endText)) {
                    ToastUtil.show("请选择结束时间");
                    return;
                }
                // Hyphens, spaces and colons are removed so each text becomes one number; when the
                // text lists its parts from year down to second, comparing these numbers compares
                // the times.
                long sTim = Long.parseLong(startText.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                long eTime = Long.parseLong(endText.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                if (Long.valueOf(sTim) > Long.valueOf(eTime)) {

                    ToastUtil.show("选择的结束时间小于起始时间");
                    return;
                }
                // Sent back under the same "params" key and inner keys this screen reads on open,
                // so reopening with the result restores the filter.
                Map<String, String> map = new HashMap<>();
                map.put("StartTime", String.valueOf(sTim));
                map.put("EndTime", String.valueOf(eTime));
                map.put("currentSelectTimeIndex", currentSelectTimeIndex);
                Intent intent = new Intent();
                intent.putExtra("params", (Serializable) map);
                setResult(RESULT_OK, intent);
                finish();
            default:
                break;
        }
    }

    /**
     * Every caller in this class passes isEmpty false, so in practice this converts a compact time
     * through DateUtils.getDate and writes it into the start or end field.
     */
    private void setSelectedTime(boolean isEmpty, String time, boolean isStart) {
        if (isEmpty) {
            gender.setText("");
            currentSelectTimeIndex = "-1";
        }
        if (isStart) {
            startEdit.setText(DateUtils.getDate(time));
        } else {
            endEdit.setText(DateUtils.getDate(time));
        }

    }


    /**
     * 选择时间
     */
    private void selectRangTime(boolean isStart) {
        // Any failure, such as field text that CommonUtils.getDateFormat cannot parse, is printed
        // and no picker is shown.
        try {
            // With isBillFilter set, the picker opens at now and allows only the last ten months
            // up to now.
            if (isBillFilter) {
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.add(Calendar.MONTH, -10);
                // A picked time counts as a custom range, so the preset label is cleared and the
                // index set to -1; the text uses the same CommonUtils format the other branch
                // parses back.
                TimePickerBuilder ViewTimep = new TimePickerBuilder(BankFailFilterActivity.this, (date, v) -> {//选中事件回调
                    String format = CommonUtils.getDateFormat().format(date);
                    this.gender.setText("");
                    currentSelectTimeIndex = "-1";
                    if (isStart) {
                        this.startEdit.setText(format);
                    } else {
                        this.endEdit.setText(format);
                    }

                });
                ViewTimep.setSubmitColor(Color.parseColor("#6fe2b8"))
                        .setCancelColor(Color.parseColor("#6fe2b8"))//取消按钮文字颜色
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .build()
                        .show();
            } else {
                // Opens at the time already in the chosen field, or at now when it is empty,
                // within ten years either side of today.
                Date date = null;
                if (isStart) {
                    date = TextUtils.isEmpty(startEdit.getText()) ? new Date() : CommonUtils.getDateFormat().parse(startEdit.getText().toString());
                } else {
                    date = TextUtils.isEmpty(endEdit.getText()) ? new Date() : CommonUtils.getDateFormat().parse(endEdit.getText().toString());
                }
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.add(Calendar.YEAR, -10);
                endDate.add(Calendar.YEAR, 10);
                TimePickerBuilder ViewTimep = new TimePickerBuilder(BankFailFilterActivity.this, (date1, v) -> {//选中事件回调
                    String format = CommonUtils.getDateFormat().format(date1);
                    this.gender.setText("");
                    currentSelectTimeIndex = "-1";
                    if (isStart) {
                        this.startEdit.setText(format);
                    } else {
                        this.endEdit.setText(format);
                    }

                });
                ViewTimep.setSubmitColor(Color.parseColor("#6fe2b8"))
                        .setCancelColor(Color.parseColor("#6fe2b8"))//取消按钮文字颜色
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .build()
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
