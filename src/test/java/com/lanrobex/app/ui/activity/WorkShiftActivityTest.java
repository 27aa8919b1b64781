/*
 * Drives the shift-handover flow end to end against the test server. Three orders are seeded and
 * the admin opens the shift screen, where the test checks the summary and the points-exchange
 * list. The admin then hands the shift over with a remark and confirms, after which the test
 * checks the printed slip and the stored shift. The same shift is reopened from the records
 * screen, where its details show the remark and a reprint is printed, and a fresh shift screen
 * then shows no data. Each step waits for the state the previous one produces, so the steps must
 * run in this order.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.BillRows.add;
import static com.lanrobex.app.ui.activity.BillRows.click;
import static com.lanrobex.app.ui.activity.BillRows.materialDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A 2000dp-high screen leaves room for the shift screen's lists to lay out the rows whose texts
 * are read below.
 */
@Config(qualifiers = "h2000dp")
public class WorkShiftActivityTest extends AppTestBase {

    @Test
    public void handsOverTheShiftPrintsItThenItsRecordIsReprinted() throws Exception {
        // XF1 belongs to shop 1 and user 1. XF2, with shop and user 2, must stay out of the
        // summary, so the received amount expected below is ¥100, not ¥107.
        add(server, "orders", "{BillCode:'XF1',OrderType:1,TotalMoney:100,DiscountMoney:100,ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Payments:[{PaymentCode:'001',PaymentName:'现金',PayAmount:100}]}");
        add(server, "orders", "{BillCode:'XF2',OrderType:1,TotalMoney:7,ShopID:'2',UserID:'2',CreateTime:NOW,"
                + "Payments:[{PaymentCode:'001',PaymentName:'现金',PayAmount:7}]}");
        // DH1 is a points exchange (OrderType 6) of one umbrella for 100 points. The
        // exchanged-goods list must show it as "雨伞  X1" above "100积分".
        add(server, "orders", "{BillCode:'DH1',OrderType:6,ExchangeType:0,TotalPoint:100,ShopID:'1',CreateUid:'1',CreateTime:NOW,RevokeState:0,"
                + "Payments:[{PaymentCode:'003',PaymentName:'积分',PayAmount:100}],Details:[{GoodsName:'雨伞',Number:1,TotalPoint:100,TotalMoney:0}]}");
        login("admin");
        // Default print settings are saved before the printer is connected, so the handover has
        // settings to print the slip with.
        ActivityShareData.getmInstance().saveParams(new LocalPrintParams());
        Paper paper = connectPrinter();
        WorkShiftActivity shift = start(WorkShiftActivity.class);
        waitUntil(() -> shift.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        String summary = texts(shift.findViewById(R.id.wlv_toplist));
        assertTrue(summary, summary.contains("实收金额\n¥100"));
        String exchanged = texts(shift.findViewById(R.id.wlv_list));
        assertTrue(exchanged, exchanged.contains("雨伞  X1\n100积分"));

        ((EditText) shift.findViewById(R.id.et_remark)).setText("交接正常");
        click(shift.findViewById(R.id.tv_shift));
        click(materialDialog().getActionButton(DialogAction.POSITIVE));
        // Confirming the handover closes the screen, and only then are the toast, the slip and the
        // stored record checked.
        waitUntil(shift::isFinishing);
        assertEquals("交班成功,正在打印中...", ShadowToast.getTextOfLatestToast());
        assertTrue(paper.text().contains("门店交班单") && paper.text().contains("备注：交接正常"));
        JsonObject handed = server.store.table("shifts").get(0);
        // The handover is expected as the first row of the shifts table, marked Handed 1.
        assertEquals(1, handed.get("Handed").getAsInt());

        WorkShiftRecordActivity records = start(WorkShiftRecordActivity.class);
        waitUntil(() -> texts(records.findViewById(R.id.recy)).contains("当前账户"));
        click(records.findViewById(R.id.ll_item));
        WorkShiftDetailsActivity details = (WorkShiftDetailsActivity) next(records);
        waitUntil(() -> "备注：交接正常".contentEquals(((TextView) details.findViewById(R.id.tv_remark)).getText()));
        click(details.findViewById(R.id.tv_reprint));
        // The reprint must produce a slip marked as the first reprint.
        waitUntil(() -> paper.text().contains("第1次重打印"));

        WorkShiftActivity nextShift = start(WorkShiftActivity.class);
        // With the shift handed over, a new shift screen shows only its empty-data view.
        waitUntil(() -> nextShift.findViewById(R.id.tv_nulldata).getVisibility() == View.VISIBLE);
    }
}
