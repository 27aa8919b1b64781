package com.lanrobex.app.push;

import com.lanrobex.app.push.bean.PrintQueueBean;

/**
 * PrintThread hands each bean it takes off the queue to this callback, on its own thread.
 */
public interface ThreadCallback {
    void startPrintInThread(PrintQueueBean bean);
}
