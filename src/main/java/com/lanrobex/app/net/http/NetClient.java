/*
 * Sends every backend call through one shared OkHttp client. A public entry point builds a
 * Request, resolving relative or known-host paths against the configured addresses and adding the
 * Token header in most cases, and passes it to enqueue. enqueue runs the request asynchronously
 * and turns transport errors, non-2xx statuses or the body into an Answer. send then parses the
 * body into the callback's type, which typeArg finds by reflection, and checks the envelope code
 * first when asked to. init must run before any request, because address lookups read preferences
 * through the stored Application.
 */
package com.lanrobex.app.net.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.common.util.CommonStrs;
import com.lanrobex.app.data.db.CacheManager;
import com.selsalor.modulebase.data.bean.SupplementOrder;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's only way to its backend. Relative paths go to the API server, whose address (and the
 * pay server's) is a setting in the "net" preferences, defaulting to the string resources.
 * Answers are the {code,msg,data} envelope; callbacks run on the main thread.
 */
public class NetClient {

    /** Client-side failures (callers keep the RequestId for a retry on these). */
    public static final int ERR_NETWORK = 9001, ERR_TIMEOUT = 9002, ERR_HTTP = 9003, ERR_PARSE = 9004;
    /**
     * Addresses are read from these preferences on every request, so a changed setting takes
     * effect with the next call.
     */
    public static final String PREFS = "net", KEY_SERVER = "server_addr", KEY_PAY_SERVER = "pay_server_addr";
    /** The outside hosts the code names (log upload, online speech), reached at the addresses of these settings. */
    public static final String KEY_LOG_SERVER = "log_server_addr", KEY_SPEECH_SERVER = "speech_server_addr";
    /**
     * Prefixes that url swaps for the configured log and speech addresses, keeping the rest of the
     * path.
     */
    private static final String LOG_HOST = "http://applog.example:10240/", SPEECH_HOST = "https://speech.example/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * One client is shared by every request. Exceeding these timeouts raises an
     * InterruptedIOException, which enqueue reports as ERR_TIMEOUT.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS).build();
    private static NetClient instance;
    private static Application context;
    /**
     * Marked volatile because it may be set on any thread and is read whenever a request is built.
     * It is empty rather than null when there is no token, so the header is always present.
     */
    private static volatile String token = "";
    /**
     * When it is non-null, enqueue logs each request and its response under this tag.
     */
    private String debugTag;
    private boolean reLogin;

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(int code, T result);

        public abstract void onFailure(int code, String msg);
    }

    public interface NetCallBack {
        void onSuccess(String responseData);

        void onFailed(String message);
    }

    /**
     * Must run before any request, because addr reads preferences through context, which is null
     * until this call.
     */
    public static void init(Application ctx) {
        context = ctx;
        getInstance();
    }

    /**
     * Lazy singleton, synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    public void debug(String tag) {
        debugTag = tag;
    }

    /** Marks that a (re)login is under way; cleared once a login hands in its token. */
    public void setReLoginFlag() {
        reLogin = true;
    }

    /**
     * Null becomes "". Only a non-empty token clears reLogin, so clearing the token leaves the
     * flag as it was.
     */
    public static void setToken(String t) {
        token = t == null ? "" : t;
        if (!token.isEmpty()) {
            getInstance().reLogin = false;
        }
    }

    public static String getServerAddr() {
        return addr(KEY_SERVER, R.string.server_addr);
    }

    public static String getPayServerAddr() {
        return addr(KEY_PAY_SERVER, R.string.pay_server_addr);
    }

    /**
     * The default comes from the string resource. A value without a trailing slash gets one, so
     * joining it with a path never merges two segments.
     */
    private static String addr(String key, int def) {
        String a = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, context.getString(def));
        return a.endsWith("/") ? a : a + "/";
    }

    public static String mapToJson(Map<String, ?> params) {
        return gson.toJson(params);
    }

    /**
     * This variant and postJsonStrAsyn use the envelope check, so only a SUCCESSCODE answer
     * reaches onSuccess.
     */
    public static <T> void postJsonAsyn(String url, Map<String, ?> params, ResultCallback<T> callback) {
        postJsonStrAsyn(url, mapToJson(params), callback);
    }

    public static <T> void postJsonStrAsyn(String url, String json, ResultCallback<T> callback) {
        send(post(url, json), callback, true);
    }

    /**
     * Receives the raw body of any 2xx answer, with no envelope check. On failure, only the
     * message is passed on.
     */
    public static void postJsonAsyn(String url, Map<String, ?> params, final NetCallBack callback) {
        enqueue(post(url, mapToJson(params)), new Answer() {
            void ok(int http, String body) {
                callback.onSuccess(body);
            }

            void fail(int code, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /** The whole envelope goes to the callback, success or not; onFinish always follows. */
    public static <T> void postJsonAsyn(String url, Map<String, ?> params, final NetResultCallBack<T> callback) {
        // The type is read from the callback's class. A callback that is not a subclass with a
        // concrete type gets Object.class, and Gson then returns plain maps and lists.
        final Type type = typeArg(callback.getClass(), NetResultCallBack.class);
        enqueue(post(url, mapToJson(params)), new Answer() {
            void ok(int http, String body) {
                T result;
                try {
                    // The whole body is parsed with no envelope code check, so T must model the
                    // full envelope.
                    result = gson.fromJson(body, type);
                } catch (RuntimeException e) {
                    // fail also calls onFinish, so onFinish runs once on every path.
                    fail(ERR_PARSE, "数据解析失败");
                    return;
                }
                callback.onSuccess(result);
                callback.onFinish();
            }

            void fail(int code, String msg) {
                callback.onFailed(new NetErrorBean(code, msg));
                callback.onFinish();
            }
        });
    }

    /**
     * The URL is resolved through url, but the request is built directly rather than through
     * request, so it carries no Token header.
     */
    public static <T> void getAsyn(String url, ResultCallback<T> callback) {
        send(new Request.Builder().url(url(url)).build(), callback, true);
    }

    /**
     * Without the envelope check, a String callback gets the raw body and its HTTP status.
     */
    public static void postAsyn(String url, String json, ResultCallback<String> callback) {
        send(post(url, json), callback, false);
    }

    public static void postAsyn(String url, Map<String, String> params, String fileKey, File file,
                                ResultCallback<String> callback) throws IOException {
        // Throws before any network work if the path is missing or is a directory.
        if (!file.isFile()) {
            throw new IOException("no file " + file);
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        // The file part uses the field name "file" when fileKey is null or empty, and the file's
        // own name as its filename.
        body.addFormDataPart(TextUtils.isEmpty(fileKey) ? "file" : fileKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        send(request(url).post(body.build()).build(), callback, false);
    }

    /** The pay server answers flat (no envelope). */
    public static <T> void HttpBankPrePay(String url, String json, ResultCallback<T> callback) {
        // Because the envelope check is off, the whole body is parsed into T, or passed raw for
        // String.
        send(post(url, json), callback, false);
    }

    /** Fire-and-forget report of a failed call: it goes to the app log, which is uploaded on demand. */
    public static void uploadLog(String compCode, String url, Map<String, String> params, Object response, int code, String msg) {
        // Writes one line to the app log through LogUtils.f. Nothing is sent over the network
        // here.
        LogUtils.f("request failed: comp=" + compCode + " url=" + url + " params=" + (params == null ? "" : mapToJson(params))
                + " response=" + response + " code=" + code + " msg=" + msg);
    }

    /** Submits an order that was paid by bank card while no screen waited for it; drops it from the cache once stored. */
    public void patchData(final SupplementOrder record) {
        // The order type picks the endpoint. An unknown type is logged and the record is left in
        // the cache unsent.
        String path;
        switch (record.getOrderType()) {
            case 1: path = "GeneralInterface/QuickConsume"; break;
            case 2: path = "GeneralInterface/GoodsConsume"; break;
            case 10: path = "GeneralInterface/OilsConsume"; break;
            case 11: path = "GeneralInterface/TopUp"; break;
            case 12: path = "GeneralInterface/RechargeCount"; break;
            case 20: path = "GeneralInterface/SaveMemberManagement"; break;
            default:
                LogUtils.e("patchData: unknown order type " + record.getOrderType());
                return;
        }
        // Sent with the envelope check, so only a SUCCESSCODE answer deletes the cached order. Any
        // failure is logged and the record stays cached.
        postJsonStrAsyn(path, record.getJsondata(), new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(int code, JsonObject result) {
                CacheManager.getInstance().delOrderById(record.getOutTradeNo());
            }

            @Override
            public void onFailure(int code, String msg) {
                uploadLog(record.getCompCode(), "patchData " + record.getOutTradeNo(), null, null, code, msg);
            }
        });
    }

    /**
     * The log and speech prefixes are tested before the generic absolute-URL check, because they
     * also start with http. A relative "Sale/Add" or "/Sale/Add" both become the server address
     * followed by "Sale/Add".
     */
    private static String url(String url) {
        if (url.startsWith(LOG_HOST)) {
            return addr(KEY_LOG_SERVER, R.string.log_server_addr) + url.substring(LOG_HOST.length());
        }
        if (url.startsWith(SPEECH_HOST)) {
            return addr(KEY_SPEECH_SERVER, R.string.speech_server_addr) + url.substring(SPEECH_HOST.length());
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return getServerAddr() + (url.startsWith("/") ? url.substring(1) : url);
    }

    private static Request.Builder request(String url) {
        // Every request built here carries the current token, even when it is empty.
        return new Request.Builder().url(url(url)).header("Token", token);
    }

    private static Request post(String url, String json) {
        // A null JSON string is sent as an empty body.
        return request(url).post(RequestBody.create(JSON, json == null ? "" : json)).build();
    }

    /** Parses the answer into the callback's T (String = raw body); with envelope, code must be SUCCESSCODE. */
    private static <T> void send(Request request, final ResultCallback<T> callback, final boolean envelope) {
        final Type type = typeArg(callback.getClass(), ResultCallback.class);
        enqueue(request, new Answer() {
            @SuppressWarnings("unchecked")
            void ok(int http, String body) {
                // For String callbacks, the raw body and HTTP status are passed on with no
                // envelope check, even when envelope is true.
                if (type == String.class) {
                    callback.onSuccess(http, (T) body);
                    return;
                }
                int code = http;
                T result;
                try {
                    JsonElement json = new JsonParser().parse(body);
                    if (envelope) {
                        JsonObject o = json.getAsJsonObject();
                        // The code is read as a string, so a numeric 200 and "200" compare the
                        // same. A missing or null code becomes "", which never matches
                        // SUCCESSCODE, and toInt then gives -1.
                        String c = o.has("code") && !o.get("code").isJsonNull() ? o.get("code").getAsString() : "";
                        if (!CommonStrs.SUCCESSCODE.equals(c)) {
                            JsonElement m = o.get("msg");
                            fail(toInt(c), m == null || m.isJsonNull() ? "" : m.getAsString());
                            return;
                        }
                        // On success, the envelope's code replaces the HTTP status as the code
                        // given to onSuccess.
                        code = toInt(c);
                    }
                    // The whole element is parsed, not its data field, so T must describe the
                    // entire envelope.
                    result = gson.fromJson(json, type);
                } catch (RuntimeException e) {
                    fail(ERR_PARSE, "数据解析失败");
                    return;
                }
                callback.onSuccess(code, result);
            }

            void fail(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /** What reached the server ends in ok (HTTP 2xx) or fail; both run on the main thread. */
    private static abstract class Answer {
        abstract void ok(int http, String body);

        abstract void fail(int code, String msg);
    }

    private static void enqueue(final Request request, final Answer answer) {
        // The tag is read once when the call is queued, so changing it later does not affect calls
        // already in flight.
        final String tag = getInstance().debugTag;
        if (tag != null) {
            Log.d(tag, request.method() + " " + request.url());
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // SocketTimeoutException is an InterruptedIOException, so socket timeouts get the
                // timeout code and message, while other I/O errors count as network failures.
                final boolean timeout = e instanceof InterruptedIOException;
                onMain(new Runnable() {
                    public void run() {
                        answer.fail(timeout ? ERR_TIMEOUT : ERR_NETWORK, timeout ? "网络请求超时，请重试" : "网络连接失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int http = response.code();
                final String body;
                try {
                    // The body is read here on OkHttp's thread. A read error closes the response
                    // and is reported through onFailure like a transport error.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    onFailure(call, e);
                    return;
                }
                // Closing releases the connection back to the client's pool.
                response.close();
                if (tag != null) {
                    Log.d(tag, request.url() + " -> " + http + " " + body);
                }
                onMain(new Runnable() {
                    public void run() {
                        // Only 2xx reaches ok. For example, 204 gives ok with an empty body, which
                        // the JSON paths then report as ERR_PARSE, and 404 gives ERR_HTTP with the
                        // status in the message.
                        if (http / 100 == 2) {
                            answer.ok(http, body);
                        } else {
                            answer.fail(ERR_HTTP, "服务器错误(" + http + ")");
                        }
                    }
                });
            }
        });
    }

    private static void onMain(Runnable r) {
        // A new main-looper Handler is created for each post, so no handler state is kept between
        // calls.
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * For example, "200" gives 200 and " 0 " gives 0, while "OK" or "" gives -1.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The type argument the callback's class gives to base (e.g. T of ResultCallback<T>). */
    private static Type typeArg(Class<?> c, Class<?> base) {
        // The search walks up from the callback's class. For example, an anonymous
        // ResultCallback<List<Foo>> has that parameterized superclass, so List<Foo> is returned. A
        // type-variable argument, or no match, yields Object.class.
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            Type[] supers = new Type[c.getGenericInterfaces().length + 1];
            supers[0] = c.getGenericSuperclass();
            // The superclass goes first, followed by the implemented interfaces, so both generic
            // classes and generic interfaces are found.
            System.arraycopy(c.getGenericInterfaces(), 0, supers, 1, supers.length - 1);
            for (Type t : supers) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                    Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return a instanceof Class || a instanceof ParameterizedType ? a : Object.class;
                }
            }
        }
        return Object.class;
    }
}
