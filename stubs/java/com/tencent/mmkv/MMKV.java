// Stand-in for Tencent MMKV (no native mmap): a key-value store kept in a SharedPreferences file, so values survive restarts.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Each store is a SharedPreferences file named by DEFAULT_ID, not a file under rootDir, which is
 * only computed and logged, never created or used.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;
    private static String rootDir;
    private static MMKVHandler handler;
    private static MMKVContentChangeNotification notification;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** @return the root directory of the stores */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
        log(MMKVLogLevel.LevelInfo, "initialize", "root dir: " + rootDir);
        return rootDir;
    }

    public static void registerHandler(MMKVHandler mmkvHandler) {
        handler = mmkvHandler;
    }

    /**
     * The notification is stored but never invoked, since no other process's changes are watched
     * here.
     */
    public static void registerContentChangeNotify(MMKVContentChangeNotification contentChangeNotification) {
        notification = contentChangeNotification;
    }

    /**
     * This only drops the callbacks and stores stay usable, whereas MMKV closes all its instances.
     */
    public static void onExit() {
        handler = null;
        notification = null;
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
    }

    private static void log(MMKVLogLevel level, String function, String message) {
        if (handler != null && handler.wantLogRedirecting()) {
            handler.mmkvLog(level, "MMKV.java", 0, function, message);
        }
    }

    // Every value is kept as text and parsed back by the typed decode, as MMKV keeps untyped bytes.
    private boolean put(String key, Object value) {
        return prefs.edit().putString(key, value == null ? null : String.valueOf(value)).commit();
    }

    private String raw(String key) {
        return prefs.getString(key, null);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public String decodeString(String key, String defaultValue) {
        String value = raw(key);
        return value != null ? value : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = raw(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(raw(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return Long.parseLong(raw(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return Float.parseFloat(raw(key));
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        try {
            return Double.parseDouble(raw(key));
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }
}
