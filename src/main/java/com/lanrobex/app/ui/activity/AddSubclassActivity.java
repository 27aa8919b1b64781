/*
 * Lets the user add a goods subclass under a parent class, or rename an existing one, and saves it
 * through the SaveGoodsClassData endpoint. onCreate reads the parent id, child id, parent
 * hierarchy and current name from the intent, and closes at once if no parent id is given. An
 * empty child id means create and a non-empty one means modify; that same check drives the title,
 * the request Id and the success toast. Success returns RESULT_OK and closes, while failure shows
 * the message and keeps the screen open.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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

public class AddSubclassActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_blance_conversion_cash_percent)
    EditText etBlanceConversionCashPercent;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    /**
     * Required: without it the screen closes in onCreate.
     */
    private String parentid = "";//父类ID
    /**
     * Empty or null selects create mode; otherwise it is the Id of the subclass being renamed.
     */
    private String childid = "";//子类id
    /**
     * Passed through unchanged as ParentList in the save request.
     */
    private String parentList="";//父类的层级
    /**
     * Used only to prefill the input in modify mode.
     */
    private String classname="";//子类的名字


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addsubclass);
        ButterKnife.bind(this);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            // getStringExtra returns null for a missing extra, which replaces the "" defaults; the
            // TextUtils.isEmpty checks treat null and "" alike.
            parentid = mIntent.getStringExtra("parentid");
            childid = mIntent.getStringExtra("childid");
            parentList=mIntent.getStringExtra("parentList");
            classname=mIntent.getStringExtra("classname");

        }
        LogUtils.d("   父类的ID ：  " + parentid + "   子类ID： " + childid);
        // Without a parent id the class cannot be placed, so the screen closes, and the return
        // skips iniview.
        if (TextUtils.isEmpty(parentid)) {
            ToastUtil.show("未获取到父类ID");
            finish();
            return;
        }
        iniview();
    }

    private void iniview() {
        View mView = initToolbar(toolbar);
        TextView mTitle = mView.findViewById(com.hb.dialog.R.id.title);
        if (TextUtils.isEmpty(childid)) {//说明是新增子类
            mTitle.setText("添加子类");
        } else {//说明是修改子类
            mTitle.setText("修改子类");
            // Prefills the current name and moves the cursor to its end so it can be edited in
            // place.
            etBlanceConversionCashPercent.setText(classname);
            etBlanceConversionCashPercent.setSelection(etBlanceConversionCashPercent.length());;}
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // This local value shadows the field, so the trimmed input is what gets saved, while the
        // field keeps the name that was passed in.
        String classname = etBlanceConversionCashPercent.getText().toString().trim();
        if (TextUtils.isEmpty(classname)) {
            ToastUtil.show("请输入类名");
            return;
        }
        SaveGoodsClassData(classname);
    }

    private void SaveGoodsClassData(String classname) {
        // Shown before the request is built; both callbacks hide it again.
        showLoading();
        Map<String, String> mMap = new HashMap<>();
        // An empty Id asks the server to create a subclass, and the child id makes it update that
        // subclass.
        if (TextUtils.isEmpty(childid)) {//说明是新增子类
            mMap.put("Id", "");
        } else {//说明是修改子类
            mMap.put("Id", childid);
        }
        mMap.put("ClassName", classname);
        mMap.put("ParentID", parentid);//父类的ID
        mMap.put("ParentList", parentList);//父类的层级

        NetClient.postJsonAsyn("GeneralInterface/SaveGoodsClassData", mMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int style, BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                if (TextUtils.isEmpty(childid)) {//说明是新增子类
                    ToastUtil.show("新增子类成功");
                } else {//说明是修改子类
                    ToastUtil.show("修改子类成功");
                }
                // RESULT_OK tells the caller the class list changed; the screen closes only on
                // success.
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                // The server's message is shown, and the screen stays open so the user can retry.
                ToastUtil.show(message);

            }
        });
    }
}
