/*
 * Follows a pushed receipt to its three effects: printed on the terminal printer, spoken by the
 * speech engine and listed in the bills screen. The test logs in, loads the user's permissions
 * into ActivityShareData, sets up a terminal, reports the speech engine ready, and opens the bills
 * with one order already on the server. It then stores a second order, broadcasts a push whose
 * content is the GZIP-compressed receipt template and order, and waits for each effect.
 * speechEngine() reads TTSHelper's private fields by name and returns null until TTSHelper has
 * made its engine.
 */
package com.lanrobex.app.push.AliyunComponent;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.Terminal;
import com.lanrobex.app.tts.TTSHelper;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.selsalor.modulebase.utils.GZIPUtil;

import org.junit.Test;

import java.util.Date;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyMessageReceiverTest extends AppTestBase {

    /** The speech engine TTSHelper speaks through. */
    private static TextToSpeech speechEngine() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(TTSHelper.getmInstance(), "synthesizer"), "tts");
    }

    private static JsonObject oilOrder(String billCode) {
        // Each order is of type 10 for 200, paid in full by a single payment with code 001, dated
        // now.
        return new JsonParser().parse("{\"BillCode\":\"" + billCode + "\",\"OrderType\":10,\"ShopID\":\"1\",\"CreateTime\":"
                + NakeApplication.dateFormatter4.format(new Date())
                + ",\"TotalMoney\":200,\"Payments\":[{\"PaymentCode\":\"001\",\"PaymentName\":\"现金\",\"PayAmount\":200}]}").getAsJsonObject();
    }

    @Test
    public void pushedReceiptIsPrintedSpokenAndShownInTheBills() throws Exception {
        // The permission string is comma-separated; putting each entry in the shared map makes
        // permission checks pass as they would after a normal login.
        for (String permission : login("admin").getPermissionJson().split(",")) {
            ActivityShareData.getmInstance().putInMap(permission);   // as HomeActivity does
        }
        Terminal.landi();
        waitUntil(() -> speechEngine() != null);
        shadowOf(speechEngine()).getOnInitListener().onInit(TextToSpeech.SUCCESS);   // the engine is ready
        server.store.insert("orders", oilOrder("XF20240000"));
        BillManageActivity bills = start(BillManageActivity.class);
        // Waiting for the first bill shows the list has loaded before the push arrives, so a later
        // appearance of the second bill means the list was refreshed.
        waitUntil(() -> texts(bills.getWindow().getDecorView()).contains("XF20240000"));
        JsonObject order = oilOrder("XF20240001");   // paid at the fuel pump: pushed to this device
        server.store.insert("orders", order);
        String receipt = "{\"Template\":{\"Header\":[{\"Enable\":1,\"Value\":\"示例加油站\"}],"
                + "\"Top\":[{\"Enable\":1,\"Name\":\"单号\",\"Value\":\"XF20240001\"}]},\"Order\":" + order + "}";
        JsonObject push = new JsonObject();
        // The receipt goes in compressed in the content field, with the company and user ids
        // beside it.
        push.addProperty("content", GZIPUtil.compress(receipt));
        push.addProperty("CompID", "10001");
        push.addProperty("Uid", "1");
        app().sendBroadcast(new Intent(app(), MyMessageReceiver.class)
                .putExtra(MessageReceiver.EXTRA_TITLE, "油品消费200元").putExtra(MessageReceiver.EXTRA_CONTENT, push.toString()));

        // Printing happens asynchronously, so the payment line is awaited first; the header and
        // bill number lines are then checked directly, each ending in a newline.
        waitUntil(() -> Terminal.printed().contains("现金支付：200.00"));
        assertTrue(Terminal.printed().contains("示例加油站\n"));
        assertTrue(Terminal.printed().contains("单号：XF20240001\n"));
        waitUntil(() -> "油品消费200元".equals(shadowOf(speechEngine()).getLastSpokenText()));
        waitUntil(() -> texts(bills.getWindow().getDecorView()).contains("XF20240001"));
    }
}
