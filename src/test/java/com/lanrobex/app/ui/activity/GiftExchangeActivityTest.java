/*
 * Tests redeeming gifts for points against the test server's store. openWithMember seeds a member,
 * logs in as admin and opens the gift screen from home. It then answers the scan request with the
 * card number. pick selects a class and adds its single gift, and confirmExchange accepts the
 * confirmation dialog. The first test checks the deducted points and stock, the receipt sent to a
 * bonded Bluetooth printer, and the success screen. The second checks that refusals leave the
 * store unchanged.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GiftExchangeActivityTest extends AppTestBase {

    /** Opens points exchange from the workbench and picks the member by scanning the card. */
    private Activity openWithMember(String cardId, int points) throws Exception {
        // Points come from the argument so each test sets its balance: 500 covers two gifts of 100
        // points each, 150 does not.
        server.store.insert("members", new JsonParser().parse("{CompCode:'10001',CardID:'" + cardId + "',CardName:'王小五',Mobile:'13922223333',Point:"
                + points + ",Money:0,State:0,PassDate:0}").getAsJsonObject());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT);
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 106);
        Activity gift = next(home);
        // Waits for the gift list from the server before touching it; gift1 starts with a stock of
        // 10, as the later checks show.
        waitUntil(() -> texts(gift.findViewById(R.id.right_recy)).contains("保温杯"));
        click(gift.findViewById(R.id.right_lay_two));
        // The scan screen never runs; its intent is answered directly with the card number under
        // scan_result, the key FullScreenScanActivity returns.
        Intent scan = shadowOf(gift).getNextStartedActivity();
        shadowOf(gift).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", cardId));
        // The points label fills in only after the member lookup answers, so this wait marks the
        // member as selected.
        waitUntil(() -> texts(gift.findViewById(R.id.tv_point)).contains("积分"));
        return gift;
    }

    /** Picks a class in the left list, then adds its first gift the given number of times. */
    private static void pick(Activity gift, String className, String giftName, int times) throws Exception {
        RecyclerView classes = gift.findViewById(R.id.left_recy);
        RecyclerView gifts = gift.findViewById(R.id.right_recy);
        // Rows are found by their text, so the class order in the list does not matter.
        for (int i = 0; i < classes.getChildCount(); i++) {
            if (texts(classes.getChildAt(i)).contains(className)) {
                click(classes.getChildAt(i).findViewById(R.id.linear_layout));
            }
        }
        // Exactly one gift row must be shown after filtering; each shop_add tap then adds one to
        // that gift's count.
        waitUntil(() -> gifts.getChildCount() == 1 && texts(gifts).contains(giftName));
        for (int i = 0; i < times; i++) {
            click(gifts.getChildAt(0).findViewById(R.id.shop_add));
        }
    }

    private static void confirmExchange(Activity gift) {
        // The exchange button asks for confirmation in a MaterialDialog, and its positive button
        // runs the exchange.
        click(gift.findViewById(R.id.tv_doexchange));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void giftsOfAClassAreRedeemedForPointsPrintedAndShown() throws Exception {
        // An enabled default adapter with one bonded device lets the printer be connected by
        // address. The receipt is later read from that device's socket sink.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        Activity gift = openWithMember("8002", 500);
        BluetoothPrinter.getInstance().connectPrinter(printer.getAddress());
        waitUntil(() -> BluetoothPrinter.getInstance().isConnected());

        pick(gift, "生活礼品", "保温杯", 2);
        // Two gifts at 100 points each give 200 points deducted and a quantity of 2.
        assertEquals("扣除积分:200  数量:2", ((TextView) gift.findViewById(R.id.tv_selected_desc)).getText().toString());
        confirmExchange(gift);
        // The success screen being started is taken as the sign that the server accepted the
        // exchange.
        waitUntil(() -> shadowOf(gift).peekNextStartedActivity() != null);
        // 500 - 200 leaves 300 points, and stock drops from 10 to 10 - 2 = 8.
        assertEquals(300, server.store.find("members", "CardID", "8002").get("Point").getAsInt());
        assertEquals(8, server.store.find("gifts", "Id", "gift1").get("StockNum").getAsInt());

        // The sink holds the bytes written to the printer socket. It is drained on every poll
        // because more may still be arriving.
        InputStream paper = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        waitUntil(() -> {
            while (paper.available() > 0) {
                printed.write(paper.read());
            }
            // The receipt is GBK text, and the payment line of 200.00 points is the part waited
            // for.
            return new String(printed.toByteArray(), Charset.forName("GBK")).contains("支付方式：积分:200.00");
        });
        String receipt = new String(printed.toByteArray(), Charset.forName("GBK"));
        assertTrue(receipt, receipt.contains("保温杯(普通)(X2)") && receipt.contains("会员卡号：8002"));
        // A points-only payment shows the total as points with no 积分+ text.
        assertTrue(receipt, receipt.contains("200.00积分") && !receipt.contains("积分+"));

        Activity success = next(gift);
        String shown = texts(success.getWindow().getDecorView());
        // The bill code is read from the stored order because the server creates it.
        String billCode = server.store.find("orders", "CardID", "8002").get("BillCode").getAsString();
        assertTrue(shown, shown.contains(billCode) && shown.contains("200"));
        click(success.findViewById(R.id.rtv_save));
        // Saving on the success screen returns to the gift screen, which shows edit_rounlay again
        // and resets the summary to 0 points and 0 items.
        returnResult(success, gift);
        assertEquals(View.VISIBLE, gift.findViewById(R.id.edit_rounlay).getVisibility());
        assertEquals("扣除积分:0  数量:0", ((TextView) gift.findViewById(R.id.tv_selected_desc)).getText().toString());
    }

    @Test
    public void exchangeIsRefusedWithoutMemberOrEnoughPoints() throws Exception {
        Activity gift = openWithMember("8003", 150);
        pick(gift, "生活礼品", "保温杯", 2);
        // del clears the chosen member, so the exchange is refused with a toast asking to choose
        // one.
        click(gift.findViewById(R.id.del));
        click(gift.findViewById(R.id.tv_doexchange));
        assertTrue(ShadowToast.showedToast("请选择会员"));

        click(gift.findViewById(R.id.right_lay_two));
        shadowOf(gift).receiveResult(shadowOf(gift).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("scan_result", "8003"));
        waitUntil(() -> texts(gift.findViewById(R.id.tv_card_number)).contains("8003"));
        // Waits out the double-click guard; a second click on the exchange button any sooner would
        // be dropped.
        Thread.sleep(OnNoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        click(gift.findViewById(R.id.tv_doexchange));
        // 150 points cannot cover 200, so the refusal leaves points, stock and the orders table as
        // they were.
        assertTrue(ShadowToast.showedToast("当前会员积分不足"));
        assertEquals(150, server.store.find("members", "CardID", "8003").get("Point").getAsInt());
        assertEquals(10, server.store.find("gifts", "Id", "gift1").get("StockNum").getAsInt());
        assertFalse(server.store.table("orders").iterator().hasNext());
    }
}
