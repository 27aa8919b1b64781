/*
 * Walks through the oil goods screen, opened from the all-functions grid. It checks the head
 * shop's oil list and narrows it to the petrol tab, then switches shops through a drop-down list.
 * One oil's price, unit and enabled state are then edited in a dialog. The result is checked both
 * on screen and in the server store's oilGoods record o4.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OilManageActivityTest extends Steps {

    @Test
    public void aStationsOilGoodsAreListedByShopAndTheirPriceAndUnitEdited() throws Exception {
        login("admin");
        start(HomeActivity.class);
        AllFunctionsActivity functions = start(AllFunctionsActivity.class);
        tap(function(functions, "油品管理"));
        OilManageActivity oils = (OilManageActivity) next(functions);
        ViewGroup list = oils.findViewById(R.id.rcv_list);
        // LNG is the last row expected, so waiting for it means the whole list has loaded before
        // its text is compared.
        waitUntil(() -> texts(list).contains("LNG"));
        assertEquals("总店", text(oils, R.id.tv_oilstaion_name));
        // Each row reads name, unit price with unit, then enabled (已启用) or not enabled (未启用).
        // startsWith allows further rows after LNG.
        assertTrue(texts(list).startsWith("92#汽油\n单价：7.5元/升\n已启用\n0#柴油\n单价：7.2元/升\n已启用\nLNG\n单价：5元/kg\n未启用"));
        tap(oils.findViewById(R.id.tv_petrol));
        // The petrol tab leaves only the head shop's single petrol row, which the next line checks
        // as the whole list text.
        waitUntil(() -> !texts(list).contains("LNG"));
        assertEquals("92#汽油\n单价：7.5元/升\n已启用\n", texts(list));

        tap(oils.findViewById(R.id.ll_shop));
        // Tapping the shop field shows the shop list. Picking 东门分店 then loads that shop's oils,
        // puts its name in the header and hides the list again.
        assertEquals(View.VISIBLE, oils.findViewById(R.id.ll_shops).getVisibility());
        tap(row(oils.findViewById(R.id.wlv_shops), "东门分店"));
        waitUntil(() -> texts(list).contains("95#汽油"));
        assertEquals("东门分店", text(oils, R.id.tv_oilstaion_name));
        assertEquals(View.GONE, oils.findViewById(R.id.ll_shops).getVisibility());

        tap(row(list, "95#汽油").findViewById(R.id.iv_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText price = edit.findViewById(R.id.et_price);
        // The dialog opens filled with the row's current price, 8.1 for 95#.
        assertEquals("8.1", price.getText().toString());
        price.setText("0");
        tap(edit.findViewById(R.id.tv_save));
        // A price of 0 is refused while the oil is enabled, and the toast comes from the save tap
        // itself.
        assertEquals("启用油品时油品单价不能为0", ShadowToast.getTextOfLatestToast());
        price.setText("8.35");
        tap(edit.findViewById(R.id.ll_unit));
        AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the fourth unit offered (index 3), which the check after confirming expects to be
        // kg.
        shadowOf(units).clickOnItem(3);
        tap(units.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("kg", ((android.widget.TextView) edit.findViewById(R.id.tv_unit)).getText().toString());
        ((SwitchButton) edit.findViewById(R.id.sb_enable)).setChecked(false);
        // With the switch turned off, saving stores State 0, and the row then reads 未启用.
        tap(edit.findViewById(R.id.tv_save));
        waitUntil(() -> texts(list).contains("单价：8.35元/kg\n未启用"));
        assertFalse(edit.isShowing());
        JsonObject oil = server.store.find("oilGoods", "Id", "o4");
        assertEquals(8.35, oil.get("UnitPrice").getAsDouble(), 0);
        // The purchase price is not touched by the dialog, and it must still read 7.3 after the
        // save.
        assertEquals(7.3, oil.get("PurchasePrice").getAsDouble(), 0);
        assertEquals("kg", oil.get("Unit").getAsString());
        assertEquals(0, oil.get("State").getAsInt());
    }
}
