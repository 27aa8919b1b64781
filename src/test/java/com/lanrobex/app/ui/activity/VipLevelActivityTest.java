package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.lanrobex.app.ui.activity.MemberRegistrationActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class VipLevelActivityTest extends MemberTestBase {

    private Activity levels() throws Exception {
        HomeActivity home = home();
        AllFunctionsActivity.iconClicked(home, null, null, 104);
        Activity levels = opened(home);
        row(levels.findViewById(R.id.recy), "普通会员");
        return levels;
    }

    @Test
    public void addsEditsAndDeletesALevel() throws Exception {
        Activity levels = levels();
        RecyclerView list = levels.findViewById(R.id.recy);
        Activity add = open(levels, R.id.right_lay_two);
        type(add, R.id.et_level_name_input, "金卡会员");
        type(add, R.id.et_level_card_amount, "100");
        type(add, R.id.et_level_discount_percent, "0.9");
        type(add, R.id.et_consume_money, "1");
        type(add, R.id.et_get_point, "2");
        type(add, R.id.et_level_expirate_time, "365");
        tap(add, R.id.rtv_save);
        toastIs("会员等级保存成功");
        returnTo(levels, add);
        row(list, "有效期365.0天").findViewById(R.id.modify).performClick();
        Activity edit = opened(levels);
        type(edit, R.id.et_level_discount_percent, "0.8");
        tap(edit, R.id.rtv_save);
        toastIs("会员等级保存成功");
        JsonObject gold = server.store.find("levels", "LevelName", "金卡会员");
        assertEquals(0.8, gold.get("DiscountPercent").getAsDouble(), 0);
        assertEquals(100, gold.get("SaleMoney").getAsDouble(), 0);
        assertEquals(2, gold.get("PointPercent").getAsDouble(), 0);
        returnTo(levels, edit);
        row(list, "0.80");

        row(list, "普通会员").findViewById(R.id.del).performClick();
        toastIs("默认等级不能删除");
        row(list, "金卡会员").findViewById(R.id.del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        toastIs("会员等级删除成功");
        assertNull(server.store.find("levels", "LevelName", "金卡会员"));
        waitUntil(() -> !texts(list).contains("金卡会员"));
    }

    @Test
    public void refusesAMissingNameAWrongDiscountATakenNameAndDeletingALevelInUse() throws Exception {
        JsonObject silver = new JsonObject();
        silver.addProperty("CompCode", "10001");
        silver.addProperty("LevelName", "银卡会员");
        silver.addProperty("IsDefault", 0);
        server.store.insert("levels", silver);
        member("8601", "王五", "13900000001").add("LevelID", silver.get("Id"));
        Activity levels = levels();
        Activity add = open(levels, R.id.right_lay_two);
        String[][] cases = {{"", "0.9", "请输入等级名称"}, {"银卡", "1.5", "折扣请输入0到1之间的数"}, {"普通会员", "0.9", "等级名称已存在"}};
        for (String[] c : cases) {
            type(add, R.id.et_level_name_input, c[0]);
            type(add, R.id.et_level_discount_percent, c[1]);
            tap(add, R.id.rtv_save);
            toastIs(c[2]);
        }
        row(levels.findViewById(R.id.recy), "银卡会员").findViewById(R.id.del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        toastIs("该等级下还有会员，不能删除");
    }

    @Test
    public void savesTheSpecialDiscountOfEachGoodsClass() throws Exception {
        for (String name : new String[]{"饮料", "零食"}) {
            JsonObject goodsClass = new JsonObject();
            goodsClass.addProperty("CompCode", "10001");
            goodsClass.addProperty("ClassName", name);
            server.store.insert("goodsClasses", goodsClass);
        }
        Activity levels = levels();
        row(levels.findViewById(R.id.recy), "普通会员").findViewById(R.id.rtv_special_discount).performClick();
        Activity discounts = opened(levels);
        ViewGroup rows = discounts.findViewById(R.id.ll_classes);
        waitUntil(() -> rows.getChildCount() == 2);
        EditText drinks = rows.getChildAt(texts(rows.getChildAt(0)).contains("饮料") ? 0 : 1).findViewById(R.id.et_discount);
        drinks.setText("2");
        tap(discounts, R.id.rtv_save);
        toastIs("折扣请输入0到1之间的数");
        drinks.setText("0.8");
        tap(discounts, R.id.rtv_save);
        toastIs("特殊折扣保存成功");
        JsonObject rule = server.store.find("levels", "Id", "1").getAsJsonArray("ClassDiscountRules").get(0).getAsJsonObject();
        assertEquals(server.store.find("goodsClasses", "ClassName", "饮料").get("Id"), rule.get("GoodsClassId"));
        assertEquals(0.8, rule.get("Discount").getAsDouble(), 0);
    }

    private static Activity open(Activity from, int id) throws Exception {
        tap(from, id);
        return opened(from);
    }
}
