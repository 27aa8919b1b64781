/*
 * Immutable bundle of synthesizer settings handed to MySyntherizer and AutoCheck, which read it
 * back through the getters.
 */
package com.lanrobex.app.tts.control;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * Synthesizer set-up: account credentials, optional device serial, mode, the SpeechSynthesizer
 * parameters and the listener for synthesis events.
 */
public class InitConfig {
    private final String appId;
    private final String appKey;
    private final String secretKey;
    /**
     * Has no getter, so nothing shown reads it; the shorter constructor leaves it null.
     */
    private final String sn;
    private final TtsMode ttsMode;
    /**
     * Stored by reference, not copied, so later changes the caller makes to the map are seen by
     * whoever reads getParams.
     */
    private final Map<String, String> params;
    /**
     * MySyntherizer attaches it only when it is also an UtteranceProgressListener.
     */
    private final SpeechSynthesizerListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        // Delegates to the full constructor with a null sn.
        this(appId, appKey, secretKey, null, ttsMode, params, listener);
    }

    public InitConfig(String appId, String appKey, String secretKey, String sn, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.sn = sn;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
