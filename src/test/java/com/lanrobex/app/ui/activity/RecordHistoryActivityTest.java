/*
 * Seeds two members' orders straight into the server store and checks that the history screens
 * keep to the MemID passed in and to their own order type. With 25 consumption orders the first
 * page holds 20 rows and a load-more brings the other 5.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** RecordHistoryConsumeActivity and RecordHistoryRechargeActivity: one member's orders and top-ups, a page at a time. */
public class RecordHistoryActivityTest extends MemberTestBase {

    @Test
    public void showsTheMembersConsumptionAndTopUpsPageByPage() throws Exception {
        // Each member(...) call returns the stored row, and its Id becomes the MemID the screens
        // filter by.
        String memberId = member("8501", "王五", "13900000001").get("Id").getAsString();
        String otherId = member("8502", "赵六", "13900000002").get("Id").getAsString();
        for (int i = 1; i <= 25; i++) {
            order(memberId, 2, "XF" + i);
        }
        order(memberId, 11, "CZ1"); // as TopUp stores it: in the top-ups only
        // XF99 belongs to the other member, so the counts of 25 and 1 below prove the MemID
        // filter.
        order(otherId, 2, "XF99");
        home();
        Activity consumed = start(RecordHistoryConsumeActivity.class, new Intent().putExtra("MemID", memberId));
        RecyclerView list = consumed.findViewById(R.id.recy);
        // Requiring XF25 as well as 20 rows shows the first page is in and holds the last inserted
        // consumption.
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && texts(list).contains("XF25"));
        ((SmartRefreshLayout) consumed.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        Activity toppedUp = start(RecordHistoryRechargeActivity.class, new Intent().putExtra("MemID", memberId));
        RecyclerView topUps = toppedUp.findViewById(R.id.recy);
        waitUntil(() -> texts(topUps).contains("CZ1"));
        assertEquals(1, topUps.getAdapter().getItemCount());
    }

    /**
     * Every order gets the same money (10) and CreateTime, so only MemID and OrderType set them
     * apart for the screens.
     */
    private void order(String memberId, int type, String billCode) {
        JsonObject o = new JsonObject();
        o.addProperty("MemID", memberId);
        o.addProperty("OrderType", type);
        o.addProperty("BillCode", billCode);
        o.addProperty("TotalMoney", 10);
        o.addProperty("RealMoney", 10);
        o.addProperty("CreateTime", 20240101120000L);
        server.store.insert("orders", o);
    }
}
