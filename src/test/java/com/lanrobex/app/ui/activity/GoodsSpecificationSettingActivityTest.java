/*
 * Builds a spec named 颜色 with the values 红 and 蓝 through the spec screens. It then saves a
 * multi-spec goods item that uses both values and checks what the server stored. Each add screen
 * is its own activity, and its result is handed back with result(). List dialogs are answered with
 * pick().
 */
package com.lanrobex.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class GoodsSpecificationSettingActivityTest extends GoodsTests {

    @Test
    public void specsAndValuesAreMadeThenAMultiSpecGoodsIsSavedWithThem() throws Exception {
        openManage("app.goodspecs.manager.goodspecslist.specsgoods");
        AllFunctionsActivity.iconClicked(home, null, null, 1012);
        GoodsSpecificationSettingActivity setting = (GoodsSpecificationSettingActivity) next(home);
        // The right header button opens the add screen for a spec name; saving it empty is refused
        // with a toast.
        setting.findViewById(R.id.ll_right_lay).performClick();
        AddSpecificationValueActivity key = (AddSpecificationValueActivity) next(setting);
        tap(key, R.id.rtv_save);
        assertEquals("请输入规格名称", ShadowToast.getTextOfLatestToast());
        text(key, R.id.et_specification, "颜色");
        tap(key, R.id.rtv_save);
        waitUntil(key::isFinishing);
        result(setting, key);
        RecyclerView list = setting.findViewById(R.id.rv_goodsspecification);
        waitUntil(() -> texts(list).contains("颜色"));
        for (String name : new String[]{"红", "蓝"}) {
            // Measure and layout give the RecyclerView real rows under Robolectric, so row 0 has a
            // view holder to click.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 5000);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The spec row opens a list dialog, and its first entry leads to the add screen for a
            // value of that spec.
            pick(0);
            AddSpecificationValueActivity value = (AddSpecificationValueActivity) next(setting);
            text(value, R.id.et_specification, name);
            tap(value, R.id.rtv_save);
            waitUntil(value::isFinishing);
            result(setting, value);
            waitUntil(() -> texts(list).contains(name));
        }

        AddcommodityActivity add = openAdd();
        GridView types = add.findViewById(R.id.wgv_types);
        // Index 2 of the type grid is clicked through its adapter's view. The first save then asks
        // for specs, so this type needs them.
        types.getAdapter().getView(2, null, types).findViewById(R.id.bgf_back).performClick();
        tap(add, R.id.ll_categories);
        pick(0);
        text(add, R.id.et_good_name_input, "T恤");
        text(add, R.id.tv_good_units_show, "件");
        text(add, R.id.et_sort, "1");
        text(add, R.id.et_custom_field_input, "广州");
        tap(add, R.id.rtv_save);
        assertEquals("请设置商品规格", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.ll_good_specification);
        GoodsSpecificationActivity specs = (GoodsSpecificationActivity) next(add);
        RecyclerView values = specs.findViewById(R.id.rv_goodsspecification);
        waitUntil(() -> texts(values).contains("蓝"));
        // Both values in row 1 are selected, then nextstep is pressed twice to leave the spec
        // screen.
        clickChild(values, 1, R.id.rtv_value1);
        clickChild(values, 1, R.id.rtv_value2);
        tap(specs, R.id.rtv_nextstep);
        tap(specs, R.id.rtv_nextstep);
        // Running onResume again, as when the spec screen closes, lets the next save pass the spec
        // check.
        resume(add);
        tap(add, R.id.rtv_save);
        waitUntil(add::isFinishing);

        JsonObject saved = server.store.find("goods", "GoodsName", "T恤");
        assertEquals(1, saved.get("SpecsType").getAsInt());
        JsonArray saveSpecs = saved.getAsJsonArray("AllSpecsList");
        // Two selected values give two spec rows, and the second spec number is the goods code
        // followed by 02.
        assertEquals(2, saveSpecs.size());
        String code = ((android.widget.EditText) add.findViewById(R.id.et_good_code_input)).getText().toString();
        assertEquals(code + "02", saveSpecs.get(1).getAsJsonObject().get("SpecsNo").getAsString());
    }
}
