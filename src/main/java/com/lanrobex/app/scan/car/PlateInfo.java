package com.lanrobex.app.scan.car;

/**
 * A recognised licence plate, posted on EventBus to PlateRecognizerActivity.
 */
public class PlateInfo {
    public String plateName;

    public PlateInfo(String plateName) {
        this.plateName = plateName;
    }
}
