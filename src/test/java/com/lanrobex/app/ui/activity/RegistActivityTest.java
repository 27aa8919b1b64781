/*
 * Registers a company from the login screen and follows it back to sign-in. Registration is
 * refused twice, first without an industry version and then without the terms agreed, before it
 * sends an SMS code; the code is read from the server's smsCodes rows and typed into the dialog's
 * four boxes, one character each. The success screen shows the phone number as company code, and
 * the login screen holds that code once it resumes.
 */
package com.lanrobex.app.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AuthHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class RegistActivityTest extends AppTestBase {

    @Test
    public void aRegisteredCompanySignsInThroughTheLicenceCheck() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        shadowOf(login).getNextStartedActivity(); // the terms
        ((CheckBox) login.findViewById(R.id.cb_service_conceal)).setChecked(true);
        tap(login.findViewById(R.id.TvAccountRegistration));
        // The terms screen started at setup was taken off the queue above, so the next started
        // activity here is the registration screen.
        RegistActivity regist = (RegistActivity) next(login);
        ((EditText) regist.findViewById(R.id.EdShopName)).setText("新开油站");
        ((EditText) regist.findViewById(R.id.EdPhoneNumber)).setText("13900000000");
        tap(regist.findViewById(R.id.BtnRegister));
        assertEquals("请选择行业版本", ShadowToast.getTextOfLatestToast());
        tap(regist.findViewById(R.id.IvDropDown));
        RecyclerView versions = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.Rv);
        // The popup's list is measured and laid out by hand so its rows exist as children for
        // texts() and getChildAt.
        versions.measure(0, 0);
        versions.layout(0, 0, 480, 400);
        assertEquals("加油站版\n零售版\n", texts(versions));
        tap(versions.getChildAt(0));
        assertEquals("加油站版", ((TextView) regist.findViewById(R.id.TvIndustry)).getText().toString());
        tap(regist.findViewById(R.id.BtnRegister));
        assertEquals("请先同意服务条款", ShadowToast.getTextOfLatestToast());
        tap(regist.findViewById(R.id.IvAgree));
        tap(regist.findViewById(R.id.BtnRegister));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_codevalue1) != null);
        String code = server.store.find("smsCodes", "Mobile", "13900000000").get("Code").getAsString();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Box i gets the code's i-th character, so the stored code must have at least four
        // characters or substring throws.
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(new int[]{R.id.et_codevalue1, R.id.et_codevalue2, R.id.et_codevalue3, R.id.et_codevalue4}[i])).setText(code.substring(i, i + 1));
        }
        tap(dialog.findViewById(R.id.ok));
        waitUntil(() -> shadowOf(regist).peekNextStartedActivity() != null);

        RegistSuccessActivity success = (RegistSuccessActivity) next(regist);
        assertEquals("13900000000", ((TextView) success.findViewById(R.id.TvCode)).getText().toString());
        assertEquals("admin", ((TextView) success.findViewById(R.id.TvUseName)).getText().toString());
        assertEquals("123456", ((TextView) success.findViewById(R.id.TvPassword)).getText().toString());
        assertNotNull(server.store.find("companies", "CompCode", "13900000000"));
        tap(success.findViewById(R.id.BtnStartUse));
        // The login screen is paused and resumed as when it returns to the front; after that its
        // company code field holds the new code.
        controller.pause().resume();
        assertEquals("13900000000", ((EditText) login.findViewById(R.id.EdEnterpriseCode)).getText().toString());
        // The sign-in ends at the licence check: the wait finishes once the latest toast equals
        // AuthHandlers.REFUSAL.
        waitUntil(() -> AuthHandlers.REFUSAL.equals(ShadowToast.getTextOfLatestToast()));
    }
}
