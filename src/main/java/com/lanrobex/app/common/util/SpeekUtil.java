/*
 * Turns a text string into spoken audio through a chain of steps. playSpeek cleans the text, and
 * playServicAudioFile sends it asynchronously to a text-to-speech web service. downLoadAndPlay
 * then fetches the returned audio URL on a pool thread into a fixed file in the external cache
 * directory, and playAudioFile plays that file with a SoundPool. Each step starts from the
 * previous one's callback or task. Shared static state is a reused StringBuilder for the cleaned
 * text and the most recent SoundPool. playAudio is a separate MediaPlayer path for asset,
 * local-file or URL playback.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.component.ThreadPoolManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpeekUtil {

    /**
     * Holds only the cleaned text of the latest call; toString copies it before the asynchronous
     * request, so the next call's reset cannot change a request already sent.
     */
    private static StringBuilder speekBuilderTranse;

    /**
     * Pool of the latest playback, released when the next one is created.
     */
    private static SoundPool lastSoundPool;

    /**
     * Null or empty text only logs and stops; otherwise the text is rewritten and handed on, e.g.
     * "A#3=B&1" becomes "A号3B1".
     */
    public static void playSpeek(String speekContent) {
        if (speekContent != null) {
            final int speekContentLength = speekContent.length();
            if (speekContentLength > 0) {
                LogUtils.f("playSpeek speekContent:" + speekContent);
                // The volume values are only logged and do not affect playback; a null
                // AudioManager just skips the log.
                AudioManager audioManager = (AudioManager) NakeApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

                if (audioManager != null) {
                    int currentVolume = audioManager.getStreamVolume(3);
                    int maxVolume = audioManager.getStreamMaxVolume(3);
                    LogUtils.f("playSpeek currentVolume:" + currentVolume + "  maxVolume:" + maxVolume);
                }

                // Created lazily on the first call, otherwise emptied so characters from the
                // previous call do not carry over.
                if (speekBuilderTranse == null) {
                    speekBuilderTranse = new StringBuilder();
                } else {
                    CommonUtils.resetStringBuilder(speekBuilderTranse);
                }

                int i = 0;
                char tempChar;
                for (i = 0; i < speekContentLength; i++) {
                    tempChar = speekContent.charAt(i);
                    if (tempChar == '#') {
                        // '#' is replaced by the character 号 rather than sent as a symbol.
                        speekBuilderTranse.append("号");
                    } else if (tempChar == '=' || tempChar == '&') {
                        // '=' 和 '&' 会破坏请求参数，直接跳过
                    } else {
                        speekBuilderTranse.append(tempChar);
                    }
                }
                playServicAudioFile(speekBuilderTranse.toString());
            } else {
                LogUtils.f("playSpeek speekContent EMPTY");
            }
        } else {
            LogUtils.f("playSpeek speekContent NULL");
        }
    }

    /**
     * The request is asynchronous, so this returns at once and the chain continues only from the
     * callback.
     */
    private static void playServicAudioFile(String speekContent) {
        // The text is percent-encoded and appended to the query.
        NetClient.getAsyn("https://speech.example/tts?text=" + Uri.encode(speekContent),
                new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> stringStringStringBaseResult) {
                        // The data field is taken as the URL of the synthesized audio; a null
                        // result or null data ends the chain with an error log.
                        if (stringStringStringBaseResult != null && stringStringStringBaseResult.getData() != null) {
                            String audioUrl = stringStringStringBaseResult.getData();
                            downLoadAndPlay(audioUrl);
                        } else {
                            LogUtils.e("playServicAudioFile audioUrl NULL");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures are only logged; nothing is retried and no audio plays.
                        LogUtils.e("playServicAudioFile onFailure：" + code + "-" + msg);
                    }
                });
    }

    /**
     * The download runs on a pool thread so network and file I/O stay off the caller's thread; an
     * empty URL stops the chain here.
     */
    private static void downLoadAndPlay(final String downLoadUrl) {
        if (TextUtils.isEmpty(downLoadUrl)) {
            LogUtils.e("downLoadAndPlay downLoadUrl EMPTY");
        } else {
            //下载在线音频
            ThreadPoolManager.getInstance().executeTask(() -> {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;

                HttpURLConnection urlConnection = null;
                int responseCode;
                byte[] tempByteArray;
                File resultAudioFile = null;
                int len = 0;
                try {
                    URL url = new URL(downLoadUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();

                    urlConnection.setRequestMethod("GET");
                    // Connecting may take up to 10 seconds, while each read may wait up to 5
                    // seconds.
                    urlConnection.setConnectTimeout(10 * 1000);
                    urlConnection.setReadTimeout(5 * 1000);

                    responseCode = urlConnection.getResponseCode();
                    // Only HTTP 200 writes the file; any other code just logs, leaves
                    // resultAudioFile null, and so nothing is played.
                    if (responseCode == 200) {
                        // Every download uses the same file name, so each one replaces the audio
                        // of the previous request.
                        resultAudioFile = new File(NakeApplication.getInstance().getApplicationContext().getExternalCacheDir() + "/audioPlay.wav");
                        inputStream = urlConnection.getInputStream();
                        if (resultAudioFile.exists()) {
                            resultAudioFile.delete();
                        }
                        resultAudioFile.createNewFile();
                        fileOutputStream = new FileOutputStream(resultAudioFile);
                        tempByteArray = new byte[1024];
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream.
                        while ((len = inputStream.read(tempByteArray)) != -1) {
                            fileOutputStream.write(tempByteArray, 0, len);
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        inputStream.close();
                        LogUtils.f("downLoadAndPlay complete");
                    } else {
                        LogUtils.f("downLoadAndPlay responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    LogUtils.e("downLoadAndPlay Exception:" + e.toString());
                    e.printStackTrace();
                } finally {
                    // Cleanup runs on every path; on success the streams were already closed
                    // above, and closing here covers the exception paths.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    // Playback is started from finally, so it is reached whenever the file object
                    // was created, even if a later step threw; the file is null when the response
                    // was not 200 or an earlier step failed.
                    if (resultAudioFile != null) {
                        playAudioFile(resultAudioFile);
                    } else {
                        LogUtils.e("downLoadAndPlay resultAudioFile NULL");
                    }
                }
            });
        }
    }

    /**
     * A file that cannot be opened is logged and nothing plays.
     */
    private static void playAudioFile(File audioFile) {
        if (audioFile == null) {
            LogUtils.e("playAudioFile audioFile NULL");
        } else {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(audioFile);
            } catch (FileNotFoundException e) {
                LogUtils.e("playAudioFile FileNotFoundException");
                e.printStackTrace();
            }

            if (inputStream == null) {
                LogUtils.e("playAudioFile inputStream NULL");
            } else {
                SoundPool soundPool = null;
                // From Lollipop on the pool uses attributes mapped to the music stream; older
                // versions use the legacy constructor on the system stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SoundPool.Builder builder = new SoundPool.Builder();
                    //传入音频数量
                    builder.setMaxStreams(1);
                    //AudioAttributes是一个封装音频各种属性的类
                    AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                    //设置音频流的合适的属性
                    attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                    //加载一个AudioAttributes
                    builder.setAudioAttributes(attrBuilder.build());
                    soundPool = builder.build();
                } else {
                    soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
                }
                // Releasing the previous pool stops its sound and frees it, so at most one pool
                // created here is alive at a time.
                if (lastSoundPool != null) {
                    lastSoundPool.release();
                }
                lastSoundPool = soundPool;
                // Playback has to wait for this callback because load returns before the sample is
                // ready; play uses full left and right volume, priority 0, no looping and normal
                // rate.
                soundPool.setOnLoadCompleteListener((soundPool1, sampleId, status) -> {
                    LogUtils.f("playAudioFile onLoadComplete play");
                    soundPool1.play(1, 1, 1, 0, 0, 1);
                });
                int soundId = -1;
                try {
                    // Loads the whole file, from offset 0 for its full length, with priority 1;
                    // soundId stays -1 if an IOException is thrown.
                    soundId = soundPool.load(inputStream.getFD(), 0L, audioFile.length(), 1);
                } catch (IOException e) {
                    LogUtils.e("playAudioFile IOException");
                    e.printStackTrace();
                } finally {
                    // The stream is closed right after load is called, whether or not it
                    // succeeded.
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.f("playAudioFile soundId:" + soundId);
            }
        }
    }

    /**
     * playType 2 reads the asset descriptor's range, 1 reads the local file, and any other value
     * streams netFileUrl; only the argument matching playType is used.
     */
    private static void playAudio(int playType, String netFileUrl, File audioFile, AssetFileDescriptor localFile) {
        try {
            LogUtils.f("playAudio playType:" + playType);
            FileInputStream fileInputStream;
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            if (playType == 2) {
                mediaPlayer.setDataSource(localFile.getFileDescriptor(), localFile.getStartOffset(), localFile.getLength());
            } else if (playType == 1) {
                fileInputStream = new FileInputStream(audioFile);
                mediaPlayer.setDataSource(fileInputStream.getFD());
            } else {
                mediaPlayer.setDataSource(netFileUrl);
            }
            // Prepares without blocking; playback begins in the prepared callback.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                if(mp != null){
                    LogUtils.f("playAudio start");
                    mp.start();
                }
            });
            // The player releases itself after finishing, so no reference to it is kept.
            mediaPlayer.setOnCompletionListener(mp -> {
                if(mp != null){
                    LogUtils.f("playAudio release");
                    mp.release();
                }
            });
            // Returning false marks the error as unhandled, which makes MediaPlayer call the
            // completion listener and so release the player.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                return false;
            });
        } catch (Exception e) {
            // Setup errors such as a bad data source are only logged.
            LogUtils.e("playAudio Exception:" + e.toString());
            e.printStackTrace();
        }
    }

}
