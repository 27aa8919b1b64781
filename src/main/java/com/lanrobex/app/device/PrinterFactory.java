/*
 * Holds one process-wide printer implementation and forwards every print, queue and notification
 * call to it, so callers reach the printer without knowing which device code backs it. Device
 * setup code injects a PrinterInterface through setPrinterInterface. Until that happens, or if
 * null is set, each call degrades: most void calls log an error, testForPrint does nothing,
 * getNotifyStatus returns false and the two time getters return 0. Access goes through the lazily
 * created singleton, and deviceHasPrinter tells callers whether a printer has been injected.
 */
package com.lanrobex.app.device;

import com.lanrobex.app.intf.PrinterInterface;
import com.lanrobex.app.net.http.response.FuelGivenPrintBean;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.ResGoodDetail;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.push.bean.PushPrintBean;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.List;

public class PrinterFactory {
    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from
     * creating separate instances.
     */
    private static PrinterFactory instance;
    /**
     * Null until setPrinterInterface is called; every forwarding method checks it first, so a
     * missing printer never throws here.
     */
    private PrinterInterface printerInterface;

    public static synchronized PrinterFactory getInstance() {
        if (instance == null) {
            instance = new PrinterFactory();
        }
        return instance;
    }

    /**
     * True only after a non-null implementation has been injected; calling this also creates the
     * singleton if it does not exist yet.
     */
    public static boolean deviceHasPrinter() {
        return getInstance().printerInterface != null;
    }

    public void setPrinterInterface(PrinterInterface printerInterface) {
        this.printerInterface = printerInterface;
    }

    /**
     * Arguments pass through unchanged, so null beans or lists are left for the implementation to
     * handle.
     */
    public void PrintText(ResOrderBean orderBean, PointAdjustOrderBean pointAdjustOrderBean, List<ResGoodDetail> goodDetails, List<FuelGivenPrintBean> fuelGivenList, PrintTemplateBean templateBean, int printType, int printCount) {
        if (this.printerInterface != null) {
            this.printerInterface.PrintText(orderBean, pointAdjustOrderBean, goodDetails, fuelGivenList, templateBean, printType, printCount);
            return;
        }
        LogUtils.e(" not intf ");
    }

    public void testForPrint() {
        if (this.printerInterface != null)
            this.printerInterface.testForPrint();
    }

    public void DailyStatementPrint(List<HandDutyPrintBean> dutyList, int printCount) {
        if (this.printerInterface != null) {
            this.printerInterface.DailyStatementPrint(dutyList, printCount);
            return;
        }
        LogUtils.e(" not intf ");
    }

    public void HandleDuty(List<HandDutyPrintBean> dutyList, int printCount) {
        if (this.printerInterface != null) {
            this.printerInterface.HandleDuty(dutyList, printCount);
            return;
        }
        LogUtils.e(" not intf ");
    }

    public void putDataInQueue(PushPrintBean printBean) {
        if (this.printerInterface != null) {
            this.printerInterface.putDataInQueue(printBean);
            return;
        }
        LogUtils.e("  printerInterface is null ");
    }

    public void chgNotifySatus(boolean status) {
        if (this.printerInterface != null) {
            this.printerInterface.chgNotifySatus(status);
            return;
        }
        LogUtils.e("  printerInterface is null ");
    }

    /**
     * Reports false without a printer, which callers cannot tell apart from a printer whose notify
     * status is off.
     */
    public boolean getNotifyStatus() {
        if (this.printerInterface != null)
            return this.printerInterface.getNotifyStatus();
        return false;
    }

    public void noticeQueue() {
        if (this.printerInterface != null) {
            this.printerInterface.noticeQueue();
            return;
        }
        LogUtils.e("  printerInterface is null ");
    }

    /**
     * Returns 0 when no printer is set, as getPrintDataTime below also does.
     */
    public long getInertTime() {
        if (this.printerInterface != null)
            return this.printerInterface.getInertTime();
        return 0L;
    }

    public long getPrintDataTime() {
        if (this.printerInterface != null)
            return this.printerInterface.getPrintDataTime();
        return 0L;
    }
}
