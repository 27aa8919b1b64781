package com.lanrobex.app.device;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrobex.app.intf.SwipeCardInterface;
import com.selsalor.modulebase.intf.OnEventListener;

import terminal.CardReader;

/**
 * A terminal's built-in card reader. startCardCheck arms it for one card while the app is in
 * front; the card's number goes to the listener on the main thread.
 */
public class PosSwipeCard implements SwipeCardInterface {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnEventListener listener;
    private boolean checking;
    private boolean foreground = true;

    @Override
    public void appStateChanged(int state) {
        foreground = state == 1;
        update();
    }

    @Override
    public void setCallBack(OnEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setNakeVer(boolean isNakeVer) {
        // both versions read the card number the same way
    }

    @Override
    public void startCardCheck() {
        checking = true;
        update();
    }

    @Override
    public void stopCardCheck() {
        checking = false;
        update();
    }

    private void update() {
        if (!checking || !foreground) {
            CardReader.get().close();
            return;
        }
        CardReader.get().open(cardNo -> main.post(() -> {
            checking = false;
            CardReader.get().close();
            OnEventListener l = listener;
            if (l != null) {
                boolean read = !TextUtils.isEmpty(cardNo);
                l.onCardResultListener(read, cardNo, 0, read ? null : "读卡失败，请重新刷卡");
            }
        }));
    }
}
