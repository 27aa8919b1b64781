/*
 * Walks a point redemption from member search to the success screen, then checks the server rows
 * the redemption changed. The member is picked in SearchVipActivity, opened for a result and
 * handed back with back(), and the security password dialog appears because IsEnableSecurityPwd is
 * set before login.
 */
package com.lanrobex.app.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.SecondLine.back;
import static com.lanrobex.app.ui.activity.SecondLine.dialogWith;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.settings;
import static com.lanrobex.app.ui.activity.SecondLine.open;
import static com.lanrobex.app.ui.activity.SecondLine.started;
import static com.lanrobex.app.ui.activity.SecondLine.text;
import static org.junit.Assert.assertEquals;

public class RedeemActivityTest extends AppTestBase {

    @Test
    public void aMembersPointsBuyTwoGiftsAndTheResultShowsTheOrder() throws Exception {
        server.store.insert("members", json("{Id:'m3',CompCode:'10001',CardID:'8003',CardName:'赵先生',Point:500,State:0}"));
        server.store.table("gifts").clear(); // the seed's gifts aside, this one alone is listed
        server.store.insert("gifts", json("{Id:'g1',CompCode:'10001',GoodsName:'保温杯',GoodsCode:'BWB',ExchangePoint:200,StockNum:5}"));
        settings(server, "{IsEnableSecurityPwd:1}");
        login("admin");
        RedeemActivity redeem = start(RedeemActivity.class);
        RecyclerView gifts = redeem.findViewById(R.id.recy);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() == 1);
        tap(redeem.findViewById(R.id.exchange_btn));
        // Redeeming before any member is chosen must be refused with a toast.
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());

        tap(redeem.findViewById(R.id.edit));
        SearchVipActivity search = open(redeem, SearchVipActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText("8003");
        tap(search.findViewById(R.id.iv_search));
        waitUntil(search::isFinishing);
        back(redeem, search);
        assertEquals("赵先生", text(redeem, R.id.tv_mem_name));

        // Three cups at 200 points make 600, over the member's 500, so the next redeem is refused.
        for (int i = 0; i < 3; i++) {
            tap(item(gifts, 0).findViewById(R.id.shop_add));
        }
        assertEquals("600.0", text(redeem, R.id.count));
        tap(redeem.findViewById(R.id.exchange_btn));
        assertEquals("会员积分不足,不能兑换", ShadowToast.getTextOfLatestToast());
        // Removing one leaves 2 × 200 = 400 points, within the 500 held.
        tap(item(gifts, 0).findViewById(R.id.shop_del));

        tap(redeem.findViewById(R.id.exchange_btn));
        Dialog password = dialogWith(R.id.et_handcode);
        ((EditText) password.findViewById(R.id.et_handcode)).setText("000");
        tap(password.findViewById(R.id.ok));
        // The success screen is started for a result only after the server answers, so the test
        // polls for it before opening it.
        waitUntil(() -> started(redeem, SuccessfulRedemptionActivity.class));
        SuccessfulRedemptionActivity done = open(redeem, SuccessfulRedemptionActivity.class);
        assertEquals("400.00", text(done, R.id.tv_pay_point));
        assertEquals(server.store.find("orders", "MemID", "m3").get("BillCode").getAsString(), text(done, R.id.tv_order_no));
        // Points fall from 500 to 500 − 400 = 100 and stock from 5 to 5 − 2 = 3.
        assertEquals(100, server.store.find("members", "Id", "m3").get("Point").getAsDouble(), 0.001);
        assertEquals(3, server.store.find("gifts", "Id", "g1").get("StockNum").getAsDouble(), 0.001);
    }
}
