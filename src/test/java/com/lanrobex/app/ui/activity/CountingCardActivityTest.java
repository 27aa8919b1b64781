/*
 * Seeds one member and one count card in the fake server's store, opens that member's count card
 * list with actions allowed, then opens the card's detail and confirms an extension. The test
 * checks the new expiry in three places: on the detail screen, in the refreshed list and in the
 * stored card. The helpers come from MemberTestBase, and the text helper from
 * MemberRegistrationActivityTest.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.lanrobex.app.ui.activity.MemberRegistrationActivityTest.text;
import static org.junit.Assert.assertEquals;

public class CountingCardActivityTest extends MemberTestBase {

    @Test
    public void listsTheMembersCountCardsAndExtendsOne() throws Exception {
        // member(...) gives back the stored member JSON; its Id links the card through MemID and
        // goes to the screen as the "memberid" extra.
        String memberId = member("8401", "王五", "13900000001").get("Id").getAsString();
        JsonObject washes = new JsonObject();
        washes.addProperty("MemID", memberId);
        washes.addProperty("GoodsCode", "XC01");
        washes.addProperty("GoodsName", "洗车");
        washes.addProperty("IsLimit", 1);
        washes.addProperty("TotalNum", 10);
        washes.addProperty("Number", 6);
        // PassDate is a yyyyMMdd number, so 20990101 shows as 2099-01-01 and the proposed new
        // expiry is one year on, 2100-01-01.
        washes.addProperty("PassDate", 20990101);
        server.store.insert("memberCountCards", washes);
        home();
        Activity cards = start(CountingCardActivity.class, new Intent().putExtra("memberid", memberId).putExtra("canDoAction", true));
        RecyclerView list = cards.findViewById(R.id.recy);
        // The list loads in the background, so the test polls; "剩余6次" comes from Number 6, while
        // TotalNum 10 is what the detail shows as its count.
        waitUntil(() -> texts(list).contains("剩余6次"));
        list.getChildAt(0).performClick();
        Activity card = opened(cards);
        assertEquals("洗车", text(card, R.id.tv_name));
        assertEquals("10", text(card, R.id.tv_count));
        assertEquals("2099-01-01", text(card, R.id.tv_time));
        assertEquals("2100-01-01", text(card, R.id.tv_time_new));
        tap(card, R.id.tv_submit);
        // The extension is only sent once the latest dialog's confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        toastIs("次卡延期成功");
        // Returning to the list lets it reload, which is how the new expiry reaches it.
        returnTo(cards, card);
        waitUntil(() -> texts(list).contains("有效期至 2100-01-01"));
        assertEquals(21000101, washes.get("PassDate").getAsLong());
    }
}
