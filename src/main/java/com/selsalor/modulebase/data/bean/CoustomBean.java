/*
 * Wraps a BluetoothDevice for the printer list. The constructor copies the address, name and
 * device class, isPrinter() classifies the device by that class, and the connect flag, set from
 * outside, picks the status text and colour of the row. Built with null, every field keeps its
 * default, so the address is empty and the type is 0, which isPrinter() rejects.
 */
package com.selsalor.modulebase.data.bean;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.widget.TextView;

import com.selsalor.shell.R;

/**
 * One Bluetooth device in the printer list. A null device stands for "no device".
 */
public class CoustomBean {

    private static final int PRINT_TYPE = 0x0680;
    private static final int UNCATEGORIZED_TYPE = 0x1F00;
    private static final int PRINTER_TYPE_2 = 0x0424;

    public String address = "";
    private String name = "";
    private int type;
    private boolean connect;

    public CoustomBean(BluetoothDevice device) {
        if (device != null) {
            address = device.getAddress();
            name = device.getName();
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            // A device without a class is stored as UNCATEGORIZED_TYPE, which isPrinter() accepts,
            // so such devices are listed as printers.
            type = bluetoothClass == null ? UNCATEGORIZED_TYPE : bluetoothClass.getDeviceClass();
        }
    }

    public String getName() {
        // An empty or null name falls back to the MAC address, so the row of a real device is
        // never blank.
        return name == null || name.isEmpty() ? address : name;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public boolean isPrinter() {
        return type == PRINT_TYPE || type == UNCATEGORIZED_TYPE || type == PRINTER_TYPE_2;
    }

    public int getTypeIcon() {
        return isPrinter() ? R.drawable.icon_print_settings : R.drawable.icon_device_manager;
    }

    /**
     * State text of the row; the given view gets the matching colour.
     */
    public String getDeviceType(TextView textView) {
        String text;
        int color;
        // The connect flag is checked before the type, so a connected non-printer still shows as
        // connected.
        if (connect) {
            text = "已连接";
            color = Color.parseColor("#00C08C");
        } else if (isPrinter()) {
            text = "未连接";
            color = Color.parseColor("#666666");
        } else {
            text = "非打印机";
            color = Color.parseColor("#999999");
        }
        if (textView != null) {
            textView.setTextColor(color);
        }
        return text;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
