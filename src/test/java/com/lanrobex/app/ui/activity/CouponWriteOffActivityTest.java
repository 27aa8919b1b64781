package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponWriteOffActivityTest extends AppTestBase {

    private static void search(Activity screen, String code) {
        EditText input = screen.findViewById(R.id.et_coupon_input);
        input.setText(code);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void memberCouponFoundByCardIsWrittenOffOnceAndLogged() throws Exception {
        JsonObject member = server.store.insert("members", new JsonParser().parse(
                "{CardID:'8001',CardName:'李小四',Mobile:'13911112222',Point:300}").getAsJsonObject());
        server.store.insert("memberCoupons", new JsonParser().parse("{ConponCode:'Q1001',MemID:'" + member.get("Id").getAsString()
                + "',Title:'满100减10元代金券',Category:1,UseType:3,Quota:10,WithUseAmount:100,"
                + "ValidStartTime:10101000000,ValidEndTime:10101000000,State:1}").getAsJsonObject());
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 1005);
        Activity writeOff = next(home);
        search(writeOff, "8001");
        Activity list = next(writeOff);
        RecyclerView recy = list.findViewById(R.id.recy);
        waitUntil(() -> texts(recy).contains("满100减10元代金券"));
        click(recy.findViewById(R.id.rtv_write_off));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> ShadowToast.showedToast("核销成功") && texts(recy).contains("暂无数据"));
        assertEquals(2, server.store.find("memberCoupons", "ConponCode", "Q1001").get("State").getAsInt());
        JsonObject log = server.store.find("conponWriteOffLogs", "ConponCode", "Q1001");
        assertEquals("8001", log.get("CardID").getAsString());
        assertEquals("1", log.get("UseShopID").getAsString());
    }

    @Test
    public void orderFoundByPickUpCodeIsWrittenOffItemByItem() throws Exception {
        login("admin");
        start(HomeActivity.class);
        Activity writeOff = start(CouponWriteOffActivity.class, new Intent().putExtra("tagMark", 1));
        search(writeOff, "000000");
        waitUntil(() -> ShadowToast.showedToast("未找到该订单"));
        search(writeOff, "886201");
        waitUntil(() -> shadowOf(writeOff).peekNextStartedActivity() != null);
        Activity details = next(writeOff);
        ViewGroup goods = details.findViewById(R.id.ll_goods);
        assertTrue(texts(details.findViewById(R.id.tv_order_info)).contains("待核销"));
        click(goods.getChildAt(0).findViewById(R.id.tv_hx));
        Activity pop = next(details);
        click(pop.findViewById(R.id.bgf_sure));
        waitUntil(pop::isFinishing);
        returnResult(pop, details);
        waitUntil(() -> texts(goods.getChildAt(0)).contains("已核销"));
        JsonObject order = server.store.find("mallOrders", "Id", "m1");
        assertEquals(1, order.getAsJsonArray("Details").get(0).getAsJsonObject().get("IsWriteOff").getAsInt());
        assertEquals(0, order.getAsJsonArray("Details").get(1).getAsJsonObject().get("IsWriteOff").getAsInt());
    }
}
