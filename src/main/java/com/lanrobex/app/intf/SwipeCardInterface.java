/*
 * Contract for a card reader that starts and stops card checks, reports through an OnEventListener
 * and reacts to app state changes.
 */
package com.lanrobex.app.intf;

import com.selsalor.modulebase.intf.OnEventListener;

public interface SwipeCardInterface {
    void appStateChanged(int state);

    void setCallBack(OnEventListener listener);

    void setNakeVer(boolean isNakeVer);

    void startCardCheck();

    void stopCardCheck();
}
