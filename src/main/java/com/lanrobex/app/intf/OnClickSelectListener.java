/*
 * Callback pair that a caller invokes on cancel or on confirm of a selection.
 */
package com.lanrobex.app.intf;

public interface OnClickSelectListener {
    void clickCancle();

    void clickSure();
}
