/*
 * Shows a pick list of logistics companies read from a raw JSON resource and returns the tapped
 * one to the caller. onCreate parses the resource with Gson into LogistBean objects and builds a
 * parallel list of their names for a simple ArrayAdapter. On an item click it sets RESULT_OK with
 * the bean at the same position under the extra "logistBean" and finishes.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.LogistBean;
import com.selsalor.shell.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择物流公司（res/raw/logist.json），以 "logistBean" 返回。
 */
public class LogistActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logist);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("选择物流");

        final List<LogistBean> logistList;
        // The reader is closed by try-with-resources. An IOException while reading is rethrown as
        // an unchecked RuntimeException, so the screen stops instead of showing an empty list.
        try (InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.logist))) {
            logistList = new Gson().fromJson(reader,
                    new TypeToken<List<LogistBean>>() {
                    }.getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Names are added in the same order as logistList, so one list position indexes both
        // lists. The click handler relies on this to look up the bean by position.
        List<String> names = new ArrayList<>();
        for (LogistBean bean : logistList) {
            names.add(bean.getExpName());
        }
        ListView lvLogist = findViewById(R.id.lv_logist);
        lvLogist.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvLogist.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("logistBean", logistList.get(position)));
            finish();
        });
    }
}
