/*
 * Prints reports and receipts one text line at a time on the USB printer, and runs a background
 * queue for pushed receipts. putDataInQueue adds an item and wakes PrintThread only while
 * notifyStatus is on, and chgNotifySatus(true) wakes it again after a pause. The thread hands each
 * item back through startPrintInThread, which reuses PrintText. inertTime and printDataTime record
 * when data was last queued and when it was last printed, and the getters expose both.
 */
package com.lanrobex.app.device;

import android.content.Context;
import android.text.TextUtils;

import com.lanrobex.app.intf.PrinterInterface;
import com.lanrobex.app.net.http.response.FuelGivenPrintBean;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintBottomBean;
import com.lanrobex.app.net.http.response.PrintHeaderBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.PrintTopBean;
import com.lanrobex.app.net.http.response.ResGoodDetail;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.push.PrintThread;
import com.lanrobex.app.push.ThreadCallback;
import com.lanrobex.app.push.bean.PrintContent;
import com.lanrobex.app.push.bean.PrintQueueBean;
import com.lanrobex.app.push.bean.PushPrintBean;
import com.selsalor.modulebase.device.USBPrinter;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A terminal's built-in receipt printer, on USB (USBPrinter). Pushed receipts queue for PrintThread,
 * which prints them while the notify status is on (it is off while the terminal runs a payment).
 */
public class PosPrinter implements PrinterInterface, ThreadCallback {

    /**
     * A separator of 32 dashes, printed between the sections of a receipt.
     */
    private static final String RULE = "--------------------------------";
    private final LinkedBlockingQueue<PrintQueueBean> queue = new LinkedBlockingQueue<>();
    /**
     * The thread shares the queue and gets this object back as its ThreadCallback.
     */
    private final PrintThread printThread = new PrintThread(queue, this);
    /**
     * Fields marked volatile are written on caller threads and read on the print thread.
     */
    private volatile boolean notifyStatus = true;
    private volatile long inertTime;
    private volatile long printDataTime;

    /**
     * The printer is initialized before the thread starts, and the thread is a daemon so it does
     * not keep the process alive.
     */
    public PosPrinter(Context context) {
        USBPrinter.initPrinter(context);
        printThread.setDaemon(true);
        printThread.start();
    }

    @Override
    public void DailyStatementPrint(List<HandDutyPrintBean> dutyList, int printCount) {
        // printCount copies are printed, and a count of zero or less prints nothing.
        for (int i = 0; i < printCount; i++) {
            for (HandDutyPrintBean item : dutyList) {
                line(item.getPrintItem());
            }
            // Two blank lines are fed after each copy to separate copies on the paper.
            USBPrinter.getInstance().printLine(2);
        }
    }

    /** The shift handover: rules, blank lines, single items, and left/centre/right columns. */
    @Override
    public void HandleDuty(List<HandDutyPrintBean> dutyList, int printCount) {
        for (int i = 0; i < printCount; i++) {
            for (HandDutyPrintBean item : dutyList) {
                if (item.isPrintLine()) {
                    line(RULE);
                } else if (item.isFeedOneLine()) {
                    USBPrinter.getInstance().printLine(1);
                } else if (item.isSortPlace() || item.isCenterPlace() || item.isRightPlace()) {
                    line(item.getPrintItem());
                } else {
                    // Null parts become empty strings. For example, left "Cash", centre null and
                    // right "10" print as "Cash  10" with two spaces.
                    line(nz(item.getLeftData()) + " " + nz(item.getCenterData()) + " " + nz(item.getRightData()));
                }
            }
            USBPrinter.getInstance().printLine(2);
        }
    }

    @Override
    public void PrintText(ResOrderBean order, PointAdjustOrderBean pointAdjustOrderBean, List<ResGoodDetail> goodDetails,
                          List<FuelGivenPrintBean> fuelGivenList, PrintTemplateBean template, int printType, int printCount) {
        for (int i = 0; i < printCount; i++) {
            // Sections print in a fixed order: header, rule, top fields, goods, totals and
            // payments, bottom fields, then footer. A null template skips every template section
            // but still prints the rule.
            if (template != null && template.getHeader() != null) {
                for (PrintHeaderBean header : template.getHeader()) {
                    if (header.getEnable() == 1) {
                        line(header.getValue());
                    }
                }
            }
            line(RULE);
            if (template != null && template.getTop() != null) {
                for (PrintTopBean top : template.getTop()) {
                    // A field prints only when it is enabled and has a value, as name, full-width
                    // colon, value, so an empty field leaves no bare label.
                    if (top.getEnable() == 1 && !TextUtils.isEmpty(top.getValue())) {
                        line(top.getName() + "：" + top.getValue());
                    }
                }
            }
            if (goodDetails != null) {
                for (ResGoodDetail good : goodDetails) {
                    // Each goods line is name, quantity, unit price after discount and line total.
                    // showDouble receives false for the quantity and true for the money values.
                    line(good.getGoodsName() + " " + CommonUtils.showDouble(good.getNumber(), false) + " x "
                            + CommonUtils.showDouble(good.getDiscountPrice(), true) + " = " + CommonUtils.showDouble(good.getTotalMoney(), true));
                }
            }
            if (order != null) {
                line(RULE);
                // Printed only when an order is given, followed by one line per payment.
                line("订单总额：" + CommonUtils.showDouble(order.getTotalMoney(), true));
                if (order.getPayments() != null) {
                    for (PaymentsBean pay : order.getPayments()) {
                        line(pay.getPaymentName() + "支付：" + CommonUtils.showDouble(pay.getPayAmount(), true));
                    }
                }
            }
            if (template != null && template.getBottom() != null) {
                for (PrintBottomBean bottom : template.getBottom()) {
                    if (bottom.getEnable() == 1 && !TextUtils.isEmpty(bottom.getValue())) {
                        line(bottom.getName() + "：" + bottom.getValue());
                    }
                }
            }
            if (template != null && template.getFooter() != null && template.getFooter().getEnable() == 1) {
                line(template.getFooter().getValue());
            }
            USBPrinter.getInstance().printLine(2);
        }
        // Set once after all copies are done, and this includes pushed receipts printed through
        // startPrintInThread.
        printDataTime = System.currentTimeMillis();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /**
     * Null or empty text prints nothing, so disabled or blank fields never leave empty lines.
     * Otherwise a newline is added.
     */
    private static void line(String text) {
        if (!TextUtils.isEmpty(text)) {
            USBPrinter.getInstance().printText(text + "\n");
        }
    }

    @Override
    public void chgNotifySatus(boolean status) {
        // Turning the status on wakes the thread at once. Turning it off only stops later
        // putDataInQueue calls from waking it.
        notifyStatus = status;
        if (status) {
            noticeQueue();
        }
    }

    @Override
    public long getInertTime() {
        return inertTime;
    }

    @Override
    public boolean getNotifyStatus() {
        return notifyStatus;
    }

    @Override
    public long getPrintDataTime() {
        return printDataTime;
    }

    @Override
    public void noticeQueue() {
        printThread.notifyRun();
    }

    @Override
    public void putDataInQueue(PushPrintBean printBean) {
        // The queue is unbounded, so offer never blocks or drops an item.
        queue.offer(new PrintQueueBean(printBean));
        // Records the time of the latest enqueue, readable through getInertTime.
        inertTime = System.currentTimeMillis();
        // While printing is paused, the item stays queued and the next chgNotifySatus(true) wakes
        // the thread for it.
        if (notifyStatus) {
            noticeQueue();
        }
    }

    @Override
    public void testForPrint() {
        USBPrinter.getInstance().printText("打印测试，欢迎使用！\n\n");
    }

    /** On PrintThread: one pushed receipt. */
    @Override
    public void startPrintInThread(PrintQueueBean bean) {
        PrintContent content = bean.getPrintBean().getPrintcontent();
        if (content != null) {
            // Only the pushed order and template are printed, as one copy with printType 0 and no
            // goods, fuel or point details.
            PrintText(content.getOrder(), null, null, null, content.getTemplate(), 0, 1);
        }
    }
}
