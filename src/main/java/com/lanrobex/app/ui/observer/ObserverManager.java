package com.lanrobex.app.ui.observer;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process notification hub: sendNotify hands the Intent to every registered observer, in
 * registration order, on the caller's thread.
 */
public class ObserverManager {

    private static final ObserverManager manager = new ObserverManager();

    private final List<ItemObserver> observers = new ArrayList<>();

    public static ObserverManager getManager() {
        return manager;
    }

    public synchronized void registerObserver(ItemObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unRegisterObserver(ItemObserver observer) {
        observers.remove(observer);
    }

    public void sendNotify(Intent intent) {
        List<ItemObserver> copy;
        // A copy, so an observer may unregister itself while being notified.
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (ItemObserver observer : copy) {
            observer.receiveNotify(intent);
        }
    }
}
