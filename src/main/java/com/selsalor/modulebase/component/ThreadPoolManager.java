/*
 * Process-wide singleton that hands background Runnables to one cached thread pool; callers get it
 * through getInstance() and pass work to executeTask(), which ignores null tasks.
 */
package com.selsalor.modulebase.component;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool for background work such as printing and speech.
 */
public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;
    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so submitted tasks
     * never wait in a queue.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void executeTask(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }
}
