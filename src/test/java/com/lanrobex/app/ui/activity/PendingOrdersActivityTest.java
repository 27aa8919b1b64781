/*
 * Tests held orders (挂单) across the goods cashier and the held order list. The first test holds a
 * member's cart of a count-card item and a scanned goods, then resumes it from the list and pays.
 * It checks the card count, the stock, the balance and the emptied restingOrders table. The second
 * test lists two stored held orders, shows their details and deletes the selected one.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1200dp")
public class PendingOrdersActivityTest extends AppTestBase {

    @Test
    public void anOrderHeldInTheGoodsCashierIsListedResumedAndPaid() throws Exception {
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The member has 100 in balance and a card for 5 car washes with IsLimit 1. The cola costs
        // 5 and has 10 in stock, as the final checks imply.
        JsonObject member = Cashier.member(server, "A001", 100, 0);
        JsonObject cola = Cashier.goods(server, "11", "可乐", 5, 10);
        JsonObject card = server.store.insert("memberCountCards", new JsonParser().parse("{\"MemID\":\"" + member.get("Id").getAsString()
                + "\",\"GoodsID\":\"21\",\"GoodsName\":\"洗车\",\"Number\":5,\"IsLimit\":1,\"PassDate\":0}").getAsJsonObject());
        HomeActivity home = start(HomeActivity.class);
        // Code 2 makes the home screen start the goods cashier.
        AllFunctionsActivity.iconClicked(home, null, null, 2);
        Activity cashier = next(home);
        View root = cashier.getWindow().getDecorView();
        cashier.findViewById(R.id.right_img_two).performClick();
        // After the header button, scanning card A001 selects the member, and the member's name
        // showing marks the lookup done.
        Cashier.scan(cashier, "A001");
        waitUntil(() -> texts(root).contains("王小明"));
        ((ViewPager) cashier.findViewById(R.id.viewpaegr)).setCurrentItem(1);
        waitUntil(() -> Cashier.find(root, "洗车") != null);
        // The second page lists the member's count cards, and the wash is added from there.
        Cashier.tapInRow(root, "洗车", R.id.shop_add);
        ((ViewPager) cashier.findViewById(R.id.viewpaegr)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) cashier.findViewById(R.id.et_goodscode)).setText("6911");
        cashier.findViewById(R.id.tv_search).performClick();
        // The third page finds goods by code 6911. The cart badge reaching 2 counts the wash and
        // the cola.
        waitUntil(() -> "2".contentEquals(((android.widget.TextView) cashier.findViewById(R.id.shop_redcar)).getText()));

        cashier.findViewById(R.id.pending_order).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> "挂单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Holding asks for confirmation, and the held order keeps the member's card number A001 as
        // its HandCode.
        assertEquals("A001", server.store.table("restingOrders").get(0).get("HandCode").getAsString());

        AllFunctionsActivity.iconClicked(home, null, null, 1007);
        Activity pending = next(home);
        // Code 1007 opens the held order list, which must show the card number and the held wash.
        waitUntil(() -> texts(pending.getWindow().getDecorView()).contains("卡号:A001")
                && texts(pending.getWindow().getDecorView()).contains("洗车"));
        pending.findViewById(R.id.rtv_settle_accounts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Settling the held order starts the cashier again with its cart, once the looper has run.
        Activity resumed = next(pending);
        waitUntil(() -> "2".contentEquals(((android.widget.TextView) resumed.findViewById(R.id.shop_redcar)).getText()));
        CommodityCashRegisterActivityTest.cartOffersQuantityButtons(resumed, 2); // of the goods and of the limited card
        resumed.findViewById(R.id.billplease_btn).performClick();
        Activity pay = next(resumed);
        // Collecting straight away pays the whole sale.
        pay.findViewById(R.id.BtnPayCollection).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);

        // Each item counts once: the card goes from 5 to 4 washes, stock from 10 to 9, and balance
        // from 100 to 95 for one cola at 5. The resumed order leaves the held table.
        assertEquals(4, card.get("Number").getAsDouble(), 0.001);
        assertEquals(9, cola.get("StockNum").getAsDouble(), 0.001);
        assertEquals(95, member.get("Money").getAsDouble(), 0.001);
        assertTrue(server.store.table("restingOrders").isEmpty());
    }

    @Test
    public void aCancelledHeldOrderLeavesTheList() throws Exception {
        login("admin");
        Cashier.goods(server, "11", "可乐", 5, 10);
        // GD1 holds 2 colas at 5, a total of 10, with remark 靠窗. GD2 has no details and no remark.
        server.store.insert("restingOrders", new JsonParser().parse("{\"BillCode\":\"GD1\",\"HandCode\":\"8\",\"ShopID\":\"1\",\"Remark\":\"靠窗\","
                + "\"Details\":[{\"GoodsID\":\"11\",\"GoodsName\":\"可乐\",\"Number\":2,\"DiscountPrice\":5,\"TotalMoney\":10,\"GoodsType\":1}]}")
                .getAsJsonObject());
        server.store.insert("restingOrders", new JsonParser().parse("{\"BillCode\":\"GD2\",\"HandCode\":\"9\",\"ShopID\":\"1\",\"Details\":[]}").getAsJsonObject());
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 1007);
        Activity pending = next(home);
        View root = pending.getWindow().getDecorView();
        // The first order's details show first, with hand number 8, its remark and a total of 2 ×
        // 5 = 10.
        waitUntil(() -> texts(root).contains("手牌号:8") && texts(root).contains("挂单备注：靠窗"));
        waitUntil(() -> "10".contentEquals(((android.widget.TextView) pending.findViewById(R.id.tv_total_price)).getText())); // the amount, not the points
        // Selecting the GD2 row makes the detail pane show that order instead.
        tap(item((RecyclerView) pending.findViewById(R.id.left_recy), "手牌号:9"));
        waitUntil(() -> "挂单备注：".contentEquals(((android.widget.TextView) pending.findViewById(R.id.tv_remark)).getText())); // no remark of its own

        pending.findViewById(R.id.rtv_continue_shopping).performClick();
        // The continue-shopping button asks for confirmation and then deletes the selected order,
        // GD2. Only GD1, with hand number 8, is left in the store.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8", server.store.table("restingOrders").get(0).get("HandCode").getAsString());
        waitUntil(() -> !texts(root).contains("手牌号:9"));
    }
}
