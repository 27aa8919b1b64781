/*
 * Exercises the order details screen as the bill list opens it, with the print, revoke and return
 * flags all set in the intent. Orders and members are inserted into the server store through
 * BillRows helpers, and the tests read those same JSON objects to see the server's changes. The
 * first test revokes an order whose online part can't be refunded, so another refund method must
 * be chosen. The second returns part of a goods line and then a venue line. The third reprints
 * with the shop's template and then transfers the order to another operator behind a password
 * check.
 */
package com.lanrobex.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.selsalor.shell.R;

import org.junit.Test;

import java.util.List;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.BillRows.add;
import static com.lanrobex.app.ui.activity.BillRows.click;
import static com.lanrobex.app.ui.activity.BillRows.dialogView;
import static com.lanrobex.app.ui.activity.BillRows.materialDialog;
import static com.lanrobex.app.ui.activity.BillRows.member;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp-tall screen gives the lists room to bind all their rows, so rows and buttons further
 * down can be found.
 */
@Config(qualifiers = "h2000dp")
public class BillDetailsActivityTest extends AppTestBase {

    /** The details screen of an order as the non-oil bill list opens it. */
    private BillDetailsActivity open(String orderId, int orderType) throws Exception {
        login("admin");
        BillDetailsActivity details = start(BillDetailsActivity.class, new Intent().putExtra("OrderID", orderId)
                .putExtra("orderType", orderType).putExtra("Bill_Manage", true).putExtra("canPrint", true)
                .putExtra("canRevokeorder", true).putExtra("canReturn", true).putExtra("printType", 1));
        // The order number appearing marks the details load as finished.
        waitUntil(() -> ((TextView) details.findViewById(R.id.tv_order_number)).getText().length() > 0);
        return details;
    }

    @Test
    public void revokeAsksForAnotherRefundMethodWhenTheOnlinePaymentCannotGoBackAndThenMovesTheMemberBack() throws Exception {
        JsonObject member = member(server);
        // Order o1 for member m1 is paid 40 with method 002 and 60 with method 005 under trade T1;
        // the revoke below fails to return the 60 the original way.
        JsonObject order = add(server, "orders", "{Id:'o1',BillCode:'XF100',OrderType:2,MemID:'m1',CardID:'8001',CardName:'张三',"
                + "TotalMoney:100,DiscountMoney:100,TotalPoint:10,ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Payments:[{PaymentCode:'002',PaymentName:'余额',PayAmount:40},{PaymentCode:'005',PaymentName:'微信',PayAmount:60,PayContent:'T1'}],"
                + "Details:[{GoodsID:'g1',GoodsName:'可乐',Number:2,TotalMoney:100}]}");
        BillDetailsActivity details = open("o1", 2);

        click(details.findViewById(R.id.bgf_revokeorder));
        click(dialogView(R.id.ok));
        // The first confirmation tries the original methods. The refund fails, and the same dialog
        // is retitled 退款失败 instead of closing.
        waitUntil(() -> "退款失败".contentEquals(((TextView) dialogView(R.id.tv_title)).getText()));
        click(dialogView(R.id.ok));
        // Confirming again without picking a new method is refused.
        assertEquals("请选择新的退款方式", ShadowToast.getTextOfLatestToast());
        // The refund dialog's ok button is taken before the method picker opens and is clicked
        // after the picker closes.
        View ok = dialogView(R.id.ok);
        click(dialogView(R.id.rrl_refund_select));
        MaterialDialog methods = materialDialog();
        methods.setSelectedIndex(0);
        click(methods.getActionButton(DialogAction.POSITIVE));
        // Waiting MIN_CLICK_DELAY_TIME lets the next tap on ok pass OnNoDoubleClickListener
        // instead of being taken as a double click.
        Thread.sleep(OnNoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        click(ok);
        waitUntil(details::isFinishing);

        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.get("RevokeState").getAsInt());
        // The balance part and the order's points are reversed on the member. The second refund
        // entry uses method 001, the one picked at index 0.
        assertEquals(90, member.get("Money").getAsDouble(), 0.001);
        assertEquals(190, member.get("Point").getAsDouble(), 0.001);
        assertEquals("001", order.getAsJsonArray("Refunds").get(1).getAsJsonObject().get("PaymentCode").getAsString());
    }

    @Test
    public void returnsPartOfAGoodsLineAndRefundsAVenue() throws Exception {
        JsonObject order = add(server, "orders", "{Id:'o2',BillCode:'XF200',OrderType:2,TotalMoney:50,ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Payments:[{PaymentCode:'001',PaymentName:'现金',PayAmount:50}],"
                + "Details:[{Id:'d1',GoodsID:'g1',GoodsName:'可乐',Number:3,TotalMoney:30}],"
                + "VenueDetails:[{Id:'v1',VenueID:'vn1',VenueName:'1号台',TotalMoney:20}]}");
        BillDetailsActivity details = open("o2", 2);

        click(details.findViewById(R.id.rv_goods).findViewById(R.id.bgf_tui));
        EditText count = (EditText) dialogView(R.id.et_shitui_count);
        // The refund total starts at 10.00 for one unit, since the line is 30 over 3 units. An
        // empty count gives 0.00 and is refused on confirm.
        waitUntil(() -> "¥ 10.00".contentEquals(((TextView) dialogView(R.id.tv_should_refund_total)).getText()));
        count.setText("");
        waitUntil(() -> "¥ 0.00".contentEquals(((TextView) dialogView(R.id.tv_should_refund_total)).getText()));
        click(dialogView(R.id.ok));
        assertEquals("退货数量必须大于0", ShadowToast.getTextOfLatestToast());
        count.setText("2");
        // Two units give 20.00. That leaves RefundableQty 1, which the list shows as 可退 1.
        waitUntil(() -> "¥ 20.00".contentEquals(((TextView) dialogView(R.id.tv_should_refund_total)).getText()));
        Thread.sleep(OnNoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        click(dialogView(R.id.ok));
        waitUntil(() -> "退货成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = order.getAsJsonArray("Details").get(0).getAsJsonObject();
        assertEquals(1, line.get("RefundableQty").getAsDouble(), 0.001);
        waitUntil(() -> texts(details.findViewById(R.id.rv_goods)).contains("可退 \n1"));

        // The venue line is refunded whole at its 20.00, so its RefundableQty drops to 0.
        click(details.findViewById(R.id.wlv_cd).findViewById(R.id.bgf_tui));
        waitUntil(() -> "¥ 20.00".contentEquals(((TextView) dialogView(R.id.tv_should_refund_total)).getText()));
        click(dialogView(R.id.ok));
        waitUntil(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.getAsJsonArray("VenueDetails").get(0).getAsJsonObject().get("RefundableQty").getAsDouble(), 0.001);
        // The goods return and the venue refund came to 20 each, so every Refunds entry is
        // expected at 20.
        for (JsonElement refund : order.getAsJsonArray("Refunds")) {
            assertEquals(20, refund.getAsJsonObject().get("PayAmount").getAsDouble(), 0.001);
        }
    }

    @Test
    public void reprintsTheReceiptWithTheShopsTemplateAndTransfersTheOrderToTheShopsOtherOperatorWithThePassword() throws Exception {
        // A deep copy of the template stored with an empty ShopID becomes shop 1's template, with
        // a footer the printout must contain; the stored original stays unchanged.
        JsonObject template = server.store.find("printTemplates", "ShopID", "").deepCopy();   // the shop's saved template
        template.addProperty("ShopID", "1");
        template.getAsJsonObject("TicketTemplate").getAsJsonObject("Footer").addProperty("Value", "总店欢迎您");
        server.store.table("printTemplates").add(template);
        JsonObject order = add(server, "orders", "{Id:'o3',BillCode:'XF300',OrderType:2,TotalMoney:8,ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Payments:[{PaymentCode:'001',PaymentName:'现金',PayAmount:8}],Details:[{GoodsID:'g1',GoodsName:'可乐',Number:1,TotalMoney:8}]}");
        Paper paper = connectPrinter();
        BillDetailsActivity details = open("o3", 2);

        click(details.findViewById(R.id.bgf_print));
        waitUntil(() -> paper.text().contains("XF300") && paper.text().contains("可乐") && paper.text().contains("总店欢迎您"));

        click(details.findViewById(R.id.bgf_transe));
        waitUntil(() -> dialogView(R.id.ll_operator) != null);
        click(dialogView(R.id.ll_operator));
        // The first operator in the list is picked. The final assertion shows it is user 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) dialogView(R.id.et_input_passwd)).setText("000000");
        click(dialogView(R.id.ok));
        // A wrong password is refused with a toast and the dialog stays open, so the correct one
        // can be typed into the same field.
        waitUntil(() -> "验证密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialogView(R.id.et_input_passwd)).setText("123456");
        click(dialogView(R.id.ok));
        waitUntil(details::isFinishing);
        assertEquals("转移成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", order.get("UserID").getAsString());
    }
}
