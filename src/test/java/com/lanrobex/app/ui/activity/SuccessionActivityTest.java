/*
 * Drives the count-card sales screen, which the home screen's function icon 103 opens, against the
 * fake server's store. The first test sells two uses of a count-card item to a scanned member,
 * pays from the member's balance, and then reads the member and card rows the server kept. The
 * second test checks that a goods search survives a pull-to-refresh. Each step waits on the UI or
 * the store because server replies land asynchronously.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1200dp-tall screen gives the lists room to lay out the rows that the test looks up by text.
 */
@Config(qualifiers = "h1200dp")
public class SuccessionActivityTest extends AppTestBase {

    @Test
    public void countCardItemsBoughtFromBalanceAreAddedToTheMember() throws Exception {
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The member row is kept so its Money and RemainingCount can be read after payment, which
        // works because the server updates this same object.
        JsonObject member = Cashier.member(server, "A001", 200, 0);
        // GoodsType is set to 2 on the stored goods row so that it shows up on this screen's list.
        Cashier.goods(server, "21", "洗车", 30, 0).addProperty("GoodsType", 2);
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 103);
        Activity succession = next(home);
        View root = succession.getWindow().getDecorView();
        succession.findViewById(R.id.right_lay_two).performClick();
        Cashier.scan(succession, "A001");
        // Waits until both the scanned member's name and the goods row have loaded, because
        // tapping shop_add needs the row.
        waitUntil(() -> texts(root).contains("王小明") && Cashier.find(root, "洗车") != null);
        Cashier.tapInRow(root, "洗车", R.id.shop_add);
        // Two taps add two uses, which the card assertions below expect as Number and TotalNum 2.
        Cashier.tapInRow(root, "洗车", R.id.shop_add);

        succession.findViewById(R.id.bill_please).performClick();
        Activity pay = next(succession);
        pay.findViewById(R.id.BtnPayCollection).performClick();
        // The pay screen starting another activity is the sign that the payment went through.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);

        // 140 is the starting 200 less two uses at 30 each.
        assertEquals(140, member.get("Money").getAsDouble(), 0.001);
        assertEquals(2, member.get("RemainingCount").getAsDouble(), 0.001);
        JsonObject card = server.store.table("memberCountCards").get(0);
        assertEquals("洗车", card.get("GoodsName").getAsString());
        assertEquals(2, card.get("Number").getAsDouble(), 0.001);
        assertEquals(2, card.get("TotalNum").getAsDouble(), 0.001);
    }

    @Test
    public void searchedGoodsStayListedWhenTheListIsPulledToRefresh() throws Exception {
        login("admin");
        Cashier.goods(server, "21", "洗车", 30, 0).addProperty("GoodsType", 2);
        Cashier.goods(server, "22", "打蜡", 50, 0).addProperty("GoodsType", 2);
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 103);
        Activity succession = next(home);
        RecyclerView goods = succession.findViewById(R.id.right_recy);
        // Both goods must be listed before searching, so that the disappearance of 打蜡 proves the
        // filter took effect.
        waitUntil(() -> texts(goods).contains("打蜡"));
        EditText search = succession.findViewById(R.id.et_searchgoods);
        search.setText("洗车");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !texts(goods).contains("打蜡"));

        SmartRefreshLayout pull = succession.findViewById(R.id.refreshLayout);
        pull.autoRefresh();
        // RefreshState.None means the refresh started by autoRefresh has finished and the list has
        // reloaded.
        waitUntil(() -> pull.getState() == RefreshState.None);
        // The list text is the failure message, so a failure shows what the refresh brought back.
        assertFalse(texts(goods), texts(goods).contains("打蜡"));
    }
}
