/*
 * Checks the personal-center tab for the admin. Today's figures are computed from three server
 * rows seeded by today(), and the operator, role, shop, edition and expiry texts are read. Each
 * entry, link and button is tapped to check the screen or extra it starts. Leaving the account
 * comes last, since it finishes the home screen.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.net.http.response.MasterInfoBean;
import com.lanrobex.app.ui.activity.*;
import com.selsalor.shell.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCenterFragmentTest extends AppTestBase {

    /** An order of the type (or, with type 0, a member) the admin made today. */
    private void today(int type, double money) {
        // CreateTime is today's date as eight digits followed by a fixed six-digit suffix, kept as
        // a string here. Type 0 rows are members keyed by CreateUid; other types are orders keyed
        // by UserID. All rows are for user 1 of shop 1.
        JsonObject o = new JsonObject();
        o.addProperty("CompCode", "10001");
        o.addProperty("OrderType", type);
        o.addProperty("TotalMoney", money);
        o.addProperty("ShopID", "1");
        o.addProperty(type == 0 ? "CreateUid" : "UserID", "1");
        o.addProperty("CreateTime", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "000001");
        server.store.insert(type == 0 ? "members" : "orders", o);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void operatorFiguresEntriesTermsShiftAndLogout() throws Exception {
        login("admin");
        // Type 2 at 88 is expected as today's sales of 88.00, type 11 at 100 as today's recharge
        // of 100.00, and the type 0 row as one new member.
        today(2, 88);
        today(11, 100);
        today(0, 0);
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.LlCenter));
        View view = fragment(home, PersonalCenterFragment.class).getView();
        waitUntil(() -> "管理员".equals(text(view, R.id.TvOperator)));
        assertEquals("超级管理员", text(view, R.id.TvJurisdiction));
        assertEquals("1", text(view, R.id.TvAddMemberNumbers));
        assertEquals("88.00", text(view, R.id.TvTodaySalesVolume));
        assertEquals("100.00", text(view, R.id.TvTodatSprintAmount));
        assertEquals("总店", text(view, R.id.TvShopName));
        assertEquals("版本：加油站版", text(view, R.id.tv_version));
        assertEquals("有效期：2099-12-31", text(view, R.id.tv_passdate));

        RecyclerView entries = view.findViewById(R.id.RvIcon);
        tap(item(entries, "打印设置"));
        // Each tap is followed by taking the next started intent, so each check sees only the
        // screen that tap opened.
        assertEquals(PrintingSettingsNewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(item(entries, "意见反馈"));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(item(entries, "联系我们"));
        Intent contact = shadowOf(home).getNextStartedActivity();
        // The contact entry passes the contact info object, with its mobile, to the next screen.
        assertEquals("13800000000", ((MasterInfoBean) contact.getSerializableExtra("contactinfo")).getMobile());
        tap(item(entries, "个人信息"));
        assertEquals("管理员", shadowOf(home).getNextStartedActivity().getStringExtra("personalname"));
        tap(view.findViewById(R.id.TvTermsOfService));
        // Terms and privacy open a screen that is given its title through TitleName.
        assertEquals("服务条款", shadowOf(home).getNextStartedActivity().getStringExtra("TitleName"));
        tap(view.findViewById(R.id.TvPrivacyPolicy));
        assertEquals("隐私政策", shadowOf(home).getNextStartedActivity().getStringExtra("TitleName"));
        tap(view.findViewById(R.id.BtnShiftOver));
        assertEquals(WorkShiftActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tap(view.findViewById(R.id.TvExitAccount));
        // Leaving the account finishes the home screen.
        assertTrue(home.isFinishing());
    }
}
