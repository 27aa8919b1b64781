package com.lanrobex.app.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class JSONUtil {
    /**
     * Parses a JSON array text into an ArrayList of clazz; null for empty text.
     */
    public static <T> ArrayList<T> StringToArray(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }
}
