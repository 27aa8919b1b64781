/*
 * Checks the report tab. Server orders and members, each dated a number of days ago, feed today's
 * sales, order count, recharge and new-member figures and a seven-bar chart, and the week button
 * sums the last seven days. A second test logs in as cashier: the figures are masked, the chart is
 * hidden and the records entry is refused with a toast.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.ui.activity.HomeActivity;
import com.lanrobex.app.ui.activity.RecordConsumeActivity;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StatisticalReportTest extends AppTestBase {

    /** An order of the type (or, with type 0, a member) made by the admin at the head shop some days ago. */
    private void row(int type, double money, int daysAgo) {
        // The row's date is moved back daysAgo days from now. CreateTime is that eight-digit date
        // with a fixed six-digit suffix, stored as a number here.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        JsonObject o = new JsonObject();
        o.addProperty("CompCode", "10001");
        o.addProperty("OrderType", type);
        o.addProperty("TotalMoney", money);
        o.addProperty("ShopID", "1");
        o.addProperty(type == 0 ? "CreateUid" : "UserID", "1");
        o.addProperty("CreateTime", Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()) + "000001"));
        server.store.insert(type == 0 ? "members" : "orders", o);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysFiguresAndTheSevenDayChartFromTheOrders() throws Exception {
        JsonObject admin = server.store.find("operators", "MasterAccount", "admin");
        // Appends app.multiple to the admin's comma-separated permission list on the server before
        // logging in.
        admin.addProperty("PermissionJson", admin.get("PermissionJson").getAsString() + ",app.multiple");
        login("admin");
        // Today, types 1 and 2 give sales of 30 + 20.5 = 50.50 over 2 orders. The type 1 order of
        // three days ago adds nothing today, type 11 gives a recharge of 200.00, and type 0 is one
        // new member.
        row(1, 30, 0);
        row(2, 20.5, 0);
        row(1, 100, 3);
        row(11, 200, 0);
        row(0, 0, 0);
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.LlReport));
        View view = fragment(home, StatisticalReport.class).getView();
        BarChart chart = view.findViewById(R.id.barchant);
        waitUntil(() -> "50.50".equals(text(view, R.id.totalsales_num)) && chart.getData() != null);
        assertEquals("2", text(view, R.id.transactionorder_num));
        assertEquals("200.00", text(view, R.id.totalrecharge_num));
        assertEquals("1", text(view, R.id.newmember_num));
        List<BarEntry> bars = chart.getData().getDataSets().get(0).getValues();
        // The seven bars run from six days ago at index 0 to today at index 6. The order of three
        // days ago is therefore bar 3 with 100, and today's sales are bar 6 with 50.5.
        assertEquals(7, bars.size());
        assertEquals(100f, bars.get(3).getY(), 0);
        assertEquals(50.5f, bars.get(6).getY(), 0);

        tap(view.findViewById(R.id.week_btn));
        // The week view adds the older order: 50.50 + 100 = 150.50.
        waitUntil(() -> "150.50".equals(text(view, R.id.totalsales_num)));
        tap(view.findViewById(R.id.consumption_lay));
        assertEquals(RecordConsumeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutThePermissionsTheFiguresAreMaskedAndTheRecordsRefused() throws Exception {
        login("cashier");
        row(1, 30, 0);
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.LlReport));
        View view = fragment(home, StatisticalReport.class).getView();
        assertEquals("***", text(view, R.id.totalsales_num));
        // The cashier sees *** instead of the sales figure, and the chart is gone.
        assertEquals(View.GONE, view.findViewById(R.id.barchant).getVisibility());
        tap(view.findViewById(R.id.consumption_lay));
        assertEquals("没有该功能权限", ShadowToast.getTextOfLatestToast());
        // No screen is started when the records entry is refused.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
