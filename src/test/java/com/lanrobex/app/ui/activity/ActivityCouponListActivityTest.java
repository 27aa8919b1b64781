/*
 * Checks that a coupon picked beforehand, on a page the list has not loaded, is kept when another
 * coupon is picked. The test stores 51 coupons, passes the 51st as already picked, taps the first
 * one in the loaded rows and confirms. The returned list must hold both, with the earlier pick
 * first.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.net.http.response.GiveConponBean;
import com.selsalor.shell.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActivityCouponListActivityTest extends AppTestBase {

    @Test
    public void aPickOnAPageNotLoadedStaysWhenAnotherCouponIsPicked() throws Exception {
        login("admin");
        List<String> ids = new ArrayList<>();
        // Fifty-one coupons put the last one, ids.get(50), on a page the list has not loaded when
        // it opens.
        for (int i = 1; i <= 51; i++) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("Title", "券" + i);
            coupon.addProperty("Category", 1);
            coupon.addProperty("DiscountWay", 1);
            coupon.addProperty("DiscountValue", 5);
            coupon.addProperty("UseType", 1);
            ids.add(server.store.insert("coupons", coupon).get("Id").getAsString());
        }
        ArrayList<GiveConponBean> picked = new ArrayList<>();
        picked.add(new GiveConponBean());
        picked.get(0).setId(ids.get(50));
        Activity list = start(ActivityCouponListActivity.class, new Intent().putExtra("CouponList", picked));
        View root = list.getWindow().getDecorView();
        // The list loads from the server asynchronously, so tapping waits until the first coupon's
        // row exists.
        waitUntil(() -> Cashier.find(root, "券1") != null);
        Cashier.tapInRow(root, "券1", R.id.optional);
        click(list.findViewById(R.id.rtv_confirm));

        // The screen returns the chosen coupons as a serializable list extra under the same key it
        // was given.
        List<GiveConponBean> chosen = (List<GiveConponBean>) shadowOf(list).getResultIntent().getSerializableExtra("CouponList");
        assertEquals(2, chosen.size());
        assertEquals(ids.get(50), chosen.get(0).getId());
        assertEquals(ids.get(0), chosen.get(1).getId());
    }
}
