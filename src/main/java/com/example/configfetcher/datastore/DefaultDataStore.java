/*
 * Keeps one BaseConfigBean per name as Gson JSON in a private preferences file that every instance
 * shares, so two stores with the same name read and overwrite the same entry. A read returns null
 * when nothing was saved and also when the saved text no longer parses.
 */
package com.example.configfetcher.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.configfetcher.BaseConfigBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Config kept as JSON in the app's shared preferences, one entry per config name (e.g. "baidu").
 */
public class DefaultDataStore implements IConfigDataStore {
    private static final String PREFS = "configfetcher";
    private final SharedPreferences prefs;
    private final String name;

    public DefaultDataStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.name = name;
    }

    public void saveConfigData(BaseConfigBean config) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getConfigData call right after sees the new value.
        prefs.edit().putString(name, new Gson().toJson(config)).apply();
    }

    @Override
    public BaseConfigBean getConfigData() {
        String json = prefs.getString(name, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, BaseConfigBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
