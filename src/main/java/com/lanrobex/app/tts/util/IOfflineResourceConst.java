package com.lanrobex.app.tts.util;

import com.baidu.tts.client.TtsMode;

/**
 * TTS defaults and the offline voice model files kept in assets/tts.
 */
public interface IOfflineResourceConst {
    TtsMode DEFAULT_SDK_TTS_MODE = TtsMode.ONLINE;

    String ASSET_DIR = "tts";
    String TEXT_MODEL = "tts_text.dat";
    /** Speech model file of a voice type ("F", "M", ...) is SPEECH_MODEL_PREFIX + type + ".dat". */
    String SPEECH_MODEL_PREFIX = "tts_speech_";
}
