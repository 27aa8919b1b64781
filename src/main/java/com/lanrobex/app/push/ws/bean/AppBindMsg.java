/*
 * Holds the fields of a bind request, which AppMessage carries through setBindMsg. Every field is
 * private and has a setter but no getter, so the shown code only writes these values; the int and
 * long fields read as 0 until set, and the String fields as null.
 */
package com.lanrobex.app.push.ws.bean;

/**
 * Bind request payload: company (cc), account (ac), shop, app build and device; lastMsgId is the
 * last push handled.
 */
public class AppBindMsg {
    private String cc;
    private String ac;
    private String shopId;
    private String packageName;
    private String buildType;
    private String flavor;
    private String versionName;
    /**
     * versionCode and sdkInt are primitives, so an unset value is 0 rather than absent.
     */
    private int versionCode;
    private String brand;
    private String model;
    private int sdkInt;
    private String deviceUT;
    /**
     * A long starting at 0, so a bind that never calls setLastMsgId reports 0 as the last push
     * handled.
     */
    private long lastMsgId;
    private String snNo;

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSdkInt(int sdkInt) {
        this.sdkInt = sdkInt;
    }

    public void setDeviceUT(String deviceUT) {
        this.deviceUT = deviceUT;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }
}
