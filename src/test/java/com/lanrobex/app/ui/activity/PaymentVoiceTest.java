/*
 * Checks that a cash sale with speech turned on in the cached local print settings gets the spoken
 * text from the store's speech service. The audio that comes back is played through SoundPool. The
 * LoadedAudio shadow records the length SoundPool is asked to load, which must equal the length of
 * the wav file in the external cache.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;

import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.io.FileDescriptor;

import static org.junit.Assert.assertEquals;

/**
 * Listing the shadow in Config makes Robolectric route SoundPool's file descriptor load through
 * LoadedAudio.
 */
@Config(shadows = PaymentVoiceTest.LoadedAudio.class)
public class PaymentVoiceTest extends AppTestBase {

    /** Keeps the length of the audio a SoundPool is given by file descriptor (Robolectric's pool loads paths only). */
    @Implements(SoundPool.class)
    public static class LoadedAudio extends ShadowSoundPool {
        /**
         * -1 until a load happens. It is volatile so that the waiting test sees a write made from
         * any thread.
         */
        static volatile long length = -1;

        @Implementation
        protected int load(FileDescriptor fd, long offset, long length, int priority) {
            LoadedAudio.length = length;
            // Stores the length and returns sound id 1 without loading anything.
            return 1;
        }
    }

    @Test
    public void aCashSaleSpeaksTheAmountPaidThroughTheSpeechService() throws Exception {
        login("admin");
        LocalPrintParams voice = new LocalPrintParams();
        voice.setSpeech("实收金额");
        // The speech text 实收金额 in the local print settings turns on the spoken amount. For 30 paid
        // in cash, the store must receive 实收30.00元.
        MMKVCacheUtil.put("localprint", voice);
        Activity pay = start(PaymentActivity.class, new Intent().putExtra("ConsumeType", 0).putExtra("TotalMoney", 30.0)
                .putExtra("DiscountMoney", 30.0).putExtra("GetPoint", 30.0).putExtra("ActivityAmount", 0.0));
        tap(pay.getWindow().getDecorView(), "现金");
        pay.findViewById(R.id.BtnPayCollection).performClick();
        waitUntil(() -> LoadedAudio.length > 0);
        assertEquals("实收30.00元", server.store.table("speech").get(0).get("Text").getAsString());
        // The length passed to load must be the whole wav file written to the external cache.
        assertEquals(new File(app().getExternalCacheDir(), "audioPlay.wav").length(), LoadedAudio.length);
    }
}
