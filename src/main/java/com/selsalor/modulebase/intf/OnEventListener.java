package com.selsalor.modulebase.intf;

/**
 * Result of a card read (NFC or swipe).
 */
public interface OnEventListener {
    void onCardResultListener(boolean isSuccess, String cardNo, int cardType, String msg);
}
