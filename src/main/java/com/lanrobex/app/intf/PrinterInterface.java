/*
 * Contract that a device-specific printer implements: printing orders, daily statements and duty
 * lists, a test print, queuing pushed print data, and reading the notify status and timestamps.
 */
package com.lanrobex.app.intf;

import com.lanrobex.app.net.http.response.FuelGivenPrintBean;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.ResGoodDetail;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.push.bean.PushPrintBean;

import java.util.List;

/**
 * PrinterFactory mirrors every method here one-to-one and passes arguments through unchanged, so a
 * signature change must be made in both places.
 */
public interface PrinterInterface {
    void DailyStatementPrint(List<HandDutyPrintBean> dutyList, int printCount);

    void HandleDuty(List<HandDutyPrintBean> dutyList, int printCount);

    void PrintText(ResOrderBean orderBean, PointAdjustOrderBean pointAdjustOrderBean, List<ResGoodDetail> goodDetails, List<FuelGivenPrintBean> fuelGivenList, PrintTemplateBean templateBean, int printType, int printCount);

    void chgNotifySatus(boolean status);

    long getInertTime();

    boolean getNotifyStatus();

    long getPrintDataTime();

    void noticeQueue();

    void putDataInQueue(PushPrintBean printBean);

    void testForPrint();
}
