package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsalor.shell.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the second line's screens share: rows, texts, dialogs, list items and results. */
final class SecondLine {

    static JsonObject json(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** Sets the company's system arguments (as its settings screen saves them), before the login that reads them. */
    static void settings(StandInServer server, String changes) {
        for (Map.Entry<String, JsonElement> e : json(changes).entrySet()) {
            server.store.find("sysArguments", "CompCode", "10001").add(e.getKey(), e.getValue());
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The shown dialog that holds the view. */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** Whether no screen shows its loading dialog: its requests have been answered. */
    static boolean loaded() {
        return dialogWith(R.id.img_loading) == null;
    }

    /**
     * Taps the view again a real second after the last tap: the app's OnNoDoubleClickListener drops repeats by the
     * wall clock, which the looper's idling does not move.
     */
    static void retap(View view) throws InterruptedException {
        Thread.sleep(1000);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen the caller started last for a result is this one. */
    static boolean started(Activity caller, Class<? extends Activity> screen) {
        return shadowOf(caller).peekNextStartedActivityForResult() != null
                && shadowOf(caller).peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(screen.getName());
    }

    /** Opens the screen the caller started last for a result, as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void back(Activity caller, Activity finished) {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
