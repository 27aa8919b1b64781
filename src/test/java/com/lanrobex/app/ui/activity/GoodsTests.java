package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.shell.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the goods tests: calls to the stand-in as another screen would make them, dialogs, results. */
abstract class GoodsTests extends AppTestBase {

    HomeActivity home;
    CommodityManageActivity manage;
    String drinks;

    /** Goods management opened from the home screen, with the paid modules given and one goods class. */
    void openManage(String softModules) throws Exception {
        loginWith(softModules);
        drinks = call("GeneralInterface/SaveGoodsClassData", "Id", "", "ClassName", "饮料", "ParentID", "0");
        home = start(HomeActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        AllFunctionsActivity.iconClicked(home, null, null, 108);
        manage = (CommodityManageActivity) next(home);
    }

    /** The add screen, its fields loaded, points and discount filled in. */
    AddcommodityActivity openAdd() throws Exception {
        tap(manage, R.id.right_lay_two);
        AddcommodityActivity add = (AddcommodityActivity) next(manage);
        waitUntil(() -> ((LinearLayout) add.findViewById(R.id.ll_custom_fields)).getChildCount() == 1);
        text(add, R.id.et_good_point_model_input, "1");
        text(add, R.id.et_good_min_discount_input, "0.9");
        return add;
    }

    static void text(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Logs in as admin with the given paid modules in the stored login. */
    static void loginWith(String softModules) throws Exception {
        LoginBean bean = login("admin");
        Field modules = LoginBean.class.getDeclaredField("SoftModuleJson");
        modules.setAccessible(true);
        modules.set(bean, softModules);
        saveLogin(bean);
    }

    /** Posts to the stand-in and returns the data (an id for the save endpoints). */
    static String call(String path, String... keyValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        final String[] data = new String[1];
        NetClient.postJsonAsyn(path, params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                data[0] = String.valueOf(result.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }
        });
        waitUntil(() -> data[0] != null);
        return data[0];
    }

    /** A plain goods item as AddcommodityActivity saves it. */
    static String goods(String name, String code, String classId, String type, String price, String stock) throws Exception {
        return call("GeneralInterface/SaveGoodsData", "GoodsType", type, "GoodsCode", code, "GoodsName", name, "NameCode", code,
                "GoodsClass", classId, "MeasureUnit", "个", "Sort", "0", "Price", price, "XPrice", "1", "Specials", "0",
                "IsPoint", "1", "IsDiscount", "1", "SpecsType", "0", "IsWeighable", "0", "StockNum", stock, "SupplierId", "1");
    }

    /** The screen the given one starts, once it has started one (after the stand-in answered). */
    static Activity opened(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Hands the finished child's result to the screen that started it. */
    static void result(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Clicks a view of the screen. ButterKnife lets one click through until the main looper runs its re-enabling
     * message, which a test's end can leave unrun; a user's next tap always comes after it.
     */
    static void tap(Activity activity, int id) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        activity.findViewById(id).performClick();
    }

    /** Runs onResume again, as when the screen on top of it closes. */
    static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** The list or question dialog on screen (loading dialogs aside). */
    static MaterialDialog dialog() {
        MaterialDialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing()) {
                shown = (MaterialDialog) d;
            }
        }
        return shown;
    }

    /** Picks a row of the shown list dialog (single choice confirmed with its positive button). */
    static void pick(int index) {
        MaterialDialog d = dialog();
        if (d.getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE) {
            d.setSelectedIndex(index);
            d.getActionButton(DialogAction.POSITIVE).performClick();
        } else {
            d.onItemSelected(d, new View(d.getContext()), index, d.getItems().get(index), false);
        }
    }

    static void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Performs the click that a row's child view reports to its adapter. */
    static void clickChild(android.support.v7.widget.RecyclerView list, int position, int childId) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }
}
