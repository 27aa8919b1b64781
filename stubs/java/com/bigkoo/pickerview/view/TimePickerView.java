// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with a DatePicker (and a TimePicker when hours are asked for).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    /** OK hands the picked date to the listener; fields the type leaves out keep the start date's values. */
    public void show() {
        final Calendar picked = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(options.context);
        if (options.startDate != null) datePicker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) datePicker.setMaxDate(options.endDate.getTimeInMillis());
        datePicker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker);
        // Only the hours flag is read, and it also adds minutes; year, month and day always show
        // and seconds never do, while Android-PickerView shows one wheel per flag set.
        final TimePicker timePicker = options.type.length > 3 && options.type[3] ? new TimePicker(options.context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setHour(picked.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(picked.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (timePicker != null) {
                            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                            picked.set(Calendar.MINUTE, timePicker.getMinute());
                        }
                        if (options.listener != null) options.listener.onTimeSelect(picked.getTime(), null);
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
    }
}
