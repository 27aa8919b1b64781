package com.lanrobex.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import backend.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend for each test and points the app's address setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    /** The screens a test opened, closed after it as the user would leave them (their onDestroy clears shared state). */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static int tests;

    @Before
    public void startBackend() throws Exception {
        // Each test runs later on the app's clock than the one before, as the day goes on: the app's
        // (static) double-tap guards see no tap of an earlier test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(++tests));
        server = StandInServer.start();
        // ButterKnife takes a tap only once the last one has settled on the main looper, which a test may end before
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        app().getSharedPreferences(NetClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(NetClient.KEY_SERVER, server.baseUrl())
                .putString(NetClient.KEY_PAY_SERVER, server.baseUrl())
                .putString(NetClient.KEY_LOG_SERVER, server.baseUrl())
                .putString(NetClient.KEY_SPEECH_SERVER, server.baseUrl()).commit();
    }

    private static Application tracked;

    /**
     * A process has one Application; here each test gets a new one while NakeApplication, which registers its
     * activity tracking once (on the first), stays: it is registered on the new one too, so going back to login works.
     */
    @Before
    public void trackActivities() throws Exception {
        if (tracked != null && tracked != app()) {
            Field callbacks = NakeApplication.class.getDeclaredField("lifecycleCallbacks");
            callbacks.setAccessible(true);
            app().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) callbacks.get(NakeApplication.getInstance()));
        }
        tracked = app();
    }

    /** Screens of earlier tests are never destroyed, so they would still hear the app's in-process notifications. */
    @Before
    public void forgetEarlierScreens() {
        ((List<?>) ReflectionHelpers.getField(ObserverManager.getManager(), "observers")).clear();
    }

    @After
    public void stopBackend() throws Exception {
        // A receipt printer's socket pipe holds 1 KB: closing it ends a print that nobody read, which would hold the printer
        BluetoothSocket printer = ReflectionHelpers.getField(BluetoothPrinter.getInstance(), "socket");
        if (printer != null) {
            shadowOf(printer).getOutputStreamSink().close();
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished
            }
        }
        screens.clear();
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds: the stand-in answers on okhttp's threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    /**
     * Begins behind the licence check: stores the LoginBean that the stand-in's GeneralInterface/Login gives,
     * as LoginActivity does after a successful login.
     */
    protected static LoginBean login(String account) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", "10001");
        params.put("MasterAccount", account);
        params.put("Password", "123456");
        final LoginBean[] bean = new LoginBean[1];
        NetClient.postJsonAsyn("GeneralInterface/Login", params, new NetClient.ResultCallback<BaseResult<LoginBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<LoginBean, String, String> result) {
                bean[0] = result.getData();
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }
        });
        waitUntil(() -> bean[0] != null);
        saveLogin(bean[0]);
        return bean[0];
    }

    /** Stores a (changed) login, as LoginActivity does. */
    protected static void saveLogin(LoginBean bean) {
        CacheManager.getInstance().insertLoginData("v8frontcashclientlogin", bean);
        NakeApplication.getInstance().saveLoginInfo(bean);
        NetClient.setToken(bean.getToken());
        MMKVCacheUtil.putString("LOGIN_TOKEN", bean.getToken());
    }

    /** The permission map HomeActivity fills from the login's PermissionJson. */
    protected static void grantPermissions(LoginBean bean) {
        ActivityShareData.getmInstance().clearPermission();
        for (String key : bean.getPermissionJson().split(",")) {
            ActivityShareData.getmInstance().putInMap(key);
        }
    }

    /** What a paired Bluetooth printer was sent, as text. */
    protected static class Paper extends PipedOutputStream {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        @Override
        public synchronized void write(int b) {
            bytes.write(b);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            bytes.write(b, off, len);
        }

        @Override
        public void flush() {
        }

        public synchronized String text() {
            return new String(bytes.toByteArray(), Charset.forName("GBK"));
        }
    }

    /** The text the printer has been sent, once it holds the given part. */
    protected static String printed(Paper paper, String part) throws Exception {
        waitUntil(() -> paper.text().contains(part));
        return paper.text();
    }

    /** Pairs a printer in Robolectric's Bluetooth and connects BluetoothPrinter to it, as BluetoothPrinterActivity does. */
    protected static Paper connectPrinter() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        Paper paper = new Paper();
        ShadowBluetoothSocket socket = Shadow.extract(printer.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        socket.setOutputStream(paper);
        BluetoothPrinter.getInstance().connectPrinter(printer.getAddress());
        waitUntil(() -> BluetoothPrinter.getInstance().isConnected() && paper.text().length() > 0);
        return paper;
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return shown(Robolectric.buildActivity(screen));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return shown(Robolectric.buildActivity(screen, intent.setClass(app(), screen)));
    }

    /** The activity the given one started last, built and shown. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return shown(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view as a user does, a second after the last tap (the app drops quicker repeats), and lets the tap's work run. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife takes one tap per frame). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T shown(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** Closes a shown screen as the system does when the app goes away. */
    protected static void close(Activity screen) {
        for (ActivityController<? extends Activity> shown : screens) {
            if (shown.get() == screen) {
                shown.pause().stop().destroy();
            }
        }
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }


    /** Hands the result of a screen started for a result back to its caller. */
    protected static void returnResult(Activity caller, Intent request, Activity callee) {
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Taps the item with this text in the list dialog on top, then its confirm button when it waits for one. */
    protected static void pick(String item) throws Exception {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getRecyclerView();
        int i = dialog.getItems().indexOf(item);
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        if (dialog.isShowing()) {
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
    }

    /** The texts of the shown text views under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                sb.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    sb.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    /** The fragment of the given type that an activity holds. */
    protected static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown item of a list whose texts hold the given text. */
    protected static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text + " in\n" + texts(list));
    }

    /** The view of a list's item at a position, laid out as the list shows it. */
    protected static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view showing this text, or the nearest parent of it that takes taps (a list row). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in:\n" + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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
