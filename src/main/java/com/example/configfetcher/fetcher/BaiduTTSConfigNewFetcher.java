/*
 * Each instance pairs a key with the DefaultDataStore of that name, so what fetch saves is what
 * getConfigData for the same key reads. fetch runs request on its own thread and saves only a
 * non-null bean. request returns null for a non-200 HTTP status, for a reply whose code is not
 * "200" and for one whose data is not an object. It throws on network or JSON errors, which fetch
 * logs.
 */
package com.example.configfetcher.fetcher;

import android.content.Context;
import android.util.Log;

import com.example.configfetcher.BaseConfigBean;
import com.example.configfetcher.Util;
import com.example.configfetcher.datastore.DefaultDataStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the speech (TTS) credentials stored on the server under a key: a multipart form POST of
 * "key" to baseUrl + "GetAppConfig", answered {code, msg, data: {appId, appKey, sercertKey}}
 * (code "200" = found). The result goes to the DefaultDataStore of the same key.
 */
public class BaiduTTSConfigNewFetcher {
    private static final String TAG = "ConfigFetcher";
    private static final String PATH = "GetAppConfig";
    private final DefaultDataStore store;
    private final String url;
    private final String key;

    private BaiduTTSConfigNewFetcher(Context context, String baseUrl, String key) {
        // The store gets the application context, so the fetcher holds no reference to a
        // shorter-lived context.
        this.store = new DefaultDataStore(context.getApplicationContext(), key);
        // baseUrl is joined as is, so it must already end with its separator: ".../api/" gives
        // ".../api/GetAppConfig".
        this.url = baseUrl + PATH;
        this.key = key;
    }

    public static BaiduTTSConfigNewFetcher create(Context context, String baseUrl, String key) {
        return new BaiduTTSConfigNewFetcher(context, baseUrl, key);
    }

    /**
     * Fetches on a background thread; a failure only logs and keeps the stored config.
     */
    public void fetch() {
        // Android forbids network calls on the main thread. Each call starts a new thread named
        // after the key, and overlapping calls may save in either order.
        new Thread(() -> {
            try {
                BaseConfigBean config = request();
                if (config != null) {
                    store.saveConfigData(config);
                }
            } catch (Exception e) {
                Log.e(TAG, "fetch " + key + " failed: " + e);
            }
        }, "ConfigFetcher-" + key).start();
    }

    private BaseConfigBean request() throws Exception {
        String boundary = Util.generateBoundary();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // The body is one form part named key, then the closing boundary with its trailing
            // "--". Every line ends in CRLF, as multipart requires.
            String body = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"key\"\r\n\r\n"
                    + key + "\r\n"
                    + "--" + boundary + "--\r\n";
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "fetch " + key + ": HTTP " + conn.getResponseCode());
                return null;
            }
            // The whole body is collected as bytes and decoded once, so a UTF-8 character split
            // across two reads stays intact.
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) != -1) {
                    buf.write(b, 0, n);
                }
            }
            // getAsJsonObject throws if the reply is not a JSON object, and fetch catches that as
            // a failure.
            JsonObject reply = new JsonParser().parse(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!reply.has("code") || !"200".equals(reply.get("code").getAsString())
                    || !reply.has("data") || !reply.get("data").isJsonObject()) {
                Log.e(TAG, "fetch " + key + ": " + reply);
                return null;
            }
            // Any key missing from data leaves the matching bean field null.
            return new Gson().fromJson(reply.get("data"), BaseConfigBean.class);
        } finally {
            // This runs on both null returns and on exceptions.
            conn.disconnect();
        }
    }
}
