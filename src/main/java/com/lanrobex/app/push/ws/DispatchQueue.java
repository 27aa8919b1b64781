/*
 * Starts a named thread in its constructor, and that thread sets up a Looper and a Handler and
 * then loops. postMainRunnable blocks on a latch until the Handler exists, then posts the runnable
 * to it. Nothing in this class stops the loop.
 */
package com.lanrobex.app.push.ws;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Worker thread with its own Looper; runnables posted to it run there one after another.
 */
public class DispatchQueue extends Thread {
    /**
     * handler is volatile and is written once in run before the latch opens, so any thread that
     * passes await sees the Handler, not null.
     */
    private volatile Handler handler;
    private final CountDownLatch ready = new CountDownLatch(1);

    public DispatchQueue(String threadName) {
        setName(threadName);
        start();
    }

    public void postMainRunnable(Runnable runnable) {
        try {
            // The first posts can come before run has created the Handler, and waiting here on the
            // latch keeps them from using a null handler.
            ready.await();
        } catch (InterruptedException e) {
            // If the waiting thread is interrupted, the runnable is dropped and the interrupt flag
            // is set again so the caller can still see it.
            Thread.currentThread().interrupt();
            return;
        }
        handler.post(runnable);
    }

    @Override
    public void run() {
        // The Handler has to be created after Looper.prepare on this thread, and the latch is
        // released only then, because Looper.loop blocks and would delay countDown forever.
        Looper.prepare();
        handler = new Handler(Looper.myLooper());
        ready.countDown();
        Looper.loop();
    }
}
