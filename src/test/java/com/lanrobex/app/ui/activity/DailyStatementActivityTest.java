/*
 * Seeds a day of orders and checks the daily statement's totals, then its printing. Printing is
 * tried first with the Bluetooth printer disconnected and then with a connected paper printer. The
 * test runs under a 2000dp-tall screen qualifier. The order rows come from BillRows, and only
 * orders created on the current day count: XF0, dated in an earlier year, stays out of every
 * total.
 */
package com.lanrobex.app.ui.activity;

import android.widget.TextView;

import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.BillRows.add;
import static com.lanrobex.app.ui.activity.BillRows.click;
import static com.lanrobex.app.ui.activity.BillRows.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class DailyStatementActivityTest extends AppTestBase {

    private static String text(DailyStatementActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDaysSalesAndTopUpsAndPrintsThem() throws Exception {
        member(server);
        add(server, "orders", "{BillCode:'XF1',OrderType:1,TotalMoney:100,DiscountMoney:100,ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Payments:[{PaymentCode:'001',PaymentName:'现金',PayAmount:100}]}");
        add(server, "orders", "{BillCode:'XF2',OrderType:2,MemID:'m1',TotalMoney:40,DiscountMoney:30,ShopID:'1',UserID:'1',CreateTime:NOW,"
                + "Payments:[{PaymentCode:'002',PaymentName:'余额',PayAmount:30}]}");
        add(server, "orders", "{BillCode:'XF0',OrderType:1,TotalMoney:9,DiscountMoney:9,ShopID:'1',UserID:'1',CreateTime:20200101100000,"
                + "Payments:[{PaymentCode:'001',PaymentName:'现金',PayAmount:9}]}");
        add(server, "orders", "{BillCode:'CZ1',OrderType:11,MemID:'m1',TotalMoney:200,GiveMoney:20,RealMoney:220,ShopID:'1',UserID:'1',"
                + "CreateTime:NOW,Payments:[{PaymentCode:'001',PaymentName:'现金',PayAmount:200}]}");
        login("admin");
        // With the printer marked disconnected, the first print tap must end in the "未连接蓝牙打印机"
        // toast.
        BluetoothPrinter.getInstance().setConnectStatus(false);
        DailyStatementActivity statement = start(DailyStatementActivity.class);
        // The print button is enabled only after the day's data has loaded, so this is the wait
        // for every figure below.
        waitUntil(() -> statement.findViewById(R.id.tv_print).isEnabled());

        // The amount received is the sum of DiscountMoney for the day's sales: 100 + 30 = 130.
        assertEquals("¥ 130.00", text(statement, R.id.balance_money));
        // The discount is TotalMoney minus DiscountMoney, 40 − 30 = 10, taken only from XF2.
        assertEquals("¥ 10.00", text(statement, R.id.tv_sales_discount_amount));
        // The sales total adds TotalMoney over the two sales, 100 + 40 = 140; CZ1, with OrderType
        // 11, is counted as a top-up instead.
        assertEquals("合计: 2笔     共: ¥ 140.00", text(statement, R.id.tv_sales_total_amount));
        assertEquals("合计: 1笔     共: ¥ 200.00", text(statement, R.id.tv_recharge_total_hj));
        assertEquals("¥ 20.00", text(statement, R.id.tv_give_amount));
        // Only one member, m1, appears on the day's orders.
        assertEquals("1人", text(statement, R.id.tv_vip_sale));

        click(statement.findViewById(R.id.tv_print));
        assertEquals("未连接蓝牙打印机", ShadowToast.getTextOfLatestToast());
        Paper paper = connectPrinter();
        // The sleep lets the double-click guard's minimum delay pass, or the second print tap
        // would be ignored.
        Thread.sleep(OnNoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        click(statement.findViewById(R.id.tv_print));
        String printed = paper.text();
        assertTrue(printed, printed.contains("每日对账单") && printed.contains("现金: 100.00") && printed.contains("余额: 30.00")
                && printed.contains("赠送金额: 20.00"));
    }
}
