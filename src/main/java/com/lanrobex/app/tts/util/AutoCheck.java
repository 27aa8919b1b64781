/*
 * Keeps one instance per process. Each check() call starts a thread that holds this object's lock
 * while it works. The thread clears the report and counts problems with permissions, the three
 * credentials and, outside online mode, the two model files. It appends one line per problem plus
 * a summary.
 */
package com.lanrobex.app.tts.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.lanrobex.app.tts.control.InitConfig;

import java.io.File;
import java.util.Map;

/**
 * Self-check of a TTS set-up (permissions, credentials, offline model files). check() runs on a
 * worker thread and then sends what 100 with this AutoCheck as obj; obtainDebugMessage() gives
 * the report, to be read while holding this object's lock.
 */
public class AutoCheck {
    /**
     * Created by the first getInstance call; the context passed then is the one every later check
     * uses.
     */
    private static AutoCheck instance;
    private final Context context;
    private final StringBuilder report = new StringBuilder();

    private AutoCheck(Context context) {
        this.context = context;
    }

    public static synchronized AutoCheck getInstance(Context context) {
        if (instance == null) {
            instance = new AutoCheck(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void check(final InitConfig config, final Handler handler) {
        new Thread(() -> {
            // obtainDebugMessage is synchronized on the same object, so it never returns a
            // half-built report.
            synchronized (AutoCheck.this) {
                report.setLength(0);
                int errors = 0;
                errors += permission(Manifest.permission.INTERNET);
                errors += permission(Manifest.permission.ACCESS_NETWORK_STATE);
                errors += credential("appId", config.getAppId());
                errors += credential("appKey", config.getAppKey());
                errors += credential("secretKey", config.getSecretKey());
                if (config.getTtsMode() != TtsMode.ONLINE) {
                    Map<String, String> params = config.getParams();
                    // With no params map the path is null, which modelFile counts as an error.
                    errors += modelFile(params == null ? null : params.get(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE));
                    errors += modelFile(params == null ? null : params.get(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE));
                }
                report.append(errors == 0 ? "检查通过" : "发现 " + errors + " 个问题");
            }
            // Sent after the lock is released, so a handler that reads the report right away
            // doesn't have to wait.
            handler.sendMessage(handler.obtainMessage(100, AutoCheck.this));
        }, "AutoCheck").start();
    }

    private int permission(String permission) {
        if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            report.append("【错误】缺少权限 ").append(permission).append('\n');
            return 1;
        }
        return 0;
    }

    private int credential(String name, String value) {
        // A value still starting with YOUR_ counts as not configured, the same as an empty one.
        if (TextUtils.isEmpty(value) || value.startsWith("YOUR_")) {
            report.append("【错误】").append(name).append(" 未配置\n");
            return 1;
        }
        return 0;
    }

    private int modelFile(String path) {
        // An empty path, or a file this process can't read, counts as one problem; a null path
        // appears as "null" in the report.
        if (TextUtils.isEmpty(path) || !new File(path).canRead()) {
            report.append("【错误】离线资源不可读 ").append(path).append('\n');
            return 1;
        }
        return 0;
    }

    public synchronized String obtainDebugMessage() {
        return report.toString();
    }
}
