package com.lanrobex.app.ui.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import backend.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Rows put into the stand-in's store as the sale and member jobs store them (JSON with NOW for this moment). */
final class BillRows {

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static JsonObject add(StandInServer server, String table, String json) {
        return server.store.insert(table, new JsonParser().parse(json.replace("NOW", now())).getAsJsonObject());
    }

    /** A member with 50.00 balance and 200 points. */
    static JsonObject member(StandInServer server) {
        return add(server, "members", "{Id:'m1',CardID:'8001',CardName:'张三',Mobile:'13900000001',Money:50,Point:200,"
                + "LevelName:'金卡',ShopID:'1'}");
    }

    /** Taps the view, then lets the main looper and its clock run on a second, as the next (debounced) tap needs. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view of the last shown dialog that holds it. */
    static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? shown.get(i).getWindow().findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    static MaterialDialog materialDialog() {
        MaterialDialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            last = d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : last;
        }
        return last;
    }
}
