/*
 * Wraps an Android TextToSpeech engine. init() creates the engine, and its ready callback sets the
 * language, attaches the listener, marks the engine ready and applies the configured parameters.
 * speak() queues text only once that ready flag is set.
 */
package com.lanrobex.app.tts.control;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.client.SpeechSynthesizer;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.Locale;
import java.util.Map;

/**
 * Speech synthesizer. The Baidu engine can't be had, so it speaks through Android's TextToSpeech,
 * with the Baidu volume, speed and pitch parameters (0-15, 5 normal) mapped onto it. When the
 * engine is ready the main handler gets INIT_SUCCESS (100).
 */
public class MySyntherizer {
    public static final int INIT_SUCCESS = 100;
    public static final int ERROR_NOT_INIT = -100;

    protected final Context context;
    protected final InitConfig initConfig;
    protected final Handler mainHandler;
    protected TextToSpeech tts;
    /**
     * Written by the engine's init callback and read by speak from other threads, hence volatile.
     */
    protected volatile boolean isInitied = false;
    /**
     * Volume is kept here and sent with each utterance, because it is a per-utterance parameter of
     * speak.
     */
    private float volume = 1f;
    private int utteranceId = 0;

    protected MySyntherizer(Context context, InitConfig initConfig, Handler mainHandler) {
        // The application context is kept so the engine doesn't hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.initConfig = initConfig;
        this.mainHandler = mainHandler;
    }

    protected void init() {
        tts = new TextToSpeech(context, status -> {
            if (status != TextToSpeech.SUCCESS) {
                LogUtils.e(" tts init failed: " + status);
                return;
            }
            tts.setLanguage(Locale.CHINA);
            if (initConfig.getListener() instanceof UtteranceProgressListener) {
                tts.setOnUtteranceProgressListener((UtteranceProgressListener) initConfig.getListener());
            }
            // Must come before setParams, which returns at once while the flag is false.
            isInitied = true;
            setParams(initConfig.getParams());
            mainHandler.sendEmptyMessage(INIT_SUCCESS);
        });
    }

    /**
     * Queues text; 0 when accepted, else an error code.
     */
    public int speak(String text) {
        if (!isInitied) {
            return ERROR_NOT_INIT;
        }
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
        // QUEUE_ADD appends behind earlier text, and each utterance gets a fresh id such as tts0,
        // then tts1.
        return tts.speak(text, TextToSpeech.QUEUE_ADD, bundle, "tts" + (utteranceId++));
    }

    public void setParams(Map<String, String> params) {
        if (params == null || !isInitied) {
            return;
        }
        Float vol = level(params.get(SpeechSynthesizer.PARAM_VOLUME));
        if (vol != null) {
            // Example: volume "9" gives 9/15 = 0.6, and any value of 15 or above is capped at 1.
            volume = Math.min(1f, vol / 15f);
        }
        Float speed = level(params.get(SpeechSynthesizer.PARAM_SPEED));
        if (speed != null) {
            // Example: speed "5" gives rate 1.0, "10" gives 2.0, and "0" is raised to the 0.1
            // floor; pitch below works the same way.
            tts.setSpeechRate(Math.max(0.1f, speed / 5f));
        }
        Float pitch = level(params.get(SpeechSynthesizer.PARAM_PITCH));
        if (pitch != null) {
            tts.setPitch(Math.max(0.1f, pitch / 5f));
        }
    }

    private static Float level(String value) {
        try {
            // A missing or non-numeric value becomes null, which leaves that setting unchanged.
            return value == null ? null : Float.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
