package com.selsalor.modulebase.callback;

import android.content.Intent;

/**
 * Events of the Bluetooth printer: every Bluetooth broadcast, the result code of a connection
 * attempt, and the loss of the connected printer.
 */
public interface BluetoothEvent {

    void Status(Intent intent);

    void Status(int code, String mac);

    void devDisconnect(String macAddr);
}
