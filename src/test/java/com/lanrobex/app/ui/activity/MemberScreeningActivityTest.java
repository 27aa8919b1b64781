/*
 * Checks the member filter screen: a value is chosen in each of four rows, and querying must
 * return RESULT_OK with a MemberFilter holding the ids behind the chosen labels.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.data.bean.MemberFilter;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemberScreeningActivityTest extends MemberTestBase {

    @Test
    public void returnsTheChosenLevelShopStateAndBirthdayMonth() throws Exception {
        home();
        Activity filter = start(MemberScreeningActivity.class);
        choose(filter, R.id.rl_level, "普通会员");
        choose(filter, R.id.rl_shop, "东门分店");
        choose(filter, R.id.rl_state, "锁定");
        choose(filter, R.id.rl_month, "3月");
        tap(filter, R.id.rtv_query);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        MemberFilter chosen = (MemberFilter) shadowOf(filter).getResultIntent().getSerializableExtra("MemberFilter");
        // The labels picked above must come back as these ids; the month label maps to "3".
        assertEquals("1", chosen.level);
        assertEquals("2", chosen.shop);
        assertEquals("1", chosen.state);
        assertEquals("3", chosen.birthdayMonth);
    }

    /** Opens the row's list (again, until the stand-in's answer has filled it) and picks the item. */
    private static void choose(Activity screen, int row, String item) throws Exception {
        // waitUntil reruns the lambda until it returns true. A dialog lacking the item is
        // dismissed so that the next round taps the row again, and the loop ends with the dialog
        // still showing for pick to choose from.
        waitUntil(() -> {
            tap(screen, row);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            if (!dialog.getItems().contains(item)) {
                dialog.dismiss();
            }
            return dialog.isShowing();
        });
        pick(item);
    }
}
