/*
 * Form for adding or renaming a parent goods class. onCreate reads an optional classID and
 * className from the launching intent, and whether classID is empty decides which mode applies.
 * The confirm click validates the typed name and posts it, with the id, to the SaveGoodsClassData
 * endpoint. On success the activity returns RESULT_OK and closes; on failure it shows the server's
 * message and stays open.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

public class AddParentClassActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_blance_conversion_cash_percent)
    EditText etBlanceConversionCashPercent;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    /**
     * Empty means add mode. onCreate replaces it with the intent extra, which is null when the
     * extra is absent, and TextUtils.isEmpty treats null and empty alike.
     */
    private String classID = "";
    private String className = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            classID = intent.getStringExtra("classID");
            className = intent.getStringExtra("className");
        }
        iniview();
    }


    private void iniview() {
        Toolbar toolbar1 = initToolbar(toolbar);
        TextView mTitle = toolbar1.findViewById(com.hb.dialog.R.id.title);
        // Example: launched with classID "12" and className "Drinks", the title switches to the
        // edit wording and the field is prefilled with "Drinks", with the cursor at its end.
        // Launched without extras, the add title shows and the field stays empty.
        if (TextUtils.isEmpty(classID)) {
            mTitle.setText("添加父类");
        } else {
            mTitle.setText("修改父类");
            etBlanceConversionCashPercent.setText(className);
            etBlanceConversionCashPercent.setSelection(etBlanceConversionCashPercent.length());
        }
    }

    private void SaveGoodsClassData(String et) {
        Map<String, String> map = new HashMap<>();
        // An empty Id is sent in add mode, including when classID is null, so the map never holds
        // a null Id.
        if (TextUtils.isEmpty(classID)) {
            map.put("Id", "");
        } else {
            map.put("Id", classID);
        }
        map.put("ClassName", et);
        // ParentID is always sent as "0" from this screen.
        map.put("ParentID", "0");

        NetClient.postJsonAsyn("GeneralInterface/SaveGoodsClassData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                if (TextUtils.isEmpty(classID)) {
                    ToastUtil.show("新增父类成功");
                } else {
                    ToastUtil.show("修改父类成功");
                }
                // RESULT_OK tells the launching screen that a class was saved before this one
                // finishes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty, so no request is sent for it.
        String et = etBlanceConversionCashPercent.getText().toString().trim();
        if (TextUtils.isEmpty(et)) {
            ToastUtil.show("请输入类名");
            return;
        }
        SaveGoodsClassData(et);
    }
}
