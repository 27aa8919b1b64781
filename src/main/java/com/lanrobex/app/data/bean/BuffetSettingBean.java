/*
 * DeviceInfoBean is one device entry whose id and quantity both stay text. SettingBean holds each
 * device list twice, as raw JSON text and as a parsed list, with setters on all four so the parsed
 * forms can be filled after the text arrives. Each pair is two independent fields, so setting one
 * never updates the other.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * Buffet device settings. CallInfo and PrintInfo hold JSON lists of DeviceInfoBean,
 * parsed into CallInfoObj and PrintInfoObj by BuffetDeviceActivity.processDeviceData.
 */
public class BuffetSettingBean {
    public static class DeviceInfoBean {
        private String Equipmentid;
        private String Quanity;

        public String getEquipmentid() {
            return Equipmentid;
        }

        public String getQuanity() {
            return Quanity;
        }
    }

    public static class SettingBean {
        private String CallInfo;
        private String PrintInfo;
        /**
         * These are null until set through setCallInfoObj and setPrintInfoObj.
         */
        private List<DeviceInfoBean> CallInfoObj;
        private List<DeviceInfoBean> PrintInfoObj;

        public String getCallInfo() {
            return CallInfo;
        }

        public void setCallInfo(String callInfo) {
            CallInfo = callInfo;
        }

        public String getPrintInfo() {
            return PrintInfo;
        }

        public void setPrintInfo(String printInfo) {
            PrintInfo = printInfo;
        }

        public List<DeviceInfoBean> getCallInfoObj() {
            return CallInfoObj;
        }

        public void setCallInfoObj(List<DeviceInfoBean> callInfoObj) {
            CallInfoObj = callInfoObj;
        }

        public List<DeviceInfoBean> getPrintInfoObj() {
            return PrintInfoObj;
        }

        public void setPrintInfoObj(List<DeviceInfoBean> printInfoObj) {
            PrintInfoObj = printInfoObj;
        }
    }
}
