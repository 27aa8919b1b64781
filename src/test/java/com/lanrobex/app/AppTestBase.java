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
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.Collections;

import java.util.HashMap;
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
}
