/*
 * Counts stock for two goods, changes one count, then checks the stocktaking sheet and the stored
 * stock. Cola starts at 10 and is counted as 8, so it is listed as abnormal. Crisps keep their
 * count of 1, so they are listed as normal. Confirming writes 8 and 1 back and records an
 * Inventory stock order.
 */
package com.lanrobex.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InventoryInformationActivityTest extends GoodsTests {

    @Test
    public void aStocktakingSheetSetsStockToTheCountedFigures() throws Exception {
        openManage("");
        String cola = goods("可乐", "1001", drinks, "1", "3", "10");
        String crisps = goods("薯片", "1002", drinks, "1", "5", "1");
        AllFunctionsActivity.iconClicked(home, null, null, 1008);
        MerchandisePurchaseActivity counting = (MerchandisePurchaseActivity) opened(home);
        RecyclerView list = counting.findViewById(R.id.recy);
        for (String code : new String[]{"1001", "1002"}) {
            text(counting, R.id.et_goodscode, code);
            tap(counting, R.id.v_search);
            // The code's last digit is the expected row count: 1001 gives 1 row and 1002 gives 2,
            // since each search adds one goods item to the list.
            waitUntil(() -> list.getAdapter().getItemCount() == code.charAt(3) - '0');
        }
        // Row 0 gets a count of 8, which the stored cola stock later shows.
        MerchandisePurchaseActivityTest.edit(list, 0, "8", null);

        tap(counting, R.id.rtv_confirm);
        InventoryInformationActivity sheet = (InventoryInformationActivity) next(counting);
        assertEquals("异常(1)", ((TextView) sheet.findViewById(R.id.tv_error)).getText().toString());
        assertEquals("正常(1)", ((TextView) sheet.findViewById(R.id.tv_normal)).getText().toString());
        tap(sheet, R.id.rtv_confirm);
        waitUntil(sheet::isFinishing);
        assertEquals(8, server.store.find("goods", "Id", cola).get("StockNum").getAsDouble(), 0);
        assertEquals(1, server.store.find("goods", "Id", crisps).get("StockNum").getAsDouble(), 0);
        assertEquals("Inventory", server.store.table("stockOrders").get(0).get("Type").getAsString());
    }
}
