/*
 * Covers the time-slot price list of a goods. Each slot is added through a separate add screen,
 * kept in the static AddcommodityActivity.timeList, and shown in the list screen's recycler.
 */
package com.lanrobex.app.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimeProductDiscountActTest extends GoodsTests {

    /**
     * Opens the add screen and fills in the dates, the fixed 18:00 to 22:00 hours and a price of
     * 30, leaving the save to the caller.
     */
    private static TimeDiscountAddAct slot(TimeProductDiscountAct slots, String from, String to) {
        slots.findViewById(R.id.right_lay_two).performClick();
        TimeDiscountAddAct slot = (TimeDiscountAddAct) next(slots);
        text(slot, R.id.tv_fixtimestart, from);
        text(slot, R.id.tv_fixtimeend, to);
        text(slot, R.id.tv_hourstart, "18:00");
        text(slot, R.id.tv_hourend, "22:00");
        text(slot, R.id.et_price, "30");
        return slot;
    }

    @Test
    public void timeSlotPricesAreAddedCheckedForOverlapAndDeleted() throws Exception {
        // timeList is static, so it is cleared here to keep slots from other tests out of this
        // one.
        AddcommodityActivity.timeList.clear();
        TimeProductDiscountAct slots = start(TimeProductDiscountAct.class);
        TimeDiscountAddAct first = slot(slots, "2024-05-01", "2024-05-03");
        // An empty price must be refused with a toast before a valid price is saved.
        text(first, R.id.et_price, "");
        tap(first, R.id.bgf_save);
        assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
        text(first, R.id.et_price, "30");
        tap(first, R.id.bgf_save);
        assertTrue(first.isFinishing());
        // Resuming the list screen makes it show the slot just saved.
        resume(slots);
        RecyclerView list = slots.findViewById(R.id.recy);
        waitUntil(() -> texts(list).contains("2024-05-01 至 2024-05-03\n(18:00-22:00)\n30元/小时"));

        // 05-02 to 05-04 overlaps the saved 05-01 to 05-03 at the same hours, so the save must be
        // refused and the list must keep one slot.
        TimeDiscountAddAct overlapping = slot(slots, "2024-05-02", "2024-05-04");
        tap(overlapping, R.id.bgf_save);
        assertEquals("时间段不允许重叠设置", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AddcommodityActivity.timeList.size());

        clickChild(list, 0, R.id.del);
        assertEquals(0, AddcommodityActivity.timeList.size());
    }
}
