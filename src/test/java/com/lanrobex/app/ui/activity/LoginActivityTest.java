/*
 * Drives the login screen through its gates. Field and terms checks must toast one by one. A typed
 * sign-in must be refused by the test server's licence check. A start with saved remember-password
 * and auto-login settings must fill the fields and try to sign in without a tap. The assertions
 * check that the screen stays open and never starts HomeActivity, and the last test also picks a
 * saved account from the drop-down.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.configfetcher.datastore.DefaultDataStore;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.bean.LoginRecordBean;
import com.lanrobex.app.ui.adapter.IconPowerMenuItem;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.AuthHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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
        // Matching against AuthHandlers.REFUSAL keeps the wait correct if the server's refusal
        // text changes.
        waitUntil(() -> AuthHandlers.REFUSAL.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Every started intent is drained, because the screen may start other activities such as
        // the terms dialog; only HomeActivity is forbidden.
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNotEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        }
        // The screen also fetched the speech credentials kept for it.
        waitUntil(() -> new DefaultDataStore(app(), "baidu").getConfigData() != null);
    }

    @Test
    public void emptyFieldsAndUnreadTermsStopBeforeTheLicenceCheck() {
        LoginActivity login = start(LoginActivity.class);
        View signIn = login.findViewById(R.id.BtnSignIn);
        // Each tap is made with one more field filled than the last. The sequence of toasts
        // therefore fixes the check order: enterprise code, user name, password, then the terms
        // checkbox.
        tap(signIn);
        assertEquals("请输入企业号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.EdEnterpriseCode)).setText("10001");
        tap(signIn);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.EdUserName)).setText("admin");
        tap(signIn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.EdUserPassword)).setText("123456");
        tap(signIn);
        // The checkbox is never ticked here, so the last tap stops at the terms check and no
        // licence request is made.
        assertEquals("请阅读并同意服务条款及隐私政策", ShadowToast.getTextOfLatestToast());
    }

    /** What a successful sign-in with remember-password and auto-login keeps (the licence check lets none through here). */
    @Test
    public void theNextStartFillsTheRememberedAccountAndSignsInAutomatically() throws Exception {
        // The record saved under lanrobex_V8 lists two accounts, and the drop-down later shows
        // them in this same order.
        LoginRecordBean record = new LoginRecordBean();
        record.setAccount(Arrays.asList(new IconPowerMenuItem("admin"), new IconPowerMenuItem("cashier")));
        MMKVCacheUtil.put("lanrobex_V8", record);
        MMKVCacheUtil.putBoolean("remember_password", true);
        MMKVCacheUtil.putBoolean("auto_login", true);
        MMKVCacheUtil.putString("comp_name", "10001");
        MMKVCacheUtil.putString("username", "admin");
        MMKVCacheUtil.putString("password", "123456");
        // With auto_login stored as true, starting the screen is enough to trigger sign-in, which
        // is why the refusal toast is awaited below without any click.
        LoginActivity login = start(LoginActivity.class);
        assertEquals("10001", ((EditText) login.findViewById(R.id.EdEnterpriseCode)).getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.EdUserPassword)).getText().toString());
        waitUntil(() -> AuthHandlers.REFUSAL.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        tap(login.findViewById(R.id.IvDropDown));
        // The account list lives in a PopupWindow rather than the activity's view tree, so it is
        // reached through the application's latest popup.
        RecyclerView accounts = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.Rv);
        // A popup's content is not laid out by the test runtime on its own; measuring and laying
        // out gives the RecyclerView a size so it creates rows that can be read and tapped.
        accounts.measure(0, 0);
        accounts.layout(0, 0, 480, 400);
        assertEquals("admin\ncashier\n", texts(accounts));
        // Tapping the second row must copy that account, the cashier, into the user name field.
        tap(accounts.getChildAt(1));
        assertEquals("cashier", ((EditText) login.findViewById(R.id.EdUserName)).getText().toString());
    }
}
