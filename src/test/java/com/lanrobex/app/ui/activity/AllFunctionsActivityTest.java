/*
 * Checks that the function picker reached through the workbench's 更多 item saves the chosen
 * important and home-page functions. It also checks that the workbench and a later picker instance
 * both reflect those choices. Tapping the right title enters edit mode, where it reads 保存, and a
 * second tap saves.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.ui.fragment.WorkbenchFragment;
import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllFunctionsActivityTest extends AppTestBase {

    @Test
    public void chosenImportantAndHomeFunctionsAreKeptForTheNextStart() throws Exception {
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        View workbench = fragment(home, WorkbenchFragment.class).getView();
        tap(item(workbench.findViewById(R.id.RvIcon), "更多"));
        // The intent is peeked before next() consumes it, because the same intent must be handed
        // back to home in receiveResult.
        Intent opened = shadowOf(home).peekNextStartedActivity();
        AllFunctionsActivity all = (AllFunctionsActivity) next(home);

        tap(all.findViewById(R.id.ll_right_lay));
        assertEquals("保存", ((android.widget.TextView) all.findViewById(R.id.tv_righttitle)).getText().toString());
        // One important function and one home-page function are deselected. After saving, the
        // home-page one is listed under the other functions.
        tap(item(all.findViewById(R.id.RvImportant), "单据管理").findViewById(R.id.IvSelected));
        tap(item(all.findViewById(R.id.RvHomePage), "会员等级").findViewById(R.id.IvSelected));
        tap(all.findViewById(R.id.ll_right_lay));
        assertTrue(texts(all.findViewById(R.id.RvOther)).contains("会员等级"));
        all.finish();

        // Back on the workbench: the third quick slot and the moved function are gone.
        shadowOf(home).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, workbench.findViewById(R.id.LlShowClickRefueling).getVisibility());
        waitUntil(() -> !texts(workbench.findViewById(R.id.RvIcon)).contains("会员等级"));

        // A new picker instance reads the stored choices, which shows they outlast the screen that
        // made them.
        AllFunctionsActivity again = start(AllFunctionsActivity.class);
        assertFalse(texts(again.findViewById(R.id.RvHomePage)).contains("会员等级"));
        assertTrue(texts(again.findViewById(R.id.RvOther)).contains("会员等级"));
        tap(again.findViewById(R.id.ll_right_lay));
        // 快速收银 is still selected, so only the deselected important function was removed.
        assertEquals(View.VISIBLE, item(again.findViewById(R.id.RvImportant), "快速收银").findViewById(R.id.IvSelected).getVisibility());
    }
}
