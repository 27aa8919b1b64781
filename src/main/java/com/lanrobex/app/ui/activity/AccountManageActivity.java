/*
 * Makes an admin change the default password and confirm company name, contact name and recovery
 * mobile. onCreate picks a layout by screen width, fills the fields from the stored login info and
 * wires three actions: an optional remind-next-time request, an SMS code request that starts a
 * 60-second countdown on the code button, and a validated save. A successful save or skip sets
 * RESULT_OK and closes the screen. The back key goes to the application's login navigation
 * instead, and onDestroy ends any countdown.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.NCountDownTimerUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_compname)
    EditText etCompname;
    @BindView(R.id.et_linkname)
    EditText etLinkname;
    @BindView(R.id.et_linkphone)
    EditText etLinkphone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_passwordconfirm)
    EditText etPasswordconfirm;
    @BindView(R.id.et_smscode)
    EditText etSmscode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.bgf_next)
    BgFrameLayout bgf_next;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Login info from the application; when null the fields are not prefilled and getSmsCode
     * returns without a request.
     */
    private LoginBean loginBean;
    /**
     * Set only after a successful code request and cleared by finishCount.
     */
    private NCountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        // Screens 720 px wide or less, e.g. a 720x1280 phone, get the compact act_account_manage72
        // layout; a 1080 px screen gets the regular one.
        if (metric.widthPixels <= 720) {
            setContentView(R.layout.act_account_manage72);
        } else {
            setContentView(R.layout.act_account_manage);
        }

        ButterKnife.bind(this);
        loginBean = NakeApplication.getInstance().getLoginInfo();
        Spanned richText = CommonUtils.getRichText("为了保证您的账户安全，", "请立即修改默认密码，同时请确认并修改您的企业信息、密保手机号（该手机号将作为您后期找回密码的唯一凭证，确认好后将无法再次修改！）。", 0xffeb2727);
        tvDesc.setText(richText);
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getCompName())) {
                etCompname.setText(loginBean.getCompName());
            }
            if (!TextUtils.isEmpty(loginBean.getLinkName())) {
                etLinkname.setText(loginBean.getLinkName());
            }
            if (!TextUtils.isEmpty(loginBean.getLinkMobile())) {
                etLinkphone.setText(loginBean.getLinkMobile());
            }


            // Hidden first and shown only when the login info flag equals 1, so any other value
            // keeps the skip option away.
            bgf_next.setVisibility(View.GONE);
            if (loginBean.getIsShowNextTimeBtn() == 1) {
                bgf_next.setVisibility(View.VISIBLE);
                //下次提醒
                bgf_next.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showLoading();
                        Map<String, String> postParams = new HashMap<>();
                        // Sends an empty parameter map; on success the screen closes with
                        // RESULT_OK just like a save, on failure it stays open and shows the
                        // error.
                        NetClient.postJsonAsyn("GeneralInterface/SaveCompAdminPwdNextTime", postParams, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                            @Override
                            public void onSuccess(int code, BaseResult<String, String, String> response) {
                                hideLoading();
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }

                            @Override
                            public void onFailure(int code, String error) {
                                hideLoading();
                                ToastUtil.show(error);
                            }
                        });
                    }
                });
            }
        }
        tvGetcode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String phone = etLinkphone.getText().toString().trim();
                // Only the length is checked: any trimmed 11-character value, e.g. "12345678901",
                // is accepted.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    getSmsCode(phone);
                } else {
                    ToastUtil.show("请输入正确的密保手机号");
                }
            }
        });
        // Captured so the lambda and the anonymous callback inside it can call the activity's
        // methods explicitly.
        AccountManageActivity activity = this;
        tvSure.setOnClickListener(view -> {
            String compname = etCompname.getText().toString().trim();
            String linkname = etLinkname.getText().toString().trim();
            String phone = etLinkphone.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            String password2 = etPasswordconfirm.getText().toString().trim();
            String smscode = etSmscode.getText().toString().trim();

            // Checks run in field order and stop at the first failure, using that field's hint as
            // the message where no fixed text is given.
            if (TextUtils.isEmpty(compname)) {
                ToastUtil.show(etCompname.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(linkname)) {
                ToastUtil.show(etLinkname.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.show("请输入正确的密保手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(etPassword.getHint().toString());
                return;
            }
            // A 2-character password such as "ab" stops here; no upper bound is checked on the
            // client.
            if (password.length() < 3) {
                ToastUtil.show("密码只能是3到20位之间");
                return;
            }
            if (TextUtils.isEmpty(password2)) {
                ToastUtil.show(etPasswordconfirm.getHint().toString());
                return;
            }
            // Both values were trimmed, so " abc" and "abc" count as equal.
            if (!password.equals(password2)) {
                ToastUtil.show("两次密码输入不一致");
                return;
            }
            if (TextUtils.isEmpty(smscode)) {
                ToastUtil.show(etSmscode.getHint().toString());
                return;
            }

            Map<String, String> postParams = new HashMap<>();
            postParams.put("CompName", compname);
            postParams.put("LinkName", linkname);
            postParams.put("LinkMobile", phone);
            postParams.put("AdminPwd", password);
            postParams.put("VerificationCode", smscode);
            activity.showLoading();
            NetClient.postJsonAsyn("GeneralInterface/SaveCompAdminPwd", postParams, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> response) {
                    activity.hideLoading();
                    ToastUtil.show("保存成功");
                    // Broadcasts sendType 1 on the login receiver action before this screen
                    // closes.
                    activity.sendBroadcast(new Intent("com.loginactivity.receiveaction").putExtra("sendType", 1));
                    activity.setResult(RESULT_OK, new Intent());
                    activity.finish();
                }

                @Override
                public void onFailure(int code, String error) {
                    activity.hideLoading();
                    ToastUtil.show(error);
                }
            });
        });
    }

    /**
     * Requests a verification code for the given mobile under the logged-in company; without login
     * info it returns silently and no loading is shown.
     */
    public void getSmsCode(String Phone) {
        if (loginBean == null) {
            return;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("CompCode", loginBean.getCompCode());
        postParams.put("Mobile", Phone);
        postParams.put("SendCodeType", "1");
        postParams.put("AgentTag", "nake");
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/RetrievePasswordSendCode", postParams, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                hideLoading();
                // The countdown starts only on success: 60000 ms total in 1000 ms steps, i.e. 60
                // ticks, driving tvGetcode.
                mCountDownTimerUtils = new NCountDownTimerUtils(tvGetcode, 60000, 1000);
                mCountDownTimerUtils.start();
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        NakeApplication.getInstance().jumpToLoginActivity();
    }

    @Override
    protected void onDestroy() {
        // Ends any running countdown before teardown.
        finishCount();
        super.onDestroy();
    }


    /**
     * 结束计数
     */
    private void finishCount() {
        // Calls onFinish on a running timer and then drops it, so repeated calls do nothing.
        if (null != mCountDownTimerUtils) {
            mCountDownTimerUtils.onFinish();
        }
        mCountDownTimerUtils = null;
    }
}
