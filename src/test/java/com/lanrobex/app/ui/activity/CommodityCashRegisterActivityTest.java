/*
 * Runs the goods cashier screen, opened through the home screen's icon index 2, in three cases.
 * The first is a paid sale with a flavoured item, the second a price typed over a cart line, and
 * the third a member cleared before its count items arrive. Store rows are set up through Cashier
 * before the screen opens, and views are found by their text. Results of the sale are read from
 * the same store objects and from the connected printer's text.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.fragment.CountingGoodsFragment;
import com.lanrobex.app.ui.widget.TasteSetDialog;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 1200dp height keeps every cart row laid out, so the cart's child count equals its row count.
 */
@Config(qualifiers = "h1200dp")
public class CommodityCashRegisterActivityTest extends AppTestBase {

    @Test
    public void goodsFromTheListWithAFlavourArePaidByTheScannedMember() throws Exception {
        // The company setting and the latte's flavour list are both written into the store before
        // the cashier screen opens, so they are in place when the screen loads its data.
        server.store.find("companies", "CompCode", "10001").addProperty("SoftModuleJson", "goods.goodsflavor");
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Paper printer = connectPrinter();
        JsonObject member = Cashier.member(server, "A001", 500, 0);
        JsonObject cola = Cashier.goods(server, "11", "可乐", 5, 10);
        JsonObject latte = Cashier.goods(server, "12", "拿铁", 20, 10);
        latte.addProperty("IsEnableGoodsFlavor", 1);
        latte.add("GoodsFlavorList", new JsonParser().parse("[{\"FlavorID\":\"f1\",\"FlavorName\":\"温度\",\"SelectType\":2,"
                + "\"ItemList\":[{\"FlavorID\":\"f1\",\"FlavorValueID\":\"v1\",\"ItemName\":\"热\",\"ItemPrice\":0},"
                + "{\"FlavorID\":\"f1\",\"FlavorValueID\":\"v2\",\"ItemName\":\"冰\",\"ItemPrice\":2}]}]"));
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 2);
        Activity cashier = next(home);
        View root = cashier.getWindow().getDecorView();
        waitUntil(() -> Cashier.find(root, "拿铁") != null);

        Cashier.tapInRow(root, "可乐", R.id.shop_add);
        Cashier.tapInRow(root, "可乐", R.id.shop_add);
        Cashier.tapInRow(root, "拿铁", R.id.tv_selectspecs);
        // Takes the first shown TasteSetDialog; get() fails the test if tapping the specs button
        // opened none.
        View taste = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TasteSetDialog).findFirst().get()
                .getWindow().getDecorView();
        waitUntil(() -> Cashier.find(taste, "冰(¥2.00)") != null);
        tap(taste, "冰(¥2.00)");
        tap(taste, "加入购物车");
        // This button opens the scanner, and Cashier.scan answers it straight away with card A001.
        cashier.findViewById(R.id.right_img_two).performClick();
        Cashier.scan(cashier, "A001");
        waitUntil(() -> texts(root).contains("王小明"));
        // The total is 32: two colas at 5 make 10, and one latte at 20 plus the 2 for iced makes
        // 22.
        assertTrue(texts(root).contains("32"));
        cartOffersQuantityButtons(cashier, 2); // goods sold by quantity

        cashier.findViewById(R.id.billplease_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity pay = next(cashier);
        pay.findViewById(R.id.BtnPayCollection).performClick();
        // A new activity started from the pay screen marks the payment as done, so the store is
        // read only after this wait.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);

        JsonObject order = server.store.table("orders").get(0);
        JsonArray lines = order.getAsJsonArray("Details");
        assertEquals(2, lines.size());
        assertTrue(lines.toString().contains("冰"));
        // Member A001 paid 32 from a balance of 500, leaving 468. Cola stock falls from 10 to 8
        // and latte stock from 10 to 9.
        assertEquals(468, member.get("Money").getAsDouble(), 0.001);
        assertEquals(8, cola.get("StockNum").getAsDouble(), 0.001);
        assertEquals(9, latte.get("StockNum").getAsDouble(), 0.001);
        // The 2杯 on the receipt is the cola's quantity of 2 with the MeasureUnit 杯 that
        // Cashier.goods sets on every goods row.
        waitUntil(() -> printer.text().contains("拿铁") && printer.text().contains(order.get("BillCode").getAsString()) && printer.text().contains("2杯"));
        assertTrue(printer.text(), !printer.text().contains("不限次"));
    }

    @Test
    public void aPriceTypedOverTheSelectedLinePriceReplacesIt() throws Exception {
        // IsAllowModifyGoodsPrice is set to 1 before login, and the later steps expect the cart
        // line's price editor to accept a new value.
        server.store.find("sysArguments", "CompCode", "10001").addProperty("IsAllowModifyGoodsPrice", 1);
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Cashier.goods(server, "11", "可乐", 12.5, 10);
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 2);
        Activity cashier = next(home);
        View root = cashier.getWindow().getDecorView();
        waitUntil(() -> Cashier.find(root, "可乐") != null);
        Cashier.tapInRow(root, "可乐", R.id.shop_add);
        tap(cashier.findViewById(R.id.ray));
        RecyclerView cart = cashier.findViewById(R.id.bottom_recy);
        Cashier.tapInRow(cart, "可乐", R.id.use_item);

        Dialog edit = ShadowDialog.getLatestDialog();
        EditText price = edit.findViewById(R.id.unitprice);
        // The stored price 12.5 is shown with two decimals as 12.50.
        assertEquals("12.50", price.getText().toString());
        price.selectAll();
        // Replacing the selected range types over the whole text as the keyboard would, leaving
        // just 9.
        price.getText().replace(price.getSelectionStart(), price.getSelectionEnd(), "9");
        assertEquals("9", price.getText().toString());
        tap(edit.findViewById(R.id.ok));
        // The cart line then shows the typed price as 9.00.
        assertTrue(texts(cart), texts(cart).contains("9.00"));
    }

    @Test
    public void countItemsOfAMemberClearedBeforeTheirReplyAreNotListed() throws Exception {
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        JsonObject member = Cashier.member(server, "A001", 500, 0);
        Cashier.countCard(server, member, "21", "洗车", 5);
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 2);
        FragmentActivity cashier = (FragmentActivity) next(home);
        CountingGoodsFragment counting = (CountingGoodsFragment) cashier.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CountingGoodsFragment).findFirst().get();
        // The wait lets the screen's first loading dialog close before the member is set.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        counting.setMemberInfo(new Gson().fromJson(member, MemCardBean.class));
        // The member is cleared right after being set, before the reply with their five-use count
        // card comes back. The reply must then leave the count list empty.
        counting.setMemberInfo(null);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(counting.countingGoodsBeans.isEmpty());
    }

    /** Opens the cashier's cart, sees each of its rows offer the +/- buttons, and closes it. */
    static void cartOffersQuantityButtons(Activity cashier, int rows) {
        // Tapping ray opens the cart; the same tap at the end closes it again, so the screen is
        // left as it was found.
        tap(cashier.findViewById(R.id.ray));
        RecyclerView cart = cashier.findViewById(R.id.bottom_recy);
        // getChildCount counts laid-out rows only, so this relies on the tall test screen fitting
        // every cart row.
        assertEquals(rows, cart.getChildCount());
        for (int i = 0; i < cart.getChildCount(); i++) {
            assertEquals(View.VISIBLE, cart.getChildAt(i).findViewById(R.id.menu_lay).getVisibility());
        }
        tap(cashier.findViewById(R.id.ray));
    }
}
