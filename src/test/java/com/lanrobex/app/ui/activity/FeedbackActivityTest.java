/*
 * Walks the feedback form opened from the personal centre. The test checks the default type and
 * the empty-content toast. It picks "Bug反馈", fills in the content, name and phone, submits, and
 * then checks the stored row's fields and that the form resets. Finally it opens the log screen
 * from the title bar and taps the first day, which has no log.
 */
package com.lanrobex.app.ui.activity;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends Steps {

    @Test
    public void feedbackIsSentWithItsTypeTextAndContact() throws Exception {
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        tapPersonalCentre(home, "意见反馈");
        FeedbackActivity feedback = (FeedbackActivity) next(home);
        assertEquals("其他使用问题", text(feedback, R.id.tv_show_type));
        // Submitting with empty content must stop at the content check before anything is sent.
        tap(feedback.findViewById(R.id.rtv_submission));
        assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());
        tap(feedback.findViewById(R.id.rl_select_opinion));
        pick("Bug反馈");
        assertEquals("Bug反馈", text(feedback, R.id.tv_show_type));
        ((EditText) feedback.findViewById(R.id.et_input_content)).setText("打印小票时缺少页脚");
        ((EditText) feedback.findViewById(R.id.et_contac_name)).setText("张三");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13900000001");
        tap(feedback.findViewById(R.id.rtv_submission));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.store.table("feedback").get(0);
        // Choosing "Bug反馈" is stored as MessageType "3".
        assertEquals("3", sent.get("MessageType").getAsString());
        assertEquals("打印小票时缺少页脚", sent.get("Message").getAsString());
        assertEquals("张三", sent.get("Name").getAsString());
        assertEquals("13900000001", sent.get("Phone").getAsString());
        assertEquals("1", sent.get("MasterID").getAsString());
        // After a successful submit the content is cleared and the type goes back to its default.
        assertEquals("", text(feedback, R.id.et_input_content));
        assertEquals("其他使用问题", text(feedback, R.id.tv_show_type));

        tap(feedback.findViewById(R.id.tv_righttitle));
        LogUpActivity logs = (LogUpActivity) next(feedback);
        ListView days = logs.findViewById(R.id.lv_days);
        // Tapping a day with no log written only shows a toast.
        shadowOf(days).performItemClick(0);
        assertEquals("该日没有日志", ShadowToast.getTextOfLatestToast());
    }
}
