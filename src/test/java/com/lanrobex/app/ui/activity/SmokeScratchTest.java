package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;

import org.junit.Test;

public class SmokeScratchTest extends AppTestBase {

    @Test
    public void openAll() throws Exception {
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        Object[][] screens = {
                {MemberRegistrationActivity.class, new Intent().putExtra("opType", true)},
                {MemberSearchActivity.class, new Intent()},
                {MemberDetailsActivity.class, new Intent().putExtra("memberId", "5").putExtra("memcardinfo", new MemCardBean())},
                {AccountLockoutActivity.class, new Intent().putExtra("memberid", "5")},
                {MemberPasswordActivity.class, new Intent().putExtra("memberid", "5")},
                {ModifyMembershipLevelActivity.class, new Intent().putExtra("memberid", "5")},
                {ChangeMembershipActivity.class, new Intent().putExtra("memberid", "5")},
                {CountingCardActivity.class, new Intent().putExtra("memberid", "5")},
                {CountingCardDetailsAct.class, new Intent().putExtra("MemID", "5").putExtra("item", new ShowGoodsBean())},
                {RecordHistoryConsumeActivity.class, new Intent().putExtra("MemID", "5")},
                {RecordHistoryRechargeActivity.class, new Intent().putExtra("MemID", "5")},
                {VipLevelActivity.class, new Intent()},
                {AddMemLevelActivity.class, new Intent()},
                {SpecialDiscountActivity.class, new Intent()},
                {PointChangeActivity.class, new Intent()},
                {MemberScreeningActivity.class, new Intent()},
                {CommissionEmployeeActivity.class, new Intent().putExtra("StaffType", 0)},
        };
        for (Object[] s : screens) {
            try {
                Activity a = start((Class<Activity>) s[0], (Intent) s[1]);
                waitUntil(() -> true);
                Thread.sleep(300);
                waitUntil(() -> true);
                System.out.println("OK " + ((Class) s[0]).getSimpleName() + "\n" + texts(a.getWindow().getDecorView()).replace('\n', '|'));
            } catch (Throwable t) {
                System.out.println("FAIL " + ((Class) s[0]).getSimpleName() + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
