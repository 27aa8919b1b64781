/*
 * Tests the points-change screen that the function grid opens for icon 107, with the member picked
 * through the member search. pointsOfTheMember seeds a member with 100 points, looks them up by
 * phone number and returns the screen once it shows their points. One test adds points with a
 * remark and checks the stored log and the printed slip. The other shows that the checks run in
 * order: no amount, then no member, then a deduction larger than the balance.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Test;

import static com.lanrobex.app.ui.activity.MemberRegistrationActivityTest.text;
import static com.lanrobex.app.ui.activity.MemberRegistrationActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PointChangeActivityTest extends MemberTestBase {

    /**
     * Set by pointsOfTheMember; the tests read its Point after a change to see the effect.
     */
    private JsonObject member;

    /** The points screen from the function grid, with the member picked through the member search. */
    private Activity pointsOfTheMember() throws Exception {
        member = member("8701", "王五", "13900000001");
        HomeActivity home = home();
        AllFunctionsActivity.iconClicked(home, null, null, 107);
        Activity points = opened(home);
        tap(points, R.id.edit);
        Activity search = opened(points);
        type(search, R.id.edit, "13900000001");
        tap(search, R.id.iv_search);
        // The search closes itself once the phone number matches; returnTo then hands its result
        // back to the points screen.
        waitUntil(search::isFinishing);
        returnTo(points, search);
        assertEquals("积分 100", text(points, R.id.tv_point));
        return points;
    }

    @Test
    public void addsPointsToThePickedMemberAndPrintsTheChange() throws Exception {
        Activity points = pointsOfTheMember();
        Paper printer = connectPrinter();
        type(points, R.id.et_chg_num, "50");
        type(points, R.id.et_remark, "活动赠送");
        tap(points, R.id.rtv_confirm);
        toastIs("积分变动成功");
        // 100 seeded points plus the 50 typed in gives 150.
        assertEquals(150, member.get("Point").getAsDouble(), 0);
        JsonObject log = server.store.find("pointLogs", "MemID", member.get("Id").getAsString());
        assertEquals("活动赠送", log.get("Remark").getAsString());
        // printed waits for the slip containing the new total; the check below then also needs the
        // added amount and the member's name on it.
        String receipt = printed(printer, "变动后积分：150");
        assertTrue(receipt, receipt.contains("增加积分：50") && receipt.contains("王五"));
    }

    @Test
    public void refusesNoAmountNoMemberAndDeductingMoreThanTheMemberHas() throws Exception {
        HomeActivity home = home();
        AllFunctionsActivity.iconClicked(home, null, null, 107);
        Activity empty = opened(home);
        // With nothing typed, the amount check fires first; the member check is only reached once
        // an amount is entered.
        tap(empty, R.id.rtv_confirm);
        toastIs("请输入变动积分数");
        type(empty, R.id.et_chg_num, "50");
        tap(empty, R.id.rtv_confirm);
        toastIs("请先选择会员");
        Activity points = pointsOfTheMember();
        // Switches the screen to deducting; 500 is more than the 100 held, so it is refused and
        // the balance stays unchanged.
        tap(points, R.id.rl_deducte_point);
        type(points, R.id.et_chg_num, "500");
        tap(points, R.id.rtv_confirm);
        toastIs("会员积分不足");
        assertEquals(100, member.get("Point").getAsDouble(), 0);
    }
}
