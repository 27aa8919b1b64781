package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.ConsumptionDetailsActivityTest.NOW;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankFailActivityTest extends AppTestBase {

    @Test
    public void unpaidCardOrdersAreCheckedThenSupplementedOrMarkedFailedByTheTerminalsAnswer() throws Exception {
        String sn = NewNakeApplication.getSN() == null ? "" : NewNakeApplication.getSN();
        for (String id : new String[]{"b1", "b2"}) {
            server.store.insert("bankOrders", json("{Id:'" + id + "',CompCode:'10001',ShopID:'1',OrderType:10,PayMoney:150,PayFlowNo:'F" + id + "',"
                    + "OutTradeNo:'BK" + id + "',TerminalTrace:'T" + id + "',CreateTime:'" + NOW + "',State:0,Handled:false,ErrorMsg:'',SN:'" + sn + "'}"));
        }
        login("admin");
        BankFailActivity fails = start(BankFailActivity.class);
        waitUntil(SecondLine::loaded);
        RecyclerView list = fails.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        tap(item(list, 0).findViewById(R.id.ll_item));
        Activity details = next(fails);
        assertEquals(BankFailDetailsActivity.class, details.getClass());
        waitUntil(SecondLine::loaded);
        assertEquals("未支付", text(details, R.id.tv_paystatus));

        // Checking an order asks first; the card terminal then answers with the paid time (1002).
        String first = texts(item(list, 0));
        tap(item(list, 0).findViewById(R.id.bgf_order));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认验证支付状态并补单?", ask.getTitleView().getText().toString());
        tap(ask.getActionButton(DialogAction.POSITIVE));
        shadowOf(fails).callOnActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("date", "1201").putExtra("time", "101010"));
        waitUntil(() -> "银行卡支付订单补单成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject paid = server.store.find("bankOrders", "PayFlowNo", first.contains("Fb1") ? "Fb1" : "Fb2");
        assertTrue(paid.get("Handled").getAsBoolean());

        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        tap(item(list, 0).findViewById(R.id.bgf_order));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        shadowOf(fails).callOnActivityResult(1002, Activity.RESULT_CANCELED, new Intent().putExtra("reason", "交易不存在"));
        JsonObject failed = server.store.find("bankOrders", "PayFlowNo", first.contains("Fb1") ? "Fb2" : "Fb1");
        waitUntil(() -> failed.get("State").getAsInt() == 2 && SecondLine.loaded());
        assertEquals("交易不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("交易不存在", failed.get("ErrorMsg").getAsString());
    }
}
