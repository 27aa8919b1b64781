/*
 * Lists today and the six days before as yyyyMMdd strings; a tap uploads that day's log file from
 * external storage, along with the logged-in company code and fixed app fields. A missing file
 * stops before any request is made, and each outcome is reported by a toast.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 上传日志：选择近 7 天中的一天，上传当天的 xlog 文件。
 */
public class LogUpActivity extends BaseActivity {

    private final List<String> days = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_up);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("上传日志");

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // Each pass steps back one day, so position 0 is today; Calendar.add handles month and
        // year boundaries.
        for (int i = 0; i < 7; i++) {
            days.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        ListView lvDays = findViewById(R.id.lv_days);
        lvDays.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, days));
        lvDays.setOnItemClickListener((parent, view, position, id) -> upLog(days.get(position)));
    }

    private void upLog(String day) {
        // The name embeds the chosen date string, so only a file named with exactly that day is
        // found.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/lanrobex/com.selsalor.memcash.oil/xlog/Logluck_" + day + ".xlog");
        if (!file.exists()) {
            ToastUtil.show("该日没有日志");
            return;
        }
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        Map<String, String> params = new HashMap<>();
        params.put("appversion", "1.0.61");
        // Without a login, the company code is sent as an empty string.
        params.put("compcode", loginBean == null ? "" : loginBean.getCompCode());
        params.put("packagename", "com.selsalor.memcash.oil");
        showLoading();
        // postAsyn can throw IOException before any callback runs, so the loading indicator is
        // hidden here as well.
        try {
            NetClient.postAsyn("http://applog.example:10240/upload", params, "", file, new NetClient.ResultCallback<String>() {
                @Override
                public void onSuccess(int code, String body) {
                    hideLoading();
                    ToastUtil.show("日志上传成功");
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        } catch (IOException e) {
            hideLoading();
            ToastUtil.show("日志上传失败");
        }
    }
}
