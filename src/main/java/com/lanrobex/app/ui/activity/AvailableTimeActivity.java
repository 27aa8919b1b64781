/*
 * Lets the user tick weekdays or days of the month and returns the ticked ones as a
 * comma-separated string of numbers. onCreate reads the timeType and validdays extras, builds
 * seven weekday entries or thirty-one monthly entries, pre-ticks the entries listed in validdays
 * and hands the list to AvailableTimeAdapter. When the toolbar's ll_finsh_op is tapped,
 * combinateData turns the ticked entries back into numbers; if any are ticked, the string is set
 * as the RESULT_OK result under "selectDays" before finish. The hardware back key is consumed, so
 * the toolbar path is the one that delivers a result.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.AvailableTimeBean;
import com.lanrobex.app.ui.adapter.AvailableTimeAdapter;
import com.selsalor.modulebase.callback.AdapterItemSelectCallback;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.List;

public class AvailableTimeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.lv_time_list)
    ListView lvTimeList;

    private AvailableTimeAdapter availableTimeAdapter;

    private List<AvailableTimeBean> lists = new ArrayList<>();
    /**
     * Reused buffer that combinateData clears and rebuilds on every call.
     */
    private StringBuilder selectDays = new StringBuilder();
    /**
     * Set by combinateData when at least one entry is ticked, and decides whether a result is set
     * at all.
     */
    private boolean hadSelecte = false;


    private int timeType = 0;  //1 周      2 月

    private String valiDdays = "";
    /**
     * Holds the parts of validdays split on commas, and stays null when the extra is null or
     * empty.
     */
    private String[] hadSelected = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_time);
        ButterKnife.bind(this);


        // Defaults to 0 when the caller passes no timeType.
        timeType = getIntent().getIntExtra("timeType", 0);
        // With 0, the method returns before the toolbar and the list are set up.
        if (timeType == 0) return;


        valiDdays = getIntent().getStringExtra("validdays");
        if (!TextUtils.isEmpty(valiDdays)) {
            hadSelected = valiDdays.split(",");
        }

        View toolbarView = initToolbar(toolbar);
        ((TextView) toolbarView.findViewById(com.hb.dialog.R.id.title)).setText("可用时间");

        LinearLayout llfinshOp = toolbarView.findViewById(R.id.ll_finsh_op);
        llfinshOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d("按了左上角返回");
                // Must run before selectDays is read, because the string is built only here and
                // not while ticking.
                combinateData();
                LogUtils.v("选择的时间: " + selectDays.toString());
                // If nothing is ticked, no result is set, so the caller receives Android's default
                // RESULT_CANCELED with no data.
                if (hadSelecte) {
                    Intent intent = new Intent();
                    intent.putExtra("selectDays", selectDays.toString());
                    setResult(RESULT_OK, intent);
                }

                finish();


            }
        });


        // Index i runs from 0 for Sunday (周日) to 6 for Saturday (周六), and the same index is the
        // number read from validdays and returned.
        if (timeType == 1)
            for (int i = 0; i < 7; i++) {
                AvailableTimeBean availableTimeBean = new AvailableTimeBean();
                availableTimeBean.setCheck(false);

                String str = "周";
                switch (i) {
                    case 0:
                        str += "日";
                        break;
                    case 1:
                        str += "一";
                        break;
                    case 2:
                        str += "二";
                        break;
                    case 3:
                        str += "三";
                        break;
                    case 4:
                        str += "四";
                        break;
                    case 5:
                        str += "五";
                        break;
                    case 6:
                        str += "六";
                        break;
                }
                availableTimeBean.setTextContent(str);
                lists.add(availableTimeBean);
            }
        else if (timeType == 2)
            for (int i = 1; i < 32; i++) {
                // For the month list, index i-1 holds day i, so the numbers used outside this
                // class are 1 to 31.
                AvailableTimeBean availableTimeBean = new AvailableTimeBean();
                availableTimeBean.setCheck(false);
                availableTimeBean.setTextContent("每月" + Integer.toString(i) + "号");
                lists.add(availableTimeBean);
            }

        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setCheck(false);
        }

        //判断
        if (null != hadSelected && hadSelected.length > 0) {
            // Example: in week mode, "0,3" ticks 周日 and 周三; in month mode, "1,15" ticks indices 0
            // and 14. Each entry must be a plain integer in range, or parseInt or get throws.
            for (String position : hadSelected) {
                if (timeType == 2) { //月份从1开始
                    lists.get(Integer.parseInt(position) - 1).setCheck(true);
                } else
                    lists.get(Integer.parseInt(position)).setCheck(true);
            }
        }

        availableTimeAdapter = new AvailableTimeAdapter(this, lists);
        lvTimeList.setAdapter(availableTimeAdapter);
        availableTimeAdapter.notifyDataSetChanged();
        // This callback only logs; combinateData reads isCheck from the bean objects in lists, so
        // a tick counts only if it is recorded on those same beans.
        availableTimeAdapter.setItemSelectCallback(new AdapterItemSelectCallback() {
            @Override
            public void select(int position) {
                LogUtils.d("     " + position);
            }
        });


    }

    private boolean searchMark(int id) {   //是否有标记
        if (hadSelected == null || hadSelected.length == 0) return false;
        int hadSize = hadSelected.length;
        for (int i = 0; i < hadSize; i++) {
            if (id == Integer.parseInt(hadSelected[i])) return true;
        }
        return false;
    }

    /**
     * Example: in week mode with indices 1 and 3 ticked, the buffer becomes "1,3," and the
     * trailing comma is removed to give "1,3"; in month mode with indices 0 and 14 ticked, the
     * result is "1,15".
     */
    private void combinateData() {
        //0-6

        selectDays.setLength(0);
        hadSelecte = false;
        int totalSize = lists.size();
        for (int i = 0; i < totalSize; i++) {
            if (lists.get(i).isCheck()) {
                hadSelecte = true;
                if (timeType == 1)  //星期
                    selectDays.append(Integer.toString(i) + ",");
                else if (timeType == 2)  //月份
                    selectDays.append(Integer.toString(i + 1) + ",");
            }
        }
        // Guarded because deleteCharAt(-1) on an empty buffer would throw.
        if (hadSelecte) selectDays.deleteCharAt(selectDays.length() - 1);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the down and the up event of the back key, so the system never finishes
        // the activity from the back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
