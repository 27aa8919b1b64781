/*
 * Consumer thread that drains a shared LinkedBlockingQueue of print jobs and hands each job to a
 * ThreadCallback. Producers add a job to the queue and then call notifyRun to wake the thread;
 * quit ends the loop. A single lock object guards the working flag, the wait and the notify. The
 * callback runs while the lock is held, so notifyRun and quit block until the current job is done.
 */
package com.lanrobex.app.push;

import com.lanrobex.app.push.bean.PrintQueueBean;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * @Description :负责从阿里云接收打印...控制打印队列
 */

public class PrintThread extends Thread {

    private final Object sync = new Object();   //同步锁

    /**
     * True whenever run holds the lock outside wait; it is false only while the loop is waiting or
     * after an interrupt. notifyRun and quit read it to decide whether a notify is needed.
     */
    private boolean mIsWorking = false; //自己自己的状态，否处于工作中

    /**
     * Volatile so that quit, called on another thread, is seen by the loop condition without
     * taking the lock.
     */
    private volatile boolean mIsRun = true; //控制结束

    private ThreadCallback threadCallback = null;   //回调

    /**
     * Shared with the producer, which adds jobs; this thread only polls, so it never blocks on the
     * queue itself.
     */
    private LinkedBlockingQueue<PrintQueueBean> mCachePrintQueue = null;  //缓冲队列，负责从阿里云收到数据后，转换到另一个线程里，缓存到这个队列中，等待被本线程执行

    /**
     * 构造函数
     *
     * @param query
     */
    public PrintThread(LinkedBlockingQueue<PrintQueueBean> query, ThreadCallback callback) {
        this.mCachePrintQueue = query;
        this.threadCallback = callback;
    }

    /**
     * notify 外部调用
     */
    public void notifyRun() {
        synchronized (sync) {
            if (!mIsWorking) {
                sync.notify();
            }
        }
    }

    /**
     * 打印线程关闭
     */
    public void quit() {
        // The flag is set before the lock is taken, so a loop that is about to wait sees it at the
        // mIsRun check and does not go to sleep.
        mIsRun = false;
        synchronized (sync) {
            if (!mIsWorking) {
                sync.notify();
            }
        }
    }

    @Override
    public void run() {
        super.run();
        LogUtils.i("      #######################  print thread start  ##################");
        while (mIsRun) {
            synchronized (sync) {
                mIsWorking = true;
                try {
                    LogUtils.v(" size: " + mCachePrintQueue.size());
                    PrintQueueBean bean = mCachePrintQueue.poll();
                    if (bean == null) {
                        mIsWorking = false;
                        // Rechecked under the lock so that a quit arriving between the loop test
                        // and this point does not leave the thread waiting forever.
                        if (mIsRun) {
                            sync.wait();
                        }
                        mIsWorking = true;
                    } else {
                        LogUtils.v(" realy ");
                        if (null != threadCallback) {
                            // Runs inside the synchronized block, so the next notify or quit waits
                            // until this job returns.
                            threadCallback.startPrintInThread(bean);
                        }
                    }

                } catch (InterruptedException e) {
                    // After an interrupt the loop goes on while mIsRun is true, so an interrupt
                    // alone does not stop the thread.
                    LogUtils.e(" InterruptedException ");
                    e.printStackTrace();
                    mIsWorking = false;
                }
            }

        }
    }
}
