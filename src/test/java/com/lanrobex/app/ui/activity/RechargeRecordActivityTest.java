/*
 * Tests the records screens against one member and three orders seeded before each test. The
 * orders are a top-up, a consumption and a points exchange, and the revoke password is set. One
 * test opens the top-up from the list and refuses to revoke it once part has been spent. It then
 * revokes it with the password and checks the result code, the order state and the emptied
 * balance. The other checks the point records and the member ranking, before and after an
 * unchanged filter.
 */
package com.lanrobex.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.share.ActivityShareData;
import com.selsalor.shell.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.ConsumptionDetailsActivityTest.NOW;
import static com.lanrobex.app.ui.activity.SecondLine.back;
import static com.lanrobex.app.ui.activity.SecondLine.dialogWith;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.settings;
import static com.lanrobex.app.ui.activity.SecondLine.open;
import static com.lanrobex.app.ui.activity.SecondLine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeRecordActivityTest extends AppTestBase {

    @Before
    public void orders() throws Exception {
        // Balance 110, which is exactly the top-up below, so nothing has been spent from it yet.
        server.store.insert("members", json("{Id:'m1',CompCode:'10001',CardID:'8001',CardName:'王师傅',Money:110,Point:30,CreateTime:" + NOW + "}"));
        // Top-up CZ1: 100 paid in cash plus 10 given, 110 credited in all.
        server.store.insert("orders", json("{Id:'t1',CompCode:'10001',ShopID:'1',ShopName:'总店',UserID:'1',UserName:'管理员',BillCode:'CZ1',OrderType:100,"
                + "AccountType:0,MemID:'m1',CardID:'8001',CardName:'王师傅',CreateTime:" + NOW + ",TotalMoney:100,GiveMoney:10,RealMoney:110,RevokeState:0,"
                + "Payments:[{PaymentCode:'001',PaymentName:'现金',PayAmount:100,PayContent:''}]}"));
        // Consumption XF1 earned 50 points; exchange DH1 used 20.
        server.store.insert("orders", json("{Id:'q1',CompCode:'10001',ShopID:'1',UserID:'1',BillCode:'XF1',OrderType:1,MemID:'m1',CardID:'8001',"
                + "CardName:'王师傅',CreateTime:" + NOW + ",TotalMoney:50,DiscountMoney:50,TotalPoint:50,RevokeState:0,Payments:[]}"));
        server.store.insert("orders", json("{Id:'x1',CompCode:'10001',ShopID:'1',UserID:'1',BillCode:'DH1',OrderType:300,MemID:'m1',CardID:'8001',"
                + "CardName:'王师傅',CreateTime:" + NOW + ",TotalMoney:20,TotalPoint:20,RevokeState:0,Payments:[]}"));
        // Revoking requires the password "8888".
        settings(server, "{IsEnableRevokePwd:1,RevokePwd:'8888'}");
        // Registers each comma-separated permission key from the login in the shared data, so
        // permission-gated actions are shown.
        for (String key : login("admin").getPermissionJson().split(",")) {
            ActivityShareData.getmInstance().putInMap(key);
        }
    }

    @Test
    public void aTopUpIsListedOpensItsDetailsAndIsRevokedWithTheRevokePassword() throws Exception {
        RechargeRecordActivity records = start(RechargeRecordActivity.class);
        waitUntil(SecondLine::loaded);
        tap(item(records.findViewById(R.id.recy), 0));
        // The tap's intent is read without starting it; the details are then launched by hand with
        // the same OrderID.
        Intent details = shadowOf(records).getNextStartedActivity();
        assertEquals(ConsumptionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t1", details.getStringExtra("OrderID"));

        RechargeDetailsActivity topUp = start(RechargeDetailsActivity.class, new Intent().putExtra("OrderID", "t1"));
        waitUntil(SecondLine::loaded);
        assertEquals("CZ1", text(topUp, R.id.ordernum_text));
        JsonObject member = server.store.find("members", "Id", "m1");
        member.addProperty("Money", 90); // 20 of the top-up spent: no revoke
        // The balance is below the 110 top-up, so the revoke is refused and the order and balance
        // stay as they were.
        revoke(topUp);
        waitUntil(() -> ShadowToast.showedToast("充值金额已被使用，不能撤单"));
        assertEquals(0, server.store.find("orders", "Id", "t1").get("RevokeState").getAsInt());
        assertEquals(90, member.get("Money").getAsDouble(), 0.001);
        // Restoring 110 lets the second revoke go through.
        member.addProperty("Money", 110);
        revoke(topUp);
        waitUntil(topUp::isFinishing);
        // 10001 is the result code the details screen sets after revoking.
        assertEquals(10001, shadowOf(topUp).getResultCode());
        assertEquals(1, server.store.find("orders", "Id", "t1").get("RevokeState").getAsInt());
        // The whole 110 is taken back off: 110 − 110 = 0.
        assertEquals(0, server.store.find("members", "Id", "m1").get("Money").getAsDouble(), 0.001);
    }

    /**
     * Taps confirm, then types the seeded revoke password into its dialog and confirms it.
     */
    private static void revoke(RechargeDetailsActivity topUp) {
        tap(topUp.findViewById(R.id.rtv_confirm));
        Dialog revoke = dialogWith(R.id.et_input_passwd);
        ((EditText) revoke.findViewById(R.id.et_input_passwd)).setText("8888");
        tap(revoke.findViewById(R.id.ok));
    }

    @Test
    public void pointRecordsAndTheMemberRankingFollowTheOrders() throws Exception {
        PointRecordActivity points = start(PointRecordActivity.class);
        waitUntil(SecondLine::loaded);
        String shown = texts(points.getWindow().getDecorView());
        // The consumption's 50 points are shown, and the exchange appears as -20.
        assertTrue(shown, shown.contains("50") && shown.contains("-20"));

        DataSequenceActivity ranking = start(DataSequenceActivity.class, new Intent().putExtra("dataType", 0));
        waitUntil(SecondLine::loaded);
        // Ranking type 0 shows 1.00 with a single listed member, the one seeded here.
        assertEquals("1.00", text(ranking, R.id.tv_data_one));
        ListView list = ranking.findViewById(R.id.lv_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("王师傅"));

        tap(ranking.findViewById(R.id.right_lay_two));
        RecordFilterActivity filter = open(ranking, RecordFilterActivity.class);
        waitUntil(SecondLine::loaded);
        // Confirming the filter without changing it must leave the ranking figure as it was.
        tap(filter.findViewById(R.id.rtv_confirm));
        back(ranking, filter);
        waitUntil(SecondLine::loaded);
        assertEquals("1.00", text(ranking, R.id.tv_data_one));
    }
}
