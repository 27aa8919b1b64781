/*
 * Lazily creates one shared helper that sets up the Baidu speech synthesizer once and then speaks
 * text through it. initialTts builds a Handler, a config data store and an InitConfig from
 * getParams and getInitConfig, then wraps them in a NonBlockSyntherizer. speak returns early until
 * that has run. Credentials come from the data store when its app id, key and secret are all
 * non-empty, else the placeholder strings stay. Offline model file paths are added only when the
 * default SDK mode is not online.
 */
package com.lanrobex.app.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.example.configfetcher.BaseConfigBean;
import com.example.configfetcher.datastore.DefaultDataStore;
import com.example.configfetcher.datastore.IConfigDataStore;
import com.lanrobex.app.tts.control.InitConfig;
import com.lanrobex.app.tts.control.MySyntherizer;
import com.lanrobex.app.tts.control.NonBlockSyntherizer;
import com.lanrobex.app.tts.listener.UiMessageListener;
import com.lanrobex.app.tts.util.AutoCheck;
import com.lanrobex.app.tts.util.IOfflineResourceConst;
import com.lanrobex.app.tts.util.OfflineResource;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TTSHelper {
    /**
     * Set by initialTts and read later by getInitConfig for AutoCheck and by
     * createOfflineResource.
     */
    private Context gcontext = null;    //上下文
    private static TTSHelper mInstance;     //实例

    private IConfigDataStore dataStore;     //不对外开放
    private boolean isInit = false;

    private Handler mainHandler;                    //主线程handler
    protected String sn;


    /**
     * The first call creates the instance under the class lock, and later calls return that same
     * object.
     */
    public static TTSHelper getmInstance() {
        if (mInstance == null) {
            synchronized (TTSHelper.class) {
                if (mInstance == null) {
                    mInstance = new TTSHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化百度语音合成 SDK引擎
     * @param context
     */
    public void initialTts(Context context) {
        // The context is stored before anything else, because getInitConfig reads it through
        // AutoCheck during this same call.
        gcontext = context;
        if (!isInit) {
            if (mainHandler == null) {
                // A Handler built with no Looper binds to the calling thread's Looper, so this
                // must run on a thread that has one, such as the main thread.
                mainHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        handleMsg(msg);
                    }
                };
            }
            LoggerProxy.printable(false);
            // The store must exist before getInitConfig runs, since that method reads the
            // credentials from it.
            dataStore = new DefaultDataStore(context, "baidu");
            InitConfig initConfig = getInitConfig(new UiMessageListener(mainHandler));
            synthesizer = new NonBlockSyntherizer(context, initConfig, mainHandler);
            // Set here so a second call only logs and keeps the existing synthesizer.
            isInit = true;
        } else {
            LogUtils.e("  Baidu TTS had Inited .... ");
        }
    }

    /**
     * 百度TTS配置项
     * @return
     */
    protected Map<String, String> getParams() {
        // The values are passed as strings: speaker 0, volume 15, speed 5, pitch 5.
        Map<String, String> params = new HashMap<String, String>();
        // 设置发音人
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15");
        // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");

        LogUtils.d("   isOnlineSDK:  "+isOnlineSDK);
        // isOnlineSDK comes from the SDK's default mode, not from the ttsMode field.
        if (!isOnlineSDK) {
            // 离线资源文件, 从assets目录中复制
            LogUtils.v("==============================> Trace ");
            OfflineResource offlineResource = createOfflineResource(offlineVoice);
            LogUtils.v("==============================> Trace ");
            // 声学模型文件路径 (离线引擎使用)
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                    offlineResource.getModelFilename());
        }
        return params;
    }

    /**
     * 获取初始化配置
     * @param listener
     * @return
     */
    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        LogUtils.d("  ======== Trace ");
        Map<String, String> params = getParams();
        LogUtils.d("  ======== Trace ");
        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";
        String secretKey = "YOUR_SECRET_KEY";

        LogUtils.v("v", " 214  sn: " + sn);
        // All three of appId, appKey and sercertKey must be non-empty to replace the placeholders.
        // If only some are present, none of them are used.
        if (dataStore != null) {
            BaseConfigBean configBean = dataStore.getConfigData();
            if (configBean != null &&!TextUtils.isEmpty(configBean.appId)
                    && !TextUtils.isEmpty(configBean.appKey) && !TextUtils.isEmpty(configBean.sercertKey)) {
                LogUtils.f(" get baidu tts  ");
                appId = configBean.appId;
                appKey = configBean.appKey;
                secretKey = configBean.sercertKey;
            } else {
                LogUtils.e("  config is null ");
            }
        } else {
            LogUtils.e("  dataStore is null ");
        }
        LogUtils.f(" 当前使用 " + " appId: " + appId + " Sn: ");
        InitConfig initConfig;
        // 序列号为空，始终使用不带序列号的配置
        if (TextUtils.isEmpty("")) {
            initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        } else {
            initConfig = new InitConfig(appId, appKey, secretKey, "", ttsMode, params, listener);
        }
        // The check reports back on a new Handler. A message with what 100 carries the AutoCheck
        // itself, and its debug text is read while holding that object's lock.
        AutoCheck.getInstance(gcontext.getApplicationContext()).check(initConfig, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainDebugMessage();
                        toPrint(message);
                    }
                }
            }
        });
        return initConfig;
    }

    /**
     * These fields are declared below the methods, but Java runs every instance field initializer
     * when the object is built, so getParams already sees them.
     */
    protected String offlineVoice = "F";
    // 主控制类，所有合成控制方法从这个类开始
    protected MySyntherizer synthesizer;
    protected TtsMode ttsMode = TtsMode.ONLINE;
    protected boolean isOnlineSDK = TtsMode.ONLINE.equals(IOfflineResourceConst.DEFAULT_SDK_TTS_MODE);

    /**
     * 百度TTS 离线资源 设置
     * @param voiceType
     * @return
     */
    protected OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(gcontext, voiceType);
        } catch (IOException e) {
            e.printStackTrace();
            toPrint("【error】:copy files from assets failed." + e.getMessage());
        }
        return offlineResource;
    }

    /**
     * 播报传入文字
     * @param text
     */
    public void speak(String text) {
        // Without initialTts, synthesizer is still null, so the call stops here.
        if (!isInit) {
            LogUtils.f("  tts 未初始化 ");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            LogUtils.e("  内容为空 !!!! ");
            return;
        }

        // The same four values as getParams are set again before every utterance.
        Map<String, String> params = new HashMap<String, String>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15");       //音量
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        synthesizer.setParams(params);
        // checkResult treats 0 as success and only logs any other code.
        int result = synthesizer.speak(text);
        checkResult(result, "speak");

    }

    /**
     * Failures are only logged with the method name. Nothing is thrown back to the caller.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {
            LogUtils.e("error code :" + result + " method:" + method);
        }
    }

    private void setParam() {
    }

    protected void toPrint(String str) {
        Message msg = Message.obtain();
        msg.obj = str;
    }

    private void showTip(String tipText) {
    }

    /**
     * Only what 100 is acted on: it sets isInit. Every other message is ignored.
     */
    protected void handleMsg(Message msg) {
        int action = msg.what;

        if (msg.what == 100) {
            LogUtils.i("   hand messag  INIT_SUCCESS");
            isInit = true;
        }


    }

}
