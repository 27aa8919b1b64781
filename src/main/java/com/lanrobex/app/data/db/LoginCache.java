/*
 * One cached login entry as a database row: a numeric id, a string key, the cached data as one
 * string, and a long timestamp. It extends DBFlow's BaseModel, so the row object itself carries
 * its save and load operations, and the accessors are plain get and set pairs.
 */
package com.lanrobex.app.data.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Cached login row stored through LoginCache_Table; cacheKey is unique in the table.
 */
public class LoginCache extends BaseModel {

    /**
     * Numeric row id, kept apart from cacheKey, which identifies the entry for lookups.
     */
    private int id;

    private String cacheKey;

    /**
     * A single String, so any structured login data must be serialized by the caller before it is
     * stored here.
     */
    private String cacheData;

    private long timeStamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getCacheData() {
        return cacheData;
    }

    public void setCacheData(String cacheData) {
        this.cacheData = cacheData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
