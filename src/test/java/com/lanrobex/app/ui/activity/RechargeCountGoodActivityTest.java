/*
 * Shows that the count-recharge goods list includes the goods seeded with type argument "2" and
 * leaves out the one seeded with "1".
 */
package com.lanrobex.app.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class RechargeCountGoodActivityTest extends GoodsTests {

    @Test
    public void serviceGoodsAreListedForCountRecharge() throws Exception {
        login("admin");
        goods("洗车", "2001", "", "2", "30", "0");
        goods("可乐", "1001", "", "1", "3", "10");
        RechargeCountGoodActivity pick = start(RechargeCountGoodActivity.class);
        RecyclerView list = pick.findViewById(R.id.recy);
        waitUntil(() -> texts(list).contains("洗车"));
        // Checked only after the list has shown 洗车, so an empty list cannot pass this.
        assertFalse(texts(list).contains("可乐"));
    }
}
