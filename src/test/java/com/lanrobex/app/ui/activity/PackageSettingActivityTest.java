/*
 * Covers the combo (package) screens. A new combo is refused until goods are picked. Its goods
 * then come from the pick screen with a quantity, and its picture from a gallery app registered
 * with the package manager. Once saved to the store's combos table, the combo is hidden by a
 * search, edited and deleted from the list. A second test checks that the older combo form's level
 * row opens goods management.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PackageSettingActivityTest extends GoodsTests {

    @Test
    public void combosAreBuiltFromPickedGoodsSavedSearchedEditedAndDeleted() throws Exception {
        openManage("");
        goods("可乐", "1001", drinks, "1", "3", "10");
        // Code 1009 makes the home screen start the combo list, and that list's right-hand header
        // button starts the new-combo form.
        AllFunctionsActivity.iconClicked(home, null, null, 1009);
        PackageSettingActivity combos = (PackageSettingActivity) next(home);
        combos.findViewById(R.id.right_lay_two).performClick();
        NewPackageActivity combo = (NewPackageActivity) next(combos);
        text(combo, R.id.packagename_input, "可乐双拼");
        text(combo, R.id.et_selling_price, "5");
        tap(combo, R.id.rtv_save);
        // A name and a price are not enough: with no goods, saving is refused with a toast from
        // the tap itself.
        assertEquals("请添加套餐商品", ShadowToast.getTextOfLatestToast());

        tap(combo, R.id.rrl_add_package_goods);
        AddProductActivity pickGoods = (AddProductActivity) next(combo);
        RecyclerView goodsList = pickGoods.findViewById(R.id.recy);
        waitUntil(() -> texts(goodsList).contains("可乐"));
        clickChild(goodsList, 0, R.id.shop_add);
        // Two taps on the same goods give it quantity 2, which the saved GoodsList checks. The
        // form still counts one kind of goods (已选1种商品).
        clickChild(goodsList, 0, R.id.shop_add);
        tap(pickGoods, R.id.rtv_confirm);
        result(combo, pickGoods);
        assertEquals("已选1种商品", ((TextView) combo.findViewById(R.id.tv_select_good_info)).getText().toString());
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo galleryApp = new ResolveInfo();
        galleryApp.activityInfo = new ActivityInfo();
        galleryApp.activityInfo.packageName = galleryApp.activityInfo.name = "gallery";
        // Registers an app for the gallery pick intent, so the picture button's intent resolves to
        // something the form can start.
        shadowOf(combo.getPackageManager()).addResolveInfoForIntent(gallery, galleryApp);
        Uri image = Uri.parse("content://gallery/images/1");
        // The image URI serves three bytes when the form opens it through the content resolver.
        shadowOf(combo.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        tap(combo, R.id.ctiv_add_picture);
        // The gallery's answer is delivered by hand: the intent the form started comes back with
        // RESULT_OK and the image URI as its data.
        shadowOf(combo).receiveResult(shadowOf(combo).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        // The upload happens once the picture is picked. Waiting for the images table keeps saving
        // from running before the upload ends.
        waitUntil(() -> !server.store.table("images").isEmpty());
        tap(combo, R.id.rtv_save);
        waitUntil(combo::isFinishing);
        JsonObject saved = server.store.find("combos", "ComboName", "可乐双拼");
        // The combo keeps the uploaded image's server path, which begins with /upload/.
        assertTrue(saved.get("Images").getAsString().startsWith("/upload/"));
        assertEquals(2, saved.getAsJsonArray("GoodsList").get(0).getAsJsonObject().get("Qty").getAsDouble(), 0);
        result(combos, combo);
        RecyclerView list = combos.findViewById(R.id.recy);
        waitUntil(() -> texts(list).contains("可乐双拼"));

        EditText search = combos.findViewById(R.id.edit);
        search.setText("薯片");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching for other goods' name (薯片) must drop this combo from the list.
        waitUntil(() -> !texts(list).contains("可乐双拼"));

        // Reloading page 1 with an empty keyword brings the combo back without going through the
        // search field.
        combos.getComboListPage(1, "");
        waitUntil(() -> texts(list).contains("可乐双拼"));
        clickChild(list, 0, R.id.modify);
        // The modify button starts the form with an intent, and opened() builds the form from it,
        // so the form shows up filled with the combo's name and goods.
        NewPackageActivity edit = (NewPackageActivity) opened(combos);
        assertEquals("可乐双拼", ((EditText) edit.findViewById(R.id.packagename_input)).getText().toString());
        assertTrue(texts(edit.findViewById(R.id.recycler_view)).contains("可乐"));
        text(edit, R.id.et_selling_price, "6");
        tap(edit, R.id.rtv_save);
        waitUntil(edit::isFinishing);
        // saved is the object fetched before the edit, so the new price of 6 must show up on that
        // same stored record.
        assertEquals(6, saved.get("Price").getAsDouble(), 0);

        clickChild(list, 0, R.id.del);
        confirm();
        // Deleting goes through a confirm dialog. The wait needs both the empty table and the list
        // losing the row, because the list changes only after the server answers.
        waitUntil(() -> server.store.table("combos").isEmpty() && !texts(list).contains("可乐双拼"));
    }

    @Test
    public void theOlderComboFormOpensGoodsManagementForItsGoods() throws Exception {
        login("admin");
        AddPackageActivity combo = start(AddPackageActivity.class);
        // On the older form, the level row starts the goods management screen.
        tap(combo, R.id.level_ray);
        assertTrue(next(combo) instanceof CommodityManageActivity);
    }
}
