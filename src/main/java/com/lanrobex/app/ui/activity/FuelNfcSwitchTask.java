/*
 * Timer task that switches NFC reading on the fuel screen; it runs on the timer thread, so it
 * posts to the UI thread, calling NFCResume() when isRestart is true and NFCPause() otherwise.
 */
package com.lanrobex.app.ui.activity;

import java.util.TimerTask;

class FuelNfcSwitchTask extends TimerTask {
    final FuelChargeConsumeActivity owner;
    final boolean isRestart;

    FuelNfcSwitchTask(FuelChargeConsumeActivity owner, boolean isRestart) {
        this.owner = owner;
        this.isRestart = isRestart;
    }

    @Override
    public void run() {
        owner.runOnUiThread(() -> {
            if (isRestart) {
                owner.NFCResume();
            } else {
                owner.NFCPause();
            }
        });
    }
}
