/*
 * Drives the personal centre and the function grid as the logged-in admin and checks what each
 * screen they open shows. Every test begins with home(), which logs in, shows the centre tab and
 * waits for the operator name to load. The password test steps through the form's checks in order:
 * a short new password, a confirmation that does not match, a wrong old password, and then a
 * correct change. It then reads the new password back from the fake server's store.
 */
package com.lanrobex.app.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.app.ui.fragment.PersonalCenterFragment;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screens the personal centre and the function grid open. */
public class PersonalActivityTest extends Steps {

    /**
     * Returns only after the centre fragment shows the operator name "管理员", so later taps act on a
     * loaded list. Every test here calls it first, because it also performs the login.
     */
    private HomeActivity home() throws Exception {
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.LlCenter));
        waitUntil(() -> "管理员".equals(((TextView) fragment(home, PersonalCenterFragment.class).getView().findViewById(R.id.TvOperator)).getText().toString()));
        return home;
    }

    @Test
    public void thePersonalCentreOpensTheOperatorsInfoContactPaymentAndFigures() throws Exception {
        HomeActivity home = home();
        tapPersonalCentre(home, "个人信息");
        // The cast also checks where the tap led: if another screen opened, it throws
        // ClassCastException and the test fails.
        PersonalActivity personal = (PersonalActivity) next(home);
        assertEquals("管理员", text(personal, R.id.tv_personal_name));
        assertEquals("13800000000", text(personal, R.id.tv_personal_phone));

        tapPersonalCentre(home, "联系我们");
        ContactUsActivity contact = (ContactUsActivity) next(home);
        assertEquals("管理员", text(contact, R.id.tv_contact_name));
        assertEquals("13800000000", text(contact, R.id.tv_contact_phone));

        tapPersonalCentre(home, "移动支付");
        BusinessEntryActivity pay = (BusinessEntryActivity) next(home);
        assertEquals("已开通", text(pay, R.id.tv_pay_state));
        assertEquals("06", text(pay, R.id.tv_pay_channel));
        assertEquals("898100012340001", text(pay, R.id.tv_merchant_code));
        assertEquals("10000001", text(pay, R.id.tv_terminal_id));

        // TvOpen is looked up on the home activity itself, not picked from the centre's named
        // entries as the other screens are.
        tap(home.findViewById(R.id.TvOpen));
        PerformanceDetailsActivity figures = (PerformanceDetailsActivity) next(home);
        assertEquals("总店", text(figures, R.id.tv_shop_name));
        assertEquals("管理员", text(figures, R.id.tv_operator));
        // The consume count fills in after the screen opens, so it is polled rather than asserted
        // once.
        waitUntil(() -> text(figures, R.id.tv_consume_count).equals("0"));
    }

    @Test
    public void theOperatorChangesItsPassword() throws Exception {
        HomeActivity home = home();
        tapPersonalCentre(home, "修改密码");
        ChangePasswordActivity change = (ChangePasswordActivity) next(home);
        assertEquals("admin", text(change, R.id.tv_account));
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("654321");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("abc12");
        tap(change.findViewById(R.id.rtv_confirm));
        // "abc12" has five characters, so it is rejected before the confirmation field is even
        // compared.
        assertEquals("新密码至少6位", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("abc123");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("abc124");
        tap(change.findViewById(R.id.rtv_confirm));
        // The confirmation differs from "abc123" only in its last character, which is enough to
        // trip the match check.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("abc123");
        tap(change.findViewById(R.id.rtv_confirm));
        // "654321" passes the local checks but the server rejects it; the reply arrives later,
        // hence the wait, and the screen must stay open for a retry.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("123456");
        tap(change.findViewById(R.id.rtv_confirm));
        // Only the correct old password "123456" lets the screen close, and the success toast is
        // read after it finishes.
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The change is confirmed on the server side: the operator row keyed by MasterAccount
        // "admin" now holds the new password.
        assertEquals("abc123", server.store.find("operators", "MasterAccount", "admin").get("Password").getAsString());
    }

    @Test
    public void theFunctionGridOpensPayoutsAndMallOrders() throws Exception {
        // Called only for its login; the home screen it returns is not used.
        home();
        AllFunctionsActivity functions = start(AllFunctionsActivity.class);
        tap(function(functions, "支出管理"));
        // The payouts screen is recognised by its visible title text rather than by its class.
        assertTrue(texts(next(functions).getWindow().getDecorView()).contains("支出管理"));
        tap(function(functions, "商城订单"));
        assertTrue(next(functions) instanceof ShopOrderActivity);
    }
}
