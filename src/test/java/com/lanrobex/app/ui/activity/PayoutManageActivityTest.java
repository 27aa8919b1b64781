/*
 * Tests the outlay list. add() runs the add screen from the list's header button, checks that a
 * missing amount is refused, saves, and hands the result back by hand. The test then checks the
 * list's order and text and the store's outlays table. Finally it deletes one outlay through the
 * confirm dialog.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayoutManageActivityTest extends Steps {

    private static void add(PayoutManageActivity outlays, String money, String reason) throws Exception {
        tap(outlays.findViewById(R.id.ll_right_lay));
        // The add screen is built from the intent the list started, so it gets whatever extras the
        // list passed.
        Intent adding = shadowOf(outlays).getNextStartedActivity();
        AddPayoutActivity add = start(AddPayoutActivity.class, adding);
        ((EditText) add.findViewById(R.id.et_reason)).setText(reason);
        tap(add.findViewById(R.id.tv_action));
        // A reason alone is refused with a toast from the tap itself, before anything is saved.
        assertEquals("请输入支出金额", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_money)).setText(money);
        tap(add.findViewById(R.id.tv_action));
        waitUntil(add::isFinishing);
        // The result goes back under the intent the list started, with the add screen's result
        // code and no data, so the list reloads.
        shadowOf(outlays).receiveResult(adding, shadowOf(add).getResultCode(), null);
    }

    @Test
    public void outlaysAreAddedListedAndDeleted() throws Exception {
        login("admin");
        start(HomeActivity.class);
        AllFunctionsActivity functions = start(AllFunctionsActivity.class);
        tap(function(functions, "支出管理"));
        PayoutManageActivity outlays = (PayoutManageActivity) next(functions);
        View list = outlays.findViewById(R.id.recy);
        add(outlays, "1200", "房租");
        add(outlays, "35.5", "水电");
        // The newest outlay comes first, and amounts show with two decimals: 35.5 as ¥35.50 and
        // 1200 as ¥1200.00. An empty remark still shows its label.
        waitUntil(() -> texts(list).startsWith("¥35.50\n水电") && texts(list).contains("¥1200.00\n房租\n备注：\n"));
        assertTrue(texts(list).contains("操作员：管理员"));
        assertEquals(2, server.store.table("outlays").size());

        tap(row((ViewGroup) list, "水电").findViewById(R.id.del));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> "支出删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.table("outlays").size());
        // Only the chosen outlay goes: the one left in the store is 房租, and 水电 leaves the list.
        assertEquals("房租", server.store.table("outlays").get(0).get("Reason").getAsString());
        assertFalse(texts(list).contains("水电"));
    }
}
