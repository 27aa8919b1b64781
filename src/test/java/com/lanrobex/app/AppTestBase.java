package com.lanrobex.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.db.CacheManager;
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
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.Duration;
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

    @Before
    public void startBackend() throws Exception {
        server = StandInServer.start();
        app().getSharedPreferences(NetClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(NetClient.KEY_SERVER, server.baseUrl())
                .putString(NetClient.KEY_PAY_SERVER, server.baseUrl()).commit();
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
    public void stopBackend() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds: the stand-in answers on okhttp's threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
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

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    /** The activity the given one started last, built and shown. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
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

    /** A receipt printer paired in the Bluetooth shadow, the app's BluetoothPrinter connected to it. */
    protected static BluetoothDevice connectPrinter() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        printed.setLength(0);
        BluetoothPrinter.getInstance().connectPrinter(printer.getAddress());
        waitUntil(() -> BluetoothPrinter.getInstance().isConnected());
        return printer;
    }

    private static final StringBuilder printed = new StringBuilder();

    /** All the printer was sent so far, as text (GBK, as the printer reads it). */
    protected static String printed(BluetoothDevice printer) throws Exception {
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
                .getOutputStreamSink();
        byte[] buf = new byte[sink.available()];
        printed.append(new String(buf, 0, sink.read(buf, 0, buf.length), Charset.forName("GBK")));
        return printed.toString();
    }
}
