package com.lanrobex.app.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.SecondLine.back;
import static com.lanrobex.app.ui.activity.SecondLine.dialogWith;
import static com.lanrobex.app.ui.activity.SecondLine.item;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.loaded;
import static com.lanrobex.app.ui.activity.SecondLine.open;
import static com.lanrobex.app.ui.activity.SecondLine.started;
import static com.lanrobex.app.ui.activity.SecondLine.text;
import static org.junit.Assert.assertEquals;

public class QuickConsumeActTest extends AppTestBase {

    @Test
    public void aMemberPaysFromTheBalanceWithTheLevelDiscountAnActivityACouponAndThePassword() throws Exception {
        server.store.insert("members", json("{Id:'m1',CompCode:'10001',CardID:'8001',CardName:'王师傅',Money:500,Point:0,"
                + "DiscountPercent:0.9,PointPercent:1,PassWord:'666',State:0,PassDate:0}"));
        server.store.insert("activities", json("{Id:'a1',CompCode:'10001',ActType:'1',IsEnable:1,ActName:'满100减10',"
                + "LimitUsedAmount:100,IsReduceAmount:1,ReduceAmount:10,ValidType:2}"));
        server.store.insert("memberCoupons", json("{Id:'c1',MemID:'m1',ConponCode:'Q1',Title:'5元代金券',Category:1,Quota:5,UseType:1,State:'0'}"));
        login("admin");
        QuickConsumeAct quick = start(QuickConsumeAct.class);

        tap(quick.findViewById(R.id.edit));
        SearchVipActivity search = open(quick, SearchVipActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText("8001");
        tap(search.findViewById(R.id.iv_search));
        waitUntil(search::isFinishing);
        back(quick, search);
        waitUntil(() -> text(quick, R.id.tv_mem_name).equals("王师傅") && loaded());

        GridView keys = quick.findViewById(R.id.wgv_keyboard);
        for (int key : new int[]{1, 10, 10}) { // 2 0 0
            tap(keys.getAdapter().getView(key, null, keys).findViewById(R.id.ll_item));
        }
        waitUntil(SecondLine::loaded);
        // 200 at the level's 90% is 180, the activity takes 10 off.
        assertEquals("满100减10", text(quick, R.id.tv_actname));
        assertEquals("170.00", text(quick, R.id.tv_shouldpay));

        tap(quick.findViewById(R.id.ll_coupon));
        ChooseCouponActivity coupons = open(quick, ChooseCouponActivity.class);
        waitUntil(SecondLine::loaded);
        tap(item(coupons.findViewById(R.id.recy), 0).findViewById(R.id.optional));
        tap(coupons.findViewById(R.id.tv_sure));
        waitUntil(coupons::isFinishing);
        back(quick, coupons);
        waitUntil(() -> text(quick, R.id.tv_shouldpay).equals("165.00"));

        assertEquals("余额", text(quick, R.id.tv_paytop_two));
        tap(quick.findViewById(R.id.ll_paytop_two));
        Dialog password = dialogWith(R.id.et_password);
        ((EditText) password.findViewById(R.id.et_password)).setText("111");
        tap(password.findViewById(R.id.ok));
        waitUntil(() -> "会员密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) password.findViewById(R.id.et_password)).setText("666");
        tap(password.findViewById(R.id.ok));
        waitUntil(() -> started(quick, SuccessfulRegisterActivity.class));
        assertEquals("165.00", text(open(quick, SuccessfulRegisterActivity.class), R.id.tv_pay_money));

        JsonObject member = server.store.find("members", "Id", "m1");
        assertEquals(335, member.get("Money").getAsDouble(), 0.001);
        assertEquals("1", server.store.find("memberCoupons", "Id", "c1").get("State").getAsString());
        JsonObject order = server.store.find("orders", "MemID", "m1");
        assertEquals("a1", order.getAsJsonArray("Activities").get(0).getAsJsonObject().get("ActId").getAsString());
        assertEquals(order.get("TotalPoint").getAsDouble(), member.get("Point").getAsDouble(), 0.001);
    }
}
