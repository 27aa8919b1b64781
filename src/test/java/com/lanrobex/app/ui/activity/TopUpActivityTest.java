package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TopUpActivityTest extends AppTestBase {

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row (ll_item) of a dialog or grid list item, as its adapter binds it. */
    private static void tapItem(AdapterView<?> list, int position) {
        click(list.getAdapter().getView(position, null, list).findViewById(R.id.ll_item));
    }

    /** Flips the enable switch and lets its animation end, when the switch takes the new state. */
    private static void enable(Activity screen, boolean on) {
        ((SwitchButton) screen.findViewById(R.id.scb_if_enable_activity)).setChecked(on);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A reload asks for page 1 twice (its own request and the refresh it starts): lets both land before the next tap. */
    private static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity choice a member recharge opens at the cashier. */
    private static Activity cashierChoice(JsonObject member) {
        return start(ActActivity.class, new Intent().putExtra("memberId", member.get("Id").getAsString())
                .putExtra("ConsumeAmount", 200.0).putExtra("ActivityType", 2).putExtra("isMemberCharge", true).putExtra("AccountType", 0));
    }

    @Test
    public void rechargeGiftIsCreatedWithItsRewardsAndLimitsAndAppliesAtTheCashier() throws Exception {
        server.store.insert("levels", json("{Id:'L1',LevelName:'金卡'}"));
        server.store.insert("levels", json("{Id:'L2',LevelName:'银卡'}"));
        JsonObject coupon = server.store.insert("coupons", json("{Title:'满100减10元代金券',Category:1,UseType:3,DiscountWay:1,"
                + "DiscountValue:10,Quota:10,WithUseAmount:100,ValidStartTime:10101000000,ValidEndTime:10101000000}"));
        server.store.insert("goods", json("{GoodsName:'精洗',GoodsCode:'XC01',GoodsType:2,Price:30,MeasureUnit:'次'}"));
        JsonObject gold = server.store.insert("members", json("{CardID:'8100',CardName:'金卡会员',LevelID:'L1'}"));
        JsonObject silver = server.store.insert("members", json("{CardID:'8101',CardName:'银卡会员',LevelID:'L2'}"));
        login("admin");
        start(HomeActivity.class);
        Activity list = start(TopUpActivity.class, new Intent().putExtra("uitype", true));
        waitUntil(() -> texts(list.findViewById(R.id.recy)).contains("暂无数据"));
        click(list.findViewById(R.id.right_lay_two));
        Activity add = next(list);
        ((EditText) add.findViewById(R.id.et_preferential_activities)).setText("充100送20");
        ((EditText) add.findViewById(R.id.et_consume_amount)).setText("100");
        click(add.findViewById(R.id.tv_give_amount));
        ((EditText) add.findViewById(R.id.et_give_amount)).setText("20");
        click(add.findViewById(R.id.tv_give_point));
        ((EditText) add.findViewById(R.id.et_give_point)).setText("50");
        enable(add, true);

        click(add.findViewById(R.id.tv_give_coupon));
        click(add.findViewById(R.id.rl_coupon));
        Activity coupons = next(add);
        waitUntil(() -> texts(coupons.findViewById(R.id.recy)).contains("满100减10元代金券"));
        click(coupons.findViewById(R.id.optional));
        click(coupons.findViewById(R.id.rtv_confirm));
        returnResult(coupons, add);
        assertEquals("已选择1张", text(add, R.id.tv_delivery_coupon));

        click(add.findViewById(R.id.tv_give_times));
        click(add.findViewById(R.id.rl_times));
        Activity times = next(add);
        waitUntil(() -> texts(times.findViewById(R.id.recy)).contains("精洗"));
        click(times.findViewById(R.id.shop_add));
        click(times.findViewById(R.id.shop_add));
        click(times.findViewById(R.id.rtv_confirm));
        returnResult(times, add);
        assertEquals("已选择2次", text(add, R.id.tv_delivery_times));

        click(add.findViewById(R.id.rl_timerange));
        Activity ranges = next(add);
        click(ranges.findViewById(R.id.ll_right_lay));
        Activity range = next(ranges);
        for (int day = 0; day < 7; day++) {
            tapItem(range.findViewById(R.id.wgv_timeitems), day);
        }
        click(range.findViewById(R.id.tv_confirm));
        returnResult(range, ranges);
        waitUntil(() -> texts(ranges.findViewById(R.id.lv_timeranges)).contains("周一,周二,周三,周四,周五,周六,周日"));
        click(ranges.findViewById(R.id.tv_confirm));
        returnResult(ranges, add);
        assertEquals("已选择1段", text(add, R.id.tv_timerange));

        waitUntil(() -> text(add, R.id.tv_level).equals("全部等级"));
        click(add.findViewById(R.id.rrl_level));
        Dialog levels = ShadowDialog.getLatestDialog();
        tapItem(levels.findViewById(R.id.wlv_list), 1);
        click(levels.findViewById(R.id.tv_sure));
        assertEquals("金卡", text(add, R.id.tv_level));

        click(add.findViewById(R.id.tv_confirm));
        waitUntil(add::isFinishing);
        returnResult(add, list);
        waitUntil(() -> texts(list.findViewById(R.id.recy)).contains("充100送20"));
        JsonObject saved = server.store.table("activities").get(0);
        assertEquals("2", saved.get("ActType").getAsString());
        assertEquals("L1", saved.get("LimitLevel").getAsString());
        assertEquals(coupon.get("Id"), saved.getAsJsonArray("GiveConpon").get(0).getAsJsonObject().get("Id"));
        assertEquals(2, saved.getAsJsonObject("RechargeCount").getAsJsonArray("RechargeCount").get(0).getAsJsonObject().get("Number").getAsInt());
        assertEquals("1,2,3,4,5,6,0", saved.getAsJsonObject("ApplyTimeSlot").getAsJsonArray("TimeSlot").get(0).getAsJsonObject().get("DateStr").getAsString());

        Activity goldChoice = cashierChoice(gold);
        waitUntil(() -> texts(goldChoice.findViewById(R.id.recy)).contains("充100送20"));
        Activity silverChoice = cashierChoice(silver);
        waitUntil(() -> texts(silverChoice.findViewById(R.id.recy)).contains("暂无数据"));
    }

    @Test
    public void consumeRebateIsCheckedEditedDisabledAndDeleted() throws Exception {
        server.store.insert("levels", json("{Id:'L1',LevelName:'金卡'}"));
        server.store.insert("activities", json("{ActType:'1',ActName:'满100减10',LimitUsedAmount:'100',IsReduceAmount:'1',ReduceAmount:'10',"
                + "ValidType:'5',LimitLevelWay:'1',LimitShopWay:'1',PartakeNum:'0',IsEnable:'1',Remark:'',CreateTime:20240101000000,"
                + "GiveConpon:[],RechargeCount:{RechargeCount:[]},ApplyTimeSlot:{TimeSlot:[]}}"));
        login("admin");
        start(HomeActivity.class);
        Activity list = start(TopUpActivity.class);
        waitUntil(() -> texts(list.findViewById(R.id.recy)).contains("满100减10"));
        click(list.findViewById(R.id.tv_activity_modify));
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity edit = next(list);
        assertEquals("满100减10", text(edit, R.id.et_preferential_activities));
        assertEquals("永久有效", text(edit, R.id.tv_activity_time));
        ((EditText) edit.findViewById(R.id.decrease_edit)).setText("120");
        click(edit.findViewById(R.id.tv_confirm));
        assertTrue(ShadowToast.showedToast("满减金额不能大于消费金额"));
        ((EditText) edit.findViewById(R.id.et_preferential_activities)).setText("");
        click(edit.findViewById(R.id.tv_confirm));
        assertTrue(ShadowToast.showedToast("请输入活动名称"));

        ((EditText) edit.findViewById(R.id.et_preferential_activities)).setText("满100减20");
        ((EditText) edit.findViewById(R.id.decrease_edit)).setText("20");
        enable(edit, false);
        click(edit.findViewById(R.id.tv_confirm));
        waitUntil(edit::isFinishing);
        returnResult(edit, list);
        waitUntil(() -> texts(list.findViewById(R.id.recy)).contains("暂无数据"));
        settle();
        assertEquals(1, server.store.table("activities").size());
        assertEquals("20.0", server.store.table("activities").get(0).get("ReduceAmount").getAsString());

        click(list.findViewById(R.id.tv_deduction_point));
        waitUntil(() -> texts(list.findViewById(R.id.recy)).contains("满100减20"));
        settle();
        click(list.findViewById(R.id.tv_activity_del));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> ShadowToast.showedToast("删除成功") && !texts(list.findViewById(R.id.recy)).contains("满100减20"));
        assertNull(server.store.find("activities", "ActName", "满100减20"));
    }

    @Test
    public void availableDaysComeBackAsTheTickedDays() {
        Activity days = start(AvailableTimeActivity.class, new Intent().putExtra("timeType", 1).putExtra("validdays", "0,3"));
        AdapterView<?> list = days.findViewById(R.id.lv_time_list);
        View friday = list.getAdapter().getView(5, null, list);
        click(friday.findViewById(R.id.rl_time_item));
        click(days.findViewById(R.id.ll_finsh_op));
        assertEquals("0,3,5", shadowOf(days).getResultIntent().getStringExtra("selectDays"));
    }
}
