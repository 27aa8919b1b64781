/*
 * Exercises the member details screen against one member placed on the test server before each
 * test. details() opens the screen as the member search does, with the member's id and card bean,
 * and waits for the name to load. The tests then open action screens, act in them, return to the
 * details and wait for them to refresh. They treat member as the stored record itself, adding
 * PassWord to it directly and later reading State, LevelID and Money from it.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;

import static com.lanrobex.app.ui.activity.MemberRegistrationActivityTest.text;
import static com.lanrobex.app.ui.activity.MemberRegistrationActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemberDetailsActivityTest extends MemberTestBase {

    /**
     * This is the server-side row for the member, read after the flows to see what the screens
     * saved.
     */
    private JsonObject member;

    @Before
    public void addMember() {
        // The member is recreated before every test, so no test sees another test's changes.
        member = member("8301", "王五", "13900000001");
    }

    /** The member's details, opened as the member search opens them. */
    private MemberDetailsActivity details() throws Exception {
        home();
        // The bean is built from the same JSON the server holds, so its id matches the stored row.
        MemCardBean card = new Gson().fromJson(member, MemCardBean.class);
        MemberDetailsActivity details = start(MemberDetailsActivity.class, new Intent()
                .putExtra("memberId", card.getId()).putExtra("memcardinfo", card));
        // Details load after start, so the name is polled before any action is tapped.
        waitUntil(() -> text(details, R.id.TvMemberName).equals("王五"));
        return details;
    }

    @Test
    public void showsTheMemberAndOpensTheScreenOfEachAction() throws Exception {
        // The count card is tied to the member by Id, with IsLimit 1 and Number 6, which supplies
        // the 6 expected in the remaining-times row.
        JsonObject washes = new JsonObject();
        washes.addProperty("IsLimit", 1);
        washes.addProperty("Number", 6);
        washes.addProperty("MemID", member.get("Id").getAsString());
        server.store.insert("memberCountCards", washes);
        MemberDetailsActivity details = details();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // actions and screens are parallel arrays: the i-th view must start the i-th activity, so
        // entries must be added or removed in both at once.
        int[] actions = {R.id.RlHistoricalConsumptionRecords, R.id.RlHistoricalRechargeRecords, R.id.LlMemberRecharge,
                R.id.LlChargeContinuation, R.id.LlFastCashRegister, R.id.LlProductCashier, R.id.RlQueryTimeCard,
                R.id.LlModifyPw, R.id.LlLockAccount, R.id.LlMemberGrade, R.id.LlChangeId};
        Class<?>[] screens = {RecordHistoryConsumeActivity.class, RecordHistoryRechargeActivity.class, MemberRechargeActivity.class,
                SuccessionActivity.class, QuickConsumeNKAct.class, CommodityCashRegisterActivity.class, CountingCardActivity.class,
                MemberPasswordActivity.class, AccountLockoutActivity.class, ModifyMembershipLevelActivity.class,
                ChangeMembershipActivity.class};
        for (int i = 0; i < actions.length; i++) {
            tap(details, actions[i]);
            // getNextStartedActivity consumes the intent, so each check sees only what the
            // preceding tap started.
            assertEquals(screens[i].getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("普通会员", text(details, R.id.TvMemberGrade));
        assertEquals("100.00", text(details, R.id.TvAvailableBalance));
        assertEquals("总店", text(details, R.id.TvCardBranch));
        assertEquals("6", text(details, R.id.TvRemainingTimes));
        tap(details, R.id.ll_member_edit);
        // The edit action must pass the full details bean under MemberDetail.
        assertEquals("王五", ((MemDetailsBean) started(details).getSerializableExtra("MemberDetail")).getCardName());
    }

    @Test
    public void lockLevelCardNumberAndEditChangeTheMemberAndTheDetailsFollow() throws Exception {
        // A second, non-default level makes the level list show two rows, which is why index 1 is
        // picked below.
        JsonObject gold = new JsonObject();
        gold.addProperty("CompCode", "10001");
        gold.addProperty("LevelName", "金卡会员");
        gold.addProperty("IsDefault", 0);
        server.store.insert("levels", gold);
        MemberDetailsActivity details = details();

        Activity lock = open(details, R.id.LlLockAccount);
        ((SwitchButton) lock.findViewById(R.id.sb_mem_lock)).toggle(false);
        waitUntil(lock::isFinishing);
        returnTo(details, lock);
        waitUntil(() -> text(details, R.id.TvVipStatus).equals("锁定"));
        // While the member is locked, recharge must be refused, showing that the details screen
        // acts on the refreshed state.
        tap(details, R.id.LlMemberRecharge);
        toastIs("会员已锁定!");
        lock = open(details, R.id.LlLockAccount);
        ((SwitchButton) lock.findViewById(R.id.sb_mem_lock)).toggle(false);
        waitUntil(lock::isFinishing);
        returnTo(details, lock);
        waitUntil(() -> text(details, R.id.TvVipStatus).equals("正常"));

        Activity level = open(details, R.id.LlMemberGrade);
        RecyclerView levels = level.findViewById(R.id.recy);
        // The rows load after the screen opens; one is the default level and the other is the gold
        // level inserted above.
        waitUntil(() -> levels.getChildCount() == 2);
        levels.getChildAt(1).findViewById(R.id.ray).performClick();
        tap(level, R.id.rtv_confirm);
        waitUntil(level::isFinishing);
        returnTo(details, level);
        waitUntil(() -> text(details, R.id.TvMemberGrade).equals("金卡会员"));

        Activity card = open(details, R.id.LlChangeId);
        ((EditText) card.findViewById(R.id.et_new_card_no)).setText("8399");
        tap(card, R.id.rtv_confirm);
        waitUntil(card::isFinishing);
        returnTo(details, card);
        waitUntil(() -> text(details, R.id.TvCardID).equals("8399"));

        Activity edit = open(details, R.id.ll_member_edit);
        type(edit, R.id.et_mem_name, "王五五");
        tapLater(edit, R.id.rtv_confirm);
        toastIs("修改会员成功");
        closes(edit);
        returnTo(details, edit);
        waitUntil(() -> text(details, R.id.TvMemberName).equals("王五五"));
        // After lock and unlock, State is back to 0. LevelID is the gold level's Id, and Money
        // remains at 100 because none of these actions change the balance.
        assertEquals(0, member.get("State").getAsInt());
        assertEquals(gold.get("Id"), member.get("LevelID"));
        assertEquals(100, member.get("Money").getAsDouble(), 0);
    }

    @Test
    public void changesThePasswordOnlyWithTheOldOneUnlessTheCheckIsOff() throws Exception {
        MemberDetailsActivity details = details();
        // The password is set only after the details have opened, directly on the stored row, and
        // that row is what the old-password check compares against.
        member.addProperty("PassWord", "111111");
        Activity password = open(details, R.id.LlModifyPw);
        // The same screen is used for both attempts, so a wrong old password must leave it open
        // for the second, correct attempt.
        for (String old : new String[]{"000000", "111111"}) {
            type(password, R.id.et_org_pwd, old);
            type(password, R.id.et_new_pwd, "222222");
            type(password, R.id.et_confirm_pwd, "222222");
            tap(password, R.id.rtv_confirm);
            toastIs(old.equals("111111") ? "密码修改成功" : "原密码错误");
        }
        // The screen is opened again, because the successful change above is expected to close the
        // previous one.
        password = open(details, R.id.LlModifyPw);
        ((SwitchButton) password.findViewById(R.id.sb_can_discount)).toggle(false);
        type(password, R.id.et_new_pwd, "333333");
        type(password, R.id.et_confirm_pwd, "333333");
        tap(password, R.id.rtv_confirm);
        waitUntil(password::isFinishing);
        assertEquals("333333", member.get("PassWord").getAsString());
    }

    /**
     * Taps the action and returns the activity that the tap opened.
     */
    private static Activity open(Activity from, int action) throws Exception {
        tap(from, action);
        return opened(from);
    }
}
