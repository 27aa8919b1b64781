/*
 * Plays a raw sound without the caller waiting or holding the player; failures are logged, not
 * thrown.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundUtils {

    /**
     * Plays a short raw sound (e.g. R.raw.swipecard_success) once and releases the player.
     */
    public static void playSound(Context context, int rawResId) {
        try {
            MediaPlayer player = MediaPlayer.create(context, rawResId);
            // MediaPlayer.create returns null when the resource cannot be prepared.
            if (player == null) {
                LogUtils.e("SoundUtils", "cannot play sound " + rawResId);
                return;
            }
            // Releasing on completion frees the player once the sound ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (RuntimeException e) {
            LogUtils.e(e);
        }
    }
}
