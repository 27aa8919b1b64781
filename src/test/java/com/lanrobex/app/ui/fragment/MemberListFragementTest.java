/*
 * Checks the member list inside the home screen. Two members are seeded on the server, listed and
 * filtered by a search, and the row buttons for delete, details and edit are tried, along with the
 * add button. A member with a balance can't be deleted. One with a zero balance is removed after
 * the confirm dialog, both from the list and from the server's members table.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.ui.activity.HomeActivity;
import com.lanrobex.app.ui.activity.MemberDetailsActivity;
import com.lanrobex.app.ui.activity.MemberRegistrationActivity;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberListFragementTest extends AppTestBase {

    /**
     * Builds a member of company 10001 and shop 1 whose mobile is the card number after a fixed
     * prefix (card 8001 gives 13900008001), and adds it straight to the server's members table.
     */
    private void member(String id, String card, String name, double money) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", id);
        m.addProperty("CompCode", "10001");
        m.addProperty("CardID", card);
        m.addProperty("CardName", name);
        m.addProperty("Mobile", "1390000" + card);
        m.addProperty("ShopID", "1");
        m.addProperty("Money", money);
        server.store.table("members").add(m);
    }

    /**
     * Types the text into the list's search box and fires the keyboard's search action, which is
     * what runs the search; setting the text alone is not relied on.
     */
    private static void search(View list, String text) {
        EditText edit = list.findViewById(R.id.edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listSearchOpenEditAddAndDeleteMembers() throws Exception {
        login("admin");
        member("m1", "8001", "张三", 0);
        member("m2", "8002", "李四", 50);
        HomeActivity home = start(HomeActivity.class);
        tap(home.findViewById(R.id.LlMember));
        View view = fragment(home, MemberListFragement.class).getView();
        RecyclerView list = view.findViewById(R.id.recy);
        waitUntil(() -> texts(list).contains("张三") && texts(list).contains("李四"));

        search(view, "李");
        // "李" matches only 李四, so the wait ends once 张三 drops out of the list.
        waitUntil(() -> !texts(list).contains("张三"));
        tap(item(list, "李四").findViewById(R.id.del));
        // 李四 holds a balance of 50, so delete is refused with a toast.
        assertEquals("会员账户有余额，不能删除", ShadowToast.getTextOfLatestToast());
        tap(item(list, "李四").findViewById(R.id.ray));
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m2", details.getStringExtra("memberId"));
        tap(item(list, "李四").findViewById(R.id.modify));
        // The edit screen is started later, so the test peeks without taking the intent until it
        // appears, then takes it on the next line.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals("8002", ((MemDetailsBean) edit.getSerializableExtra("MemberDetail")).getCardID());
        tap(view.findViewById(R.id.right_lay_one));
        // The add button starts a screen with opType true.
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("opType", false));

        // An empty search brings the whole list back.
        search(view, "");
        waitUntil(() -> texts(list).contains("张三"));
        tap(item(list, "张三").findViewById(R.id.del));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> "会员删除成功".equals(ShadowToast.getTextOfLatestToast()) && !texts(list).contains("张三"));
        assertEquals(null, server.store.find("members", "Id", "m1"));
        // Only m1 is gone; m2 stays in the table.
        assertFalse(server.store.table("members").isEmpty());
    }
}
