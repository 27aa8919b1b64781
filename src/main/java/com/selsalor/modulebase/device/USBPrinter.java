/*
 * Drives one USB printer on Android through a lazily created singleton. initPrinter registers a
 * receiver for permission, attach and detach broadcasts, then scans connected devices and, for a
 * printer-class device, either asks for permission or opens its bulk OUT endpoint. The receiver
 * handles the same events later: it connects once permission is granted and closes the connection
 * when a printer is detached. Print methods turn text into GBK bytes and hand them to write, which
 * sends them as a bulk transfer or posts a "no printer" toast when no connection exists. init must
 * run before any print call, and close releases the connection and unregisters the receiver.
 */
package com.selsalor.modulebase.device;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;

public class USBPrinter {

    public static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";
    /**
     * Timeout for bulkTransfer in milliseconds, so a single write may block for up to 100 seconds.
     */
    private final static int TIME_OUT = 100000;
    private static USBPrinter mInstance;

    public static USBPrinter getInstance() {
        if (mInstance == null) {
            // The class lock keeps two threads that both passed the first null check from each
            // creating an instance.
            synchronized (USBPrinter.class) {
                if (mInstance == null) {
                    mInstance = new USBPrinter();
                }
            }
        }
        return mInstance;
    }


    /**
     * 初始化管理器
     *
     * @param context
     */
    public static void initPrinter(Context context) {
        // Sets the context, UsbManager and permission intent that every later call relies on, so
        // it has to come before any printing.
        getInstance().init(context);
    }

    private Context mContext;
    private UsbDeviceConnection mUsbDeviceConnection;
    /**
     * Shared by init, the receiver and connectUsbPrinter. Each device scan or broadcast overwrites
     * usbInterface, and connectUsbPrinter reads whichever interface was stored last. printerEp is
     * the endpoint that write sends to.
     */
    private UsbEndpoint currentEndpoint;
    private UsbInterface usbInterface;
    private UsbManager mUsbManager;
    private UsbEndpoint printerEp;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void init(Context mContext) {
        this.mContext = mContext;
        mUsbManager = (UsbManager) this.mContext.getSystemService(Context.USB_SERVICE);
        Intent intent = new Intent(ACTION_USB_PERMISSION);
        // The system answers a permission request by broadcasting this intent with
        // EXTRA_PERMISSION_GRANTED, which mUsbDeviceReceiver then reads.
        mPermissionIntent = PendingIntent.getBroadcast(this.mContext, 0, intent, 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // Registered before the scan, so permission replies to requests made during the scan are
        // received.
        this.mContext.registerReceiver(mUsbDeviceReceiver, filter);
        // Print device list
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        // 查找USB打印机/智能卡设备
        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            // Only interface 0 is checked. Its class decides the device kind, with 7 for printers
            // and 11 for smart cards.
            usbInterface = usbDevice.getInterface(0);
            LogUtils.d("",
                    "Name: " + usbDevice.getDeviceName() + "\n" +
                            " deviceid:  " + usbDevice.getDeviceId() +
                            "VID: " + usbDevice.getVendorId() + "       " +
                            "PID: " + usbDevice.getProductId() +
                            "  deviceclass:  " + usbDevice.getDeviceClass());
            LogUtils.i("  " + usbInterface.describeContents() + "   " + usbDevice.getManufacturerName());
            LogUtils.d("  InterfaceClass:   " + usbInterface.getInterfaceClass() +
                    "  InterfaceSubclass: " + usbInterface.getInterfaceSubclass());
            if (usbInterface.getInterfaceClass() == 7 //打印
                    || usbInterface.getInterfaceClass() == 11//智能卡
                            ) {
                Log.d("device",usbDevice.getProductName()+" "+usbDevice.getManufacturerName());
                Log.d("device",usbDevice.getVendorId()+" "+usbDevice.getProductId()+" "+usbDevice.getDeviceId());
                Log.d("device",usbInterface.getInterfaceClass()+"");
                // Without permission the connection is deferred to the receiver. With permission a
                // printer connects at once, while a smart card gets no handling.
                if (!mUsbManager.hasPermission(usbDevice)) {
                    mUsbManager.requestPermission(usbDevice, mPermissionIntent);
                }else{
                   if (usbInterface.getInterfaceClass() == 7){
                        connectUsbPrinter(usbDevice);
                    } else if (usbInterface.getInterfaceClass() == 11){
                   }
                }
            }
        }

    }

    /**
     * 关闭打印机设备
     */
    public void close(){
        if(mUsbDeviceConnection!=null){
            mUsbDeviceConnection.close();
            mUsbDeviceConnection = null;
        }
        // The receiver is unregistered here, so attach, detach and permission events are ignored
        // until init runs again.
        mContext.unregisterReceiver(mUsbDeviceReceiver);
        mContext = null;
        mUsbManager = null;
    }

    private PendingIntent mPermissionIntent;
    private final BroadcastReceiver mUsbDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.v("action  ", action);
            // Broadcasts without a device extra, and devices whose interface 0 is not class 7 or
            // 11, fall through with no effect.
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (usbDevice != null) {
                usbInterface = usbDevice.getInterface(0);
                LogUtils.v("  InterfaceClass: "
                        + usbInterface.getInterfaceClass() +"  InterfaceProtocol: "+ usbInterface.getInterfaceProtocol()
                        + "   Subclass: "+usbInterface.getInterfaceSubclass());
                if (usbInterface.getInterfaceClass() == 7
                        || usbInterface.getInterfaceClass() == 11
                        ) {
                    if (ACTION_USB_PERMISSION.equals(action)) {
                        synchronized (this) {
                            // A missing extra counts as refused, so the toast is shown.
                            boolean permission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                            if (permission) {
                                Log.d("receiver",action);
                                // user choose YES for your previously popup window asking for grant perssion
                                if (usbInterface.getInterfaceClass() == 7) {
                                    connectUsbPrinter(usbDevice);
                                } else if (usbInterface.getInterfaceClass() == 11){
                                    LogUtils.v("   在这里开始打开 卡的检测   ");
                                }
                            } else {
                                // user choose NO for your previously popup window asking for grant perssion
                                ToastUtil.show1200("USB设备请求被拒绝");
                            }
                        }
                    } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                        // this usb device has been detached
                        ToastUtil.show1200("有设备拔出");
                        // Any detached class-7 device closes the single stored connection,
                        // whichever printer that connection belongs to.
                        if (usbInterface.getInterfaceClass() == 7 && mUsbDeviceConnection != null) {
                            mUsbDeviceConnection.close();
                            mUsbDeviceConnection = null;
                        }
                    } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                        ToastUtil.show1200("有设备插入");
                        // An attach only requests permission. If permission is already held,
                        // nothing connects here, and the device is picked up on the next init.
                        if (!mUsbManager.hasPermission(usbDevice)) {
                            // request permission
                            mUsbManager.requestPermission(usbDevice, mPermissionIntent);
                        }
                    }
                }
            }

        }
    };


    /**
     * 连接USB打印机
     *
     * @param usbDevice
     */
    private void connectUsbPrinter(UsbDevice usbDevice) {
        if (usbDevice != null) {
            // 获取打印机设备接口
            for (int j = 0; j < usbInterface.getEndpointCount(); ++j) {
                currentEndpoint = usbInterface.getEndpoint(j);
                if (currentEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && currentEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {        //UsbConstants.USB_DIR_OUT表示数据是从主机流向USB设备

                    if (mUsbDeviceConnection != null) {
                        mUsbDeviceConnection.close();
                    }
                    mUsbDeviceConnection = mUsbManager.openDevice(usbDevice);   //打开USB设备连接
                    printerEp = currentEndpoint;
                    if (mUsbDeviceConnection != null) {
                        ToastUtil.show1200("设备已连接");
                        // Passing true lets the claim force the kernel driver off the interface so
                        // this app can write to it.
                        mUsbDeviceConnection.claimInterface(usbInterface,true);//占用usb打印机接口  true表示抢夺模式
                    }
                }
            }
        } else {
            ToastUtil.show1200("未发现可用的打印机");
        }
    }


    /**
     * 发送文本
     *
     * @param text 文本内容
     */
    private void write(byte[] text) {
        if (mUsbDeviceConnection != null) {
            // bulkTransfer returns the number of bytes sent, or a negative value on failure. That
            // value is only logged, so callers never learn whether printing failed.
            int b = mUsbDeviceConnection.bulkTransfer(printerEp, text, text.length, TIME_OUT);
            Log.i("Return Status", "b-->" + b);

        } else {
            // A message is used here because write can run off the main thread. The Handler runs
            // the toast on the thread that created it.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs USBPrinter. That
     * is the thread calling getInstance first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.show1200("未发现可用的打印机");
        }
    };

    public void openMoney() {
        byte[] bytes = open_money();
        write(bytes);
    }

    /**
     * Builds the five-byte ESC 'p' command. Its three parameter bytes are sent exactly as written
     * here.
     */
    private static byte[] open_money() {
        byte[] result = new byte[5];
        result[0] = (byte) 0x1B;
        result[1] = (byte) 'p';
        result[2] = (byte) 0x30;
        result[3] = (byte) 0x3C;
        result[4] = (byte) 0x7E;
        return result;
    }

    /**
     * 打印文本
     *
     * @param text 需要打印的文本内容
     */
    public void printText(String text) {
        byte[] b1 = new byte[0];
        try {
            // If GBK is unavailable, b1 stays empty and write sends a zero-length transfer.
            b1 = text.getBytes("gbk");      //解决编码问题传换成gbk的编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        write(b1);
    }

    /**
     * 打印文本并换行（ESC方式）
     * @param text
     */
    public void printTextNewLine(String text) {
        byte[] b1 = new byte[0];
        try {
            b1 = text.getBytes("gbk");      //解决编码问题传换成gbk的编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The newline uses the platform default charset and goes out as its own transfer before
        // the text. The text itself is left without a line ending until the next newline is sent.
        write(new String("\n").getBytes());     //换行
        write(b1);
    }

    /**
     * 换行
     *
     * @param lineNum 换行数
     */
    public void printLine(int lineNum) {
        for (int i = 0; i < lineNum; i++) {
            // Each newline is a separate bulk transfer, and a lineNum of zero or less sends
            // nothing.
            printText("\n");
        }
    }


    /**
     * 设置粗体（当前无操作）
     *
     * @param bold 粗体
     */
    public void bold(boolean bold) {

    }


    /**
     * 设置字体大小（当前无操作）
     *
     * @param textSize 字体大小
     */
    public void setTextSize(int textSize) {

    }

    /**
     * 将秒转化成00:00:00
     *
     * @param secondTime 秒
     * @return
     */
    private String GetTime(long secondTime) {

        // Worked example: 3725 gives yu_s 5, fen 62, yu_f 2 and yu_h 1, which becomes "01:02:05".
        // Hours do not wrap, so 360000 becomes "100:00:00".
        long yu_s = secondTime % 60;
        long fen = secondTime / 60;
        long yu_f = fen % 60;
        long yu_h = fen / 60;

        return String.format("%02d:%02d:%02d", yu_h, yu_f, yu_s);
    }

    /**
     * description: 长度不够在右边补充字符c
     */
    public String flushLeft(char c, long l, String s) {
        String str = "";
        // Width is measured in display columns. For example, flushLeft('-', 6, "ab中") measures 4
        // and appends two dashes, giving "ab中--". A string wider than l is returned unchanged.
        long length = RealyLength(s);
        if (length <= l) {
            for (int i = 0; i < l - length; i++) {
                str = str + c;
            }
        }
        str = s + str;
        return str;
    }


    //字符填充——从右往左
    public String padRight(String s, int n, char c) {
        StringBuffer sb = new StringBuffer();
        sb.delete(0, sb.length());
        // Unlike flushLeft, this counts chars rather than display width, and puts the fill before
        // s. For example, padRight("7", 3, '0') gives "007", and "中" is counted as 1.
        int num = s.length();
        if (num < n) {
            for (int i = 0; i < n - num; i++) {
                sb.append(c);
            }
        }
        sb.append(s);
        return sb.toString();
    }

    public static boolean isLetter(char c) {
        // True only for chars 0 to 127, which means ASCII counts as one column.
        return c / 128 == 0;
    }

    //获取字符串真实长度（一个汉字长度为2）
    public static int RealyLength(String info) {
        if (info == null)
            return 0;
        int length = 0;
        char[] tmp = info.toCharArray();
        // The loop header adds 1 for every char and the body adds 1 more for non-ASCII. For
        // example, "a中" gives 3, and null or "" gives 0.
        for (int i = 0; i < tmp.length; i++, length++) {
            //如果字符是中文,则长度加2
            if (!isLetter(tmp[i]))
                length++;
        }
        return length;
    }
}
