/*
 * Resets the admin password through the SMS path. The test tries the captcha with a phone that is
 * not the company's security phone, then with the right one. It enters a wrong code and then the
 * code the store generated. On the reset screen a mismatched confirmation is rejected before the
 * matching pair saves the new password on operator 1.
 */
package com.lanrobex.app.ui.activity;

import android.widget.EditText;

import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTestBase {

    @Test
    public void theSmsCodeLetsTheAdminSetANewPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Opening the login screen also starts the terms; taking it off the queue lets next(login)
        // find the forget-password screen.
        shadowOf(login).getNextStartedActivity(); // the terms
        tap(login.findViewById(R.id.TvForgetPassword));
        ForgetPasswordActivity forget = (ForgetPasswordActivity) next(login);
        ((EditText) forget.findViewById(R.id.EtEnterpriseCode)).setText("10001");
        ((EditText) forget.findViewById(R.id.EtPhoneNumber)).setText("13800000001");
        tap(forget.findViewById(R.id.TvGetCaptcha));
        // 13800000001 is not the company's security phone, so no code is sent.
        waitUntil(() -> "该手机号不是企业的密保手机号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.EtPhoneNumber)).setText("13800000000");
        tap(forget.findViewById(R.id.TvGetCaptcha));
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The real code is read from the store rather than from any message.
        String code = server.store.find("smsCodes", "Mobile", "13800000000").get("Code").getAsString();
        ((EditText) forget.findViewById(R.id.EtSMSVerificationCode)).setText(code.equals("0000") ? "1111" : "0000");
        tap(forget.findViewById(R.id.BtnNextStep));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.EtSMSVerificationCode)).setText(code);
        tap(forget.findViewById(R.id.BtnNextStep));
        waitUntil(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));

        ForgotYourPasswordActivity reset = (ForgotYourPasswordActivity) next(forget);
        ((EditText) reset.findViewById(R.id.EdNewPassword)).setText("abc123");
        ((EditText) reset.findViewById(R.id.EdConfirmNewPassword)).setText("abc12");
        tap(reset.findViewById(R.id.BtnConfirmModification));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.EdConfirmNewPassword)).setText("abc123");
        tap(reset.findViewById(R.id.BtnConfirmModification));
        // The reset screen finishes only after a successful save.
        waitUntil(reset::isFinishing);
        assertEquals("abc123", server.store.find("operators", "Id", "1").get("Password").getAsString());
    }
}
