package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.common.app.NakeApplication;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The member jobs' common steps: the home screen behind the licence check, members in the stand-in, dialogs, results. */
abstract class MemberTestBase extends AppTestBase {

    /** The admin's HomeActivity, once it has fetched the member fields the registration form is built from. */
    protected static HomeActivity home() throws Exception {
        login("admin");
        NakeApplication.getInstance().setMemFieldsList(null); // an earlier test's fields, not this server's
        HomeActivity home = start(HomeActivity.class);
        waitUntil(() -> NakeApplication.getInstance().getMemFieldsList() != null);
        return home;
    }

    /** A member of the default level at the head shop, as a registration stores it. */
    protected JsonObject member(String card, String name, String mobile) {
        JsonObject m = new JsonObject();
        m.addProperty("CompCode", "10001");
        m.addProperty("CardID", card);
        m.addProperty("CardName", name);
        m.addProperty("Mobile", mobile);
        m.addProperty("LevelID", "1");
        m.addProperty("ShopID", "1");
        m.addProperty("ShopName", "总店");
        m.addProperty("Money", 100);
        m.addProperty("Point", 100);
        m.addProperty("State", 0);
        m.addProperty("PassDate", 0);
        m.addProperty("CreateTime", 20240101120000L);
        m.addProperty("PassWord", "");
        return server.store.insert("members", m);
    }

    /** The next screen the given one starts, once it has started one. */
    protected static Intent started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen the given one starts, built and shown once it has started one. */
    protected static Activity opened(Activity from) throws Exception {
        Intent intent = started(from);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The shown row of a list that holds the text, once there is one. */
    protected static View row(RecyclerView list, String text) throws Exception {
        View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Hands a finished screen's result to the screen that started it. */
    protected static void returnTo(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Waits for a toast with the text, then forgets the toasts shown so far. */
    protected static void toastIs(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())
                || ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && texts(ShadowToast.getLatestToast().getView()).equals(text + "\n"));
        ShadowToast.reset();
    }

    /** Waits for a screen to close itself, on a delay of the clock where it takes one. */
    protected static void closes(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(screen::isFinishing);
    }

    /** Taps a view once the main looper is idle (ButterKnife takes one tap per looper turn). */
    protected static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Taps a button that ignores taps coming quickly after the last one (the clock is moved on first). */
    protected static void tapLater(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(id).performClick();
    }
}
