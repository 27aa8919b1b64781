/*
 * Drives the goods add and edit screen end to end against the in-process test server, starting
 * from the goods management screen that the @Before step opens. The first test fills a new item
 * from a barcode lookup, picks class, unit and supplier from dialogs, and attaches a JPEG written
 * to the cache directory as the picture result. It then saves and checks the stored record, the
 * management list and a fresh cashier screen. The second test walks the save checks in order, then
 * reopens the seeded item through the list's modify button and saves a changed price.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddcommodityActivityTest extends GoodsTests {

    @Before
    public void openManage() throws Exception {
        // openManage leaves the management screen in the inherited manage field, which result()
        // and getData() below rely on.
        openManage("goods.manager.goodslist.barcode");
    }

    @Test
    public void goodsAddedFromItsBarCodeWithClassUnitSupplierStockFieldAndImageShowInTheList() throws Exception {
        AddcommodityActivity add = openAdd();
        EditText code = add.findViewById(R.id.et_good_code_input);
        code.setText("6901234567892");
        // The search editor action starts the barcode lookup, which finishes asynchronously, so
        // the test waits for the name field to fill. The retail price of 2 comes from the same
        // lookup.
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "矿泉水".equals(((EditText) add.findViewById(R.id.et_good_name_input)).getText().toString()));
        assertEquals("2", ((EditText) add.findViewById(R.id.et_good_retail_price_input)).getText().toString());
        tap(add, R.id.ll_categories);
        // pick(n) chooses entry n in the dialog that the preceding tap opened; unit entry 1 is the
        // one later saved as MeasureUnit 瓶.
        pick(0);
        tap(add, R.id.ll_good_units);
        pick(1);
        tap(add, R.id.ll_good_supplier);
        pick(0);
        text(add, R.id.et_good_stock_input, "10");
        text(add, R.id.et_sort, "1");
        text(add, R.id.et_custom_field_input, "云南");
        tap(add, R.id.ctiv_add_picture);
        // A 4x4 bitmap compressed to JPEG gives a real file the screen can upload. Its path goes
        // back under the image_Path extra.
        File image = new File(app().getCacheDir(), "goods.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The test waits until the picker request has been started, then answers that same intent
        // with RESULT_OK so the screen takes it as the reply to its own request.
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("image_Path", image.getPath()));

        tap(add, R.id.rtv_save);
        // isFinishing turning true means the save returned, and only then are the server records
        // read.
        waitUntil(add::isFinishing);
        JsonObject saved = server.store.find("goods", "GoodsName", "矿泉水");
        assertEquals("瓶", saved.get("MeasureUnit").getAsString());
        assertEquals(10, saved.get("StockNum").getAsDouble(), 0);
        assertEquals("1", saved.get("SupplierId").getAsString());
        assertEquals("云南", saved.getAsJsonArray("GoodsCustomField").get(0).getAsJsonObject().get("FieldValue").getAsString());
        // An Images value starting with /upload/ shows the uploaded path was stored, not the local
        // cache path.
        assertTrue(saved.get("Images").getAsString().startsWith("/upload/"));
        // result() hands the add screen's outcome back to the management screen, whose list must
        // then show the new item.
        result(manage, add);
        RecyclerView list = manage.findViewById(R.id.recy);
        waitUntil(() -> texts(list).contains("矿泉水"));
        // The item must also reach the goods shown at checkout, not only the management list.
        View cashier = start(CommodityCashRegisterActivity.class).getWindow().getDecorView();
        waitUntil(() -> texts(cashier).contains("矿泉水"));
    }

    @Test
    public void savingChecksClassSupplierRequiredFieldAndCodeThenAnEditIsSaved() throws Exception {
        AddcommodityActivity add = openAdd();
        // Seeds an item with code 1001 so the duplicate-code check later has something to collide
        // with.
        goods("可乐", "1001", drinks, "1", "3", "0");
        tap(add, R.id.rtv_save);
        // Each save reports the first check that fails, so the toasts that follow prove the order:
        // class, then supplier, then the required custom field, then code uniqueness.
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.ll_categories);
        pick(0);
        text(add, R.id.et_good_name_input, "雪碧");
        text(add, R.id.tv_good_units_show, "瓶");
        text(add, R.id.et_sort, "1");
        text(add, R.id.et_good_retail_price_input, "3");
        text(add, R.id.et_good_stock_input, "5");
        tap(add, R.id.rtv_save);
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        // Clearing the opening stock is enough to pass the supplier check, so a supplier is only
        // demanded while a stock amount is entered.
        text(add, R.id.et_good_stock_input, "");
        tap(add, R.id.rtv_save);
        assertEquals("请输入产地", ShadowToast.getTextOfLatestToast());
        text(add, R.id.et_custom_field_input, "本地");
        text(add, R.id.et_good_code_input, "1001");
        tap(add, R.id.rtv_save);
        // The duplicate code is only reported after a wait, unlike the earlier checks, so the test
        // uses waitUntil here.
        waitUntil(() -> "商品编号已存在".equals(ShadowToast.getTextOfLatestToast()));

        add.finish();
        manage.getData(true, false);
        RecyclerView list = manage.findViewById(R.id.recy);
        waitUntil(() -> texts(list).contains("可乐"));
        clickChild(list, 0, R.id.modify);
        AddcommodityActivity edit = (AddcommodityActivity) opened(manage);
        // The edit screen counts as loaded once one custom field row is built. Its stock row is
        // hidden, so stock can't be edited there.
        waitUntil(() -> ((LinearLayout) edit.findViewById(R.id.ll_custom_fields)).getChildCount() == 1);
        assertEquals(View.GONE, edit.findViewById(R.id.ll_good_stock).getVisibility());
        text(edit, R.id.et_good_retail_price_input, "3.5");
        text(edit, R.id.et_custom_field_input, "本地");
        tap(edit, R.id.rtv_save);
        waitUntil(edit::isFinishing);
        // The stored price of 3.5 shows that a decimal retail price is saved as entered.
        assertEquals(3.5, server.store.find("goods", "GoodsCode", "1001").get("Price").getAsDouble(), 0);
    }
}
