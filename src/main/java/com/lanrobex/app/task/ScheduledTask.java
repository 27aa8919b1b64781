package com.lanrobex.app.task;

import com.tencent.mars.xlog.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background work on a timer, started by the first getInstance(): every few minutes the buffered
 * xlog entries are written to the log file, so an upload or a crash loses little.
 */
public class ScheduledTask {
    private static final long FLUSH_MINUTES = 5;
    private static volatile ScheduledTask instance;

    public static ScheduledTask getInstance() {
        if (instance == null) {
            synchronized (ScheduledTask.class) {
                if (instance == null) {
                    instance = new ScheduledTask();
                }
            }
        }
        return instance;
    }

    private ScheduledTask() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "ScheduledTask");
            t.setDaemon(true);
            return t;
        });
        executor.scheduleWithFixedDelay(() -> Log.appenderFlush(false), FLUSH_MINUTES, FLUSH_MINUTES, TimeUnit.MINUTES);
    }
}
