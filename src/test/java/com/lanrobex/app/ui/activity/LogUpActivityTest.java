/*
 * Checks that the feedback screen's log upload works. The test writes a log file for today under
 * external storage and opens the log list from the feedback title bar. It taps the first day,
 * waits for the success toast, and then reads the upload record that the test server stored in its
 * appLogs table.
 */
package com.lanrobex.app.ui.activity;

import android.os.Environment;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LogUpActivityTest extends AppTestBase {

    @Test
    public void todaysLogIsUploadedFromTheFeedbackScreen() throws Exception {
        login("admin");
        // The file name carries today's date in yyyyMMdd form, which is why the first row of the
        // day list is the one tapped below.
        File log = new File(Environment.getExternalStorageDirectory(), "lanrobex/com.selsalor.memcash.oil/xlog/Logluck_"
                + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".xlog");
        log.getParentFile().mkdirs();
        // Exactly seven bytes are written, which is why fileSize is expected to be "7".
        Files.write(log.toPath(), new byte[]{0x0b, (byte) 0xe8, 0x03, 0x00, 'l', 'o', 'g'});
        FeedbackActivity feedback = start(FeedbackActivity.class);
        tap(feedback.findViewById(R.id.tv_righttitle));
        LogUpActivity logs = (LogUpActivity) next(feedback);
        shadowOf((ListView) logs.findViewById(R.id.lv_days)).performItemClick(0);
        // The upload completes after the click rather than during it, so the test polls for the
        // toast instead of asserting at once.
        waitUntil(() -> "日志上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.store.table("appLogs").get(0);
        assertEquals(log.getName(), sent.get("file").getAsString());
        assertEquals("7", sent.get("fileSize").getAsString());
        assertEquals("10001", sent.get("compcode").getAsString());
        assertEquals("com.selsalor.memcash.oil", sent.get("packagename").getAsString());
    }
}
