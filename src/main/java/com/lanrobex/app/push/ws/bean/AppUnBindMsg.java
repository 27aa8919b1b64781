/*
 * Carries the device UT and SN values for an unbind message through plain getters and setters.
 */
package com.lanrobex.app.push.ws.bean;

public class AppUnBindMsg {
    private String deviceUT;    //设备UT
    private String snNo;    //设备SN


    public String getDeviceUT() {
        return deviceUT;
    }

    public void setDeviceUT(String deviceUT) {
        this.deviceUT = deviceUT;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }
}
