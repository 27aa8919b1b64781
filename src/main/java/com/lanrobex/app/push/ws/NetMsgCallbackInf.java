package com.lanrobex.app.push.ws;

/**
 * Listener that LwsService keeps for its native push messages; the present code calls no method
 * on it.
 */
public interface NetMsgCallbackInf {
}
