package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.AuthHandlers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void signInIsRefusedByTheLicenceCheckAndStaysOnLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.EdEnterpriseCode)).setText("10001");
        ((EditText) login.findViewById(R.id.EdUserName)).setText("admin");
        ((EditText) login.findViewById(R.id.EdUserPassword)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_service_conceal)).setChecked(true);
        login.findViewById(R.id.BtnSignIn).performClick();
        waitUntil(() -> AuthHandlers.REFUSAL.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNotEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
