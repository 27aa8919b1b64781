/*
 * Drives the bill list screen against orders put straight into the server's store. It checks the
 * default tab, then a card filter, then the tv_charge tab, then the tv_convert tab with its own
 * exchange filter. Each filter screen is started from the intent the bills screen asked for, and
 * its result is handed back with returnResult. The test then waits for the list to redraw. Every
 * step reads the texts of the same fl_frgment container, so each assertion sees whichever tab and
 * filter were applied last.
 */
package com.lanrobex.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.lanrobex.app.ui.activity.BillRows.add;
import static com.lanrobex.app.ui.activity.BillRows.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifier gives Robolectric's device a 2000dp height. A RecyclerView lays out only the rows
 * that fit, so a tall screen keeps each stored order's row in the view tree that texts() reads.
 */
@Config(qualifiers = "h2000dp")
public class BillManageActivityTest extends AppTestBase {

    @Test
    public void tabsListTheStoredOrdersAndTheFiltersNarrowThem() throws Exception {
        grantPermissions(login("admin"));
        add(server, "orders", "{BillCode:'XF001',OrderType:2,MemID:'m1',CardID:'8001',CardName:'张三',TotalMoney:30,ShopID:'1',UserID:'1',CreateTime:NOW}");
        add(server, "orders", "{BillCode:'XF002',OrderType:1,CardID:'0000',CardName:'散客',TotalMoney:12,ShopID:'1',UserID:'1',CreateTime:NOW}");
        // XF000 alone gets a fixed old CreateTime instead of NOW. The assertions below expect it
        // to be absent from the default list, while the NOW rows of the same tab show.
        add(server, "orders", "{BillCode:'XF000',OrderType:2,TotalMoney:9,ShopID:'1',UserID:'1',CreateTime:20200101120000}");
        add(server, "orders", "{BillCode:'CZ001',OrderType:100,CardID:'8001',TotalMoney:100,GiveMoney:20,ShopID:'1',UserID:'1',CreateTime:NOW}");
        add(server, "orders", "{BillCode:'DH001',OrderType:300,BillType:1,CardID:'8001',DiscountPoint:50,ShopID:'1',UserID:'1',CreateTime:NOW}");
        add(server, "orders", "{BillCode:'DH002',OrderType:300,BillType:2,LogisticsWay:0,Status:3,ExchangeType:0,DiscountPoint:80,ShopID:'1',UserID:'1',CreateTime:NOW}");
        BillManageActivity bills = start(BillManageActivity.class, new Intent().putExtra("index", 1));
        View list = bills.findViewById(R.id.fl_frgment);
        waitUntil(() -> texts(list).contains("XF002"));
        assertTrue(texts(list).contains("XF001"));
        assertFalse(texts(list).contains("XF000"));
        assertFalse(texts(list).contains("CZ001"));

        click(bills.findViewById(R.id.ll_right_lay));
        Intent request = shadowOf(bills).getNextStartedActivity();
        BillFilterActivity filter = start(BillFilterActivity.class, request);
        // The filter screen is filled in only after its operator row has loaded. Entering card
        // 8001 should then drop XF002, whose CardID is 0000, and keep XF001.
        waitUntil(() -> texts(filter.findViewById(R.id.rl_operator)).contains("全部操作员"));
        ((EditText) filter.findViewById(R.id.et_cardcode)).setText("8001");
        click(filter.findViewById(R.id.rtv_confirm));
        returnResult(bills, request, filter);
        waitUntil(() -> !texts(list).contains("XF002"));
        assertTrue(texts(list).contains("XF001"));

        click(bills.findViewById(R.id.tv_charge));
        waitUntil(() -> texts(list).contains("CZ001"));
        // The list shows ¥ 20.00 for CZ001's GiveMoney of 20, formatted to two decimal places. The
        // row appears only once the tv_charge tab has loaded.
        assertTrue(texts(list).contains("¥ 20.00"));

        click(bills.findViewById(R.id.tv_convert));
        waitUntil(() -> texts(list).contains("DH001") && texts(list).contains("DH002"));
        click(bills.findViewById(R.id.ll_right_lay));
        Intent exchangeRequest = shadowOf(bills).getNextStartedActivity();
        BillExchangeFilterActivity exchangeFilter = start(BillExchangeFilterActivity.class, exchangeRequest);
        click(exchangeFilter.findViewById(R.id.ll_order_type));
        // The order-type dialog's item at index 2 is picked and then confirmed with the positive
        // button. The waits below expect this to keep DH002 (BillType 2) and remove DH001
        // (BillType 1). DH002's row should also carry the status text asserted last.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        click(exchangeFilter.findViewById(R.id.rtv_confirm));
        returnResult(bills, exchangeRequest, exchangeFilter);
        waitUntil(() -> !texts(list).contains("DH001"));
        assertTrue(texts(list).contains("DH002"));
        assertTrue(texts(list).contains("待发货"));
    }
}
