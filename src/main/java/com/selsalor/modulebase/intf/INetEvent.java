/*
 * Callback taking one int from whichever code detects the network change.
 */
package com.selsalor.modulebase.intf;

/**
 * 网络变化监听
 */
public interface INetEvent {
    void onNetChange(int netMobile);
}
