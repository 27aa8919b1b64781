/*
 * Makes sure files/tts exists, then copies into it the shared text model and the speech model of
 * the given voice type. It keeps their absolute paths for the getters. A failure to create the
 * directory, read an asset or rename a file throws IOException from the constructor.
 */
package com.lanrobex.app.tts.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Offline voice model files of one voice type, copied once from assets/tts into the app's files
 * directory, where the offline engine reads them.
 */
public class OfflineResource implements IOfflineResourceConst {
    private final String textFilename;
    private final String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        File dir = new File(context.getFilesDir(), ASSET_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        AssetManager assets = context.getAssets();
        textFilename = copy(assets, dir, TEXT_MODEL);
        // Example: voiceType "F" copies tts_speech_F.dat.
        modelFilename = copy(assets, dir, SPEECH_MODEL_PREFIX + voiceType + ".dat");
    }

    private static String copy(AssetManager assets, File dir, String name) throws IOException {
        File target = new File(dir, name);
        // An existing file is reused as is and never refreshed from assets.
        if (!target.exists()) {
            // Copying into a .tmp file and renaming afterwards means the target name only ever
            // holds a complete copy.
            File tmp = new File(dir, name + ".tmp");
            try (InputStream in = assets.open(ASSET_DIR + "/" + name); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        }
        return target.getAbsolutePath();
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
