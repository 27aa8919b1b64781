/*
 * Covers the count-card use screen that the home icon 1017 opens: a member is scanned, one use of
 * a goods from their cards is added, and confirming leads to a bill screen. The first test picks a
 * staff member there, rejects a wrong member password before accepting the right one, and checks
 * the card count, the saved order and the printout. The second test checks that switching to
 * another member drops the first member's pick.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.SecondLine.retap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimesConsumeActivityTest extends AppTestBase {

    @Test
    public void aCountCardUseIsConfirmedWithStaffAndThePasswordThenPrinted() throws Exception {
        // The security-password setting is written before login, so the session starts with it
        // enabled.
        server.store.find("sysArguments", "CompCode", "10001").addProperty("IsEnableSecurityPwd", 1);
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Paper printer = connectPrinter();
        JsonObject member = Cashier.member(server, "A001", 0, 0);
        member.addProperty("IsExistPwd", 1);
        member.addProperty("PassWord", "8888");
        // The card starts with 5 uses, so a single use leaves 4.
        JsonObject card = Cashier.countCard(server, member, "21", "洗车", 5);
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 1017);
        Activity times = next(home);
        times.findViewById(R.id.right_lay_two).performClick();
        pick(times, "A001", "洗车");
        times.findViewById(R.id.tv_sure).performClick();
        Activity dill = next(times);

        dill.findViewById(R.id.ll_dillstaffclick).performClick();
        Activity staff = next(dill);
        waitUntil(() -> Cashier.find(staff.getWindow().getDecorView(), "张师傅") != null);
        Cashier.tapInRow(staff.getWindow().getDecorView(), "张师傅", R.id.v_select);
        staff.findViewById(R.id.rtv_confirm).performClick();
        // Once Cashier.finished has run, the chosen staff name must show on the bill screen.
        Cashier.finished(dill, staff);
        assertTrue(texts(dill.getWindow().getDecorView()).contains("张师傅"));

        dill.findViewById(R.id.tv_consume).performClick();
        // The consume tap opens a password dialog, and the same dialog stays open for the retry
        // after a wrong entry.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_handcode)).setText("1111");
        tap(dialog, "确定");
        waitUntil(() -> "会员密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password must leave the card's count at 5.
        assertEquals(5, card.get("Number").getAsDouble(), 0.001);
        ((EditText) dialog.findViewById(R.id.et_handcode)).setText("8888");
        tap(dialog, "确定");
        // The bill screen starting another activity signals that the use went through.
        waitUntil(() -> shadowOf(dill).peekNextStartedActivity() != null);

        assertEquals(4, card.get("Number").getAsDouble(), 0.001);
        JsonObject order = server.store.table("orders").get(0);
        // The order keeps the chosen staff member, whose StaffId is "1".
        assertEquals("1", order.getAsJsonArray("Staffs").get(0).getAsJsonObject().get("StaffId").getAsString());
        waitUntil(() -> printer.text().contains("洗车") && printer.text().contains("1        4.00")); // printing goes on in the background
    }

    @Test
    public void anItemPickedForOneMemberIsNotBilledToTheNextMemberScanned() throws Exception {
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        JsonObject first = Cashier.member(server, "A001", 0, 0);
        JsonObject second = Cashier.member(server, "B002", 0, 0);
        Cashier.countCard(server, first, "21", "洗车", 5);
        Cashier.countCard(server, second, "22", "打蜡", 3);
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 1017);
        Activity times = next(home);
        times.findViewById(R.id.right_lay_two).performClick();
        pick(times, "A001", "洗车");

        // The screen is reopened with retap before the second member is scanned, and the test
        // expects that member's pick to replace the first.
        retap(times.findViewById(R.id.right_lay_two));
        pick(times, "B002", "打蜡");
        times.findViewById(R.id.tv_sure).performClick();
        Activity dill = next(times);

        String billed = texts(dill.getWindow().getDecorView());
        // The bill text is the failure message, so a failure lists what was billed.
        assertTrue(billed, billed.contains("打蜡") && !billed.contains("洗车"));
    }

    /** Scans the member's code on the count-card screen and adds one use of the goods from the member's cards. */
    private static void pick(Activity times, String cardId, String goodsName) throws Exception {
        View root = times.getWindow().getDecorView();
        Cashier.scan(times, cardId);
        waitUntil(() -> Cashier.find(root, goodsName) != null);
        Cashier.tapInRow(root, goodsName, R.id.shop_add);
    }
}
