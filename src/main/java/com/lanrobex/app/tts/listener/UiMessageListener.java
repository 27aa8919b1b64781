/*
 * Receives TextToSpeech utterance callbacks for start, done and error. It logs a line for each
 * and, when a handler was given, posts that line to the handler.
 */
package com.lanrobex.app.tts.listener;

import android.os.Handler;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.selsalor.modulebase.utils.LogUtils;

/**
 * Forwards synthesis progress to the UI handler as PRINT (0) messages carrying a text line.
 */
public class UiMessageListener extends UtteranceProgressListener implements SpeechSynthesizerListener {
    public static final int PRINT = 0;
    private final Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onStart(String utteranceId) {
        sendMessage("播放开始: " + utteranceId);
    }

    @Override
    public void onDone(String utteranceId) {
        sendMessage("播放结束: " + utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        sendMessage("合成出错: " + utteranceId);
    }

    private void sendMessage(String message) {
        LogUtils.d(message);
        // With a null handler the message is only logged.
        if (mainHandler != null) {
            // The text travels as the message's obj, with what = PRINT.
            mainHandler.obtainMessage(PRINT, message).sendToTarget();
        }
    }
}
