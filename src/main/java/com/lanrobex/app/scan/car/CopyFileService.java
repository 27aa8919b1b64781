/*
 * Runs as an IntentService, so each request is handled on its worker thread. It lists assets/pr
 * and copies every file not yet in files/pr, byte for byte, through one 8 KB buffer.
 */
package com.lanrobex.app.scan.car;

import android.app.IntentService;
import android.content.Intent;

import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the plate-recognition model files from assets/pr into files/pr. Each file is written
 * under a temporary name first, so PlateRecognitionManage never sees a half-copied model.
 */
public class CopyFileService extends IntentService {

    public CopyFileService() {
        super("CopyFileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File dir = new File(getFilesDir(), "pr");
        dir.mkdirs();
        try {
            String[] names = getAssets().list("pr");
            if (names == null) {
                return;
            }
            byte[] buf = new byte[8192];
            for (String name : names) {
                File target = new File(dir, name);
                // A file already present is never copied again, so a changed asset doesn't replace
                // it.
                if (target.exists()) {
                    continue;
                }
                File tmp = new File(dir, name + ".tmp");
                try (InputStream in = getAssets().open("pr/" + name);
                     OutputStream out = new FileOutputStream(tmp)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                // The rename happens only after try-with-resources has closed both streams.
                tmp.renameTo(target);
            }
        } catch (IOException e) {
            LogUtils.e(" copy plate models failed: " + e.getMessage());
        }
    }
}
