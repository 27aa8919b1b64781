/*
 * Singleton that owns one RFCOMM socket to a receipt printer, the shared list of candidate devices
 * and a broadcast receiver. connectPrinter() opens the socket on the shared pool and reports
 * through postStatus(); print(), and the text, alignment and bitmap helpers built on it, write
 * ESC/POS bytes under the instance lock. closeConnection() runs when Bluetooth drops, a write
 * fails or the caller asks, and resets the connect flags of the list rows on the main thread,
 * where postStatus() also delivers results. initPrinter() must run before any broadcast can
 * arrive, and destory() undoes it.
 */
package com.selsalor.modulebase.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.selsalor.modulebase.callback.BluetoothEvent;
import com.selsalor.modulebase.component.ThreadPoolManager;
import com.selsalor.modulebase.data.bean.CoustomBean;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

/**
 * ESC/POS receipt printer (58 mm, 32 columns, 384 dots) on a Bluetooth RFCOMM (SPP) socket.
 * Bluetooth broadcasts go on to the BluetoothEvent; a connection attempt answers
 * Status(CONNECT_SUCCESS | CONNECT_FAIL, mac) on the main thread.
 */
public class BluetoothPrinter {

    private static final int CONNECT_FAIL = 0x64;
    private static final int CONNECT_SUCCESS = 0x66;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset GBK = Charset.forName("GBK");
    private static final int LINE_WIDTH = 32;
    private static final int MAX_DOTS = 384;

    private static volatile BluetoothPrinter instance;

    private Context context;
    private BluetoothEvent bluetoothEvent;
    private final ArrayList<CoustomBean> devices = new ArrayList<>();
    /**
     * Starts as a bean for no device, with an empty address; it is replaced on each successful
     * connection and never set to null, so callers can read it without a null check.
     */
    private volatile CoustomBean conDevice = new CoustomBean(null);
    private BluetoothSocket socket;
    private OutputStream out;
    private boolean receiverRegistered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            String lostMac = null;
            // A disconnect counts only when it is for the address of the live connection; ACL
            // events for other devices are merely forwarded.
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && isConnected() && device.getAddress().equals(conDevice.getAddress())) {
                    lostMac = device.getAddress();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_TURNING_OFF
                    && isConnected()) {
                // Turning the adapter off while connected is treated as losing the current
                // printer.
                lostMac = conDevice.getAddress();
            }
            if (lostMac != null) {
                // The socket is closed before the listeners are told, so a listener that checks
                // isConnected() already sees false.
                closeConnection();
            }
            // Read once into a local, so a setBluetoothEvent(null) or destory() between the check
            // and the call cannot cause a null dereference.
            BluetoothEvent event = bluetoothEvent;
            if (event != null) {
                event.Status(intent);
                if (lostMac != null) {
                    event.devDisconnect(lostMac);
                }
            }
        }
    };

    public static BluetoothPrinter getInstance() {
        if (instance == null) {
            synchronized (BluetoothPrinter.class) {
                if (instance == null) {
                    instance = new BluetoothPrinter();
                }
            }
        }
        return instance;
    }

    /**
     * Starts listening to the Bluetooth broadcasts (discovery, pairing, ACL and adapter state).
     */
    public void initPrinter(Context ctx) {
        // Repeated calls are ignored and the first context is kept, because destory() must
        // unregister from that same context.
        if (receiverRegistered) {
            return;
        }
        context = ctx;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_UUID);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    public void setBluetoothEvent(BluetoothEvent event) {
        bluetoothEvent = event;
    }

    /**
     * The device list: the connected printer first, then the paired devices, printers before
     * others. Discovery adds to the same list.
     */
    public ArrayList<CoustomBean> getDevicesDatas() {
        // The same list object is cleared and refilled on each call, so every caller holds one
        // shared list, and postStatus and closeConnection update its rows by address.
        devices.clear();
        if (isConnected()) {
            devices.add(conDevice);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            try {
                Set<BluetoothDevice> bonded = adapter.getBondedDevices();
                // Insert position for printers: it starts after the connected entry, if there is
                // one, and moves on with each printer, so printers keep their bonded order ahead
                // of all other devices. E.g. connected C, then printer P1, phone X and printer P2
                // give C, P1, P2, X.
                int printers = devices.size();
                for (BluetoothDevice device : bonded) {
                    // The connected printer is already first in the list, so its bonded entry is
                    // skipped to avoid a duplicate row.
                    if (device.getAddress().equals(conDevice.getAddress()) && isConnected()) {
                        continue;
                    }
                    CoustomBean bean = new CoustomBean(device);
                    if (bean.isPrinter()) {
                        devices.add(printers++, bean);
                    } else {
                        devices.add(bean);
                    }
                }
            } catch (SecurityException e) {
                // When getBondedDevices is refused with a SecurityException, the list keeps only
                // what was added before it, at most the connected device.
                LogUtils.e(e);
            }
        }
        return devices;
    }

    /**
     * 已连接的设备；未连接时为空设备（isConnect() 为 false）
     */
    public CoustomBean getConDevice() {
        // After a disconnect this still returns the last connected device with isConnect() false;
        // only before the first connection is it the bean with an empty address.
        return conDevice;
    }

    public synchronized boolean isConnected() {
        // All three conditions are read under the same lock that connectPrinter, print and
        // closeConnection use, so they see a consistent socket and stream.
        return socket != null && out != null && socket.isConnected();
    }

    /**
     * false drops the connection (e.g. Bluetooth switched off).
     */
    public void setConnectStatus(boolean connected) {
        // Passing true does nothing; connections are only opened by connectPrinter.
        if (!connected) {
            closeConnection();
        }
    }

    /**
     * Connects to the printer with this MAC in the background; the result comes as
     * Status(CONNECT_SUCCESS or CONNECT_FAIL, mac).
     */
    public void connectPrinter(final String mac) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null or malformed MAC fails at once without touching the pool, yet the failure still
        // arrives asynchronously on the main thread.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            postStatus(CONNECT_FAIL, mac, false);
            return;
        }
        ThreadPoolManager.getInstance().executeTask(() -> {
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            // Discovery is cancelled first because an ongoing inquiry slows down RFCOMM connects.
            adapter.cancelDiscovery();
            // Any previous printer is dropped before the new socket is created.
            closeConnection();
            BluetoothSocket s = null;
            try {
                s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                s.connect();
                // Inside a lambda this is the BluetoothPrinter, so this block shares the monitor
                // of isConnected, print and closeConnection.
                synchronized (this) {
                    socket = s;
                    out = s.getOutputStream();
                    conDevice = new CoustomBean(device);
                    conDevice.setConnect(true);
                }
                // ESC @ resets the printer to its default modes before anything else is printed.
                print(new byte[]{0x1B, 0x40});
                postStatus(CONNECT_SUCCESS, mac, true);
            } catch (IOException e) {
                LogUtils.e("BluetoothPrinter", "connect " + mac + " failed: " + e);
                // A socket that failed to connect is closed here, since it was never stored in the
                // socket field.
                if (s != null) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                }
                postStatus(CONNECT_FAIL, mac, false);
            }
        });
    }

    private void postStatus(final int code, final String mac, final boolean connected) {
        // The result is delivered on the main thread, where the list rows are also updated.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                // the listed entry of this printer becomes the connected device
                for (CoustomBean item : devices) {
                    if (item.getAddress().equals(mac)) {
                        item.setConnect(true);
                        conDevice = item;
                    }
                }
            }
            BluetoothEvent event = bluetoothEvent;
            if (event != null) {
                event.Status(code, mac);
            }
        });
    }

    private void closeConnection() {
        synchronized (this) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    LogUtils.e(e);
                }
            }
            socket = null;
            out = null;
        }
        final String mac = conDevice.getAddress();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CoustomBean item : devices) {
                if (item.getAddress().equals(mac)) {
                    item.setConnect(false);
                }
            }
        });
        // conDevice keeps its address and only its flag is cleared, which is what callers of
        // getConDevice() then see.
        conDevice.setConnect(false);
    }

    /**
     * Stops listening and drops the connection.
     */
    public void destory() {
        if (receiverRegistered && context != null) {
            // Unregistering uses the context stored by initPrinter; the singleton itself lives on,
            // so initPrinter can register again later.
            context.unregisterReceiver(receiver);
        }
        receiverRegistered = false;
        bluetoothEvent = null;
        closeConnection();
    }

    // ---------------- 打印 ----------------

    /**
     * Raw ESC/POS bytes. A failed write drops the connection.
     */
    public void print(byte[] data) {
        if (data == null) {
            return;
        }
        String lostMac = null;
        // Writing under the instance lock keeps the byte sequences of concurrent callers from
        // interleaving and keeps closeConnection from nulling out in the middle of a write.
        synchronized (this) {
            if (out == null) {
                LogUtils.e("BluetoothPrinter", "printer not connected");
                // Without a connection the data is dropped after a log line; the caller gets no
                // error.
                return;
            }
            try {
                out.write(data);
                out.flush();
            } catch (IOException e) {
                LogUtils.e("BluetoothPrinter", "write failed: " + e);
                lostMac = conDevice.getAddress();
            }
        }
        // The connection is closed only after the lock is released, and listeners learn of the
        // loss through devDisconnect on the main thread.
        if (lostMac != null) {
            closeConnection();
            final String mac = lostMac;
            new Handler(Looper.getMainLooper()).post(() -> {
                BluetoothEvent event = bluetoothEvent;
                if (event != null) {
                    event.devDisconnect(mac);
                }
            });
        }
    }

    /**
     * 发送文本（GBK）
     */
    public void send(String text) {
        if (text != null) {
            // Characters that GBK cannot encode become the charset's replacement byte instead of
            // raising an error.
            print(text.getBytes(GBK));
        }
    }

    public void printText(String text) throws IOException {
        send(text);
    }

    /**
     * 换行
     */
    public void printLine() {
        print(new byte[]{0x0A});
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    public void printAlignment(int alignment) {
        // ESC a n; the alignment stays in force for later lines until it is changed.
        print(new byte[]{0x1B, 0x61, (byte) alignment});
    }

    /**
     * Template sizes: 9 is normal, a larger size (11) prints double width and height.
     */
    public void printNormalOrBigText(String text, int size) {
        // Any size above 9 prints big, so 10 and 11 print alike; 9 or less prints normal.
        if (size > 9) {
            // GS ! 0x11 sets double width and height, and the 0x00 after the text restores normal
            // size so later text is not affected.
            print(new byte[]{0x1D, 0x21, 0x11});
            send(text);
            print(new byte[]{0x1D, 0x21, 0x00});
        } else {
            send(text);
        }
    }

    /**
     * One line with left text at the start, centre text in the middle and right text at the end
     * (a Chinese character takes two columns).
     */
    public void printThreeColumn2(String left, String center, String right) {
        left = left == null ? "" : left;
        center = center == null ? "" : center;
        right = right == null ? "" : right;
        StringBuilder sb = new StringBuilder(left);
        int pos = USBPrinter.RealyLength(left);
        if (!center.isEmpty()) {
            int centerWidth = USBPrinter.RealyLength(center);
            // Worked example: if RealyLength gives 4 for left, 6 for center and 5 for right,
            // (32-6)/2-4 = 9 spaces centre the middle text, pos reaches 19, and 32-5-19 = 8 spaces
            // put right at the end, making 32 columns.
            pos += pad(sb, (LINE_WIDTH - centerWidth) / 2 - pos);
            sb.append(center);
            pos += centerWidth;
        }
        pad(sb, LINE_WIDTH - USBPrinter.RealyLength(right) - pos);
        sb.append(right);
        send(sb.toString());
    }

    private static int pad(StringBuilder sb, int count) {
        // At least one space is always added, so columns stay apart even when the texts overrun
        // LINE_WIDTH and the line grows beyond 32 columns.
        int n = Math.max(1, count);
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return n;
    }

    /**
     * Prints the image as a GS v 0 raster, scaled down to the paper width; dark pixels print.
     */
    public void printBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (bitmap.getWidth() > MAX_DOTS) {
            // The aspect ratio is kept, e.g. 500x300 becomes 384x230 (300*384/500 = 230.4,
            // truncated), and the height is at least 1.
            int height = Math.max(1, bitmap.getHeight() * MAX_DOTS / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, MAX_DOTS, height, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rows are packed 8 pixels per byte, rounded up, e.g. width 100 needs 13 bytes, whose last
        // four bits stay zero.
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * height];
        // GS v 0 header: mode 0, then the bytes per row and the number of rows, each as low byte
        // then high byte.
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = (byte) (rowBytes & 0xFF);
        data[5] = (byte) ((rowBytes >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int p = pixels[x];
                // Luma with weights 0.299, 0.587 and 0.114 in integer arithmetic; a pixel prints
                // only if it is mostly opaque and darker than mid-gray.
                int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                if (Color.alpha(p) > 127 && gray < 128) {
                    // The leftmost pixel goes in the top bit, e.g. x = 10 sets 0x20 in byte 1 of
                    // its row.
                    data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        print(data);
    }
}
