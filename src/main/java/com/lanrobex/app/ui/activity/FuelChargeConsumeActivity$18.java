package com.lanrobex.app.ui.activity;

import java.util.TimerTask;

/**
 * Timer task that turns NFC reading on or off. It moves onto the UI thread because the timer runs
 * on its own thread.
 */
class FuelChargeConsumeActivity$18 extends TimerTask {
    final /* synthetic */ FuelChargeConsumeActivity owner;
    final /* synthetic */ boolean isRestart;

    FuelChargeConsumeActivity$18(FuelChargeConsumeActivity owner, boolean isRestart) {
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
