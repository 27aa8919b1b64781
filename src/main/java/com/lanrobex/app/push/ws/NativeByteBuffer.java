package com.lanrobex.app.push.ws;

/**
 * Plain stand-in for the buffers the native push library (lucklc, which can't be had) hands up
 * by address: with no native side no buffer exists, so with() gives null, which LwsService skips.
 */
public class NativeByteBuffer {
    public static byte[] with(long address) {
        return null;
    }
}
