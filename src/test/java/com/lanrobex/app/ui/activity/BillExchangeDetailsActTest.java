/*
 * Exercises the points-exchange order details screen, reached directly or from the online order
 * list, against orders seeded with BillRows.add. Child screens are started by hand from the
 * intents the details screen records: the shipping popup, the logistics company picker and the
 * revoke screen. Their results are fed back with returnResult, so each step's output reaches the
 * screen that asked for it. The tests cover shipping an express order and viewing its logistics,
 * writing off one item and then the whole pickup order, and revoking a counter exchange to return
 * points and gift stock.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.BillRows.add;
import static com.lanrobex.app.ui.activity.BillRows.click;
import static com.lanrobex.app.ui.activity.BillRows.materialDialog;
import static com.lanrobex.app.ui.activity.BillRows.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp")
public class BillExchangeDetailsActTest extends AppTestBase {

    /** The details of an exchange order as the exchange bill list opens them. */
    private BillExchangeDetailsAct open(String orderId) throws Exception {
        grantPermissions(login("admin"));
        BillExchangeDetailsAct details = start(BillExchangeDetailsAct.class,
                new Intent().putExtra("OrderID", orderId).putExtra("controller", "管理员"));
        // The bill code appearing marks the details load as finished.
        waitUntil(() -> ((TextView) details.findViewById(R.id.tv_billcode)).getText().length() > 0);
        return details;
    }

    private static String status(BillExchangeDetailsAct details) {
        return ((TextView) details.findViewById(R.id.tv_order_status)).getText().toString();
    }

    @Test
    public void shipsAnExpressOrderShowsItsLogisticsAndReprintsIt() throws Exception {
        member(server).addProperty("LevelID", "1");
        // e1 is an online order (BillType 2) for express delivery (LogisticsWay 0) at Status 3,
        // shown as 待发货. e0 is a counter order (BillType 1), which the online list must leave out.
        JsonObject order = add(server, "orders", "{Id:'e1',BillCode:'DH101',OrderType:300,BillType:2,LogisticsWay:0,Status:3,"
                + "ExchangeType:0,ExchangeOrderType:1,DiscountPoint:80,MemID:'m1',CardID:'8001',CardName:'张三',Name:'李四',"
                + "Mobile:'13700000000',Address:'人民路1号',ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Details:[{Id:'x1',GoodsName:'保温杯',GoodsType:1,Number:1,TotalPoint:80}]}");
        add(server, "orders", "{Id:'e0',BillCode:'DH100',OrderType:300,BillType:1,ExchangeType:0,DiscountPoint:20,ShopID:'1',UserID:'1',CreateTime:NOW}");
        Paper paper = connectPrinter();
        grantPermissions(login("admin"));
        ShopOrderActivity shop = start(ShopOrderActivity.class); // 商城订单: the online orders alone, with their points
        waitUntil(() -> texts(shop.getWindow().getDecorView()).contains("DH101"));
        // Points are shown with two decimals, so the list shows 80.00积分.
        assertTrue(texts(shop.getWindow().getDecorView()).contains("80.00积分") && !texts(shop.getWindow().getDecorView()).contains("DH100"));
        click(item((RecyclerView) shop.findViewById(R.id.recy), "DH101"));
        BillExchangeDetailsAct details = (BillExchangeDetailsAct) next(shop);
        waitUntil(() -> ((TextView) details.findViewById(R.id.tv_billcode)).getText().length() > 0);
        assertEquals("待发货", status(details));
        // The level name comes from the LevelID 1 set on the member.
        assertEquals("普通会员", ((TextView) details.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("总店", ((TextView) details.findViewById(R.id.tv_shop_name)).getText().toString());
        click(details.findViewById(R.id.tv_print));
        waitUntil(() -> paper.text().contains("DH101"));

        click(details.findViewById(R.id.tv_send_good));
        Intent shipRequest = shadowOf(details).getNextStartedActivity();
        // The popup is started from the recorded intent so that its result can later be returned
        // to details through the same intent.
        PopActivity ship = start(PopActivity.class, shipRequest);
        click(ship.findViewById(R.id.bgf_sure));
        // Confirming without a logistics company is refused.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        LinearLayout rows = ship.findViewById(R.id.ll_dtadd);
        click(rows.getChildAt(0));
        Intent pickRequest = shadowOf(ship).getNextStartedActivity();
        LogistActivity pick = start(LogistActivity.class, pickRequest);
        shadowOf((ListView) pick.findViewById(R.id.lv_logist)).performItemClick(0);
        // The picked company is written into the popup's first row and read back as company for
        // the logistics check.
        returnResult(ship, pickRequest, pick);
        String company = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_content)).setText("SF123456");
        click(ship.findViewById(R.id.bgf_sure));
        waitUntil(ship::isFinishing);
        returnResult(details, shipRequest, ship);
        // Once the shipping result is handed back, the order reads 待收货 and the tracking number is
        // stored as ExpressNo.
        waitUntil(() -> "待收货".equals(status(details)));
        assertEquals("SF123456", order.get("ExpressNo").getAsString());

        click(details.findViewById(R.id.tv_logistics));
        LogistInfoActivity info = (LogistInfoActivity) next(details);
        String shown = texts(info.getWindow().getDecorView());
        // shown is passed as the failure message, so a mismatch prints the whole screen text.
        assertTrue(shown, shown.contains(company) && shown.contains("SF123456"));
    }

    @Test
    public void writesOffOneItemThenTheWholePickupOrder() throws Exception {
        // e2 is a pickup order (LogisticsWay 1) with two items worth 10 and 20 points.
        JsonObject order = add(server, "orders", "{Id:'e2',BillCode:'DH102',OrderType:300,BillType:2,LogisticsWay:1,Status:1,"
                + "ExchangeType:0,ExchangeOrderType:1,DiscountPoint:30,ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Details:[{Id:'y1',GoodsName:'毛巾',GoodsType:1,Number:1,TotalPoint:10},{Id:'y2',GoodsName:'牙刷',GoodsType:1,Number:1,TotalPoint:20}]}");
        BillExchangeDetailsAct details = open("e2");
        View list = details.findViewById(R.id.wlv_list);

        // The first row's write-off covers only that item, so the order keeps Status 1 while the
        // second item is outstanding.
        click(list.findViewById(R.id.tv_hx));
        click(materialDialog().getActionButton(DialogAction.POSITIVE));
        waitUntil(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.getAsJsonArray("Details").get(0).getAsJsonObject().get("IsWriteOff").getAsInt());
        assertEquals(1, order.get("Status").getAsInt());

        // The whole-order write-off covers the remaining item and moves the status to 已核销.
        click(details.findViewById(R.id.tv_write_off));
        click(materialDialog().getActionButton(DialogAction.POSITIVE));
        waitUntil(() -> "已核销".equals(status(details)));
        assertEquals(1, order.getAsJsonArray("Details").get(1).getAsJsonObject().get("IsWriteOff").getAsInt());
    }

    @Test
    public void revokesACounterExchangeGivingBackPointsAndStock() throws Exception {
        JsonObject member = member(server);
        JsonObject gift = add(server, "gifts", "{Id:'gift9',GoodsName:'雨伞',StockNum:4}");
        JsonObject order = add(server, "orders", "{Id:'e3',BillCode:'DH103',OrderType:300,BillType:1,ExchangeType:0,DiscountPoint:50,"
                + "MemID:'m1',CardID:'8001',CardName:'张三',ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Details:[{Id:'z1',GoodsID:'gift9',GoodsName:'雨伞',GoodsType:1,Number:1,TotalPoint:50}]}");
        BillExchangeDetailsAct details = open("e3");

        click(details.findViewById(R.id.tv_revoke));
        Intent revokeRequest = shadowOf(details).getNextStartedActivity();
        BillExchangeRevokeActivity revoke = start(BillExchangeRevokeActivity.class, revokeRequest);
        // The revoke screen shows the points to refund as 50.00, from the order's DiscountPoint of
        // 50.
        assertTrue(texts(revoke.findViewById(R.id.ll_payments)).contains("积分应退：\n50.00"));
        ((EditText) revoke.findViewById(R.id.et_remark)).setText("顾客退回");
        click(revoke.findViewById(R.id.bgf_sure));
        waitUntil(revoke::isFinishing);
        returnResult(details, revokeRequest, revoke);
        // The remark shows in the revoke info section only after the revoke result is handed back
        // to details.
        waitUntil(() -> texts(details.findViewById(R.id.ll_cd_info)).contains("顾客退回"));

        assertEquals(1, order.get("RevokeState").getAsInt());
        // The member's points end at 250 after the 50 are returned, and the gift's stock goes from
        // 4 to 5 by the one exchanged unit.
        assertEquals(250, member.get("Point").getAsDouble(), 0.001);
        assertEquals(5, gift.get("StockNum").getAsDouble(), 0.001);
    }
}
