/*
 * Exposes a decode-engine surface with no behavior: the constructor ignores its context, and every
 * boolean method returns false without using its arguments.
 */
package com.elmeno.SDL;

import android.content.Context;

public class SoftEngine
{
    public interface ScanningCallback {
        void onScanningCallback(int callbackType, int extra1, byte[] data1, int data1size);
    }

    public SoftEngine(Context context)
    {
    }

    public boolean Deinit()
    {
        return false;
    }

    public boolean StartDecode(byte[] image, int width, int height)
    {
        return false;
    }

    public boolean StopDecode()
    {
        return false;
    }

    /**
     * The callback is discarded, so it is never invoked.
     */
    public void setScanningCallback(ScanningCallback callback)
    {
    }
}
