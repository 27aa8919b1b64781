/*
 * Tests what the home screen loads and starts, using the test server's store and the saved login.
 * changeLogin rewrites fields of the stored login before a fresh HomeActivity reads it. This is
 * how each test sets permissions, the security set-up and customer reminders. The tests cover the
 * tab buttons with their permission gate, the admin security screen and its order before the
 * reminder dialog, the reminder's two button modes, and logging out from the personal centre.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void opensTheFourTabsWithTheLoginsPermissionsCustomFieldsAndGoodsClasses() throws Exception {
        // A custom member field and a goods class are seeded so the start-up loads can be seen in
        // the cached field list and in GOODCLASS_CACHE.
        server.store.table("customFields").add(row("{CompCode:'10001',CustomType:'1',Id:'7',FieldName:'车牌号',FieldType:1,IsCustom:1}"));
        server.store.table("goodsClasses").add(row("{CompCode:'10001',Id:'3',ClassName:'润滑油',ParentID:'0',IsCombo:0}"));
        login("cashier");
        HomeActivity home = start(HomeActivity.class);
        // Both loads answer asynchronously, so the test waits until each has arrived before
        // asserting.
        waitUntil(() -> NakeApplication.getInstance().getMemFieldsList() != null && MMKVCacheUtil.getStringMulti("GOODCLASS_CACHE") != null);
        assertTrue(NakeApplication.getInstance().getMemFieldsList().stream().anyMatch(f -> "车牌号".equals(f.getFieldName())));
        assertTrue(MMKVCacheUtil.getStringMulti("GOODCLASS_CACHE").contains("润滑油"));
        // The cashier login's permission map grants the member list but not consumption
        // statistics.
        assertTrue(ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist"));
        assertFalse(ActivityShareData.getmInstance().getMapPermission().containsKey("app.statistical.consume"));
        ViewPager pager = home.findViewById(R.id.viewpaegr);
        int[] tabs = {R.id.LlMember, R.id.LlReport, R.id.LlCenter, R.id.LlWorkbench};
        // Tapping member, report, centre and workbench in turn moves the pager to 1, 2, 3 and then
        // (3 + 1) % 4 = 0, and none of the taps starts another screen.
        for (int i = 0; i < tabs.length; i++) {
            tap(home.findViewById(tabs[i]));
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }
        assertNull(shadowOf(home).getNextStartedActivity());

        // Without the member-list permission the member tab stays shut.
        changeLogin("{PermissionJson:'app.workbench.quickconsume'}");
        // With only the quick-consume permission, a fresh home screen refuses the member tab with
        // a no-permission toast, and the pager stays on page 0.
        home = start(HomeActivity.class);
        tap(home.findViewById(R.id.LlMember));
        assertEquals("没有该功能权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewpaegr)).getCurrentItem());
    }

    @Test
    public void theAdminSecuritySetUpSavesTheNewPasswordOrIsPutOff() throws Exception {
        login("admin");
        // Security set-up is on with the next-time button, and remind mode 2 also starts the
        // reminder dialog once the set-up is done.
        changeLogin("{IsOpenAccountSecurity:1,IsShowNextTimeBtn:1,IsOpenCustomerRemind:2}");
        HomeActivity home = start(HomeActivity.class);
        // The first started intent is reused to start AccountManageActivity and is later answered
        // with receiveResult.
        Intent security = shadowOf(home).getNextStartedActivity();
        assertNull(shadowOf(home).getNextStartedActivity()); // the reminder waits for the set-up
        AccountManageActivity manage = start(AccountManageActivity.class, security);
        assertEquals("示例加油站", ((TextView) manage.findViewById(R.id.et_compname)).getText().toString());
        ((EditText) manage.findViewById(R.id.et_linkname)).setText("张三");
        ((EditText) manage.findViewById(R.id.et_linkphone)).setText("13900000009");
        ((EditText) manage.findViewById(R.id.et_password)).setText("ab");
        ((EditText) manage.findViewById(R.id.et_passwordconfirm)).setText("ab");
        ((EditText) manage.findViewById(R.id.et_smscode)).setText("1");
        // A two-character password fails the 3 to 20 length rule.
        tap(manage.findViewById(R.id.tv_sure));
        assertEquals("密码只能是3到20位之间", ShadowToast.getTextOfLatestToast());
        ((EditText) manage.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) manage.findViewById(R.id.et_passwordconfirm)).setText("abc123");
        // Asking for a code makes the server store one for that phone, and the test reads it back
        // to fill in the code field.
        tap(manage.findViewById(R.id.tv_getcode));
        waitUntil(() -> server.store.find("smsCodes", "Mobile", "13900000009") != null);
        ((EditText) manage.findViewById(R.id.et_smscode)).setText(server.store.find("smsCodes", "Mobile", "13900000009").get("Code").getAsString());
        tap(manage.findViewById(R.id.tv_sure));
        // On success the screen finishes with RESULT_OK, and the server holds the new password for
        // operator 1 and the phone for company 10001.
        waitUntil(manage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        assertEquals("abc123", server.store.find("operators", "Id", "1").get("Password").getAsString());
        assertEquals("13900000009", server.store.find("companies", "CompCode", "10001").get("Mobile").getAsString());
        // Handing RESULT_OK back to home is what starts the reminder dialog.
        shadowOf(home).receiveResult(security, Activity.RESULT_OK, new Intent());
        assertEquals(LoginOnTrialUseDialog.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AccountManageActivity again = start(AccountManageActivity.class);
        // The next-time button puts the set-up off, which the server records as
        // SecurityRemindDeferred.
        tap(again.findViewById(R.id.bgf_next));
        waitUntil(again::isFinishing);
        assertTrue(server.store.find("companies", "CompCode", "10001").get("SecurityRemindDeferred").getAsBoolean());
    }

    @Test
    public void aCustomerReminderWithFlagOneOnlyLetsTheUserLogOut() throws Exception {
        login("admin");
        // Remind mode 1 shows the message and a single log-out button. Back is ignored, and the
        // button closes both the dialog and home.
        changeLogin("{IsOpenCustomerRemind:1,RemindMsg:'您的试用期已结束'}");
        HomeActivity home = start(HomeActivity.class);
        LoginOnTrialUseDialog reminder = (LoginOnTrialUseDialog) next(home);
        assertTrue(texts(reminder.getWindow().getDecorView()).contains("您的试用期已结束\n"));
        TextView done = reminder.findViewById(R.id.tv_done);
        assertEquals("退出登录", done.getText().toString());
        reminder.onBackPressed();
        assertFalse(reminder.isFinishing());
        tap(done);
        assertTrue(home.isFinishing() && reminder.isFinishing());

        // Mode 2 with Type 1 turns the button into a dismissal that closes the dialog.
        changeLogin("{IsOpenCustomerRemind:2,Type:1}");
        reminder = (LoginOnTrialUseDialog) next(start(HomeActivity.class));
        assertEquals("暂时不用，我先随便看看", ((TextView) reminder.findViewById(R.id.tv_done)).getText().toString());
        tap(reminder.findViewById(R.id.tv_done));
        assertTrue(reminder.isFinishing());
    }

    @Test
    public void loggingOutOfThePersonalCentreEndsTheSessionOnLogin() throws Exception {
        // The login screen is kept so a result can be delivered to it by hand. Request code 1234
        // with RESULT_CANCELED leaves the stored token empty and the screen open.
        LoginActivity login = start(LoginActivity.class);
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.LlCenter));
        tap(home.findViewById(R.id.TvExitAccount));
        assertTrue(home.isFinishing());
        shadowOf(login).callOnActivityResult(1234, Activity.RESULT_CANCELED, null);
        assertEquals("", MMKVCacheUtil.getString("LOGIN_TOKEN", null));
        assertFalse(login.isFinishing());
    }

    /**
     * Gson's JsonParser parses leniently, so the single-quoted strings and unquoted keys used in
     * these tests are accepted.
     */
    private static JsonObject row(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** Stores the current login with the given fields changed, as the server would have sent them. */
    private static void changeLogin(String changes) {
        // The login is round-tripped through a Gson tree so any field can be overwritten by name;
        // keys LoginBean lacks are dropped by fromJson.
        JsonObject bean = new Gson().toJsonTree(NakeApplication.getInstance().getLoginInfo()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : row(changes).entrySet()) {
            bean.add(e.getKey(), e.getValue());
        }
        saveLogin(new Gson().fromJson(bean, LoginBean.class));
    }
}
