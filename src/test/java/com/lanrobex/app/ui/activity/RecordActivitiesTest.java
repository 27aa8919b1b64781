/*
 * Drives the consumption, top-up and points record screens and the goods and member rankings
 * against one set of seeded server rows. Both tests start from orders(), sign in as admin and then
 * wait for each list to show rows, because the screens fill themselves from server requests after
 * they start. The points filter is a separate activity opened for a result, so the test starts it
 * from the recorded intent and hands its result back with returnResult.
 */
package com.lanrobex.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.lanrobex.app.ui.activity.BillRows.add;
import static com.lanrobex.app.ui.activity.BillRows.click;
import static com.lanrobex.app.ui.activity.BillRows.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp")
public class RecordActivitiesTest extends AppTestBase {

    /**
     * Seeds member m1 (card 8001) with a consumption XF1 of two colas, a walk-in consumption XF2
     * on card 0000, a top-up CZ1 and a point log TZ1; only g1 gets a goods row with a purchase
     * price, so g2 has none.
     */
    private void orders() {
        member(server);
        add(server, "orders", "{BillCode:'XF1',OrderType:2,MemID:'m1',CardID:'8001',CardName:'张三',TotalMoney:10,TotalPoint:10,"
                + "ShopID:'1',UserID:'1',CreateTime:NOW,Payments:[{PaymentCode:'001',PayAmount:10}],"
                + "Details:[{GoodsID:'g1',GoodsCode:'KL',GoodsName:'可乐',Number:2,TotalMoney:10}]}");
        add(server, "orders", "{BillCode:'XF2',OrderType:1,CardID:'0000',CardName:'散客',TotalMoney:8,ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Payments:[{PaymentCode:'001',PayAmount:8}],Details:[{GoodsID:'g2',GoodsCode:'SP',GoodsName:'薯片',Number:1,TotalMoney:8}]}");
        add(server, "orders", "{BillCode:'CZ1',OrderType:11,MemID:'m1',CardID:'8001',CardName:'张三',TotalMoney:200,RealMoney:220,"
                + "ShopID:'1',UserID:'1',CreateTime:NOW,Payments:[{PaymentCode:'001',PayAmount:200}]}");
        add(server, "pointLogs", "{MemID:'m1',BillCode:'TZ1',ChangePoint:5,ShopID:'1',CreateUid:'1',CreateTime:NOW}");
        add(server, "goods", "{Id:'g1',GoodsName:'可乐',PurchasePrice:3}");
    }

    @Test
    public void consumeTopUpAndPointRecordsAreListedAndFiltered() throws Exception {
        orders();
        login("admin");
        RecordConsumeActivity consume = start(RecordConsumeActivity.class);
        View consumeList = consume.findViewById(R.id.recy);
        // Waiting for XF2, the walk-in bill, shows the unfiltered first load has arrived before
        // the search narrows it.
        waitUntil(() -> texts(consumeList).contains("XF2"));
        ((EditText) consume.findViewById(R.id.edit)).setText("8001");
        click(consume.findViewById(R.id.iv_search));
        // Searching card 8001 must drop XF2; CZ1 also has card 8001 but is a top-up (OrderType
        // 11), so it stays out of the consumption list either way.
        waitUntil(() -> !texts(consumeList).contains("XF2"));
        assertTrue(texts(consumeList).contains("XF1"));
        assertFalse(texts(consumeList).contains("CZ1"));

        RecordRechargeActivity topUps = start(RecordRechargeActivity.class);
        waitUntil(() -> texts(topUps.findViewById(R.id.recy)).contains("CZ1"));
        // The amount shown is CZ1's TotalMoney of 200, not its RealMoney of 220.
        assertTrue(texts(topUps.findViewById(R.id.recy)).contains("¥200.00"));

        RecordPointActivity points = start(RecordPointActivity.class);
        View pointList = points.findViewById(R.id.recy);
        waitUntil(() -> texts(pointList).contains("TZ1") && texts(pointList).contains("XF1"));
        // The +10 comes from XF1's TotalPoint and is listed beside the point log TZ1.
        assertTrue(texts(pointList).contains("+10"));
        click(points.findViewById(R.id.right_lay_one));
        Intent request = shadowOf(points).getNextStartedActivity();
        BillFilterActivity filter = start(BillFilterActivity.class, request);
        waitUntil(() -> "请选择".contentEquals(((TextView) filter.findViewById(R.id.changetype)).getText()));
        click(filter.findViewById(R.id.rl_changetype));
        // Item 4 of the change-type choices is picked; after the result comes back XF1's entry is
        // gone and TZ1's stays.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        click(filter.findViewById(R.id.rtv_confirm));
        returnResult(points, request, filter);
        waitUntil(() -> !texts(pointList).contains("XF1"));
        assertTrue(texts(pointList).contains("TZ1"));
    }

    @Test
    public void rankingsOfGoodsAndMembers() throws Exception {
        orders();
        login("admin");
        RecordMemberActivity goods = start(RecordMemberActivity.class, new Intent().putExtra("dataType", 2));
        // The goods summary fits the seeded orders: 2 + 1 items sold, 10 + 8 money taken, and 18
        // less g1's two at purchase price 3 is 12.
        waitUntil(() -> "18.00".contentEquals(((TextView) goods.findViewById(R.id.tv_data_two)).getText()));
        assertEquals("3.00", ((TextView) goods.findViewById(R.id.tv_data_one)).getText().toString());
        assertEquals("12.00", ((TextView) goods.findViewById(R.id.tv_data_three)).getText().toString());
        assertTrue(texts(goods.findViewById(R.id.lv_list)).startsWith("1\nKL\n可乐\n2.00\n2\nSP\n薯片\n1.00"));
        // Re-ranking by the third type puts SP first: 8 with no purchase price gives 8.00, against
        // KL's 10 less 2 × 3 = 4.00.
        click(goods.findViewById(R.id.tv_type_three));
        assertTrue(texts(goods.findViewById(R.id.lv_list)).startsWith("1\nSP\n薯片\n8.00\n2\nKL\n可乐\n4.00"));

        RecordMemberActivity members = start(RecordMemberActivity.class, new Intent().putExtra("dataType", 0));
        // For members, 200.00 is CZ1's top-up and 10.00 is XF1's consumption; XF2 has no MemID and
        // so no member row.
        waitUntil(() -> "200.00".contentEquals(((TextView) members.findViewById(R.id.tv_data_two)).getText()));
        assertEquals("10.00", ((TextView) members.findViewById(R.id.tv_data_three)).getText().toString());
        assertTrue(texts(members.findViewById(R.id.lv_list)).startsWith("1\n8001\n张三\n10.00"));
    }
}
