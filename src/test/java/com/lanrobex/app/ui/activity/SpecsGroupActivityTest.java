/*
 * Builds flavour groups for a new goods item, one from the system templates and one by hand, and
 * checks they are stored with it. Each sub-screen is started by its parent; picks come back either
 * by resuming the parent or through result() handing a finished screen's result back, following
 * how each screen passes it on.
 */
package com.lanrobex.app.ui.activity;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SpecsGroupActivityTest extends GoodsTests {

    @Test
    public void flavourGroupsFromTheTemplatesAndHandMadeAreSavedWithTheGoods() throws Exception {
        openManage("goods.goodsflavor");
        AddcommodityActivity add = openAdd();
        tap(add, R.id.ll_categories);
        pick(0);
        text(add, R.id.et_good_name_input, "奶茶");
        text(add, R.id.tv_good_units_show, "杯");
        text(add, R.id.et_sort, "1");
        text(add, R.id.et_good_retail_price_input, "12");
        text(add, R.id.et_custom_field_input, "本店");
        SwitchButton flavoured = add.findViewById(R.id.sb_ablespecs);
        flavoured.setChecked(true);
        // The save below depends on the switch being checked, so the test waits until it reports
        // so.
        waitUntil(flavoured::isChecked);
        tap(add, R.id.rtv_save);
        // With flavours on but no groups yet, saving is refused.
        assertEquals("请设置商品规格", ShadowToast.getTextOfLatestToast());

        tap(add, R.id.ll_specsset);
        SpecsGroupActivity groups = (SpecsGroupActivity) next(add);
        groups.findViewById(R.id.tv_systemgroup).performClick();
        SpecsSystemSelectActivity templates = (SpecsSystemSelectActivity) next(groups);
        ListView templateList = templates.findViewById(R.id.lv_specs);
        waitUntil(() -> templateList.getAdapter().getCount() == 2);
        ListAdapter rows = templateList.getAdapter();
        // getView builds a fresh row for template 0 and clicks it, so the click runs through the
        // listeners the adapter sets on its rows rather than a laid-out child.
        rows.getView(0, null, templateList).findViewById(R.id.fl_item).performClick();
        templates.findViewById(R.id.tv_confirm).performClick();
        resume(groups);

        groups.findViewById(R.id.ll_right_lay).performClick();
        SpecsGroupAddActivity group = (SpecsGroupAddActivity) next(groups);
        text(group, R.id.et_name, "温度");
        group.findViewById(R.id.tv_confirm).performClick();
        assertTrue(group.isFinishing());
        resume(groups);
        ListView groupList = groups.findViewById(R.id.wlv_specs);
        // One template group plus the hand-made 温度 makes two.
        assertEquals(2, groupList.getAdapter().getCount());
        groups.findViewById(R.id.tv_confirm).performClick();
        // A group with no values blocks confirming the groups, and the toast names that group.
        assertEquals("规格组温度内规格值为空", ShadowToast.getTextOfLatestToast());

        // Row 1 is the hand-made 温度 group.
        groupList.getAdapter().getView(1, null, groupList).findViewById(R.id.ll_item).performClick();
        SpecsActivity values = (SpecsActivity) next(groups);
        values.findViewById(R.id.ll_right_lay).performClick();
        SpecsAddActivity value = (SpecsAddActivity) next(values);
        text(value, R.id.et_name, "热");
        text(value, R.id.et_price, "1");
        value.findViewById(R.id.tv_confirm).performClick();
        result(values, value);
        assertTrue(texts(values.findViewById(R.id.ll_values)).contains("热"));
        values.findViewById(R.id.tv_confirm).performClick();
        groups.findViewById(R.id.tv_confirm).performClick();
        result(add, groups);

        tap(add, R.id.rtv_save);
        waitUntil(add::isFinishing);
        JsonObject saved = server.store.find("goods", "GoodsName", "奶茶");
        assertEquals(1, saved.get("IsEnableGoodsFlavor").getAsInt());
        JsonArray flavours = saved.getAsJsonArray("GoodsFlavorList");
        // The stored list keeps the screen's order: the template group 甜度 first, then 温度 with its
        // value 热.
        assertEquals("甜度", flavours.get(0).getAsJsonObject().get("FlavorName").getAsString());
        JsonObject hot = flavours.get(1).getAsJsonObject().getAsJsonArray("ItemList").get(0).getAsJsonObject();
        assertEquals("热", hot.get("ItemName").getAsString());
        // The value typed in as 热 is stored with a non-empty FlavorValueID.
        assertFalse(hot.get("FlavorValueID").getAsString().isEmpty());
    }
}
