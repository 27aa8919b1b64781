/*
 * Covers the terms dialog that the login screen starts on its first run. Each test launches the
 * dialog with the login screen's own first started intent, taps a button, then feeds the dialog's
 * result code back to the login screen with receiveResult so that its result handling runs.
 * Agreeing keeps login open and stores isFirst as false, while exiting makes login finish.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrobex.app.AppTestBase;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginPopUpDialogTest extends AppTestBase {

    @Test
    public void agreeingGoesOnToLoginAndTheLinksOpenTheirPages() {
        LoginActivity login = start(LoginActivity.class);
        // Reusing this exact intent lets receiveResult match the result to the request the login
        // screen made.
        Intent terms = shadowOf(login).getNextStartedActivity();
        LoginPopUpDialog dialog = start(LoginPopUpDialog.class, terms);
        tap(dialog.findViewById(R.id.TvPrivaty));
        // The privacy link must open the web view screen with its title set and its page loaded.
        CommonWebViewActivity page = (CommonWebViewActivity) next(dialog);
        assertEquals("隐私政策", ((TextView) page.findViewById(com.hb.dialog.R.id.title)).getText().toString());
        assertEquals("https://www.company.example/b/jiayouzhan.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(dialog.findViewById(R.id.bgf_agree));
        assertTrue(dialog.isFinishing());
        // The dialog's own result code is passed back rather than a fixed value, so the test
        // follows whatever the agree button set.
        shadowOf(login).receiveResult(terms, shadowOf(dialog).getResultCode(), null);
        assertFalse(login.isFinishing());
        // The default of true in getBoolean means this passes only if agreeing explicitly stored
        // false.
        assertFalse(MMKVCacheUtil.getBoolean("isFirst", true));
    }

    @Test
    public void refusingClosesTheLoginScreen() {
        LoginActivity login = start(LoginActivity.class);
        Intent terms = shadowOf(login).getNextStartedActivity();
        LoginPopUpDialog dialog = start(LoginPopUpDialog.class, terms);
        tap(dialog.findViewById(R.id.bgf_exit));
        shadowOf(login).receiveResult(terms, shadowOf(dialog).getResultCode(), null);
        // Feeding back the exit result must make the login screen finish.
        assertTrue(login.isFinishing());
    }
}
