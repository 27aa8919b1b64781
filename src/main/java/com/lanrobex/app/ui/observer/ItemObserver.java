package com.lanrobex.app.ui.observer;

import android.content.Intent;

/**
 * Receives every Intent sent through ObserverManager.sendNotify while registered. Callers tell
 * the events apart by the Intent's action.
 */
public interface ItemObserver {

    void receiveNotify(Intent intent);
}
