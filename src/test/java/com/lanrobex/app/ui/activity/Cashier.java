/*
 * Gives the cashier tests their fixtures and screen steps. Member, count-card and goods rows are
 * built as JSON with fixed defaults and inserted into the server's store. Tests keep the returned
 * objects and read them back after a sale. The screen helpers answer the scanner or a finished
 * screen by feeding results into Robolectric's shadow activities. find and tapInRow locate list
 * rows by their exact text. finished and tapInRow idle the main looper afterwards so posted work
 * runs before the test goes on.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What the cashier tests share: members and goods as the member and goods screens store them, a scan. */
final class Cashier {

    /**
     * Only CardID, Money and Point vary; every other field is a fixed default. The JSON sets no
     * Id, yet countCard reads one from the returned object, so insert is relied on to supply it.
     */
    static JsonObject member(StandInServer server, String cardId, double money, double point) {
        JsonObject m = new JsonParser().parse("{\"CompCode\":\"10001\",\"ShopID\":\"1\",\"CardName\":\"王小明\",\"Mobile\":\"13900000001\","
                + "\"LevelID\":\"1\",\"LevelName\":\"普通会员\",\"DiscountPercent\":1,\"PointPercent\":1,\"State\":0,\"PassDate\":0,"
                + "\"IsExistPwd\":0,\"PassWord\":\"\",\"RemainingCount\":0}").getAsJsonObject();
        m.addProperty("CardID", cardId);
        m.addProperty("Money", money);
        m.addProperty("Point", point);
        return server.store.insert("members", m);
    }

    /** A count card of the member that holds this many uses of the goods. */
    static JsonObject countCard(StandInServer server, JsonObject member, String goodsId, String goodsName, int number) {
        // The member's Id ties the card to that member. With number 5 the card holds five uses of
        // goodsId.
        return server.store.insert("memberCountCards", new JsonParser().parse("{\"MemID\":\"" + member.get("Id").getAsString()
                + "\",\"GoodsID\":\"" + goodsId + "\",\"GoodsName\":\"" + goodsName + "\",\"Number\":" + number
                + ",\"IsLimit\":1,\"PassDate\":0}").getAsJsonObject());
    }

    static JsonObject goods(StandInServer server, String id, String name, double price, double stock) {
        JsonObject g = new JsonParser().parse("{\"CompCode\":\"10001\",\"NameCode\":\"\",\"ParentGoodsClassID\":\"\",\"IsGift\":0,\"GoodsType\":1,\"GoodsClass\":\"\",\"MeasureUnit\":\"杯\",\"IsPoint\":1,\"PointType\":0,"
                + "\"IsDiscount\":1,\"MinDiscount\":0,\"Specials\":0,\"IsEnableGoodsFlavor\":0,\"SpecsType\":0}").getAsJsonObject();
        g.addProperty("Id", id);
        // The barcode is 69 followed by the id, so id 11 gives 6911.
        g.addProperty("GoodsCode", "69" + id);
        g.addProperty("GoodsName", name);
        g.addProperty("Price", price);
        g.addProperty("StockNum", stock);
        // Tests read StockNum from this returned object after a sale (10 becomes 8 for two sold),
        // so they expect it to be the row the store updates.
        return server.store.insert("goods", g);
    }

    /** The scanner the screen opened reads this code. */
    static void scan(Activity screen, String code) {
        // Takes the next intent the screen started, which must be the scanner's. Call it right
        // after the tap that opened the scanner, before anything else starts an activity.
        Intent scanner = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("scan_result", code));
    }

    /** The screen the caller started has finished: its result goes back to the caller. */
    static void finished(Activity caller, Activity started) {
        // The started screen's own intent serves as the request, and its result code and data are
        // passed back. Idling then runs the caller's result handling before the test continues.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with this id in the list row that shows the text. */
    static void tapInRow(View root, String text, int id) {
        View v = find(root, text);
        // Climbs from the matching TextView to the row view whose parent is the list. The text
        // must sit inside a RecyclerView or AdapterView row, or the climb never stops at a row.
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        // Searches depth-first, checking a view before its children. The first TextView whose
        // whole text equals the given text wins; partial text never matches, and null means no
        // view matched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
