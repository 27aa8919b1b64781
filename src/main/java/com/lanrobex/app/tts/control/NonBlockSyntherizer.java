/*
 * Runs init and each speak call on a dedicated HandlerThread, so the engine is created and fed off
 * the caller's thread.
 */
package com.lanrobex.app.tts.control;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * MySyntherizer that starts its engine and queues speech on its own thread, so callers never wait.
 */
public class NonBlockSyntherizer extends MySyntherizer {
    private final Handler workHandler;

    public NonBlockSyntherizer(Context context, InitConfig initConfig, Handler mainHandler) {
        super(context, initConfig, mainHandler);
        HandlerThread thread = new HandlerThread("NonBlockSyntherizer");
        thread.start();
        workHandler = new Handler(thread.getLooper());
        workHandler.post(this::init);
    }

    @Override
    public int speak(final String text) {
        if (!isInitied) {
            return ERROR_NOT_INIT;
        }
        // Returns 0 once the text is posted; the engine's own result from super.speak is
        // discarded.
        workHandler.post(() -> NonBlockSyntherizer.super.speak(text));
        return 0;
    }
}
