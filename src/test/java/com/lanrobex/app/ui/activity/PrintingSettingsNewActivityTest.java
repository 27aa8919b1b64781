/*
 * Tests the print settings screen opened from the personal centre. One test shows that choices
 * made in its pickers are saved under the "localprint" cache key and shown again on a fresh
 * screen. The other walks a Bluetooth printer from discovery to a test page. It fakes the adapter,
 * the devices and their broadcasts through Robolectric shadows and swaps the found device's socket
 * output for a Paper that records the bytes.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

import com.lanrobex.app.data.bean.LocalPrintParams;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrintingSettingsNewActivityTest extends Steps {

    private PrintingSettingsNewActivity openFromPersonalCentre() throws Exception {
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        tapPersonalCentre(home, "打印设置");
        return (PrintingSettingsNewActivity) next(home);
    }

    @Test
    public void theLocalPrintSettingsAreKept() throws Exception {
        PrintingSettingsNewActivity settings = openFromPersonalCentre();
        assertEquals("1份", text(settings, R.id.tv_copies));
        assertEquals("连接蓝牙打印机", text(settings, R.id.tv_bluetooth_print));
        // Each row opens a picker, and pick selects the option with the given label.
        tap(settings.findViewById(R.id.rl_copies));
        pick("3份");
        tap(settings.findViewById(R.id.rl_print_interval));
        pick("2秒");
        tap(settings.findViewById(R.id.rl_paper_feed_lines));
        pick("4");
        tap(settings.findViewById(R.id.rl_speech));
        pick("实收金额");
        tap(settings.findViewById(R.id.rtv_save_setting));
        assertTrue(settings.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved values are read straight from the cache, so this checks persistence
        // independently of the screen.
        LocalPrintParams params = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
        assertEquals(3, params.getPrintNum());
        assertEquals(2, params.getPrintInterval());
        assertEquals(4, params.getPaperFeedLines());
        assertEquals("实收金额", params.getSpeech());
        // A newly started screen has to show the saved copies and interval, which proves they are
        // loaded back on open.
        settings = start(PrintingSettingsNewActivity.class);
        assertEquals("3份", text(settings, R.id.tv_copies));
        assertEquals("2秒", text(settings, R.id.tv_print_interval));
    }

    /** What the printer is sent, as text. */
    static class Paper extends PipedOutputStream {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        /**
         * Synchronized like text(), so a poll from the test thread reads a consistent snapshot
         * while printing writes.
         */
        @Override
        public synchronized void write(byte[] b, int off, int len) {
            bytes.write(b, off, len);
        }

        @Override
        public void flush() {
        }

        synchronized String text() {
            // Decoded as GBK so that Chinese text on the slip can be matched.
            return new String(bytes.toByteArray(), Charset.forName("GBK"));
        }
    }

    /**
     * Builds a shadowed remote device with a name and a Bluetooth class. The class can only be
     * made from a Parcel, so the int is written and the position is rewound to 0 before
     * createFromParcel reads it back; without the rewind the read would start after the int.
     */
    private static BluetoothDevice device(String mac, String name, int deviceClass) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(deviceClass);
        parcel.setDataPosition(0);
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
        return device;
    }

    /**
     * Idling the main looper runs the registered receivers before the caller asserts anything.
     */
    private static void broadcast(String action, BluetoothDevice device) {
        app().sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aPrinterFoundOverBluetoothIsConnectedAndPrintsTheTestPage() throws Exception {
        // instance is static, so set(null, null) clears it for every caller.
        Field printer = BluetoothPrinter.class.getDeclaredField("instance");
        printer.setAccessible(true);
        printer.set(null, null); // a new process: no printer yet, listening on this application
        // These permissions are granted up front so the screen can scan and connect without
        // asking.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice paired = device("00:11:22:33:44:55", "PT-58", 0x0680);
        // The paired device must appear in the list before any discovery result arrives.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(paired));
        start(LoginActivity.class);
        PrintingSettingsNewActivity settings = openFromPersonalCentre();
        tap(settings.findViewById(R.id.ll_bluetooth_print));
        BluetoothPrinterActivity bluetooth = (BluetoothPrinterActivity) next(settings);
        RecyclerView list = bluetooth.findViewById(R.id.recyclerview);
        assertNotNull(row(list, "PT-58"));
        // Opening the printer list starts discovery.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        BluetoothDevice found = device("66:55:44:33:22:11", "KP-80", 0x0680);
        broadcast(BluetoothDevice.ACTION_FOUND, found);
        broadcast(BluetoothDevice.ACTION_FOUND, device("12:34:56:78:9A:BC", "Phone", 0x020C));
        // The found printer is listed first, then the paired one, and the phone, whose class is
        // 0x020C, is labelled as not a printer.
        assertTrue(texts(list).startsWith("KP-80\n未连接\nPT-58\n未连接\nPhone\n非打印机"));
        Paper paper = new Paper();
        // The socket output for the found device is replaced with paper, so what the connection
        // writes lands in memory.
        ShadowBluetoothSocket socket = Shadow.extract(found.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        socket.setOutputStream(paper);
        tap(row(list, "KP-80"));
        waitUntil(() -> texts(row(list, "KP-80")).contains("已连接"));
        // The printer singleton now holds the tapped device, matched by its address.
        assertEquals("66:55:44:33:22:11", BluetoothPrinter.getInstance().getConDevice().getAddress());
        // The connected broadcast must be delivered before a fresh settings screen shows the
        // printer's name.
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED, found);
        assertEquals("KP-80", text(start(PrintingSettingsNewActivity.class), R.id.tv_bluetooth_print));

        // The test print is sent from the first settings screen, which is still open.
        tap(settings.findViewById(R.id.rtv_print_test));
        waitUntil(() -> paper.text().contains("打印测试，欢迎使用！"));
    }
}
