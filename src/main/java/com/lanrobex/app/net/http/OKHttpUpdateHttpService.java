/*
 * Implements XUpdate's network layer: plain GET and JSON POST requests for update checks, plus
 * file downloads, all sent on the shared OkHttp client that OkHttpUtils holds. asyncGet and
 * asyncPost each build an OkHttp request and pass it to enqueue, which reads the reply as a string
 * and posts the result to the main thread through mainHandler. download streams the body into
 * path/fileName, reporting onStart, then progress, then success or error. Each download call in
 * flight is kept in downloads, keyed by its URL, so that cancelDownload can find and cancel it.
 * Any non-2xx status is turned into an IOException and reported through onError.
 */
package com.lanrobex.app.net.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network layer over the app's shared OkHttp client (OkHttpUtils); results come back
 * on the main thread.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Bound to the main looper because OkHttp runs its callbacks on its own dispatcher threads.
     * Every result and error is posted through this handler; download's onStart is the one call
     * that is not.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written from the caller's thread (put, cancelDownload) and from OkHttp threads (remove),
     * hence the concurrent map. Starting a second download of the same URL replaces the first
     * entry, so cancelDownload can then reach only the later call.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        // HttpUrl.parse returns null for text that is not an http or https URL. That case is
        // reported synchronously, on the caller's thread, instead of throwing.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError(new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        // Params are sent as one JSON object in the body, not as form fields or query parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        enqueue(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is thrown into the catch below so that it takes the same
                    // onError path as a failed read.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // string() reads the whole body into memory. That happens here, on the OkHttp
                    // thread, so the main thread only receives the finished text.
                    final String result = response.body().string();
                    mainHandler.post(() -> callBack.onSuccess(result));
                } catch (final IOException e) {
                    mainHandler.post(() -> callBack.onError(e));
                } finally {
                    // Releases the connection whether the body was read, the status was rejected
                    // or the read failed.
                    response.close();
                }
            }
        });
    }

    @Override
    public void download(final String url, String path, String fileName, final DownloadCallback callback) {
        final File dir = new File(path);
        final File file = new File(dir, fileName);
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build());
        // Registered before enqueue so that cancelDownload can find the call as soon as download
        // returns.
        downloads.put(url, call);
        // Called directly on the caller's thread, before any network I/O, not through mainHandler.
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp reports a cancelled call here as an IOException, so onError also fires
                // after cancelDownload.
                downloads.remove(url);
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length.
                    final long total = body.contentLength();
                    // The result of mkdirs is not checked. If the directory is missing, the
                    // FileOutputStream below throws FileNotFoundException, which is an
                    // IOException, and the error reaches onError.
                    dir.mkdirs();
                    byte[] buf = new byte[8192];
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Fraction from 0 to 1; done * 1f forces float division. For example,
                            // 4096 of 16384 bytes gives 0.25. With an unknown length, total is -1,
                            // so progress stays 0 and -1 is passed as total.
                            final float progress = total > 0 ? done * 1f / total : 0;
                            // Posts one progress event per read, so one per chunk of at most 8192
                            // bytes.
                            mainHandler.post(() -> callback.onProgress(progress, total));
                        }
                    }
                    // Posted only after try-with-resources has closed both streams, so the file is
                    // fully written when onSuccess runs.
                    mainHandler.post(() -> callback.onSuccess(file));
                } catch (final IOException e) {
                    mainHandler.post(() -> callback.onError(e));
                } finally {
                    // Removes the entry after either outcome, so downloads holds only calls still
                    // in flight.
                    downloads.remove(url);
                    response.close();
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // remove and cancel in one step; a URL with no entry, or one that has already finished, is
        // a no-op.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
