/*
 * Drives the first step of password recovery, where the user enters an enterprise code, an
 * 11-character phone number and a 4-character SMS code. Three text watchers keep per-field flags
 * that decide whether the next-step and get-code buttons are enabled. Tapping get-code posts the
 * enterprise code and phone to RetrievePasswordSendCode; on success a 60-second countdown Runnable
 * starts, and SMSSendingStatus keeps the get-code button locked while it runs. Tapping next posts
 * phone and code to CheckValidationCode and, on success, opens ForgotYourPasswordActivity with the
 * enterprise code; when that screen returns RESULT_OK, this one closes too.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CountDownTimerUtils;
import com.lanrobex.app.common.util.HandlerUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.EtEnterpriseCode)
    EditText EtEnterpriseCode;
    @BindView(R.id.EtPhoneNumber)
    EditText EtPhoneNumber;
    @BindView(R.id.EtSMSVerificationCode)
    EditText EtSMSVerificationCode;
    @BindView(R.id.TvGetCaptcha)
    TextView TvGetCaptcha;
    @BindView(R.id.BtnNextStep)
    TextView BtnNextStep;
    @BindView(R.id.TvVersion)
    TextView TvVersion;
    private String comCode = "";//企业编码
    private String mobilePhone = "";//手机号
    private String verifyCode = "";//验证码
    private String recvCode = "";//验证码
    private CountDownTimerUtils mCountDownTimerUtils = null;//获取验证码计时器


    /**
     * bEd1 to bEd3 record whether each input currently meets its watcher rule (non-empty code,
     * exactly 11 phone characters, exactly 4 SMS characters), so updateNextStepBtnState reads
     * these flags instead of the fields.
     */
    private boolean bEd1 = false;//是否输入了第一行
    private boolean bEd2 = false;//是否输入了第二行
    private boolean bEd3 = false;//是否输入了第三行
    private boolean bGetCaptcha = false;//设置获取验证码图标颜色标识
    /**
     * True from a successful send until the countdown ends; while it is set, field edits can
     * disable the get-code button but never re-enable it.
     */
    private boolean SMSSendingStatus = false;//短信发送状态

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        // Must come before iniview and any other view access, because it fills the @BindView
        // fields, which are null until then.
        ButterKnife.bind(this);
        TvVersion.setText("V1.0.61");
        iniview();

    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("忘记密码");

        EtEnterpriseCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Raw, untrimmed length, so a single space already counts as entered.
                if (s.toString().length() > 0) {
                    bEd1 = true;
                } else {
                    bEd1 = false;
                }
                updateNextStepBtnState(true);
            }
        });

        EtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 untrimmed characters; 10 or 12 leave bEd2 false, which disables the
                // next-step button and also the get-code button.
                if (s.toString().length() == 11) {
                    bEd2 = true;
                } else {
                    bEd2 = false;
                }
                updateNextStepBtnState(true);
            }
        });

        EtSMSVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 4 untrimmed characters are needed to set bEd3.
                if (s.toString().length() == 4) {
                    bEd3 = true;
                } else {
                    bEd3 = false;
                }
                // Passes false so that edits to the SMS code only affect the next-step button and
                // leave the get-code button as the countdown or the other fields left it.
                updateNextStepBtnState(false);
            }
        });
    }

    @OnClick({R.id.BtnNextStep, R.id.TvGetCaptcha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BtnNextStep:
                // Re-validates using trimmed text because the watchers count raw length. For
                // example, 10 digits plus a trailing space enables the button, but the value trims
                // to 10 here and shows the wrong-number toast.
                comCode = EtEnterpriseCode.getText().toString().trim();
                mobilePhone = EtPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(comCode)) {
                    // The field's hint doubles as the prompt shown when the field is empty.
                    ToastUtil.show(EtEnterpriseCode.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mobilePhone)) {
                    ToastUtil.show(EtPhoneNumber.getHint().toString());
                    return;
                }
                if (mobilePhone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
                // Only emptiness is checked here; the 4-character rule is applied only by the
                // watcher.
                verifyCode = EtSMSVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(EtSMSVerificationCode.getHint().toString());
                    return;
                }
                // comCode stays in its field so the success callback can forward it to the next
                // screen.
                checkValidataionCdoe(mobilePhone, verifyCode);
                break;
            case R.id.TvGetCaptcha:
                // Same enterprise-code and phone checks as the next-step branch; the SMS code is
                // not needed to request one.
                comCode = EtEnterpriseCode.getText().toString().trim();
                mobilePhone = EtPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(comCode)) {
                    ToastUtil.show(EtEnterpriseCode.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mobilePhone)) {
                    ToastUtil.show(EtPhoneNumber.getHint().toString());
                    return;
                }
                if (mobilePhone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
                RetrievePasswordSendCode(comCode, mobilePhone);
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes both buttons from the flags. Next-step is enabled only when all three flags are
     * true, and dimmed to 0.6 alpha otherwise. When bisGetCaptcha is true, get-code is enabled if
     * code and phone are valid and no countdown runs, and disabled whenever either is invalid,
     * even mid-countdown; with valid fields during a countdown it is left untouched.
     */
    private void updateNextStepBtnState(boolean bisGetCaptcha) {
        if (bEd1 && bEd2 && bEd3) {
            BtnNextStep.setEnabled(true);
            BtnNextStep.setAlpha(1f);
        } else {
            BtnNextStep.setEnabled(false);
            BtnNextStep.setAlpha(0.6f);
        }

        if (bisGetCaptcha) {
            if (bEd1 && bEd2) {
                if (!SMSSendingStatus) {
                    setVerificationCodeBtnState(true);
                }
            } else {
                setVerificationCodeBtnState(false);
            }
        }


    }

    /**
     * Enabled state uses the theme color and disabled state a fixed light gray, so the enabled
     * flag and the color always change together.
     */
    private void setVerificationCodeBtnState(boolean bstate) {
        if (bstate) {
            TvGetCaptcha.setEnabled(true);
            TvGetCaptcha.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
        } else {
            TvGetCaptcha.setEnabled(false);
            TvGetCaptcha.setTextColor(Color.parseColor("#D6D6D6"));
        }
    }

    /**
     * 找回密码发送短信
     *
     * @param CompCode
     * @param Mobile
     */
    public void RetrievePasswordSendCode(String CompCode, String Mobile) {
        // Both callbacks call hideLoading, so every outcome of the request removes the loading
        // indicator.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("CompCode", CompCode);
        map.put("Mobile", Mobile);
        map.put("AgentTag", "nake");
        NetClient.postJsonAsyn("GeneralInterface/RetrievePasswordSendCode", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // A new handler is created for each successful send and stored in countDownHandler
                // so onDestroy can cancel the pending tick.
                final HandlerUtils.HandlerHolder handler = new HandlerUtils.HandlerHolder(ForgetPasswordActivity.this);
                countDownHandler = handler;


                // Each tick shows time, decrements it and reposts itself one second later.
                // Starting at 60, the labels run from 60 down to 0. On the tick that shows 0, time
                // becomes -1, so the button is restored from bEd1 and bEd2, the label is reset,
                // SMSSendingStatus is cleared and time returns to 60 for the next send.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        TvGetCaptcha.setText(time + "秒后重发");
                        time--;
                        LogUtils.d("-------------------------    " + time);
                        // The repost happens before the stop check, so the removeCallbacks below
                        // must run after it to cancel the tick just posted; keeping the Runnable
                        // in the runnable field lets it refer to itself.
                        handler.postDelayed(runnable, 1000);
                        if (time < 0) {
                            if (bEd1 && bEd2) {
                                setVerificationCodeBtnState(true);
                            } else {
                                setVerificationCodeBtnState(false);
                            }
                            TvGetCaptcha.setText("获取验证码");
                            SMSSendingStatus = false;
                            time = 60;
                            handler.removeCallbacks(runnable);
                        }
                    }
                };
                // Set before the first tick so watcher-driven updates cannot re-enable the button
                // during the countdown.
                SMSSendingStatus = true;
                setVerificationCodeBtnState(false);
                // A delay of 0 shows the first label at once instead of after one second.
                handler.postDelayed(runnable, 0);
                ToastUtil.show("发送成功");
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoading();
                ToastUtil.show(error_msg);
            }
        });
    }

    /**
     * Countdown state shared between the send callback and onDestroy; time holds the seconds still
     * to display.
     */
    private int time = 60;
    private Runnable runnable = null;
    private HandlerUtils.HandlerHolder countDownHandler = null;

    /**
     * 验证验证码
     *
     * @param Mobile
     * @param Code
     */
    public void checkValidataionCdoe(String Mobile, String Code) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", Mobile);
        map.put("Code", Code);
        // Only Mobile and Code are sent; the enterprise code is not part of this check.
        NetClient.postJsonAsyn("GeneralInterface/CheckValidationCode", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> response) {

                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("验证成功");
                if (mCountDownTimerUtils != null) {
                    mCountDownTimerUtils.onFinish();
                }
                // onActivityResult matches request code 240 to close this screen once the reset
                // screen finishes with RESULT_OK.
                startActivityForResult(new Intent(ForgetPasswordActivity.this, ForgotYourPasswordActivity.class).putExtra("companyCode", comCode), 240);
                mCountDownTimerUtils = null;
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoading();
                ToastUtil.show(error_msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the countdown stops touching this activity's views after
        // destruction; both fields stay null if no send ever succeeded.
        if (countDownHandler != null && runnable != null) {
            countDownHandler.removeCallbacks(runnable);
        }
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.onFinish();
        }
        mCountDownTimerUtils = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the reset screen, leaves this screen open for
        // another try.
        if (requestCode == 240 && resultCode == RESULT_OK) {
            closeActivity();
        }
    }
}
