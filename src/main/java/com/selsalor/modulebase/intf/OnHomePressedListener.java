/*
 * Callback pair: one for a short home-key press, one for a long one.
 */
package com.selsalor.modulebase.intf;

public interface OnHomePressedListener {
    void onHomePressed();

    void onHomeLongPressed();
}
