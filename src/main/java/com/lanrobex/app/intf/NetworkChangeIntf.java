/*
 * Callback that receives true when the network connects and false when it drops.
 */
package com.lanrobex.app.intf;

public interface NetworkChangeIntf {
    void netSateChge(boolean isConnect);
}
