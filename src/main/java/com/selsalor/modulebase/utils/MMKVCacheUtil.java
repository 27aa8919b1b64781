/*
 * Each call fetches the default MMKV store afresh and reads or writes one key. put and getObject
 * pair up through one shared Gson, so an object is stored as JSON text and comes back only as the
 * class passed to getObject. The Multi methods go to the same store as the plain ones.
 */
package com.selsalor.modulebase.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * Key-value cache on MMKV. Objects are stored as Gson JSON. The *Multi keys are the settings
 * shared between processes; they live in the same store under their own names.
 */
public class MMKVCacheUtil {

    private static final Gson GSON = new Gson();

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public static void putString(String key, String value) {
        kv().encode(key, value);
    }

    public static String getString(String key, String defValue) {
        return kv().decodeString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return kv().decodeBool(key, defValue);
    }

    public static void putInt(String key, int value) {
        kv().encode(key, value);
    }

    public static int getInt(String key) {
        // An absent key reads as 0, the same as a stored 0.
        return kv().decodeInt(key, 0);
    }

    public static long getLong(String key) {
        return kv().decodeLong(key, 0L);
    }

    public static void put(String key, Object value) {
        // A null object deletes the key instead of storing JSON "null", so getObject returns null
        // afterwards.
        if (value == null) {
            kv().removeValueForKey(key);
        } else {
            kv().encode(key, GSON.toJson(value));
        }
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String json = kv().decodeString(key, null);
        // Covers both an absent key and a stored empty string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON or a type mismatch is logged and becomes null rather than an exception.
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e("MMKVCacheUtil", "bad cached " + key + ": " + e);
            return null;
        }
    }

    /**
     * The Multi methods only forward to the plain ones. getStringMulti differs by defaulting to an
     * empty string instead of taking a default.
     */
    public static void putStringMulti(String key, String value) {
        putString(key, value);
    }

    public static String getStringMulti(String key) {
        return getString(key, "");
    }

    public static void putBooleanMulti(String key, boolean value) {
        putBoolean(key, value);
    }

    public static boolean getBooleanMulti(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putIntMulti(String key, int value) {
        putInt(key, value);
    }
}
