/*
 * Checks the write-off record list and its filter. Three log rows are seeded: two stamped with the
 * current time and one from an earlier year. The default view must list only the current ones. The
 * filter screen rejects an end time before its start, then takes a shop and an operator from
 * single-choice dialogs, and the records screen is then expected to list only the matching entry
 * and show the shop's name.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CouponWriteOffRecordActivityTest extends AppTestBase {

    /**
     * UseTime is a 14-digit yyyyMMddHHmmss number; the coupon, card and member fields are the same
     * on every row.
     */
    private void log(String code, String shop, String operator, String operatorName, long time) {
        server.store.insert("conponWriteOffLogs", new JsonParser().parse("{ConponCode:'" + code + "',ConponName:'满100减10元代金券',"
                + "CardID:'8001',CardName:'李小四',UseShopID:'" + shop + "',CreateUid:'" + operator + "',CreateUserName:'"
                + operatorName + "',UseTime:" + time + "}").getAsJsonObject());
    }

    /** Picks an entry in the filter's latest single-choice dialog and confirms it. */
    private static void choose(int index) throws Exception {
        // The dialog appears after the tap is handled, and isShowing keeps the wait from accepting
        // a dialog that is already dismissed.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking the item only selects it; the positive button is what applies the choice.
        shadowOf(dialog).clickOnItem(index);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void recordsOfTodayAreListedAndFilteredByShopAndOperator() throws Exception {
        // The current time is written in the same 14-digit form as UseTime, so Q1 and Q2 fall
        // inside the default range and Q3 does not.
        long now = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        log("Q1", "1", "1", "管理员", now);
        log("Q2", "2", "2", "收银员", now);
        log("Q3", "1", "1", "管理员", 20200101120000L);
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 1023);
        Activity records = next(home);
        waitUntil(() -> texts(records.findViewById(R.id.recy)).contains("Q2"));
        assertFalse(texts(records.findViewById(R.id.recy)).contains("Q3"));

        click(records.findViewById(R.id.right_lay_one));
        Activity filter = next(records);
        TextView end = filter.findViewById(R.id.end_edit);
        // The default end text is kept so it can be restored after the invalid value is tried.
        String today = end.getText().toString();
        end.setText("2020-01-01 00:00:00");
        click(filter.findViewById(R.id.rtv_confirm));
        assertTrue(ShadowToast.showedToast("选择的结束时间小于起始时间"));
        end.setText(today);
        click(filter.findViewById(R.id.rl_shop));
        choose(2);
        assertEquals("东门分店", ((TextView) filter.findViewById(R.id.shop)).getText().toString());
        // Without the reset, choose() could act on the shop dialog again before the operator
        // dialog appears.
        ShadowAlertDialog.reset();
        click(filter.findViewById(R.id.rl_operator));
        choose(1);
        assertEquals("收银员", ((TextView) filter.findViewById(R.id.operator)).getText().toString());
        click(filter.findViewById(R.id.rtv_confirm));
        returnResult(filter, records);
        // Q1 belongs to shop 1 and operator 1, so the chosen filter removes it and keeps Q2.
        waitUntil(() -> !texts(records.findViewById(R.id.recy)).contains("Q1") && texts(records.findViewById(R.id.recy)).contains("Q2"));
        assertTrue(texts(records.findViewById(R.id.recy)).contains("东门分店"));
    }
}
