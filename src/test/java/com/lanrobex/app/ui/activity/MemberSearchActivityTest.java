/*
 * Checks member search in two ways. A partial name lists only the matching members, and picking
 * one opens its details with the member's Id. In SearchType 0, looking up an expired, a locked or
 * an unknown member gives its own toast and leaves the screen open.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.selsalor.shell.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MemberSearchActivityTest extends MemberTestBase {

    @Test
    public void searchByPartOfANameListsTheMatchesAndOpensThePickedOnesDetails() throws Exception {
        member("8101", "张小明", "13900000001");
        String id = member("8102", "张小红", "13900000002").get("Id").getAsString();
        member("8103", "李四", "13900000003");
        home();
        MemberSearchActivity search = start(MemberSearchActivity.class, new Intent().putExtra("tag", "homefragment"));
        ((EditText) search.findViewById(R.id.edit)).setText("张小");
        tap(search, R.id.iv_search);
        RecyclerView list = search.findViewById(R.id.recy);
        // Exactly two rows are expected, since the third member's name does not contain the search
        // text.
        waitUntil(() -> list.getChildCount() == 2);
        // Row order is not assumed; the row holding the wanted name is found by its text.
        for (int i = 0; i < 2; i++) {
            if (texts(list.getChildAt(i)).contains("张小红")) {
                list.getChildAt(i).findViewById(R.id.ray).performClick();
            }
        }
        Intent details = started(search);
        assertEquals(MemberDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra("memberId"));
    }

    @Test
    public void refusesExpiredAndLockedMembersAndSaysWhenNoneIsFound() throws Exception {
        // PassDate is set to a past value so the member counts as expired.
        member("8201", "过期", "13900000011").addProperty("PassDate", 20200101);
        member("8202", "锁定", "13900000012").addProperty("State", 1);
        home();
        MemberSearchActivity search = start(MemberSearchActivity.class, new Intent().putExtra("SearchType", 0));
        // Each pair is the search text and its expected toast. The locked member is found by
        // mobile number, and no member holds 8299.
        for (String[] c : new String[][]{{"8201", "会员已过期!"}, {"13900000012", "会员已锁定!"}, {"8299", "未找到会员信息"}}) {
            ((EditText) search.findViewById(R.id.edit)).setText(c[0]);
            tap(search, R.id.iv_search);
            toastIs(c[1]);
        }
        // None of the refusals may close the search screen.
        assertFalse(search.isFinishing());
    }
}
