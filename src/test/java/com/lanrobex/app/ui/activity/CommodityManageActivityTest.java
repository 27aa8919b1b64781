/*
 * Opens the goods management screen from home icon index 108 and checks its list against two goods
 * rows. It checks the stock total, a keyword search, a reload, opening a row for edit and deleting
 * it. Position 0 holds the later-added 矿泉水, which both the edit and the delete steps rely on.
 */
package com.lanrobex.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.app.net.http.response.GoodsByIdBean;
import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommodityManageActivityTest extends GoodsTests {

    @Test
    public void goodsAreListedSearchedOpenedForEditAndDeleted() throws Exception {
        login("admin");
        goods("可乐", "1001", "", "1", "3", "10");
        String water = goods("矿泉水", "1002", "", "1", "2", "5");
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 108);
        CommodityManageActivity manage = (CommodityManageActivity) next(home);
        RecyclerView list = manage.findViewById(R.id.recy);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("矿泉水"));
        // The 15.00 total is the sum of the last goods() arguments, 10 and 5.
        assertEquals("15.00", ((TextView) manage.findViewById(R.id.tv_total_inventory)).getText().toString());

        EditText search = manage.findViewById(R.id.edit);
        search.setText("可乐");
        // The search runs on the keyboard's search action, not on text changes, and narrows the
        // list to the one matching row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("可乐"));

        // getData(true, false) is called directly, and the list is expected to return to both
        // goods.
        manage.getData(true, false);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        clickChild(list, 0, R.id.modify);
        AddcommodityActivity edit = (AddcommodityActivity) opened(manage);
        // The edit screen gets the row's goods as the GoodsDetail extra, whose id must be the one
        // goods() returned for 矿泉水.
        assertEquals(water, ((GoodsByIdBean) edit.getIntent().getSerializableExtra("GoodsDetail")).getId());
        assertEquals("矿泉水", ((EditText) edit.findViewById(R.id.et_good_name_input)).getText().toString());

        clickChild(list, 0, R.id.del);
        confirm();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The row must be gone from the store as well as from the list.
        assertNull(server.store.find("goods", "Id", water));
        assertFalse(texts(list).contains("矿泉水"));
    }
}
