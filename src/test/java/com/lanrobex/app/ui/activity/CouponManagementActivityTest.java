/*
 * Drives coupon creation end to end. The test starts from an empty management list and opens the
 * add screen. It trips two validation toasts in order, first the missing discount amount and then,
 * after the full-order option is picked, the missing threshold, before a save succeeds. It then
 * checks the stored coupon and looks for the title built from both amounts in a freshly started
 * list.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CouponManagementActivityTest extends AppTestBase {

    @Test
    public void couponIsCheckedCreatedAndListed() throws Exception {
        login("admin");
        start(HomeActivity.class);
        Activity list = start(CouponManagementActivity.class);
        waitUntil(() -> texts(list.findViewById(R.id.recy)).contains("暂无数据"));
        click(list.findViewById(R.id.right_lay_two));
        Activity add = next(list);
        // Saving with both amount fields empty must stop at the first check, the discount amount.
        click(add.findViewById(R.id.ll_right_lay));
        assertTrue(ShadowToast.showedToast("请输入优惠金额"));
        ((EditText) add.findViewById(R.id.fixed_amount_edit)).setText("10");
        // Picking the full-order option is what makes a threshold amount required; the saved
        // coupon's UseType is "3".
        click(add.findViewById(R.id.full_order));
        click(add.findViewById(R.id.ll_right_lay));
        assertTrue(ShadowToast.showedToast("请输入使用门槛金额"));
        ((EditText) add.findViewById(R.id.amount_edit)).setText("100");
        click(add.findViewById(R.id.ll_right_lay));
        // The add screen finishes only after a successful save, so waiting on isFinishing also
        // waits out the server call.
        waitUntil(add::isFinishing);
        assertTrue(ShadowToast.showedToast("保存成功"));
        JsonObject saved = server.store.table("coupons").get(0);
        assertEquals("3", saved.get("UseType").getAsString());
        assertEquals(10, saved.get("Quota").getAsInt());

        // A new list instance is started so the coupons are fetched again instead of reusing the
        // first, empty result.
        Activity again = start(CouponManagementActivity.class);
        // The title is built from the threshold 100 and the amount 10.
        waitUntil(() -> texts(again.findViewById(R.id.recy)).contains("满100减10元代金券"));
    }
}
