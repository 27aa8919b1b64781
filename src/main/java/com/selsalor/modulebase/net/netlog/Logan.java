/*
 * Keeps one log file per call of init(), named after the day init() ran, and appends timestamped
 * lines to it from write(). Both methods lock the class, so lines from different threads never
 * interleave; until init() succeeds, write() drops every line.
 */
package com.selsalor.modulebase.net.netlog;

import android.content.Context;

import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.UIUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the debug log lines to files/netlog/netlog_yyyyMMdd.log of the app.
 */
public class Logan {

    private static File logFile;

    public static synchronized void init() {
        Context context = UIUtils.getContext();
        if (context == null) {
            LogUtils.e("Logan", "no context, log file not opened");
            return;
        }
        File dir = new File(context.getFilesDir(), "netlog");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtils.e("Logan", "cannot create " + dir);
            return;
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        // The day is fixed here, so lines written after midnight still go to this file until
        // init() is called again.
        logFile = new File(dir, "netlog_" + day + ".log");
    }

    static synchronized void write(String msg) {
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        // Opened in append mode and closed after each line, so nothing stays buffered if the
        // process dies.
        try (Writer writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }
}
