/*
 * Drives the stock-purchase screen from the home screen. It first checks that an empty purchase
 * and an unknown goods code are refused. Goods picked on the product list are then added, and
 * their quantity and price are edited in a dialog. Confirming must raise the goods' stock and
 * purchase price in the server store's goods table.
 */
package com.lanrobex.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class MerchandisePurchaseActivityTest extends GoodsTests {

    /** Types the counted or bought quantity (and price) into the row's edit dialog. */
    static void edit(RecyclerView list, int row, String count, String price) {
        // The row's modify button opens a dialog whose custom view must be a LinearLayout: its
        // first child is the quantity field and its second the price field.
        clickChild(list, row, R.id.modify);
        LinearLayout inputs = (LinearLayout) dialog().getCustomView();
        ((EditText) inputs.getChildAt(0)).setText(count);
        // A null price leaves the price field as the dialog filled it, so only the quantity
        // changes.
        if (price != null) {
            ((EditText) inputs.getChildAt(1)).setText(price);
        }
        confirm();
    }

    @Test
    public void pickedGoodsAreStockedInWithTheirQuantityAndPrice() throws Exception {
        openManage("");
        String cola = goods("可乐", "1001", drinks, "1", "3", "10");
        // Code 109 makes the home screen start a screen, which opened() builds from the started
        // intent and which is cast to the purchase screen.
        AllFunctionsActivity.iconClicked(home, null, null, 109);
        MerchandisePurchaseActivity purchase = (MerchandisePurchaseActivity) opened(home);
        // With no goods added, confirming is refused by the click itself, so the toast is read at
        // once without waiting.
        tap(purchase, R.id.rtv_confirm);
        assertEquals("请先添加商品", ShadowToast.getTextOfLatestToast());
        text(purchase, R.id.et_goodscode, "9999");
        // The toast for an unknown code arrives later than the tap, so it is waited for rather
        // than read at once.
        tap(purchase, R.id.v_search);
        waitUntil(() -> "未找到该商品".equals(ShadowToast.getTextOfLatestToast()));

        tap(purchase, R.id.tv_add);
        ProductAddActivity pick = (ProductAddActivity) next(purchase);
        RecyclerView goodsList = pick.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(goodsList).contains("可乐"));
        // Marks the first listed goods as picked before the pick screen is confirmed and its
        // outcome handed back to the purchase screen.
        clickChild(goodsList, 0, R.id.iv_state);
        pick.findViewById(R.id.tv_confirm).performClick();
        result(purchase, pick);
        RecyclerView list = purchase.findViewById(R.id.recy);
        waitUntil(() -> texts(list).contains("可乐"));
        // Quantity 5 at price 2.5 gives the total the next line waits for: 5 × 2.5 = 12.50.
        edit(list, 0, "5", "2.5");
        waitUntil(() -> texts(list).contains("总价：12.50"));

        tap(purchase, R.id.rtv_confirm);
        waitUntil(() -> "入库成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stocked = server.store.find("goods", "Id", cola);
        // The stock must go up by the 5 bought, to 15, and the purchase price (PXPrice) must
        // become the 2.5 typed in.
        assertEquals(15, stocked.get("StockNum").getAsDouble(), 0);
        assertEquals(2.5, stocked.get("PXPrice").getAsDouble(), 0);
    }
}
